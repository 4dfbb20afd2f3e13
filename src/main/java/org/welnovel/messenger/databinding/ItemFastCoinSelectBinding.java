/*
 * Declares the data-binding class for item_fast_coin_select: one TextView plus three bindable
 * variables, an item model, a view profile nested in FastBuyCoinActivity and the screen's
 * FastBuyCoinVM. The class is abstract, so a concrete subclass supplies the setters, while the
 * getters here just return the stored fields. The inflate and bind overloads without a component
 * argument fetch DataBindingUtil's default component and pass it to the deprecated overloads that
 * take one. Those hand off to ViewDataBinding to inflate or bind the layout.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.FastBuyCoinActivity;
import org.welnovel.ui.wallet.adapter.ItemFastCoinSelectVm;
import org.welnovel.ui.wallet.viewModel.FastBuyCoinVM;

public abstract class ItemFastCoinSelectBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountText;

  @Bindable
  protected ItemFastCoinSelectVm mItemVm;

  @Bindable
  protected FastBuyCoinActivity.FastBuyCoinViewProfile mProfile;

  @Bindable
  protected FastBuyCoinVM mViewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; this class
   * itself keeps only amountText.
   */
  protected ItemFastCoinSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountText = amountText;
  }

  public abstract void setItemVm(@Nullable ItemFastCoinSelectVm itemVm);

  @Nullable
  public ItemFastCoinSelectVm getItemVm() {
    return mItemVm;
  }

  public abstract void setProfile(@Nullable FastBuyCoinActivity.FastBuyCoinViewProfile profile);

  @Nullable
  public FastBuyCoinActivity.FastBuyCoinViewProfile getProfile() {
    return mProfile;
  }

  public abstract void setViewModel(@Nullable FastBuyCoinVM viewModel);

  @Nullable
  public FastBuyCoinVM getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemFastCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFastCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_fast_coin_select, root, attachToRoot, component);
  }

  @NonNull
  public static ItemFastCoinSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemFastCoinSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_fast_coin_select, null, false, component);
  }

  public static ItemFastCoinSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemFastCoinSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding's bind for this layout ID returns the binding for view; the cast assumes
    // view was inflated from item_fast_coin_select.
    return (ItemFastCoinSelectBinding)bind(component, view, R.layout.item_fast_coin_select);
  }
}
