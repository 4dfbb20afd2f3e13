/*
 * Base type for the wallet_assets_list binding. It exposes the layout's RecyclerView and holds two
 * bindable inputs, an AssetsListViewModel and a WalletProfile. Subclasses implement the setters,
 * and the getters only return the stored fields. Every inflate overload ends in inflateInternal
 * with this layout id. The component defaults to DataBindingUtil's default, and the parentless
 * forms pass a null root with no attach.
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
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.AssetsListViewModel;

public abstract class WalletAssetsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView assetList;

  @Bindable
  protected AssetsListViewModel mViewModel;

  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  /**
   * _localFieldCount is handed to the superclass and sets how many observables a subclass can
   * register.
   */
  protected WalletAssetsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView assetList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetList = assetList;
  }

  public abstract void setViewModel(@Nullable AssetsListViewModel viewModel);

  @Nullable
  public AssetsListViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static WalletAssetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletAssetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the wallet_assets_list layout and returns the binding for it, optionally attaching
    // it to root.
    return ViewDataBinding.<WalletAssetsListBinding>inflateInternal(inflater, R.layout.wallet_assets_list, root, attachToRoot, component);
  }

  @NonNull
  public static WalletAssetsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WalletAssetsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletAssetsListBinding>inflateInternal(inflater, R.layout.wallet_assets_list, null, false, component);
  }

  public static WalletAssetsListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletAssetsListBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already-inflated view of this layout and casts the result to this type.
    return (WalletAssetsListBinding)bind(component, view, R.layout.wallet_assets_list);
  }
}
