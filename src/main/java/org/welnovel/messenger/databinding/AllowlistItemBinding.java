/*
 * Wraps one inflated allowlist row, whose root is a LinearLayout, and holds typed references to
 * its divider, avatar image and name text. Both inflate overloads lead into bind. bind looks up
 * each child in a fixed order and either builds the binding or throws an error naming the first id
 * it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class AllowlistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final BackupImageView avatarImage;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so instances come only from bind, which has already checked that each view is
   * non-null.
   */
  private AllowlistItemBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull BackupImageView itemavatar, @NonNull TextView itemname) {
    this.rootView = rootView;
    this.dividerView = divider;
    this.avatarImage = itemavatar;
    this.nameText = itemname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AllowlistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AllowlistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the returned view the row itself rather than the
    // parent, while passing parent still lets the row take layout params from it. The addView
    // below attaches the row when asked, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.item_allowlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AllowlistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block with id still holding that lookup's id. For
    // example, a row that has a divider but no itemavatar reaches the throw below with id equal to
    // R.id.itemavatar.
    missingId: {
      id = R.id.divider;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.itemavatar;
      BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.itemname;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws ClassCastException instead of
      // the missing-view error.
      return new AllowlistItemBinding((LinearLayout) rootView, dividerView, avatarImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
