/*
 * Serves as the abstract data-binding base for the wallet asset layout. It exposes eight child
 * views as final fields and two @Bindable variables, a WalletProfile and an AssetViewModel2. Their
 * getters return the stored fields directly, and the setters are left for a concrete subclass to
 * implement. The static inflate and bind methods go through ViewDataBinding, using either a
 * caller-supplied component or DataBindingUtil's default, and cast the result to this type.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.main.DigitalWalletView.WalletProfile;
import org.welnovel.ui.wallet.view.TextBannerView;
import org.welnovel.ui.wallet.viewModel.AssetViewModel2;

public abstract class WalletAssetBinding2 extends ViewDataBinding {
  @NonNull
  public final LinearLayout announcementContainer;

  @NonNull
  public final TextView assetTotalTip;

  @NonNull
  public final View bottomStub;

  @NonNull
  public final TextBannerView broadcastBanner;

  @NonNull
  public final LinearLayout cashBtnContainer;

  @NonNull
  public final ImageView ivBeneficiary;

  @NonNull
  public final View middleStub;

  @NonNull
  public final View topStub;

  /**
   * Subclass setters are expected to store into these fields, because the public getters read them
   * as they are.
   */
  @Bindable
  protected WalletProfile mainViewModel;

  @Bindable
  protected AssetViewModel2 walletViewModel;

  /**
   * _localFieldCount is passed through to ViewDataBinding unchanged. The broadcast argument is
   * stored as broadcastBanner.
   */
  protected WalletAssetBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout announcementContainer, TextView assetTotalTip, View bottomStub,
      TextBannerView broadcast, LinearLayout cashBtnContainer, ImageView ivBeneficiary,
      View middleStub, View topStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementContainer = announcementContainer;
    this.assetTotalTip = assetTotalTip;
    this.bottomStub = bottomStub;
    this.broadcastBanner = broadcast;
    this.cashBtnContainer = cashBtnContainer;
    this.ivBeneficiary = ivBeneficiary;
    this.middleStub = middleStub;
    this.topStub = topStub;
  }

  public abstract void setMainViewModel(@Nullable WalletProfile mainViewModel);

  public abstract void setWalletViewModel(@Nullable AssetViewModel2 mWalletViewModel);

  @Nullable
  public WalletProfile getMainViewModel() {
    return mainViewModel;
  }

  @Nullable
  public AssetViewModel2 getWalletViewModel() {
    return walletViewModel;
  }

  @NonNull
  public static WalletAssetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads differ from the deprecated ones only by filling in the default
    // binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletAssetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal builds whatever binding is registered for wallet_asset. The cast succeeds
    // only if that binding is a subclass of this type.
    return (WalletAssetBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_asset, root, attachToRoot, component);
  }

  @NonNull
  public static WalletAssetBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletAssetBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This passes a null parent with attach false, so the view is returned detached and without
    // parent layout params.
    return (WalletAssetBinding2) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_asset, null, false, component);
  }

  /**
   * Binds an already-inflated wallet_asset view rather than inflating a new one.
   */
  public static WalletAssetBinding2 bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletAssetBinding2 bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is called with the layout ID so it can pick the binding class for that
    // layout before the cast.
    return (WalletAssetBinding2)ViewDataBinding.bind(component, view, R.layout.wallet_asset);
  }
}
