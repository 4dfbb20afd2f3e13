/*
 * Draws a fixed 100x90dp tile with a 54dp round avatar at the top and a one-line name below it.
 * setUser shows a user's name and photo. setOverflowCount reuses the tile as a "+N" marker with an
 * empty name and only the drawn avatar.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class UserAvatarCell extends FrameLayout {
    private AvatarDrawable avatarDrawable = new AvatarDrawable();
    private BackupImageView avatarView;
    private TextView nameView;

    /**
     * A scratch array passed to formatShortNumber on each overflow call, reused instead of being
     * allocated each time.
     */
    private int[] formatArgs = new int[1];

    public UserAvatarCell(Context context) {
        super(context);

        avatarView = new BackupImageView(context);
        // A radius of 27dp is half the 54dp size, which makes the avatar a circle.
        avatarView.setRoundRadius(AndroidUtilities.dp(27));
        addView(avatarView, LayoutHelper.createFrame(54, 54, Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 7, 0, 0));

        nameView = new TextView(context);
        nameView.setTextColor(Theme.getColor("dialogTextBlack"));
        nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        nameView.setMaxLines(1);
        nameView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        nameView.setLines(1);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        // The 64dp top margin places the name 3dp below the avatar, which spans 7dp to 61dp.
        addView(nameView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT, 6, 64, 6, 0));
    }

    public void setUser(TLRPC.User user) {
        nameView.setText(ContactsController.formatName(user.first_name, user.last_name));
        avatarDrawable.setInfo(user);
        TLRPC.UserPhoto photo = user.photo;
        // With no photo the location is null, and avatarDrawable is shown instead.
        TLRPC.FileLocation fileLocation = photo != null ? photo.photo_small : null;
        avatarView.setImage(fileLocation, "50_50", avatarDrawable);
    }

    public void setOverflowCount(int count) {
        nameView.setText("");
        // The drawable gets id 0, no names, and the text "+" followed by the short form of count.
        avatarDrawable.setInfo(0, null, null, false, "+" + LocaleController.formatShortNumber(count, formatArgs));
        // A null image key means nothing loads and only the drawable is shown.
        avatarView.setImage((String) null, "50_50", avatarDrawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both of the parent's measure specs are ignored.
        super.onMeasure(MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(100), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(AndroidUtilities.dp(90), MeasureSpec.EXACTLY));
    }
}
