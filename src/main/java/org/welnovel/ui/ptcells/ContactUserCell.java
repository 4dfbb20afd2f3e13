/*
 * Builds a contact row as a FrameLayout holding a round avatar, a name line, a status line and a
 * check box over the avatar's corner, all mirrored for right-to-left locales. The constructor
 * fixes every size from the bigAvatar choice. setData then fills the views, either from a user or
 * from the texts passed in. onMeasure forces the row to the stored height, which resetHeight can
 * change later. The check box starts hidden, and checkBoxBgVisibility shows it.
 */
package org.welnovel.ui.ptcells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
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
 * A contact row: avatar, name and status line, with a check box on the avatar for pickers.
 * The big form (the own card at the top of a list) has a larger avatar.
 */
public class ContactUserCell extends FrameLayout {

    public final TextView statusView;
    private final BackupImageView avatarImageView;
    private final AvatarDrawable avatarDrawable = new AvatarDrawable();
    private final TextView nameTextView;
    private final CheckBox checkBox;
    /**
     * The user last passed to setData, which may be null; getCurrentObject hands it back.
     */
    private TLRPC.User currentUser;
    /**
     * Row height in pixels; onMeasure applies it exactly, whatever the parent asks for.
     */
    private int height;

    public ContactUserCell(Context context) {
        this(context, false);
    }

    public ContactUserCell(Context context, boolean bigAvatar) {
        super(context);
        int avatarSize = bigAvatar ? 60 : 46;
        // Text begins after a 16dp margin, the avatar and a 12dp gap: 16 + 46 + 12 = 74dp for the
        // normal row, 16 + 60 + 12 = 88dp for the big one.
        int textLeft = 16 + avatarSize + 12;
        height = AndroidUtilities.dp(bigAvatar ? 90 : 64);
        // Every margin below swaps its left and right values under RTL, so the whole row mirrors
        // along with this gravity.
        int gravity = LocaleController.isRTL ? Gravity.RIGHT : Gravity.LEFT;

        avatarImageView = new BackupImageView(context);
        // A radius of half the side makes the avatar a circle: 23dp for the 46dp avatar, 30dp for
        // the 60dp one.
        avatarImageView.setRoundRadius(AndroidUtilities.dp(avatarSize / 2));
        addView(avatarImageView, LayoutHelper.createFrame(avatarSize, avatarSize, gravity | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 16, 0, LocaleController.isRTL ? 16 : 0, 0));

        nameTextView = new TextView(context);
        nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        nameTextView.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"));
        nameTextView.setSingleLine(true);
        nameTextView.setEllipsize(TextUtils.TruncateAt.END);
        nameTextView.setGravity(gravity);
        // Both text lines are centred vertically; this 10dp bottom margin lifts the name, and the
        // status line's 10dp top margin lowers the status, so they sit as two lines around the
        // middle.
        addView(nameTextView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 28 : textLeft, 0, LocaleController.isRTL ? textLeft : 28, 10));

        statusView = new TextView(context);
        statusView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        statusView.setTextColor(Theme.getColor("windowBackgroundWhiteGrayText"));
        statusView.setSingleLine(true);
        statusView.setEllipsize(TextUtils.TruncateAt.END);
        statusView.setGravity(gravity);
        addView(statusView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, gravity | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 28 : textLeft, 10, LocaleController.isRTL ? textLeft : 28, 0));

        checkBox = new CheckBox(context);
        checkBox.setVisibility(GONE);
        // For the 46dp avatar the box starts at 16 + 46 - 18 = 44dp, so the 22dp box covers the
        // avatar's last 18dp and sticks out 4dp past it; the 23 - 8 = 15dp top margin moves it
        // down toward the lower corner.
        addView(checkBox, LayoutHelper.createFrame(22, 22, gravity | Gravity.CENTER_VERTICAL, LocaleController.isRTL ? 0 : 16 + avatarSize - 18, avatarSize / 2 - 8, LocaleController.isRTL ? 16 + avatarSize - 18 : 0, 0));
    }

    /**
     * name and status, when null, come from the user: its name and its last-seen time. A resId
     * other than 0 shows that image in place of the avatar.
     */
    public void setData(TLRPC.User user, CharSequence name, CharSequence status, int resId) {
        currentUser = user;
        // With no user, only the given texts show (empty when null), the avatar is cleared and
        // resId is ignored.
        if (user == null) {
            nameTextView.setText(name != null ? name : "");
            statusView.setText(status != null ? status : "");
            avatarImageView.setImageDrawable(null);
            return;
        }
        if (resId != 0) {
            // A resource image replaces the photo, and avatarDrawable is left as it was.
            avatarImageView.setImageResource(resId);
        } else {
            avatarDrawable.setInfo(user);
            // The small photo loads with the "50_50" filter, and avatarDrawable, set from the
            // user, is the placeholder when there is no photo.
            avatarImageView.setImage(user.photo != null ? user.photo.photo_small : null, "50_50", avatarDrawable);
        }
        nameTextView.setText(name != null ? name : UserObject.getUserName(user));
        // The default status is the user's last-seen text for the selected account.
        statusView.setText(status != null ? status : LocaleController.formatUserStatus(UserConfig.selectedAccount, user));
    }

    public TLObject getCurrentObject() {
        return currentUser;
    }

    public void setStatusText(CharSequence text) {
        statusView.setText(text);
    }

    public void setChecked(boolean checked, boolean animated) {
        checkBox.setChecked(checked, animated);
    }

    /**
     * Shows or hides the check box drawn over the avatar (View.VISIBLE, GONE ...).
     */
    public void checkBoxBgVisibility(int visibility) {
        checkBox.setVisibility(visibility);
    }

    /**
     * The row's height in pixels.
     */
    public void resetHeight(int height) {
        this.height = height;
        // The new height takes effect only on the next measure pass, so a layout is requested.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is passed on from the parent as exact, and the height is always the stored
        // one.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
