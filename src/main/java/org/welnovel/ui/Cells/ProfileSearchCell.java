package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A user or chat found in a list: avatar, name and a line under it. The name can be hidden when
 * the screen draws it itself; its width is still measured for placing text after it.
 */
public class ProfileSearchCell extends FrameLayout {

    public boolean useSeparator;

    private final BackupImageView avatarImageView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final TextView nameTextView;
    private final TextView statusTextView;
    private int nameLeftOffset;

    public ProfileSearchCell(Context context) {
        super(context);
        setWillNotDraw(false);
        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(26));
        addView(avatarImageView, LayoutHelper.createFrame(52, 52, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 10, 8, 10, 8));

        nameTextView = new TextView(context);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameTextView.setTextColor(Theme.getColor("chats_name"));
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 72, 10, 72, 0));

        statusTextView = new TextView(context);
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        statusTextView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText3"));
        statusTextView.setSingleLine(true);
        statusTextView.setEllipsize(TextUtils.TruncateAt.END);
        addView(statusTextView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 72, 36, 72, 0));
    }

    /**
     * A list's row: as wide as the list lets it be (a row without layout params of its own is
     * measured at most that wide), as high as its content.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * Moves the name and the line under it by offset pixels, towards the reading end when
     * positive.
     */
    public void setNameLeftOffset(int offset) {
        nameLeftOffset = offset;
        nameTextView.setTranslationX(offset);
        statusTextView.setTranslationX(offset);
    }

    public void setGoneName(boolean gone) {
        nameTextView.setVisibility(gone ? GONE : VISIBLE);
    }

    /**
     * name, when null, is the user's or chat's own; status is the line under it. A user is shown
     * when given, else the chat.
     */
    public void setData(TLRPC.User user, TLRPC.EncryptedChat encryptedChat, TLRPC.Chat chat, CharSequence status, boolean needCount, boolean savedMessages) {
        CharSequence name = null;
        if (user != null) {
            avatarDrawable.setInfo(user);
            avatarImageView.setImage(user.photo != null ? user.photo.photo_small : null, "50_50", avatarDrawable);
            name = UserObject.getUserName(user);
        } else if (chat != null) {
            avatarDrawable.setInfo(chat);
            avatarImageView.setImage(chat.photo != null ? chat.photo.photo_small : null, "50_50", avatarDrawable);
            name = chat.title;
        }
        nameTextView.setText(name);
        statusTextView.setText(status);
        invalidate();
    }

    /**
     * The width in pixels the name takes, hidden or not.
     */
    public int getNameTextWidth() {
        CharSequence text = nameTextView.getText();
        return text == null ? 0 : (int) Math.ceil(nameTextView.getPaint().measureText(text, 0, text.length()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (useSeparator) {
            int left = AndroidUtilities.dp(72) + nameLeftOffset;
            canvas.drawLine(LocaleController.isRTL ? 0 : left, getHeight() - 1, getWidth() - (LocaleController.isRTL ? left : 0), getHeight() - 1, Theme.dividerPaint);
        }
    }
}
