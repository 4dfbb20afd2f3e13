/*
 * View binding for the ad text layout: it inflates the layout, finds four child views by id, and
 * wraps them together with the root, which is also exposed as chatContainerView. inflate always
 * ends in bind, and bind either returns a complete binding or throws naming the first id it could
 * not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.MarqueeTextView;

public final class AdTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView adImageView;

  @NonNull
  public final ImageView adMarkView;

  @NonNull
  public final MarqueeTextView adTextView;

  @NonNull
  public final RelativeLayout chatContainerView;

  @NonNull
  public final ImageView closeView;

  private AdTextBinding(@NonNull RelativeLayout rootView, @NonNull ImageView adImageView,
      @NonNull ImageView adMarkView, @NonNull MarqueeTextView adTextView,
      @NonNull RelativeLayout chatContainerView, @NonNull ImageView closeView) {
    this.rootView = rootView;
    this.adImageView = adImageView;
    this.adMarkView = adMarkView;
    this.adTextView = adTextView;
    this.chatContainerView = chatContainerView;
    this.closeView = closeView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params while bind still runs
    // on the bare root; parent must be non-null when attachToParent is true, or addView fails.
    View root = inflater.inflate(R.layout.ad_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTextBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup leaves the labeled block early and reaches the error below; reaching the
    // return means all four children were found.
    missingId: {
      id = R.id.ad_image_view;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      id = R.id.ad_mark_view;
      ImageView adMarkView = ViewBindings.findChildViewById(rootView, id);
      if (adMarkView == null) {
        break missingId;
      }

      id = R.id.ad_text_view;
      MarqueeTextView adTextView = ViewBindings.findChildViewById(rootView, id);
      if (adTextView == null) {
        break missingId;
      }

      // The root is itself the container, so no lookup is needed; a root that is not a
      // RelativeLayout throws ClassCastException rather than the missing-view error.
      RelativeLayout chatContainerView = (RelativeLayout) rootView;

      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      return new AdTextBinding((RelativeLayout) rootView, adImageView, adMarkView, adTextView,
          chatContainerView, closeView);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
