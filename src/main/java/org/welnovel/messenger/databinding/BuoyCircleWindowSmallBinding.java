/*
 * Wraps the c_buoycircle_window_small layout in a typed holder. inflate builds the view tree and
 * passes it to bind, which finds the two ImageViews by ID and stores them with the root
 * LinearLayout, so callers use fields instead of repeated lookups.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class BuoyCircleWindowSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView halfHideSmallIcon;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final LinearLayout smallWindowLayout;

  /**
   * Only bind calls this, after every required child has been found, so no field ends up null.
   */
  private BuoyCircleWindowSmallBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView halfHideSmallIcon, @NonNull ImageView smallIcon,
      @NonNull LinearLayout smallWindowLayout) {
    this.rootView = rootView;
    this.halfHideSmallIcon = halfHideSmallIcon;
    this.smallIcon = smallIcon;
    this.smallWindowLayout = smallWindowLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuoyCircleWindowSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuoyCircleWindowSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; attaching happens below only when asked.
    View root = inflater.inflate(R.layout.c_buoycircle_window_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuoyCircleWindowSmallBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that child's ID, so the error names
    // exactly which view the layout lacks.
    missingId: {
      id = R.id.half_hide_small_icon;
      ImageView halfHideSmallIcon = ViewBindings.findChildViewById(rootView, id);
      if (halfHideSmallIcon == null) {
        break missingId;
      }

      id = R.id.small_icon;
      ImageView smallIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallIcon == null) {
        break missingId;
      }

      // The layout's root doubles as smallWindowLayout, so this field and getRoot return the same
      // view, and the cast fails if the root is not a LinearLayout.
      LinearLayout smallWindowLayout = (LinearLayout) rootView;

      return new BuoyCircleWindowSmallBinding((LinearLayout) rootView, halfHideSmallIcon, smallIcon,
          smallWindowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
