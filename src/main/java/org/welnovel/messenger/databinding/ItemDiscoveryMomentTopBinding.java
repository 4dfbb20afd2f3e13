/*
 * Binds the item_discovery_moment_top layout, rooted at a LinearLayout, to typed fields for an
 * avatar image and two text views. Both inflate overloads funnel into bind, which looks up the
 * three children in order and either builds the object or throws naming the first missing ID.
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

public final class ItemDiscoveryMomentTopBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackupImageView imgUserHeader;

  @NonNull
  public final TextView tvMomentTime;

  @NonNull
  public final TextView tvMomentTip;

  private ItemDiscoveryMomentTopBinding(@NonNull LinearLayout rootView,
      @NonNull BackupImageView imgUserHeader, @NonNull TextView tvMomentTime,
      @NonNull TextView tvMomentTip) {
    this.rootView = rootView;
    this.imgUserHeader = imgUserHeader;
    this.tvMomentTime = tvMomentTime;
    this.tvMomentTip = tvMomentTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryMomentTopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is neither attached nor given parent-derived layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryMomentTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand when asked; attachToParent true with a null parent
    // is not allowed.
    View root = inflater.inflate(R.layout.item_discovery_moment_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryMomentTopBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // On a miss, break leaves id at the failing lookup; for example, a layout lacking
    // tv_moment_time exits after the second check and tv_moment_tip is never looked up.
    missingId: {
      id = R.id.img_user_header;
      BackupImageView imgUserHeader = ViewBindings.findChildViewById(rootView, id);
      if (imgUserHeader == null) {
        break missingId;
      }

      id = R.id.tv_moment_time;
      TextView tvMomentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentTime == null) {
        break missingId;
      }

      id = R.id.tv_moment_tip;
      TextView tvMomentTip = ViewBindings.findChildViewById(rootView, id);
      if (tvMomentTip == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemDiscoveryMomentTopBinding((LinearLayout) rootView, imgUserHeader,
          tvMomentTime, tvMomentTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
