/*
 * Declares the data-binding contract for the item_select_address layout. It has three directly
 * referenced views (a RelativeLayout, a line view and a name TextView) and two bindable view
 * models: one for each address item and one for the whole selection screen. A concrete subclass
 * supplies the views through the protected constructor and implements the abstract setters. Every
 * inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with the
 * item_select_address layout id. They use DataBindingUtil's default component unless another one
 * is given.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.viewModel.AddressItemViewModel;
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel;

public abstract class ItemSelectAddressBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout layoutName;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected AddressItemViewModel mItemViewModel;

  @Bindable
  protected SelectAddressViewModel mViewModel;

  /**
   * The subclass passes views it has already located. _localFieldCount goes to ViewDataBinding and
   * sets how many observables can be registered.
   */
  protected ItemSelectAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layoutName, View line, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutName = layoutName;
    this.line = line;
    this.tvName = tvName;
  }

  public abstract void setItemViewModel(AddressItemViewModel itemViewModel);

  public abstract void setViewModel(SelectAddressViewModel viewModel);

  /**
   * The getters return whatever the setters last stored, which may be null before any setter runs.
   */
  public AddressItemViewModel getItemViewModel() {
    return this.mItemViewModel;
  }

  public SelectAddressViewModel getViewModel() {
    return this.mViewModel;
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This deprecated overload takes an explicit binding component. The non-deprecated inflate
   * overloads call it with the default component.
   */
  @NonNull
  @Deprecated
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSelectAddressBinding>inflateInternal(inflater, R.layout.item_select_address, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemSelectAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSelectAddressBinding>inflateInternal(inflater, R.layout.item_select_address, null, false, component);
  }

  /**
   * For a view already inflated from item_select_address. The cast in the overload below fails if
   * the binding returned is of another type.
   */
  public static ItemSelectAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemSelectAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSelectAddressBinding)bind(component, view, R.layout.item_select_address);
  }
}
