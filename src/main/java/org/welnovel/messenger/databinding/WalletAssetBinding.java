/*
 * Declares the binding type for the wallet_asset layout. It exposes the views that carry ids as
 * public fields and holds the two bindable variables, a WalletProfile and an AssetViewModel. Its
 * static inflate and bind methods go through ViewDataBinding and DataBindingUtil to get the
 * binding object for that layout. A concrete subclass implements the two setters and the change
 * tracking.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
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
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.view.TextBannerView;
import org.welnovel.ui.wallet.viewModel.AssetViewModel;

public abstract class WalletAssetBinding extends ViewDataBinding {
  /**
   * Each view is handed in once by the subclass constructor and never reassigned.
   */
  @NonNull
  public final LinearLayout announcementContainer;

  @NonNull
  public final TextView assetTotalTip;

  @NonNull
  public final android.view.View bottomStub;

  @NonNull
  public final TextBannerView broadcast;

  @NonNull
  public final LinearLayout cashBtnContainer;

  @NonNull
  public final ImageView ivBeneficiary;

  @NonNull
  public final android.view.View middleStub;

  @NonNull
  public final android.view.View topStub;

  /**
   * Written only by the subclass setters; getProfile and getViewModel return these as they are,
   * possibly null.
   */
  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  @Bindable
  protected AssetViewModel mViewModel;

  /**
   * _localFieldCount is how many observable slots the subclass may register; the views follow in a
   * fixed order that the subclass must match.
   */
  protected WalletAssetBinding(Object _bindingComponent, android.view.View _root,
      int _localFieldCount, LinearLayout announcementContainer, TextView assetTotalTip,
      android.view.View bottomStub, TextBannerView broadcast, LinearLayout cashBtnContainer,
      ImageView ivBeneficiary, android.view.View middleStub, android.view.View topStub) {
    super(_bindingComponent, _root, _localFieldCount);
    this.announcementContainer = announcementContainer;
    this.assetTotalTip = assetTotalTip;
    this.bottomStub = bottomStub;
    this.broadcast = broadcast;
    this.cashBtnContainer = cashBtnContainer;
    this.ivBeneficiary = ivBeneficiary;
    this.middleStub = middleStub;
    this.topStub = topStub;
  }

  /**
   * Implementations store the profile and schedule a rebind of the views that depend on it.
   */
  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile Profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    return mProfile;
  }

  public abstract void setViewModel(@Nullable AssetViewModel ViewModel);

  @Nullable
  public AssetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WalletAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static WalletAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.wallet_asset under root, attaching only if attachToRoot is
    // true, and returns the binding created for it.
    return ViewDataBinding.<WalletAssetBinding>inflateInternal(inflater, R.layout.wallet_asset, root, attachToRoot, component);
  }

  @NonNull
  public static WalletAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  @NonNull
  public static WalletAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller adds the returned root view where it needs it.
    return ViewDataBinding.<WalletAssetBinding>inflateInternal(inflater, R.layout.wallet_asset, null, false, component);
  }

  public static WalletAssetBinding bind(@NonNull android.view.View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static WalletAssetBinding bind(@NonNull android.view.View view,
      @Nullable Object component) {
    // Looks up or creates the binding for a view already inflated from wallet_asset.
    return (WalletAssetBinding)bind(component, view, R.layout.wallet_asset);
  }
}
