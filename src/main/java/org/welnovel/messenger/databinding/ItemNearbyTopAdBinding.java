/*
 * Binds the item_nearby_top_ad layout, whose root is a FrameLayout, to typed fields for its image
 * and text view. inflate creates the views and passes the root to bind. bind finds both children
 * by id and throws a NullPointerException naming the first one that is absent, so a returned
 * binding never holds a null view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ItemNearbyTopAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackupImageView imgTopAd;

  @NonNull
  public final TextView tvTopText;

  private ItemNearbyTopAdBinding(@NonNull FrameLayout rootView, @NonNull BackupImageView imgTopAd,
      @NonNull TextView tvTopText) {
    this.rootView = rootView;
    this.imgTopAd = imgTopAd;
    this.tvTopText = tvTopText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNearbyTopAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNearbyTopAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // inflater itself never attaches the view.
    View root = inflater.inflate(R.layout.item_nearby_top_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNearbyTopAdBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, image before text, so if both are missing the error names
    // img_top_ad.
    missingId: {
      id = R.id.img_top_ad;
      BackupImageView imgTopAd = ViewBindings.findChildViewById(rootView, id);
      if (imgTopAd == null) {
        break missingId;
      }

      id = R.id.tv_top_text;
      TextView tvTopText = ViewBindings.findChildViewById(rootView, id);
      if (tvTopText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout.
      return new ItemNearbyTopAdBinding((FrameLayout) rootView, imgTopAd, tvTopText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
