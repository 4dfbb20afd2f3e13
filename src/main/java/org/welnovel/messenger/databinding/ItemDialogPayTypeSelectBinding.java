/*
 * Declares the binding contract for the pay-type selection row: it holds the row's text view and
 * two bindable variables, an item view model and the dialog that receives clicks. The setters are
 * left abstract so the implementing subclass can mark its changes and schedule a rebind. Every
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with the
 * item_dialog_pay_type_select layout id. The overloads without a component argument pass
 * DataBindingUtil's default component. Callers get an instance from these factories and then set
 * the variables; the getters return the last value set.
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
import org.welnovel.ui.wallet.adapter.ItemDialogPayTypeSelectVm;
import org.welnovel.ui.wallet.view.PayTypeSelectDialog;

public abstract class ItemDialogPayTypeSelectBinding extends ViewDataBinding {
    @NonNull
    public final TextView payTypeText;
    /**
     * Row view model, written by the subclass setter and read back both by getItemVm and while
     * binding.
     */
    @Bindable
    protected ItemDialogPayTypeSelectVm mItemVm;
    /**
     * Dialog that row clicks are forwarded to; while it is null the subclass drops clicks.
     */
    @Bindable
    protected PayTypeSelectDialog mList;

    protected ItemDialogPayTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView payTypeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.payTypeText = payTypeText;
    }

    public abstract void setItemVm(@Nullable ItemDialogPayTypeSelectVm itemVm);

    @Nullable
    public ItemDialogPayTypeSelectVm getItemVm() {
        return mItemVm;
    }

    public abstract void setList(@Nullable PayTypeSelectDialog list);

    @Nullable
    public PayTypeSelectDialog getList() {
        return mList;
    }

    @NonNull
    public static ItemDialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemDialogPayTypeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_pay_type_select, root, attachToRoot, component);
    }

    @NonNull
    public static ItemDialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemDialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attach false leaves the returned row detached, with no layout params
        // taken from a container.
        return (ItemDialogPayTypeSelectBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_dialog_pay_type_select, null, false, component);
    }

    public static ItemDialogPayTypeSelectBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemDialogPayTypeSelectBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (ItemDialogPayTypeSelectBinding) bind(component, view, R.layout.item_dialog_pay_type_select);
    }
}
