/*
 * Declares the data-binding view of the wallet_ad_banner_asset layout: a banner field and a
 * bindable ad view-model slot, with setAdVm left to the generated implementation. Every static
 * inflate and bind overload reaches ViewDataBinding with this layout's ID, the shorter ones
 * supplying the default binding component. The binding built there is cast to this type.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import com.youth.banner.Banner;
import org.welnovel.ui.wallet.viewModel.WalletAdVm;

public abstract class WalletAdBannerAssetBinding extends ViewDataBinding {
  @NonNull
  public final Banner adBanner;

  /**
   * This field is written only through setAdVm in the subclass. getAdVm returns it as is, which is
   * null until a model has been set.
   */
  @Bindable
  protected WalletAdVm mAdVm;

  protected WalletAdBannerAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Banner adBanner) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBanner = adBanner;
  }

  public abstract void setAdVm(@Nullable WalletAdVm adVm);

  @Nullable
  public WalletAdVm getAdVm() {
    return mAdVm;
  }

  @NonNull
  public static WalletAdBannerAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAdBannerAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletAdBannerAssetBinding>inflateInternal(inflater, R.layout.wallet_ad_banner_asset, root, attachToRoot, component);
  }

  @NonNull
  public static WalletAdBannerAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAdBannerAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, nothing is attached and the root gets no layout parameters from one.
    return ViewDataBinding.<WalletAdBannerAssetBinding>inflateInternal(inflater, R.layout.wallet_ad_banner_asset, null, false, component);
  }

  public static WalletAdBannerAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletAdBannerAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding to build for view, and the result is cast
    // to this type.
    return (WalletAdBannerAssetBinding)bind(component, view, R.layout.wallet_ad_banner_asset);
  }
}
