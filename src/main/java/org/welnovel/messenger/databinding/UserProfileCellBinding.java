/*
 * Gives typed access to the ten child views of R.layout.user_profile_cell under a FrameLayout
 * root. The inflate overloads inflate the layout without attaching it and pass the root to bind.
 * bind resolves each id in declaration order and either returns a fully populated binding or
 * throws for the first id it cannot find. Callers then read the public final fields, which never
 * change after construction, and getRoot returns the FrameLayout to add to a hierarchy.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.Switch;

public final class UserProfileCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView centerTextView;

  /**
   * Typed only as View, so any view class the layout uses under this id is accepted without a cast
   * failure.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView leftTextViewEnd;

  @NonNull
  public final TextView newVersionDot;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightTextView;

  /**
   * Typed as the package's own Switch component, so code using this field sees that class's API.
   */
  @NonNull
  public final Switch switchBtn;

  private UserProfileCellBinding(@NonNull FrameLayout rootView, @NonNull ImageView arrow,
      @NonNull TextView centerTextView, @NonNull View divider, @NonNull ImageView leftImageView,
      @NonNull TextView leftTextView, @NonNull TextView leftTextViewEnd,
      @NonNull TextView newVersionDot, @NonNull ImageView rightImage,
      @NonNull TextView rightTextView, @NonNull Switch switchBtn) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.centerTextView = centerTextView;
    this.divider = divider;
    this.leftImageView = leftImageView;
    this.leftTextView = leftTextView;
    this.leftTextViewEnd = leftTextViewEnd;
    this.newVersionDot = newVersionDot;
    this.rightImage = rightImage;
    this.rightTextView = rightTextView;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false for attachToRoot so it returns the cell's root and not parent;
    // attaching, if asked, happens only after that through addView.
    View root = inflater.inflate(R.layout.user_profile_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // A break exits here with id set to the first missing view. For example, if only right_image
    // is absent, the eight earlier lookups succeed and id ends as R.id.right_image.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.center_text_view;
      TextView centerTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView == null) {
        break missingId;
      }

      // R.id.divider also appears in the OTA update layout; the lookup is scoped to this
      // rootView's subtree, so only a divider inside this cell is bound.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.left_text_view;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.left_text_view_end;
      TextView leftTextViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (leftTextViewEnd == null) {
        break missingId;
      }

      id = R.id.new_version_dot;
      TextView newVersionDot = ViewBindings.findChildViewById(rootView, id);
      if (newVersionDot == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_text_view;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      // This must be org.welnovel.ui.components.Switch, not android.widget.Switch. The layout has to
      // declare that class or the assignment throws ClassCastException.
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null; the root cast throws
      // ClassCastException if the layout root is not a FrameLayout.
      return new UserProfileCellBinding((FrameLayout) rootView, arrow, centerTextView, divider,
          leftImageView, leftTextView, leftTextViewEnd, newVersionDot, rightImage, rightTextView,
          switchBtn);
    }
    // Throwing with the resource name makes a mismatch between layout and binding show up at bind
    // time instead of as a later null field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
