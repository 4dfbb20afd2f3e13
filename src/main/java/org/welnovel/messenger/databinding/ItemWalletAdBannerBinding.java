/*
 * Wraps the inflated item_wallet_ad_banner layout, whose root is a LinearLayout, and keeps a
 * direct reference to its adimg image view. Both inflate overloads end in bind, which also serves
 * callers holding an existing root; bind looks up adimg and throws if it is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ItemWalletAdBannerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackupImageView adimg;

  private ItemWalletAdBannerBinding(@NonNull LinearLayout rootView,
      @NonNull BackupImageView adimg) {
    this.rootView = rootView;
    this.adimg = adimg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWalletAdBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWalletAdBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached lets the parent supply layout parameters. The view is added only when
    // attachToParent is true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.item_wallet_ad_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWalletAdBannerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adimg;
      BackupImageView adimg = ViewBindings.findChildViewById(rootView, id);
      if (adimg == null) {
        break missingId;
      }

      return new ItemWalletAdBannerBinding((LinearLayout) rootView, adimg);
    }
    // Reports the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
