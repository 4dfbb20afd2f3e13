/*
 * Binds R.layout.view_moment_ad_mark, a RelativeLayout root holding one text view. bind looks up
 * only ad_text_view. The root itself is also exposed as containerView, so that field and getRoot
 * return the same object.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ViewMomentAdMarkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView adTextView;

  /**
   * Holds the root view, not a child; it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout containerView;

  private ViewMomentAdMarkBinding(@NonNull RelativeLayout rootView, @NonNull TextView adTextView,
      @NonNull RelativeLayout containerView) {
    this.rootView = rootView;
    this.adTextView = adTextView;
    this.containerView = containerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMomentAdMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMomentAdMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_moment_ad_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMomentAdMarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.ad_text_view;
      TextView adTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTextView == null) {
        break missingId;
      }

      // No lookup is done for containerView because findChildViewById searches only below the
      // root, so the root is taken directly; a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout containerView = (RelativeLayout) rootView;

      return new ViewMomentAdMarkBinding((RelativeLayout) rootView, adTextView, containerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
