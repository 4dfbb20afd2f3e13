package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ChatUtils;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

/**
 * A user in a member list: avatar, name and status (online in blue). Taps go to the delegate,
 * which is told whether the avatar was hit.
 */
public class UserCell extends FrameLayout {

    public interface UserCellDelegate {
        boolean onCellClick(UserCell cell, boolean onAvatar);
    }

    private final BackupImageView avatarImageView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final TextView nameTextView;
    private final TextView statusTextView;
    private UserCellDelegate delegate;
    private TLRPC.User currentUser;
    private CharSequence currentStatus;
    private boolean touchOnAvatar;
    private int cellHeight = AndroidUtilities.dp(64);
    private int chatId;

    /**
     * padding moves the texts further in, in dp; clickable lets the cell hand its taps to the
     * delegate.
     */
    public UserCell(Context context, int padding, boolean clickable) {
        super(context);
        avatarImageView = new BackupImageView(context);
        avatarImageView.setRoundRadius(AndroidUtilities.dp(24));
        addView(avatarImageView, LayoutHelper.createFrame(48, 48, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 0 : 7 + padding, 8, LocaleController.isRTL ? 7 + padding : 0, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 68 + padding, 10, LocaleController.isRTL ? 68 + padding : 28, 0));

        statusTextView = new TextView(context);
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        statusTextView.setSingleLine(true);
        statusTextView.setEllipsize(TextUtils.TruncateAt.END);
        statusTextView.setGravity(LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT);
        addView(statusTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, (LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT) | Gravity.TOP, LocaleController.isRTL ? 28 : 68 + padding, 34, LocaleController.isRTL ? 68 + padding : 28, 0));

        updateStatusColor(0);
        if (clickable) {
            setOnClickListener(v -> {
                if (delegate != null) {
                    delegate.onCellClick(this, touchOnAvatar);
                }
            });
        }
    }

    public void setDelegate(UserCellDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            touchOnAvatar = ev.getX() >= avatarImageView.getLeft() && ev.getX() <= avatarImageView.getRight()
                    && ev.getY() >= avatarImageView.getTop() && ev.getY() <= avatarImageView.getBottom();
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * name and status, when null, come from the user: its name and its last-seen time.
     */
    public void setData(TLRPC.User user, CharSequence name, CharSequence status) {
        currentUser = user;
        currentStatus = status;
        if (user == null) {
            nameTextView.setText("");
            statusTextView.setText("");
            avatarImageView.setImageDrawable(null);
            return;
        }
        avatarDrawable.setInfo(user);
        avatarImageView.setImage(user.photo != null ? user.photo.photo_small : null, "50_50", avatarDrawable);
        String nickname = chatId != 0 ? ChatUtils.getNickname(UserConfig.selectedAccount, chatId, user.id) : null;
        nameTextView.setText(name != null ? name : !TextUtils.isEmpty(nickname) ? nickname : UserObject.getUserName(user));
        statusTextView.setText(status != null ? status : LocaleController.formatUserStatus(UserConfig.selectedAccount, user));
        updateStatusColor(0);
    }

    /**
     * Reads the theme colours again, as after a theme change; the position is the caller's row.
     */
    public void updateStatusColor(int position) {
        nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        boolean online = currentStatus == null && currentUser != null && currentUser.status != null
                && currentUser.status.expires > (int) (System.currentTimeMillis() / 1000);
        statusTextView.setTextColor(Theme.getColor(online ? "windowBackgroundWhiteBlueText" : "windowBackgroundWhiteGrayText"));
    }

    /** The row's height in pixels (64dp unless set). */
    public void setCellHeight(int height) {
        cellHeight = height;
        requestLayout();
    }

    /** The group the member list belongs to: the user's nickname in it is shown for the name. */
    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    /** Shows the member's nickname in the group in place of the name. */
    public void setNickname(String nickname) {
        nameTextView.setText(nickname);
    }

    /**
     * Lets go of the avatar image when the row leaves the list.
     */
    public void recycle() {
        avatarImageView.getImageReceiver().cancelLoadImage();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
    }
}
