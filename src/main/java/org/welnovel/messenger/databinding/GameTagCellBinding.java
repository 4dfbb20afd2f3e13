/*
 * Binds game_tag_cell and gives callers the avatar, the two name text views and the check image as
 * final fields on a RelativeLayout root. Construction always passes through bind. bind finds every
 * view by id in a fixed order and either returns the finished binding or throws, naming the first
 * missing id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * View binding for game_tag_cell: the bot avatar, the game name, the bot name and a check mark.
 */
public final class GameTagCellBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView avatarImage;

  @NonNull
  public final TextView botNameText;

  @NonNull
  public final ImageView checkImage;

  @NonNull
  public final TextView nameText;

  /**
   * Takes four views that bind has already checked for null. The fields are final and never change
   * afterwards.
   */
  private GameTagCellBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView avatarImage,
      @NonNull TextView botNameText,
      @NonNull ImageView checkImage,
      @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.botNameText = botNameText;
    this.checkImage = checkImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GameTagCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GameTagCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams. Adding to it is a separate step below, so bind
    // gets the inflated root, not the parent.
    View root = inflater.inflate(R.layout.game_tag_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GameTagCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // avatar_image must be a BackupImageView in the layout. A view of another class fails with
      // ClassCastException at this assignment, not with the missing-view error.
      id = R.id.avatar_image;
      BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.bot_name_text;
      TextView botNameText = ViewBindings.findChildViewById(rootView, id);
      if (botNameText == null) {
        break missingId;
      }

      id = R.id.check_image;
      ImageView checkImage = ViewBindings.findChildViewById(rootView, id);
      if (checkImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // Reached only after all four lookups, so avatarImage, botNameText, checkImage and nameText
      // are all non-null here.
      return new GameTagCellBinding((RelativeLayout) rootView,
          avatarImage,
          botNameText,
          checkImage,
          nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
