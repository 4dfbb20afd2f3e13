/*
 * Declares the data-binding class for quote_item_layout, with five TextView fields and three
 * bindable variables: a QuoteItemViewModel, a QuotesActivityProfile and a QuotesViewModel. Each
 * setter is abstract, so a concrete subclass decides how the value is stored. Each getter returns
 * the matching protected field. Every inflate and bind overload ends in ViewDataBinding with the
 * quote_item_layout ID, using DataBindingUtil's default component unless one is passed explicitly.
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
import org.welnovel.ui.wallet.QuotesActivity;
import org.welnovel.ui.wallet.adapter.QuoteItemViewModel;
import org.welnovel.ui.wallet.viewModel.QuotesViewModel;

public abstract class QuoteItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvChange;

  @NonNull
  public final TextView tvPairName;

  @NonNull
  public final TextView tvPrice1;

  @NonNull
  public final TextView tvPrice2;

  @NonNull
  public final TextView tvVolume;

  /**
   * Null until a subclass setter assigns it; getQuoteViewModel returns it unchanged.
   */
  @Bindable
  protected QuoteItemViewModel mQuoteViewModel;

  @Bindable
  protected QuotesActivity.QuotesActivityProfile mProfile;

  @Bindable
  protected QuotesViewModel mViewModel;

  /**
   * The first three arguments go straight to ViewDataBinding; the five views are stored once and
   * never reassigned.
   */
  protected QuoteItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvChange, TextView tvPairName, TextView tvPrice1, TextView tvPrice2,
      TextView tvVolume) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvChange = tvChange;
    this.tvPairName = tvPairName;
    this.tvPrice1 = tvPrice1;
    this.tvPrice2 = tvPrice2;
    this.tvVolume = tvVolume;
  }

  /**
   * Abstract, so callers always go through the concrete subclass's implementation.
   */
  public abstract void setQuoteViewModel(@Nullable QuoteItemViewModel quoteViewModel);

  @Nullable
  public QuoteItemViewModel getQuoteViewModel() {
    return mQuoteViewModel;
  }

  public abstract void setProfile(
      @Nullable QuotesActivity.QuotesActivityProfile profile);

  @Nullable
  public QuotesActivity.QuotesActivityProfile getProfile() {
    return mProfile;
  }

  public abstract void setViewModel(@Nullable QuotesViewModel viewModel);

  @Nullable
  public QuotesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static QuoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and delegates to the deprecated overload, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a non-null root only shapes the layout params. inflateInternal
    // inflates quote_item_layout and returns the binding created for it.
    return ViewDataBinding.<QuoteItemLayoutBinding>inflateInternal(inflater, R.layout.quote_item_layout, root, attachToRoot, component);
  }

  @NonNull
  public static QuoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuoteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches and passes no parent, so the caller must add the root view itself.
    return ViewDataBinding.<QuoteItemLayoutBinding>inflateInternal(inflater, R.layout.quote_item_layout, null, false, component);
  }

  @NonNull
  public static QuoteItemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static QuoteItemLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static bind with this layout's ID and casts its result to this type.
    return (QuoteItemLayoutBinding)bind(component, view, R.layout.quote_item_layout);
  }
}
