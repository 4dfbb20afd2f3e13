/*
 * Wraps an inflated ad_banner view tree and exposes its five child views as final fields. inflate
 * builds the tree from the layout resource and hands its root to bind. Only bind calls the private
 * constructor, and only after finding every child, so a binding never holds a null view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * View binding for ad_banner: the image or text of a banner ad over its background, with the ad
 * icon and a close button. adIcon sits directly in the RelativeLayout root, whose LayoutParams
 * AdBannerView edits.
 */
public final class AdBannerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View adBackground;

  @NonNull
  public final ImageView adClose;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final ImageView adImage;

  @NonNull
  public final TextView adText;

  /**
   * Stores the five views as bind looked them up. Nothing reassigns them afterwards, so one
   * binding stays tied to one inflated tree.
   */
  private AdBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull View adBackground,
      @NonNull ImageView adClose,
      @NonNull ImageView adIcon,
      @NonNull ImageView adImage,
      @NonNull TextView adText) {
    this.rootView = rootView;
    this.adBackground = adBackground;
    this.adClose = adClose;
    this.adIcon = adIcon;
    this.adImage = adImage;
    this.adText = adText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent: the root's layout attributes are not turned into LayoutParams, and
    // the root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes can become LayoutParams. Attaching
    // waits for the explicit addView, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdBannerBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run from ad_background to ad_text. If several views are missing, the one checked
    // first is the one reported.
    missingId: {
      id = R.id.ad_background;
      View adBackground = ViewBindings.findChildViewById(rootView, id);
      if (adBackground == null) {
        break missingId;
      }

      id = R.id.ad_close;
      ImageView adClose = ViewBindings.findChildViewById(rootView, id);
      if (adClose == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_image;
      ImageView adImage = ViewBindings.findChildViewById(rootView, id);
      if (adImage == null) {
        break missingId;
      }

      id = R.id.ad_text;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a RelativeLayout, or the cast
      // throws.
      return new AdBannerBinding((RelativeLayout) rootView,
          adBackground,
          adClose,
          adIcon,
          adImage,
          adText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
