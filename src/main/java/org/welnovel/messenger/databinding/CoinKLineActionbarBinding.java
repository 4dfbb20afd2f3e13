/*
 * Declares the data-binding holder for the coin K-line action bar: two radio buttons inside a
 * radio group, plus bindable listener and view-model slots. The class is abstract, so every
 * instance is a subclass obtained from the static inflate or bind methods. The two abstract
 * setters are left to that subclass. Every overload funnels into one of two ViewDataBinding calls,
 * both keyed to the same layout resource.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.WalletKLineFragment;
import org.welnovel.ui.wallet.viewModel.CoinKLineViewModel;

public abstract class CoinKLineActionbarBinding extends ViewDataBinding {
  @Bindable
  protected WalletKLineFragment mListener;

  @Bindable
  protected CoinKLineViewModel mViewModel;

  @NonNull
  public final RadioButton cnyButton;

  @NonNull
  public final RadioGroup tabGroup;

  @NonNull
  public final RadioButton usdtButton;

  /**
   * Forwards the binding component, root view and local field count to ViewDataBinding; the three
   * child views arrive already resolved by the caller.
   */
  protected CoinKLineActionbarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton cnyButton, RadioGroup tabGroup, RadioButton usdtButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cnyButton = cnyButton;
    this.tabGroup = tabGroup;
    this.usdtButton = usdtButton;
  }

  public abstract void setListener(@Nullable WalletKLineFragment listener);

  @Nullable
  public WalletKLineFragment getListener() {
    // Returns the field's current value, or null if no listener has been assigned.
    return mListener;
  }

  public abstract void setViewModel(@Nullable CoinKLineViewModel viewModel);

  @Nullable
  public CoinKLineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CoinKLineActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component, which is null unless one was set on
    // DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoinKLineActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    return inflate(inflater, null, false, _bindingComponent);
  }

  @NonNull
  public static CoinKLineActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CoinKLineActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // inflateInternal inflates and binds in one step; attachToRoot follows LayoutInflater rules,
    // so with a null root nothing is attached.
    return ViewDataBinding.<CoinKLineActionbarBinding>inflateInternal(inflater, R.layout.activity_coin_k_line_actionbar_layout, root, attachToRoot, _bindingComponent);
  }

  public static CoinKLineActionbarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CoinKLineActionbarBinding bind(@NonNull View view,
      @Nullable Object _bindingComponent) {
    // ViewDataBinding.bind chooses the binding class from the layout id given here, so the view
    // must come from this same layout for the cast to hold.
    return (CoinKLineActionbarBinding) ViewDataBinding.bind(_bindingComponent, view, R.layout.activity_coin_k_line_actionbar_layout);
  }
}
