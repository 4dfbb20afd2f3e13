/*
 * Declares the data-binding holder for layout activity_wallet_main. It holds five included
 * sub-layout bindings, the NestedScrollView, and two bindable variables: a wallet profile and a
 * WalletViewModelMain. Every static inflate and bind overload ends in the library's
 * inflateInternal or bind with this layout id, and uses DataBindingUtil's default component when
 * none is given. setProfile and setViewModel are abstract, so the concrete subclass decides what
 * each triggers; the getters only return the last stored value.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.WalletViewModelMain;

public abstract class ActivityWalletMainBinding extends ViewDataBinding {
  @NonNull
  public final WalletAdBannerAssetBinding adBannerAsset;

  @NonNull
  public final BuyCoinAssetBinding buyCoinAsset;

  @NonNull
  public final NewWalletAssetBinding newWalletAsset;

  @NonNull
  public final WalletFocusMainBinding walletFocus;

  @NonNull
  public final WalletFunctionMainBinding walletFunction;

  @NonNull
  public final NestedScrollView walletScroll;

  /**
   * Null until setProfile runs; the concrete subclass writes it and schedules binding.
   */
  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  @Bindable
  protected WalletViewModelMain mViewModel;

  /**
   * Called by the concrete subclass after it has mapped the layout; _localFieldCount tells the
   * base class how many observed fields to track.
   */
  protected ActivityWalletMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalletAdBannerAssetBinding adBannerAsset, BuyCoinAssetBinding buyCoinAsset,
      NewWalletAssetBinding newWalletAsset, WalletFocusMainBinding walletFocus,
      WalletFunctionMainBinding walletFunction, NestedScrollView walletScroll) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adBannerAsset = adBannerAsset;
    this.buyCoinAsset = buyCoinAsset;
    this.newWalletAsset = newWalletAsset;
    this.walletFocus = walletFocus;
    this.walletFunction = walletFunction;
    this.walletScroll = walletScroll;
  }

  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    // Returns the stored field without rebinding; reading it right after a set gives the new value
    // even before executeBindings runs.
    return mProfile;
  }

  public abstract void setViewModel(@Nullable WalletViewModelMain viewModel);

  @Nullable
  public WalletViewModelMain getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Without an explicit component, the default one from DataBindingUtil is used.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_wallet_main and returns the binding built for it, typed by the explicit
    // type argument.
    return ViewDataBinding.<ActivityWalletMainBinding>inflateInternal(inflater, R.layout.activity_wallet_main, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attach, so the layout is created detached.
    return ViewDataBinding.<ActivityWalletMainBinding>inflateInternal(inflater, R.layout.activity_wallet_main, null, false, component);
  }

  @NonNull
  public static ActivityWalletMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletMainBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind maps a view tree already made from activity_wallet_main; the cast narrows its
    // general ViewDataBinding result.
    return (ActivityWalletMainBinding)bind(component, view, R.layout.activity_wallet_main);
  }
}
