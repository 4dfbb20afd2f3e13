/*
 * Declares the binding for the item_buyable_coin_type layout. It exposes the layout's TextView tv
 * and View underLine, and two bindable variables, a WalletMainInfo.CoinConf and a
 * BuyableCoinItemViewModel, whose setters a subclass implements. All inflate and bind overloads
 * pass R.layout.item_buyable_coin_type to ViewDataBinding. The shorter overloads use
 * DataBindingUtil's default component.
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
import org.welnovel.ui.wallet.model.WalletMainInfo;
import org.welnovel.ui.wallet.viewModel.BuyableCoinItemViewModel;

public abstract class ItemBuyableCoinTypeBinding extends ViewDataBinding {

  @NonNull
  public final TextView tv;

  @NonNull
  public final View underLine;

  @Bindable
  protected WalletMainInfo.CoinConf mCoin;

  @Bindable
  protected BuyableCoinItemViewModel mViewModel;

  /**
   * tv and underLine are supplied by the concrete subclass once it has located them in the
   * inflated layout. They are then fixed for the life of the binding.
   */
  protected ItemBuyableCoinTypeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tv, View underLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tv = tv;
    this.underLine = underLine;
  }

  /**
   * Abstract; the subclass stores the value in mCoin and decides what to refresh.
   */
  public abstract void setCoin(@Nullable WalletMainInfo.CoinConf Coin);

  @Nullable
  public WalletMainInfo.CoinConf getCoin() {
    // Returns null until setCoin has been called.
    return mCoin;
  }

  public abstract void setViewModel(@Nullable BuyableCoinItemViewModel ViewModel);

  @Nullable
  public BuyableCoinItemViewModel getViewModel() {
    // Returns null until setViewModel has been called.
    return mViewModel;
  }

  @NonNull
  public static ItemBuyableCoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyableCoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root.
    return ViewDataBinding.<ItemBuyableCoinTypeBinding>inflateInternal(inflater, R.layout.item_buyable_coin_type, root, attachToRoot, component);
  }

  @NonNull
  public static ItemBuyableCoinTypeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemBuyableCoinTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemBuyableCoinTypeBinding>inflateInternal(inflater, R.layout.item_buyable_coin_type, null, false, component);
  }

  public static ItemBuyableCoinTypeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemBuyableCoinTypeBinding bind(@NonNull View view, @Nullable Object component) {
    // bind returns the binding for this layout, cast to this type.
    return (ItemBuyableCoinTypeBinding)bind(component, view, R.layout.item_buyable_coin_type);
  }
}
