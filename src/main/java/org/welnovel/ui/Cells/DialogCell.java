package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;
import org.welnovel.ui.myviews.DotCounterView;

/**
 * A chat in a list of chats: avatar, name with the time of the last message at its end, and under
 * them the last message with the count of unread messages. The row lifts while it is dragged to a
 * new place.
 */
public class DialogCell extends FrameLayout {

    public boolean useSeparator;

    private final BackupImageView avatarImageView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final TextView nameTextView;
    private final TextView timeTextView;
    private final TextView messageTextView;
    private final DotCounterView unreadView;
    private TLRPC.Dialog currentDialog;

    /**
     * The flag is the list's selection mode; these rows show no check box in either.
     */
    public DialogCell(Context context, boolean selectable) {
        super(context);
        setWillNotDraw(false);
        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(26));
        addView(avatarImageView, LayoutHelper.createFrame(52, 52, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL, 10, 0, 10, 0));

        // the name over the last message, each line with what ends it: the time, the unread count
        LinearLayout lines = new LinearLayout(context);
        lines.setOrientation(LinearLayout.VERTICAL);
        addView(lines, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 16 : 76, 0, LocaleController.isRTL ? 76 : 16, 0));
        LinearLayout nameLine = new LinearLayout(context);
        lines.addView(nameLine, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT));
        LinearLayout messageLine = new LinearLayout(context);
        lines.addView(messageLine, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0, 4, 0, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameTextView.setTextColor(Theme.getColor("chats_name"));
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        nameLine.addView(nameTextView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));

        timeTextView = new TextView(context);
        timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.chat_timePaint.getTextSize());
        timeTextView.setTextColor(Theme.chat_timePaint.getColor());
        timeTextView.setSingleLine(true);
        nameLine.addView(timeTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 8, 0, 0, 0));

        messageTextView = new TextView(context);
        messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Theme.dialogs_messagePaint.getTextSize());
        messageTextView.setTextColor(Theme.dialogs_messagePaint.getColor());
        messageTextView.setSingleLine(true);
        messageTextView.setEllipsize(TextUtils.TruncateAt.END);
        messageTextView.setGravity((LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.CENTER_VERTICAL);
        messageLine.addView(messageTextView, LayoutHelper.createLinear(0, LayoutHelper.WRAP_CONTENT, 1f, Gravity.CENTER_VERTICAL, 0, 0, 0, 0));

        unreadView = new DotCounterView(context);
        unreadView.setBackgroundColor(Theme.getColor("chats_unreadCounter"));
        unreadView.useCountStyle();
        unreadView.setCount(0);
        messageLine.addView(unreadView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 8, 0, 0, 0));
    }

    public void setDialog(TLRPC.Dialog dialog) {
        setDialog(dialog, null);
    }

    /**
     * name, when null, is the user's or chat's own.
     */
    public void setDialog(TLRPC.Dialog dialog, CharSequence name) {
        currentDialog = dialog;
        MessagesController controller = MessagesController.getInstance(UserConfig.selectedAccount);
        String title = null;
        TLRPC.Peer peer = dialog.peer;
        if (peer != null && peer.user_id != 0) {
            TLRPC.User user = controller.getUser(peer.user_id);
            if (user != null) {
                avatarDrawable.setInfo(user);
                avatarImageView.setImage(user.photo != null ? user.photo.photo_small : null, "50_50", avatarDrawable);
                title = UserObject.getUserName(user);
            }
        } else if (peer != null) {
            TLRPC.Chat chat = controller.getChat(peer.channel_id != 0 ? peer.channel_id : peer.chat_id);
            if (chat != null) {
                avatarDrawable.setInfo(chat);
                avatarImageView.setImage(chat.photo != null ? chat.photo.photo_small : null, "50_50", avatarDrawable);
                title = chat.title;
            }
        }
        nameTextView.setText(name != null ? name : title);
        MessageObject message = controller.dialogMessage.get(dialog.id);
        messageTextView.setText(message != null ? messageText(message) : null);
        timeTextView.setText(message != null ? LocaleController.stringForMessageListDate(message.messageOwner.date) : null);
        unreadView.setCount(dialog.unread_count);
        invalidate();
    }

    /**
     * What the row says of the message: its text, or what kind of message it is (as the chat and
     * its attach panel name it) when it carries more than a text.
     */
    private static CharSequence messageText(MessageObject message) {
        TLRPC.MessageMedia media = message.messageOwner.media;
        if (media instanceof TlTypes.RedPacketLite) {
            return LocaleController.getString("Redpacket", R.string.Redpacket);
        } else if (media instanceof PTRPC2.PT_messageMediaPcPay) {
            return LocaleController.getString("ChatTransfer", R.string.ChatTransfer);
        }
        switch (message.type) {
            case MessageObject.TYPE_PHOTO:
                return LocaleController.getString("AttachPhoto", R.string.AttachPhoto);
            case MessageObject.TYPE_VOICE:
                return LocaleController.getString("AttachAudio", R.string.AttachAudio);
            case MessageObject.TYPE_VIDEO:
                return LocaleController.getString("AttachVideo", R.string.AttachVideo);
            case MessageObject.TYPE_DOCUMENT:
                return LocaleController.getString("ChatDocument", R.string.ChatDocument);
            case MessageObject.TYPE_MUSIC:
                return LocaleController.getString("ChatMusic", R.string.ChatMusic);
            case MessageObject.TYPE_STICKER:
                return LocaleController.getString("AttachSticker", R.string.AttachSticker);
            default:
                return message.messageText;
        }
    }

    public long getDialogId() {
        return currentDialog != null ? currentDialog.id : 0;
    }

    /**
     * A dragged row is raised over the others and slightly see-through.
     */
    public void setDragging(boolean dragging) {
        setTranslationZ(dragging ? AndroidUtilities.dp(4) : 0);
        setAlpha(dragging ? 0.9f : 1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(72) + (useSeparator ? 1 : 0), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useSeparator) {
            canvas.drawLine(LocaleController.isRTL ? 0 : AndroidUtilities.dp(76), getHeight() - 1, getWidth() - (LocaleController.isRTL ? AndroidUtilities.dp(76) : 0), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
