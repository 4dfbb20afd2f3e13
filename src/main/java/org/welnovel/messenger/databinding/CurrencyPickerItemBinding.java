/*
 * Data-binding class for the item_currency_picker layout. It holds two view models, one for a
 * single currency item and one for the picker, plus the divider and name text views. The setters
 * are abstract, so a concrete subclass decides how a new view model reaches the views, and the
 * getters return the value stored in the field. Every inflate and bind overload routes to
 * ViewDataBinding with the same layout id, using the default binding component unless one is
 * passed in.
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

import org.welnovel.ui.wallet.viewModel.CurrencyItemViewModel;
import org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel;

public abstract class CurrencyPickerItemBinding extends ViewDataBinding {
    @Bindable
    protected CurrencyItemViewModel currencyViewModel;

    @Bindable
    protected CurrencyPickerViewModel walletViewModel;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView nameText;

    /**
     * Both views arrive already resolved, so this class does no id lookups of its own.
     */
    protected CurrencyPickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            View divider, TextView nameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.nameText = nameText;
    }

    /**
     * Returns null until a currency item view model has been stored.
     */
    @Nullable
    public CurrencyItemViewModel getCurrencyViewModel() {
        return currencyViewModel;
    }

    public abstract void setCurrencyViewModel(@Nullable CurrencyItemViewModel currencyViewModel);

    /**
     * Returns null until a picker view model has been stored.
     */
    @Nullable
    public CurrencyPickerViewModel getWalletViewModel() {
        return walletViewModel;
    }

    public abstract void setWalletViewModel(@Nullable CurrencyPickerViewModel walletViewModel);

    @NonNull
    public static CurrencyPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CurrencyPickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Passes a null parent and attach false, so the returned binding's root is not attached to
        // any view group.
        return ViewDataBinding.inflateInternal(inflater, org.welnovel.messenger.R.layout.item_currency_picker, null, false, component);
    }

    @NonNull
    public static CurrencyPickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static CurrencyPickerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true, root must be a non-null ViewGroup to attach to.
        return ViewDataBinding.inflateInternal(inflater, org.welnovel.messenger.R.layout.item_currency_picker, root, attachToRoot, component);
    }

    public static CurrencyPickerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CurrencyPickerItemBinding bind(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind selects the binding for the item_currency_picker layout id, and the
        // result is cast to this type.
        return (CurrencyPickerItemBinding)ViewDataBinding.bind(component, view, org.welnovel.messenger.R.layout.item_currency_picker);
    }
}
