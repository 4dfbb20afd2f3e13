/*
 * Binds the item_discovery_nearby_emty layout, a LinearLayout root holding an image and a text
 * view that must both be present. Inflation and lookup follow the same order as the sibling
 * bindings: inflate detached, optionally attach, then bind, which either returns the filled object
 * or throws naming the missing view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ItemDiscoveryNearbyEmtyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgNearbyEmty;

  @NonNull
  public final TextView tvNearbyEmtyMore;

  /**
   * Called only from bind once both children have been found.
   */
  private ItemDiscoveryNearbyEmtyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgNearbyEmty, @NonNull TextView tvNearbyEmtyMore) {
    this.rootView = rootView;
    this.imgNearbyEmty = imgNearbyEmty;
    this.tvNearbyEmtyMore = tvNearbyEmtyMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryNearbyEmtyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryNearbyEmtyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then attaches by hand; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.item_discovery_nearby_emty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryNearbyEmtyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by resource name.
    int id;
    // Lookups run in field order, so when both children are missing, only img_nearby_emty is
    // reported.
    missingId: {
      id = R.id.img_nearby_emty;
      ImageView imgNearbyEmty = ViewBindings.findChildViewById(rootView, id);
      if (imgNearbyEmty == null) {
        break missingId;
      }

      id = R.id.tv_nearby_emty_more;
      TextView tvNearbyEmtyMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNearbyEmtyMore == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemDiscoveryNearbyEmtyBinding((LinearLayout) rootView, imgNearbyEmty,
          tvNearbyEmtyMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
