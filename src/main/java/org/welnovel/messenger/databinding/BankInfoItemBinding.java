/*
 * Declares the data-binding holder for the bank_info_item layout, with five bindable variables:
 * text, button text, divider colour, token and a ConfirmPaymentBuyCoinViewModel. Each getter
 * returns its backing field. The matching setters are abstract, so a subclass decides how each
 * value reaches the views. Every inflate and bind overload delegates to the library's
 * inflateInternal or bind with the layout id. When no component is given, DataBindingUtil's
 * default one is used.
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
import org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel;

public abstract class BankInfoItemBinding extends ViewDataBinding {
  @Bindable
  protected CharSequence mText;

  @Bindable
  protected CharSequence mBtnText;

  /**
   * A boxed Integer, so null means "not set". It is unboxed only when bound.
   */
  @Bindable
  protected Integer mDividerColor;

  /**
   * Nullable token. It is stored for consumers of the binding and is not drawn into any view by
   * this class.
   */
  @Bindable
  protected Integer mToken;

  /**
   * View model that consumers of the binding may act on, for example when a click occurs.
   */
  @Bindable
  protected ConfirmPaymentBuyCoinViewModel mViewModel;

  /**
   * No views are exposed as fields. Every bound view is private to the implementation.
   */
  protected BankInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations record the value and request a rebind; the view changes on the next binding
   * pass.
   */
  public abstract void setText(@Nullable CharSequence Text);

  @Nullable
  public CharSequence getText() {
    return mText;
  }

  public abstract void setBtnText(@Nullable CharSequence BtnText);

  @Nullable
  public CharSequence getBtnText() {
    return mBtnText;
  }

  public abstract void setDividerColor(@Nullable Integer DividerColor);

  @Nullable
  public Integer getDividerColor() {
    return mDividerColor;
  }

  public abstract void setToken(@Nullable Integer Token);

  @Nullable
  public Integer getToken() {
    return mToken;
  }

  public abstract void setViewModel(@Nullable ConfirmPaymentBuyCoinViewModel ViewModel);

  @Nullable
  public ConfirmPaymentBuyCoinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static BankInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BankInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BankInfoItemBinding>inflateInternal(inflater, R.layout.bank_info_item, root, attachToRoot, component);
  }

  @NonNull
  public static BankInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BankInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent or attachment.
    return ViewDataBinding.<BankInfoItemBinding>inflateInternal(inflater, R.layout.bank_info_item, null, false, component);
  }

  @NonNull
  public static BankInfoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BankInfoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from bank_info_item.
    return (BankInfoItemBinding)bind(component, view, R.layout.bank_info_item);
  }
}
