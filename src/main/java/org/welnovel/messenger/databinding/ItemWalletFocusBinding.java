/*
 * Declares the binding for one focus-list item layout. It exposes the item's coin name text view
 * and three bindable variables: the list's view model, the item's own view model and the wallet
 * profile. The static inflate and bind overloads all resolve to item_wallet_focus, with the
 * shorter ones passing the default binding component. The setters are abstract for a subclass to
 * implement, and the getters return the protected fields that subclass is expected to write.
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
import org.welnovel.ui.wallet.WalletActivity;
import org.welnovel.ui.wallet.viewModel.FocusItemViewModel;
import org.welnovel.ui.wallet.viewModel.FocusViewModel;

public abstract class ItemWalletFocusBinding extends ViewDataBinding {
    @NonNull
    public final TextView coinName;
    @Bindable
    protected FocusViewModel mViewModel;
    @Bindable
    protected FocusItemViewModel mItemViewModel;
    @Bindable
    protected WalletActivity.WalletProfile mProfile;

    protected ItemWalletFocusBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     TextView coinName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.coinName = coinName;
    }

    public static ItemWalletFocusBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id is fixed, so callers choose only the parent and whether to attach the
        // inflated view to it.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWalletFocusBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ItemWalletFocusBinding>inflateInternal(inflater, R.layout.item_wallet_focus, root, attachToRoot, component);
    }

    @NonNull
    public static ItemWalletFocusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, the same as the four-argument form with null
        // and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemWalletFocusBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable Object component) {
        return ViewDataBinding.<ItemWalletFocusBinding>inflateInternal(inflater, R.layout.item_wallet_focus, null, false, component);
    }

    public static ItemWalletFocusBinding bind(@NonNull View view) {
        // The view must come from item_wallet_focus, or the cast in the next overload fails.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemWalletFocusBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemWalletFocusBinding) bind(component, view, R.layout.item_wallet_focus);
    }

    /**
     * Implementations must assign mViewModel for getViewModel to return the value; the same rule
     * holds for mItemViewModel and mProfile.
     */
    public abstract void setViewModel(@Nullable FocusViewModel viewModel);

    @Nullable
    public FocusViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setItemViewModel(@Nullable FocusItemViewModel itemViewModel);

    @Nullable
    public FocusItemViewModel getItemViewModel() {
        return mItemViewModel;
    }

    public abstract void setProfile(@Nullable WalletActivity.WalletProfile profile);

    @Nullable
    public WalletActivity.WalletProfile getProfile() {
        return mProfile;
    }
}
