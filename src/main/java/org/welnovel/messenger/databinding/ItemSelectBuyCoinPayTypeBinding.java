/*
 * Declares the binding type for the layout item_select_buy_coin_pay_type: it exposes the checkbox,
 * icon and label views and holds the two bindable variables. The setters are abstract, so the
 * concrete binding in this document can record dirty bits and schedule rebinds. The static inflate
 * and bind factories pass the layout id to ViewDataBinding and cast the result to this type.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.ui.components.BackupImageView;

public abstract class ItemSelectBuyCoinPayTypeBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final BackupImageView icon;

    @NonNull
    public final TextView typeText;

    /**
     * The per-row model; the concrete binding reads its selected flag, label, icon URL and divider
     * visibility.
     */
    @Bindable
    protected org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm mItemVm;

    /**
     * The dialog that owns the list; it supplies the color profile and receives row clicks and
     * checkbox toggles.
     */
    @Bindable
    protected org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog mListVm;

    protected ItemSelectBuyCoinPayTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CheckBox checkBox
        , BackupImageView icon
        , TextView typeText
        ) {
        // _localFieldCount sizes the slots the superclass keeps for observable-field
        // registrations.
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.icon = icon;
        this.typeText = typeText;
    }

    public abstract void setItemVm(@Nullable org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm ItemVm);

    @Nullable
    public org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm getItemVm() {
        return mItemVm;
    }

    public abstract void setListVm(@Nullable org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog ListVm);

    @Nullable
    public org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog getListVm() {
        return mListVm;
    }

    @NonNull
    public static ItemSelectBuyCoinPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set through DataBindingUtil.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectBuyCoinPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal both inflates the layout and honors attachToRoot.
        return androidx.databinding.ViewDataBinding.<ItemSelectBuyCoinPayTypeBinding>inflateInternal(inflater, org.welnovel.messenger.R.layout.item_select_buy_coin_pay_type, root, attachToRoot, component);
    }
    @NonNull
    public static ItemSelectBuyCoinPayTypeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemSelectBuyCoinPayTypeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null parent the view is not attached and gets no layout params from a container.
        return androidx.databinding.ViewDataBinding.<ItemSelectBuyCoinPayTypeBinding>inflateInternal(inflater, org.welnovel.messenger.R.layout.item_select_buy_coin_pay_type, null, false, component);
    }
    public static ItemSelectBuyCoinPayTypeBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemSelectBuyCoinPayTypeBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemSelectBuyCoinPayTypeBinding)bind(component, view, org.welnovel.messenger.R.layout.item_select_buy_coin_pay_type);
    }
}
