/*
 * Binds the item_discovery_nearby layout, a LinearLayout root with a single required ImageView,
 * following the same detached inflate, optional attach, then bind sequence as the other item
 * bindings.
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

public final class ItemDiscoveryNearbyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgTopAd;

  private ItemDiscoveryNearbyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgTopAd) {
    this.rootView = rootView;
    this.imgTopAd = imgTopAd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDiscoveryNearbyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDiscoveryNearbyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout parameters available; parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_discovery_nearby, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDiscoveryNearbyBinding bind(@NonNull View rootView) {
    // Looks up the required child; if it is missing, it is reported by resource name.
    int id;
    // With only one lookup the labeled block has a single exit point, yet the throw below still
    // reports the missing ID by resource name.
    missingId: {
      id = R.id.img_top_ad;
      ImageView imgTopAd = ViewBindings.findChildViewById(rootView, id);
      if (imgTopAd == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemDiscoveryNearbyBinding((LinearLayout) rootView, imgTopAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
