/*
 * Gives typed access to a small window layout: two ImageViews and the LinearLayout root itself.
 * bind resolves the two icons by id and reuses the root as smallWindowLayout. A missing icon
 * raises NullPointerException naming its resource.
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

public final class CBuoycircleWindowSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView halfHideSmallIcon;

  @NonNull
  public final ImageView smallIcon;

  @NonNull
  public final LinearLayout smallWindowLayout;

  private CBuoycircleWindowSmallBinding(@NonNull LinearLayout rootView,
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
  public static CBuoycircleWindowSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CBuoycircleWindowSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation; the parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.c_buoycircle_window_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CBuoycircleWindowSmallBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last id tried, so a break reports exactly the icon that was not found.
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

      // the root view itself is the window layout
      LinearLayout smallWindowLayout = (LinearLayout) rootView;

      // rootView and smallWindowLayout are the same object. A non-LinearLayout root throws
      // ClassCastException before this line.
      return new CBuoycircleWindowSmallBinding((LinearLayout) rootView, halfHideSmallIcon, smallIcon,
          smallWindowLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
