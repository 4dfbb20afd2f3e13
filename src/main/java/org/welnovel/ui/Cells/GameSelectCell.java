/*
 * A list row for choosing a game, built from an inflated view-binding layout. It shows a round
 * avatar, the game name as title, the bot name as subtitle, and a check mark tinted with the
 * theme's light color. setChecked shows or hides the mark, and setGameCell fills the row from one
 * game tag entry.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.databinding.GameItemLayoutBinding;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;

public class GameSelectCell extends FrameLayout {

    private GameItemLayoutBinding bind;
    private AvatarDrawable avatarDrawable;

    public GameSelectCell(Context context) {
        super(context);
        avatarDrawable = new AvatarDrawable();
        avatarDrawable.setAvatarType(0);

        bind = GameItemLayoutBinding.inflate(LayoutInflater.from(context));
        addView(bind.getRoot(), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        bind.avatarImageView.setRoundRadius(AndroidUtilities.dp(25));
        bind.tvTitle.setTextColor(Theme.getColor("key_global_general_text_color"));

        // INVISIBLE instead of GONE keeps the mark's space reserved, so toggling it does not shift
        // the row's layout.
        bind.checkedImage.setVisibility(INVISIBLE);
        bind.checkedImage.setColorFilter(new PorterDuffColorFilter(Theme
                .getColor("key_global_light_color"), PorterDuff.Mode.SRC_IN));
    }

    public void setChecked(boolean checked) {
        bind.checkedImage.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    public void setGameCell(PTRPC2.PT_tagGameTagField data) {

        // A null entry leaves whatever the row showed before.
        if (data == null) {
            return;
        }

        // The placeholder is built from the parsed bot id and the game name.
        avatarDrawable.setInfo(org.welnovel.messenger.Utilities.parseInt(data.botId), data.name, null, false);
        // A photo is loaded only when the profile photo is a TL_userProfilePhoto. Otherwise the
        // location is null and the placeholder is shown.
        bind.avatarImageView.setImage(data.profilePhoto instanceof TLRPC.TL_userProfilePhoto ? data.profilePhoto.photo_small : null, "50_50", avatarDrawable);

        bind.tvTitle.setText(data.name);
        bind.tvSubTitle.setText(data.botName);
    }


}
