/*
 * Binds an inflated viewstub_moment_ad layout, rooted in a LinearLayout, to a typed reference for
 * its one ImageView. Inflation goes through inflate, which may attach the root to a parent, and
 * then through bind, which finds the image by ID or throws naming the missing ID.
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

public final class ViewstubMomentAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView adImageView;

  private ViewstubMomentAdBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView adImageView) {
    this.rootView = rootView;
    this.adImageView = adImageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubMomentAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubMomentAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. The one-argument inflate passes null and false,
    // so its root gets no parameters from a parent.
    View root = inflater.inflate(R.layout.viewstub_moment_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubMomentAdBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID set.
    int id;
    missingId: {
      id = R.id.adImageView;
      ImageView adImageView = ViewBindings.findChildViewById(rootView, id);
      if (adImageView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast even when the image was found.
      return new ViewstubMomentAdBinding((LinearLayout) rootView, adImageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
