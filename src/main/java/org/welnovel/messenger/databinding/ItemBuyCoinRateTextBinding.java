/*
 * Declares the binding for the item_buy_coin_rate_text layout. It has one bindable variable, an
 * ItemBuyCoinRateVm held in mItemVm, whose setter a subclass supplies. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.item_buy_coin_rate_text. The shorter overloads fill in DataBindingUtil's default
 * component.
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
import org.welnovel.ui.wallet.adapter.ItemBuyCoinRateVm;

public abstract class ItemBuyCoinRateTextBinding extends ViewDataBinding {

  /**
   * Written only by the subclass's setItemVm, so getItemVm returns null until a view model has
   * been set.
   */
  @Bindable
  protected ItemBuyCoinRateVm mItemVm;

  protected ItemBuyCoinRateTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemVm(@Nullable ItemBuyCoinRateVm ItemVm);

  @Nullable
  public ItemBuyCoinRateVm getItemVm() {
    return mItemVm;
  }

  @NonNull
  public static ItemBuyCoinRateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated view is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyCoinRateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemBuyCoinRateTextBinding>inflateInternal(inflater, R.layout.item_buy_coin_rate_text, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBuyCoinRateTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyCoinRateTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBuyCoinRateTextBinding>inflateInternal(inflater, R.layout.item_buy_coin_rate_text, null, false, component);
  }

  public static ItemBuyCoinRateTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBuyCoinRateTextBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding for this layout, cast to this type.
    return (ItemBuyCoinRateTextBinding)bind(component, view, R.layout.item_buy_coin_rate_text);
  }
}
