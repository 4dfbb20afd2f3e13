/*
 * Declares an abstract binding for the coin K-line layout that exposes the type-selector
 * RecyclerView and the KLineView, and holds a bindable screen and view model whose setters
 * subclasses implement. The static factories either inflate the activity_coin_k_line layout or
 * attach to a view already inflated from it, and each one returns the concrete binding that the
 * data-binding library chooses for that layout.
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
import org.welnovel.ui.wallet.CoinKLineScreen;
import org.welnovel.ui.wallet.view.KLineView;
import org.welnovel.ui.wallet.viewModel.CoinKLineViewModel;

/**
 * Subclasses supply setActivity and setViewModel, which store the value and schedule a rebind; the
 * getters below only return what was last stored.
 */
public abstract class ActivityCoinKLineBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView klineTypeView;

  @NonNull
  public final KLineView klineView;

  @Bindable
  protected CoinKLineScreen mActivity;

  @Bindable
  protected CoinKLineViewModel mViewModel;

  /**
   * The two views come from the binding slots the subclass resolves, and _localFieldCount tells
   * the base class how many observable slots to track.
   */
  protected ActivityCoinKLineBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView klineTypeView, KLineView klineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.klineTypeView = klineTypeView;
    this.klineView = klineView;
  }

  public abstract void setActivity(@Nullable CoinKLineScreen activity);

  @Nullable
  public CoinKLineScreen getActivity() {
    return mActivity;
  }

  public abstract void setViewModel(@Nullable CoinKLineViewModel viewModel);

  @Nullable
  public CoinKLineViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityCoinKLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoinKLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflation and binding happen in one step, and root and attachToRoot follow LayoutInflater
    // semantics.
    return ViewDataBinding.<ActivityCoinKLineBinding>inflateInternal(inflater, R.layout.activity_coin_k_line, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityCoinKLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCoinKLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and does not attach, so the caller must add the root view to a
    // hierarchy.
    return ViewDataBinding.<ActivityCoinKLineBinding>inflateInternal(inflater, R.layout.activity_coin_k_line, null, false, component);
  }

  public static ActivityCoinKLineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCoinKLineBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from activity_coin_k_line; the layout id
    // passed here selects which binding class is created.
    return (ActivityCoinKLineBinding)bind(component, view, R.layout.activity_coin_k_line);
  }
}
