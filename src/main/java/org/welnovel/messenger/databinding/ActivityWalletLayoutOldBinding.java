/*
 * Binds the views of layout activity_wallet_layout_old into one holder: both inflate overloads
 * build the layout and pass its root to bind, which finds two buttons and an image view by id and
 * keeps them with the root ScrollView. Lookups run in a fixed order, and the first missing id ends
 * binding with a NullPointerException that names it.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityWalletLayoutOldBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnRecharge;

  @NonNull
  public final Button btnWithDraw;

  @NonNull
  public final ImageView walletPayment;

  private ActivityWalletLayoutOldBinding(@NonNull ScrollView rootView,
      @NonNull Button btnRecharge, @NonNull Button btnWithDraw, @NonNull ImageView walletPayment) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.btnWithDraw = btnWithDraw;
    this.walletPayment = walletPayment;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletLayoutOldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletLayoutOldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the layout's params can be generated for it, but attach stays false
    // so that inflate returns the layout root, which bind needs, rather than the parent.
    View root = inflater.inflate(R.layout.activity_wallet_layout_old, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletLayoutOldBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    missingId: {
      id = R.id.btnRecharge;
      Button btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnWithDraw;
      Button btnWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithDraw == null) {
        break missingId;
      }

      id = R.id.walletPayment;
      ImageView walletPayment = ViewBindings.findChildViewById(rootView, id);
      if (walletPayment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ScrollView.
      return new ActivityWalletLayoutOldBinding((ScrollView) rootView, btnRecharge, btnWithDraw,
          walletPayment);
    }
    // getResourceName turns the last recorded id into its full package:type/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
