/*
 * Holds typed references to the twelve id-bearing views of layout activity_wallet_layout_v2 plus
 * its root ScrollView. inflate creates the layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up each view by id in a fixed order and builds the holder only when all
 * twelve are found. Here btnRecharge and btnWithDraw are TextViews, unlike the Buttons of the same
 * names in ActivityWalletLayoutOldBinding, so the two holders are not interchangeable.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityWalletLayoutV2Binding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final TextView btnWithDraw;

  @NonNull
  public final TextView coinBagView;

  /**
   * Declared as a plain View, so any view class that carries this id satisfies the lookup.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final ImageView ivRecharge;

  @NonNull
  public final ImageView ivWithdraw;

  @NonNull
  public final RelativeLayout layoutRecharge;

  @NonNull
  public final RelativeLayout layoutWithdraw;

  @NonNull
  public final RelativeLayout rechargeAndWithdrawContainer;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvWallet;

  @NonNull
  public final LinearLayout walletContainer;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private ActivityWalletLayoutV2Binding(@NonNull ScrollView rootView,
      @NonNull TextView btnRecharge, @NonNull TextView btnWithDraw, @NonNull TextView coinBagView,
      @NonNull View dividerView, @NonNull ImageView ivRecharge, @NonNull ImageView ivWithdraw,
      @NonNull RelativeLayout layoutRecharge, @NonNull RelativeLayout layoutWithdraw,
      @NonNull RelativeLayout rechargeAndWithdrawContainer, @NonNull TextView tvReceive,
      @NonNull TextView tvWallet, @NonNull LinearLayout walletContainer) {
    this.rootView = rootView;
    this.btnRecharge = btnRecharge;
    this.btnWithDraw = btnWithDraw;
    this.coinBagView = coinBagView;
    this.dividerView = dividerView;
    this.ivRecharge = ivRecharge;
    this.ivWithdraw = ivWithdraw;
    this.layoutRecharge = layoutRecharge;
    this.layoutWithdraw = layoutWithdraw;
    this.rechargeAndWithdrawContainer = rechargeAndWithdrawContainer;
    this.tvReceive = tvReceive;
    this.tvWallet = tvWallet;
    this.walletContainer = walletContainer;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletLayoutV2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the layout is created detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletLayoutV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the layout root and not the parent; the
    // parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_wallet_layout_v2, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletLayoutV2Binding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view breaks out with that id.
    int id;
    // Example: if tvReceive is absent, the nine lookups before it succeed, id is left at
    // R.id.tvReceive, and tvWallet and walletContainer are never searched.
    missingId: {
      id = R.id.btnRecharge;
      // The generic lookup casts the found view to the declared type, so a view with the right id
      // but another class throws ClassCastException instead of yielding null.
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.btnWithDraw;
      TextView btnWithDraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithDraw == null) {
        break missingId;
      }

      id = R.id.coinBagView;
      TextView coinBagView = ViewBindings.findChildViewById(rootView, id);
      if (coinBagView == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.ivRecharge;
      ImageView ivRecharge = ViewBindings.findChildViewById(rootView, id);
      if (ivRecharge == null) {
        break missingId;
      }

      id = R.id.ivWithdraw;
      ImageView ivWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (ivWithdraw == null) {
        break missingId;
      }

      id = R.id.layoutRecharge;
      RelativeLayout layoutRecharge = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecharge == null) {
        break missingId;
      }

      id = R.id.layoutWithdraw;
      RelativeLayout layoutWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutWithdraw == null) {
        break missingId;
      }

      id = R.id.rechargeAndWithdrawContainer;
      RelativeLayout rechargeAndWithdrawContainer = ViewBindings.findChildViewById(rootView, id);
      if (rechargeAndWithdrawContainer == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvWallet;
      TextView tvWallet = ViewBindings.findChildViewById(rootView, id);
      if (tvWallet == null) {
        break missingId;
      }

      id = R.id.walletContainer;
      LinearLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the inflated root is not a ScrollView.
      return new ActivityWalletLayoutV2Binding((ScrollView) rootView, btnRecharge, btnWithDraw,
          coinBagView, dividerView, ivRecharge, ivWithdraw, layoutRecharge, layoutWithdraw,
          rechargeAndWithdrawContainer, tvReceive, tvWallet, walletContainer);
    }
    // The message carries the full resource name of the first id that was not found, not every
    // missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
