/*
 * Abstract holder for the currency_picker_layout data-binding layout. It exposes the close icon,
 * list and title views as final fields and keeps the bound CurrencyPickerViewModel in mViewModel,
 * which a subclass's setViewModel fills in. Every factory goes through ViewDataBinding:
 * inflateInternal for a new tree, or bind for an existing view. Each uses DataBindingUtil's
 * default component unless a component is passed in.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel;

public abstract class CurrencyPickerLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final TextView tvTitle;

  /**
   * getViewModel returns whatever setViewModel stored last, and null before any call.
   */
  @Bindable
  protected CurrencyPickerViewModel mViewModel;

  protected CurrencyPickerLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, RecyclerView rv, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.rv = rv;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(CurrencyPickerViewModel viewModel);

  public CurrencyPickerViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CurrencyPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards to the deprecated component overload with the default component, so both paths
    // share one inflation call.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CurrencyPickerLayoutBinding>inflateInternal(inflater, R.layout.currency_picker_layout, root, attachToRoot, component);
  }

  @NonNull
  public static CurrencyPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CurrencyPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so the root comes back detached.
    return ViewDataBinding.<CurrencyPickerLayoutBinding>inflateInternal(inflater, R.layout.currency_picker_layout, null, false, component);
  }

  public static CurrencyPickerLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CurrencyPickerLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind returns the general binding type, so the cast relies on the layout id
    // being the one this class binds.
    return (CurrencyPickerLayoutBinding)bind(component, view, R.layout.currency_picker_layout);
  }
}
