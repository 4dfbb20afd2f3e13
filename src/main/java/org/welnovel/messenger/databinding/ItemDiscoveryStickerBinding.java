/*
 * Binds the item_discovery_sticker layout, a LinearLayout root with two required image views. The
 * inflate overloads end in bind, which looks up both children in order and throws with the
 * resource name of the first missing one.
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

public final class ItemDiscoveryStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgAddSticker;

  @NonNull
  public final ImageView imgTopAd;

  private ItemDiscoveryStickerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgAddSticker, @NonNull ImageView imgTopAd) {
    this.rootView = rootView;
    this.imgAddSticker = imgAddSticker;
    this.imgTopAd = imgTopAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryStickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view to parent by hand; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_discovery_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryStickerBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // img_add_sticker is checked first, so when both children are missing, only its ID appears in
    // the message.
    missingId: {
      id = R.id.img_add_sticker;
      ImageView imgAddSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgAddSticker == null) {
        break missingId;
      }

      id = R.id.img_top_ad;
      ImageView imgTopAd = ViewBindings.findChildViewById(rootView, id);
      if (imgTopAd == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemDiscoveryStickerBinding((LinearLayout) rootView, imgAddSticker, imgTopAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
