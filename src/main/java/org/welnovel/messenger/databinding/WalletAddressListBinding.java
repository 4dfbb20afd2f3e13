/*
 * Declares the data-binding view for the wallet_address_list layout: a RecyclerView field plus a
 * bindable AssetsListViewModel slot whose setter the generated implementation supplies. Every
 * inflate and bind overload resolves to ViewDataBinding using this layout's ID. The forms without
 * a component argument fill in DataBindingUtil's default component.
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
import org.welnovel.ui.wallet.viewModel.AssetsListViewModel;

public abstract class WalletAddressListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView assetList;

  /**
   * Only the implementation's setViewModel writes this field. getViewModel reads it directly and
   * yields null before any model is set.
   */
  @Bindable
  protected AssetsListViewModel mViewModel;

  protected WalletAddressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView assetList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetList = assetList;
  }

  public abstract void setViewModel(@Nullable AssetsListViewModel viewModel);

  @Nullable
  public AssetsListViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WalletAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated layout is added to root; the deprecated overload
    // below does the work.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WalletAddressListBinding>inflateInternal(inflater, R.layout.wallet_address_list, root, attachToRoot, component);
  }

  @NonNull
  public static WalletAddressListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletAddressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletAddressListBinding>inflateInternal(inflater, R.layout.wallet_address_list, null, false, component);
  }

  public static WalletAddressListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletAddressListBinding bind(@NonNull View view, @Nullable Object component) {
    // bind builds the binding for view from the layout ID, and the cast returns it as this
    // abstract type.
    return (WalletAddressListBinding)bind(component, view, R.layout.wallet_address_list);
  }
}
