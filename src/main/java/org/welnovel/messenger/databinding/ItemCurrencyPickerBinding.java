/*
 * Declares the data-binding contract for one currency picker row: the divider and name views, plus
 * two bindable variables, a per-row item view model and a shared picker view model. Getters return
 * the stored fields, while the setters are abstract so a subclass can store the value and schedule
 * a rebind. The static inflate and bind helpers create or attach a binding for the
 * item_currency_picker layout, and the shorter overloads pass DataBindingUtil's default component.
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
import org.welnovel.ui.wallet.viewModel.CurrencyPickerItemViewModel;
import org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel;

public abstract class ItemCurrencyPickerBinding extends ViewDataBinding {

    @NonNull
    public final View divider;
    @NonNull
    public final TextView tvName;
    @Bindable
    protected CurrencyPickerItemViewModel mItemViewModel;
    @Bindable
    protected CurrencyPickerViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass will watch; the views come
     * from the subclass after the layout is mapped.
     */
    protected ItemCurrencyPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , TextView tvName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.tvName = tvName;
    }

    public abstract void setItemViewModel(@Nullable CurrencyPickerItemViewModel ItemViewModel);

    @Nullable
    public CurrencyPickerItemViewModel getItemViewModel() {
        return mItemViewModel;
    }

    public abstract void setViewModel(@Nullable CurrencyPickerViewModel ViewModel);

    @Nullable
    public CurrencyPickerViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ItemCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and builds the binding in one step; attachToRoot is
        // passed through unchanged.
        return ViewDataBinding.<ItemCurrencyPickerBinding>inflateInternal(inflater, R.layout.item_currency_picker, root, attachToRoot, component);
    }

    @NonNull
    public static ItemCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemCurrencyPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row is neither attached nor given layout params from a container.
        return ViewDataBinding.<ItemCurrencyPickerBinding>inflateInternal(inflater, R.layout.item_currency_picker, null, false, component);
    }

    public static ItemCurrencyPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemCurrencyPickerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from item_currency_picker.
        return (ItemCurrencyPickerBinding) bind(component, view, R.layout.item_currency_picker);
    }
}
