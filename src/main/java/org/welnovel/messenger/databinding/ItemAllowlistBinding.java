/*
 * Gives typed access to the three child views of the item_allowlist layout under a LinearLayout
 * root: a divider, a BackupImageView avatar and a name label. inflate turns the layout into views
 * and passes the root to bind. bind finds the children in that order and throws
 * NullPointerException naming the first missing one, so a returned binding always holds all three.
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

/**
 * Instances exist only through bind, since the constructor is private.
 */
public final class ItemAllowlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final BackupImageView itemavatar;

  @NonNull
  public final TextView itemname;

  private ItemAllowlistBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull BackupImageView itemavatar, @NonNull TextView itemname) {
    this.rootView = rootView;
    this.divider = divider;
    this.itemavatar = itemavatar;
    this.itemname = itemname;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAllowlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAllowlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; the parent only supplies layout parameters. addView follows when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_allowlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAllowlistBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Breaking out of this block skips the constructor. id then still names the lookup that
    // failed, and the exception message uses it.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.itemavatar;
      BackupImageView itemavatar = ViewBindings.findChildViewById(rootView, id);
      if (itemavatar == null) {
        break missingId;
      }

      id = R.id.itemname;
      TextView itemname = ViewBindings.findChildViewById(rootView, id);
      if (itemname == null) {
        break missingId;
      }

      // The root must be the LinearLayout itself; any other view type fails the cast.
      return new ItemAllowlistBinding((LinearLayout) rootView, divider, itemavatar, itemname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
