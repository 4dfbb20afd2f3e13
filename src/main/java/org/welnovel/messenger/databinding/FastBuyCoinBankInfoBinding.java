/*
 * Declares the data-binding entry points for the fast_buy_coin_bank_info layout, which exposes no
 * variables or named child views. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fast_buy_coin_bank_info. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(), and the library then creates the concrete binding
 * class mapped to that layout.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

public abstract class FastBuyCoinBankInfoBinding extends ViewDataBinding {
  protected FastBuyCoinBankInfoBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FastBuyCoinBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FastBuyCoinBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FastBuyCoinBankInfoBinding>inflateInternal(inflater, R.layout.fast_buy_coin_bank_info, root, attachToRoot, component);
  }

  @NonNull
  public static FastBuyCoinBankInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FastBuyCoinBankInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the three-argument form, with no parent and no attachment.
    return ViewDataBinding.<FastBuyCoinBankInfoBinding>inflateInternal(inflater, R.layout.fast_buy_coin_bank_info, null, false, component);
  }

  public static FastBuyCoinBankInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastBuyCoinBankInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The library resolves the binding class for this layout; the cast requires that class to
    // extend this one.
    return (FastBuyCoinBankInfoBinding)bind(component, view, R.layout.fast_buy_coin_bank_info);
  }
}
