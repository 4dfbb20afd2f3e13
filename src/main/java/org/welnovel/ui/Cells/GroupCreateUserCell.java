/*
 * Shows a user or a chat as a fixed-height row with a round avatar, a name line and a status line,
 * plus an optional round check box. setUser and setChat only store the object and any
 * caller-supplied name and status, then update fills every view from that stored state, choosing
 * its branch by the object's type. The check box exists only when the constructor is given
 * needCheck, so setChecked does nothing otherwise. recycle cancels the avatar load.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A user or a group picked for a new group: avatar, name and status, with a check box when the
 * list lets rows be picked.
 */
public class GroupCreateUserCell extends FrameLayout {

    private final BackupImageView avatarImageView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final TextView textView;
    private final TextView statusTextView;
    private CheckBox checkBox;
    private TLObject currentObject;
    private CharSequence currentName;
    /**
     * Caller overrides are kept so that later update calls go on showing them instead of the
     * defaults.
     */
    private CharSequence currentStatus;

    public GroupCreateUserCell(Context context, boolean needCheck) {
        super(context);
        avatarImageView = new BackupImageView(context);
        // A radius of dp(24) is half the 48 side, which makes the avatar a circle.
        avatarImageView.setRoundRadius(AndroidUtilities.dp(24));
        addView(avatarImageView, LayoutHelper.createFrame(48, 48, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 14, 8, 14, 0));

        textView = new TextView(context);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(textView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 72, 10, LocaleController.isRTL ? 72 : 28, 0));

        statusTextView = new TextView(context);
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        statusTextView.setSingleLine(true);
        statusTextView.setEllipsize(TextUtils.TruncateAt.END);
        statusTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(statusTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 72, 33, LocaleController.isRTL ? 72 : 28, 0));

        if (needCheck) {
            checkBox = new CheckBox(context, R.drawable.round_check2);
            checkBox.setColor(Theme.getColor("checkbox"), Theme.getColor("checkboxCheck"));
            // Sits over the avatar's lower end corner rather than in a column of its own: 48 to 70
            // across and 38 to 60 down, against the avatar's 14 to 62 and 8 to 56.
            addView(checkBox, LayoutHelper.createFrame(22, 22, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, 48, 38, 48, 0));
        }
    }

    /**
     * name and status, when null, come from the user: its name and its last-seen time.
     */
    public void setUser(TLRPC.User user, CharSequence name, CharSequence status) {
        currentObject = user;
        currentName = name;
        currentStatus = status;
        update(0);
    }

    public void setChat(TLRPC.Chat chat, CharSequence name, CharSequence status) {
        currentObject = chat;
        currentName = name;
        currentStatus = status;
        update(0);
    }

    public void setChecked(boolean checked, boolean animated) {
        if (checkBox != null) {
            checkBox.setChecked(checked, animated);
        }
    }

    /**
     * Shows the current data again, as after names, photos or statuses changed; mask says which
     * changed, 0 for all.
     */
    public void update(int mask) {
        // An object of any other type, null included, leaves every view showing what it had
        // before.
        if (currentObject instanceof TLRPC.User) {
            TLRPC.User user = (TLRPC.User) currentObject;
            // setInfo runs before setImage so the placeholder drawable handed over already matches
            // this user.
            avatarDrawable.setInfo(user);
            avatarImageView.setImage(user.photo != null ? user.photo.photo_small : null, "50_50", avatarDrawable);
            textView.setText(currentName != null ? currentName : UserObject.getUserName(user));
            // status.expires is compared with the clock in whole seconds: an expires of 1000
            // against a clock of 999 counts as online and picks the online colour; a null status
            // counts as offline.
            boolean online = user.status != null && user.status.expires > (int) (System.currentTimeMillis() / 1000);
            statusTextView.setTextColor(Theme.getColor(online ? "groupcreate_onlineText" : "groupcreate_offlineText"));
            // Without a caller status, the user's status is formatted for the currently selected
            // account.
            statusTextView.setText(currentStatus != null ? currentStatus : LocaleController.formatUserStatus(UserConfig.selectedAccount, user));
        } else if (currentObject instanceof TLRPC.Chat) {
            TLRPC.Chat chat = (TLRPC.Chat) currentObject;
            avatarDrawable.setInfo(chat);
            avatarImageView.setImage(chat.photo != null ? chat.photo.photo_small : null, "50_50", avatarDrawable);
            textView.setText(currentName != null ? currentName : chat.title);
            // Chats always get the offline colour and show only the caller's status; a null status
            // leaves the line empty.
            statusTextView.setTextColor(Theme.getColor("groupcreate_offlineText"));
            statusTextView.setText(currentStatus);
        }
    }

    /**
     * Lets go of the avatar image when the row leaves the list.
     */
    public void recycle() {
        avatarImageView.getImageReceiver().cancelLoadImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed dp(64) height: the 48 dp avatar placed 8 from the top leaves 8 below it, and the
        // two text lines placed at 10 and 33 fit inside.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(64), MeasureSpec.EXACTLY));
    }
}
