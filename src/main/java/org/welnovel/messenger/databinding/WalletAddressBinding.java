/*
 * Declares the data-binding contract for the activity_wallet_address layout: an addressList
 * RecyclerView plus two bindable view-model variables, with the setters left abstract for a
 * concrete subclass that applies them to the views. The getters simply return the stored fields,
 * which are null until the subclass's setters store values. Every inflate and bind overload passes
 * R.layout.activity_wallet_address to ViewDataBinding, so the returned object is the binding class
 * the library registered for that layout, cast to this type. Overloads without a binding component
 * use DataBindingUtil.getDefaultComponent().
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
import org.welnovel.ui.wallet.viewModel.AddressListViewModel;
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel;

public abstract class WalletAddressBinding extends ViewDataBinding {
  // views
  @NonNull
  public final RecyclerView addressList;
  // variables
  @Bindable
  protected AddressListViewModel mWalletViewModel;
  @Bindable
  protected SelectAddressViewModel mAddressViewModel;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks, handed straight to
   * ViewDataBinding.
   */
  protected WalletAddressBinding(Object _bindingComponent, View _root, int _localFieldCount
    , RecyclerView addressList
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressList = addressList;
  }
  /**
   * Implementations are expected to store the value in mWalletViewModel and schedule a rebind,
   * which is why this class only declares the setter.
   */
  public abstract void setWalletViewModel(@Nullable AddressListViewModel WalletViewModel);

  @Nullable
  public AddressListViewModel getWalletViewModel() {
    return mWalletViewModel;
  }
  public abstract void setAddressViewModel(@Nullable SelectAddressViewModel AddressViewModel);

  @Nullable
  public SelectAddressViewModel getAddressViewModel() {
    return mAddressViewModel;
  }
  @NonNull
  public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // inflateInternal returns the ViewDataBinding built for this layout id; the cast holds because
    // that binding extends this class.
    return (WalletAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet_address, root, attachToRoot, bindingComponent);
  }
  @Deprecated
  @NonNull
  public static WalletAddressBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null root and no attaching, so the caller adds the
    // root view itself.
    return (WalletAddressBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet_address, null, false, bindingComponent);
  }
  public static WalletAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static WalletAddressBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view is expected to be the root of an inflated activity_wallet_address layout so the
    // library picks this layout's binding.
    return (WalletAddressBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.activity_wallet_address);
  }
}
