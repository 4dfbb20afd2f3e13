/*
 * Defines the data-binding shape of the buy_coin_asset layout: a ConstraintLayout container with a
 * main text and a sub text. It also declares two bindable variables, a WalletProfile and a
 * BuyCoinAssetViewModel. A concrete subclass implements setProfile and setViewModel to store these
 * variables and refresh the views. The getters return whatever was last stored, which is null
 * before the first set. All inflate and bind paths hand this layout's ID to the ViewDataBinding
 * helpers and use DataBindingUtil's default component unless one is passed.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.BuyCoinAssetViewModel;

public abstract class BuyCoinAssetBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout buyCoinAsset;

  @NonNull
  public final TextView buyCoinSubText;

  @NonNull
  public final TextView buyCoinText;

  /**
   * Protected so the concrete binding can assign it in its setter before scheduling a rebind.
   */
  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  @Bindable
  protected BuyCoinAssetViewModel mViewModel;

  protected BuyCoinAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout buyCoinAsset, TextView buyCoinSubText, TextView buyCoinText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyCoinAsset = buyCoinAsset;
    this.buyCoinSubText = buyCoinSubText;
    this.buyCoinText = buyCoinText;
  }

  public abstract void setProfile(DigitalWalletView.WalletProfile profile);

  public abstract void setViewModel(BuyCoinAssetViewModel viewModel);

  public DigitalWalletView.WalletProfile getProfile() {
    return mProfile;
  }

  public BuyCoinAssetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BuyCoinAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form differs from the deprecated four-argument one only in supplying the
    // default component itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuyCoinAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BuyCoinAssetBinding>inflateInternal(inflater, R.layout.buy_coin_asset, root, attachToRoot, component);
  }

  @NonNull
  public static BuyCoinAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BuyCoinAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BuyCoinAssetBinding>inflateInternal(inflater, R.layout.buy_coin_asset, null, false, component);
  }

  public static BuyCoinAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BuyCoinAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID selects which binding class the helper builds for the view, and the cast
    // narrows the general result to this type.
    return (BuyCoinAssetBinding)bind(component, view, R.layout.buy_coin_asset);
  }
}
