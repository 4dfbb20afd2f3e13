/*
 * Declares the data-binding contract for the item_pay_type_icon layout: two bindable view-model
 * slots, a FastBuyCoinVM for the screen and an ItemPayIconVm for each item. The setters are
 * abstract and are implemented by ItemPayTypeIconBindingImpl, which also reacts when these values
 * change. Every inflate and bind overload ends in ViewDataBinding's inflateInternal or bind with
 * the item_pay_type_icon layout id. They use DataBindingUtil's default component unless another
 * component is passed.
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
import org.welnovel.ui.wallet.adapter.ItemPayIconVm;
import org.welnovel.ui.wallet.viewModel.FastBuyCoinVM;

public abstract class ItemPayTypeIconBinding extends ViewDataBinding {
  /**
   * Read by the concrete class's click callback at tap time. It may be null, in which case taps do
   * nothing.
   */
  @Bindable
  protected FastBuyCoinVM mMainVm;

  @Bindable
  protected ItemPayIconVm mItemVm;

  protected ItemPayTypeIconBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMainVm(FastBuyCoinVM mainVm);

  public abstract void setItemVm(ItemPayIconVm itemVm);

  /**
   * The getters return whatever the setters last stored, which is null before any setter runs.
   */
  public ItemPayIconVm getItemVm() {
    return this.mItemVm;
  }

  public FastBuyCoinVM getMainVm() {
    return this.mMainVm;
  }

  @NonNull
  public static ItemPayTypeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayTypeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPayTypeIconBinding>inflateInternal(inflater, R.layout.item_pay_type_icon, root, attachToRoot, component);
  }

  @NonNull
  public static ItemPayTypeIconBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemPayTypeIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPayTypeIconBinding>inflateInternal(inflater, R.layout.item_pay_type_icon, null, false, component);
  }

  /**
   * Binds a view that is already inflated instead of creating one. The view must come from
   * item_pay_type_icon.
   */
  public static ItemPayTypeIconBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPayTypeIconBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemPayTypeIconBinding)bind(component, view, R.layout.item_pay_type_icon);
  }
}
