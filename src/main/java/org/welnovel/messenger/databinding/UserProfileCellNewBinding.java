/*
 * Binds R.layout.user_profile_cell_new, a ConstraintLayout with two text views and an
 * ImageFilterView. inflate creates the view tree and bind pulls the three children out by id. A
 * binding exists only when all three are found; otherwise bind throws naming the first absent id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class UserProfileCellNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  /**
   * ImageFilterView comes from the ConstraintLayout utils package, so the layout must declare that
   * class under R.id.imageView or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageFilterView imageView;

  @NonNull
  public final TextView labelTextView;

  private UserProfileCellNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView, @NonNull ImageFilterView imageView,
      @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.imageView = imageView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfileCellNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfileCellNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_profile_cell_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfileCellNewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    // Ids are checked in the order content_textView, imageView, label_textView, and the first
    // absent one is the one reported; the mixed case in these names must match the layout's ids
    // exactly.
    missingId: {
      id = R.id.content_textView;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageFilterView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.label_textView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with a different root element fails here
      // after all children were found.
      return new UserProfileCellNewBinding((ConstraintLayout) rootView, contentTextView, imageView,
          labelTextView);
    }
    // The message is built from the full resource name, for example one ending in
    // id/label_textView when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
