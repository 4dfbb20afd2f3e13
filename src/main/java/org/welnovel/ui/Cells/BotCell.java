/*
 * A 44dp row for one bot. It holds a 32dp round avatar at the left and a text column: display
 * name, @username and a verified badge on one line, with a slogan below. A divider along the
 * bottom is indented to the text column. setData fills every view from a user object and the bot's
 * square entry, or blanks them all when no user is given.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.UserObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.BotSquare.db.BotSquareData;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CombinedDrawable;
import org.welnovel.ui.components.LayoutHelper;

public class BotCell extends FrameLayout {

    /**
     * One AvatarDrawable is reused across binds as the avatar placeholder. It is refilled with
     * setInfo before every setImage call.
     */
    private final AvatarDrawable avatarDrawable;

    private BackupImageView avatarView;
    private TextView tvName, tvUserName, tvSlogn;
    private ImageView tvIcon;
    private final View divider;

    /**
     * Holds the last bound entry, compared by reference in setData to skip repeat binds.
     */
    private BotSquareData botData;

    public BotCell(Context context) {
        super(context);

        FrameLayout infoContainer = new FrameLayout(context);
        addView(infoContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 44));

        avatarView = new BackupImageView(context);
        avatarView.setRoundRadius(AndroidUtilities.dp(16));
        avatarDrawable = new AvatarDrawable();
        // The avatar starts 14dp from the left and is 32dp wide. The text column's 55dp left
        // margin leaves a 9dp gap after it.
        infoContainer.addView(avatarView, LayoutHelper.createFrame(32, 32, Gravity.CENTER_VERTICAL | Gravity.LEFT, 14, 0, 0, 0));

        LinearLayout botInfo = new LinearLayout(context);
        botInfo.setOrientation(LinearLayout.VERTICAL);
        infoContainer.addView(botInfo, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL | Gravity.LEFT, 55, 0, 0, 0));

        LinearLayout nameList = new LinearLayout(context);
        nameList.setOrientation(LinearLayout.HORIZONTAL);
        botInfo.addView(nameList);

        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvName.setTextColor(Theme.getColor("key_global_general_text_color"));
        nameList.addView(tvName);

        tvUserName = new TextView(context);
        tvUserName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        tvUserName.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
        nameList.addView(tvUserName, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 7.5f, 0, 0, 0));

        tvIcon = new ImageView(context);
        // The 4dp top margin moves the badge down inside the name line. The 5dp left margin
        // separates it from the username.
        nameList.addView(tvIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 5f, 4f, 0f, 0f));

        tvSlogn = new TextView(context);
        tvSlogn.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11);
        tvSlogn.setTextColor(Theme.getColor("key_global_hint_label_text_color"));
        botInfo.addView(tvSlogn);

        divider = new View(context);
        divider.setBackgroundColor(Theme.getColor("key_global_dark_divider"));
        // The divider shares the text column's 55dp left margin, so it runs under the text but not
        // under the avatar.
        infoContainer.addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1f, Gravity.BOTTOM, 55, 0, 0, 0));
    }

    /**
     * Skips work when the same BotSquareData instance is passed again, compared by reference.
     * botData is stored only once the user is known, so a later call with the same botData and a
     * non-null user still binds the views.
     */
    public void setData(BotSquareData botData, TLRPC.User user) {
        if (botData == this.botData) {
            return;
        }
        // Clearing all five views keeps a reused row from showing the previous bot's avatar,
        // names, badge or slogan.
        if(user == null){
            this.botData = null;
            avatarView.setImageDrawable(null);
            tvName.setText("");
            tvUserName.setText("");
            tvIcon.setImageDrawable(null);
            tvSlogn.setText("");
            return;
        }
        this.botData = botData;

        // The drawable is updated before setImage so the placeholder matches this user while the
        // photo loads or when there is none.
        avatarDrawable.setInfo(user);

        TLRPC.FileLocation photoPath = null;
        // The small photo is preferred and the big one is the fallback. If neither exists,
        // photoPath stays null and only the placeholder drawable is shown.
        if (user.photo != null) {
            if (user.photo.photo_small != null) {
                photoPath = user.photo.photo_small;
            } else if (user.photo.photo_big != null) {
                photoPath = user.photo.photo_big;
            }
        }

        avatarView.setImage(photoPath, null, avatarDrawable);

        tvName.setText(UserObject.getUserName(user));
        tvUserName.setText("@"+user.username);
        CombinedDrawable icon = null;
        // Unverified users get a null icon, which clears any badge left from an earlier bind.
        if (user.verified) {
            icon = new CombinedDrawable(Theme.profile_verifiedDrawable, Theme.profile_verifiedCheckDrawable);
        }
        tvIcon.setImageDrawable(icon);
        tvSlogn.setText(botData.getSlogan());
    }

}
