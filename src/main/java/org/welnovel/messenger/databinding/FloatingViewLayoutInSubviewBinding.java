/*
 * Wraps the floating_view_layout_in_subview layout in an object holding its root RelativeLayout
 * and the FrameLayout with id layoutMain. Both inflate overloads end in bind, which looks up that
 * child and builds the holder, and throws if the child is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class FloatingViewLayoutInSubviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout layoutMain;

  private FloatingViewLayoutInSubviewBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout layoutMain) {
    this.rootView = rootView;
    this.layoutMain = layoutMain;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewLayoutInSubviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewLayoutInSubviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only supplies layout params, and the view is added
    // below only when attachToParent is true.
    View root = inflater.inflate(R.layout.floating_view_layout_in_subview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewLayoutInSubviewBinding bind(@NonNull View rootView) {
    int id;
    // Leaving this labeled block through break skips the return and reaches the throw, with id
    // still naming the lookup that failed.
    missingId: {
      id = R.id.layoutMain;
      FrameLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      return new FloatingViewLayoutInSubviewBinding((RelativeLayout) rootView, layoutMain);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
