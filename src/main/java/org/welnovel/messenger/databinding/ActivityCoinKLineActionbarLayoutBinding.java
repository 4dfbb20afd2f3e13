/*
 * Declares the data-binding base for the K-line action bar layout: a RadioGroup tab holding cny
 * and usdt RadioButtons, plus activity and viewModel variables. The setters are abstract and are
 * implemented in ActivityCoinKLineActionbarLayoutBindingImpl, which reads these protected fields
 * when rebinding. The getters return the fields directly. The factories inflate or bind
 * R.layout.activity_coin_k_line_actionbar_layout through ViewDataBinding.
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
import org.welnovel.ui.wallet.CoinKLineActivity;
import org.welnovel.ui.wallet.viewModel.CoinKLineViewModel;

public abstract class ActivityCoinKLineActionbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RadioButton cny;

  @NonNull
  public final RadioGroup tab;

  @NonNull
  public final RadioButton usdt;

  /**
   * The Impl's executeBindings reads this field for the tab background and both tab texts. While
   * it is null, those views receive null text and a null background.
   */
  @Bindable
  protected CoinKLineActivity mActivity;

  /**
   * Supplies needExchange, which the Impl uses to decide which of cny and usdt is checked.
   */
  @Bindable
  protected CoinKLineViewModel mViewModel;

  protected ActivityCoinKLineActionbarLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioButton cny, RadioGroup tab, RadioButton usdt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cny = cny;
    this.tab = tab;
    this.usdt = usdt;
  }

  public abstract void setActivity(@Nullable CoinKLineActivity activity);

  @Nullable
  public CoinKLineActivity getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable CoinKLineViewModel viewModel);

  @Nullable
  public CoinKLineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCoinKLineActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and then follows the same path as the deprecated overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoinKLineActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCoinKLineActionbarLayoutBinding>inflateInternal(inflater, R.layout.activity_coin_k_line_actionbar_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoinKLineActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoinKLineActionbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, with no attaching and no parent layout parameters.
    return ViewDataBinding.<ActivityCoinKLineActionbarLayoutBinding>inflateInternal(inflater, R.layout.activity_coin_k_line_actionbar_layout, null, false, component);
  }

  public static ActivityCoinKLineActionbarLayoutBinding bind(@NonNull View view) {
    // Binds an already inflated view of this layout using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoinKLineActionbarLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from the action bar layout. The layout id lets the
    // inherited bind produce the matching binding.
    return (ActivityCoinKLineActionbarLayoutBinding)bind(component, view, R.layout.activity_coin_k_line_actionbar_layout);
  }
}
