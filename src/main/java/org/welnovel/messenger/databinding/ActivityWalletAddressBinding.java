/*
 * Declares the data binding for the activity_wallet_address layout: one RecyclerView reference
 * plus two bindable view-model slots, with the setters left abstract for
 * ActivityWalletAddressBindingImpl. Every inflate and bind overload ends in a ViewDataBinding call
 * that takes this layout's id, either inflateInternal or bind. The overloads without a component
 * pass DataBindingUtil's default component. The getters return whatever the subclass setters last
 * stored.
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

public abstract class ActivityWalletAddressBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView addressList;

  /**
   * Stored by setViewModel and read back by getViewModel; null until a view model is set.
   */
  @Bindable
  protected SelectAddressViewModel mViewModel;

  /**
   * The implementation reads this slot when it rebinds to find the adapter field for addressList.
   */
  @Bindable
  protected AddressListViewModel mListViewModel;

  /**
   * _localFieldCount tells the base class how many observable slots to track; the subclass passes
   * 1.
   */
  protected ActivityWalletAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView addressList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressList = addressList;
  }

  public abstract void setViewModel(@Nullable SelectAddressViewModel viewModel);

  @Nullable
  public SelectAddressViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setListViewModel(@Nullable AddressListViewModel listViewModel);

  @Nullable
  public AddressListViewModel getListViewModel() {
    return mListViewModel;
  }

  @NonNull
  public static ActivityWalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component when the caller supplies none.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this layout and returns its binding already typed, so no cast is
    // needed here.
    return ViewDataBinding.<ActivityWalletAddressBinding>inflateInternal(inflater, R.layout.activity_wallet_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent: the root is left unattached.
    return ViewDataBinding.<ActivityWalletAddressBinding>inflateInternal(inflater, R.layout.activity_wallet_address, null, false, component);
  }

  /**
   * Binds a view that already exists, for example one inflated without data binding, using the
   * default component.
   */
  public static ActivityWalletAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletAddressBinding bind(@NonNull View view, @Nullable Object component) {
    // Passing the layout id tells ViewDataBinding which layout the view came from; the base method
    // returns a ViewDataBinding, hence the cast.
    return (ActivityWalletAddressBinding)bind(component, view, R.layout.activity_wallet_address);
  }
}
