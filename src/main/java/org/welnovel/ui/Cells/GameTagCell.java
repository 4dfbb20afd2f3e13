/*
 * Draws one list row for a game tag: a round avatar, the tag name, the bot name, and a check mark
 * toggled by setChecked. The layout comes from a generated view binding inflated into this frame.
 * setGameTag fills the row and ignores null.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.AvatarDrawable;
import org.welnovel.ui.components.LayoutHelper;

public class GameTagCell extends FrameLayout {
    private AvatarDrawable avatarDrawable;
    private org.welnovel.messenger.databinding.GameTagCellBinding binding;

    public GameTagCell(Context context) {
        super(context);

        avatarDrawable = new AvatarDrawable();
        avatarDrawable.setAvatarType(0);
        binding = org.welnovel.messenger.databinding.GameTagCellBinding.inflate(
                LayoutInflater.from(context));
        addView(binding.getRoot(), LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        binding.avatarImage.setRoundRadius(AndroidUtilities.dp(25));
        binding.nameText.setTextColor(Theme.getColor("key_global_general_text_color"));
        // The check stays hidden until setChecked(true) is called.
        binding.checkImage.setVisibility(INVISIBLE);
        // SRC_IN keeps the icon's shape but paints it entirely in the theme's light color.
        binding.checkImage.setColorFilter(new PorterDuffColorFilter(Theme.getColor("key_global_light_color"), PorterDuff.Mode.SRC_IN));
    }

    public void setChecked(boolean checked) {
        binding.checkImage.setVisibility(checked ? VISIBLE : INVISIBLE);
    }

    public void setGameTag(TlObjects.TagGameTagField gameTagField) {
        if (gameTagField == null) {
            return;
        }
        // The avatar drawable is built from the bot id and tag name, and is shown when there is no
        // photo or until it loads.
        avatarDrawable.setInfo(gameTagField.botId, gameTagField.name, null, false);
        TLRPC.UserPhoto photo = gameTagField.profilePhoto;
        // Only the UserProfilePhoto subtype supplies photo_small. Any other type, or null, gives a
        // null location, so only the placeholder drawable shows.
        TLRPC.FileLocation location = photo instanceof TLRPC.UserProfilePhoto ? photo.photo_small : null;
        binding.avatarImage.setImage(location, "50_50", avatarDrawable);
        binding.nameText.setText(gameTagField.name);
        binding.botNameText.setText(gameTagField.botName);
    }
}
