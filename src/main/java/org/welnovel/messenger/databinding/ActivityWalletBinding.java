/*
 * Declares the binding for the wallet activity layout. It holds three included sub-bindings, for
 * the asset, focus and function sections, and two bindable variables, a profile and a view model.
 * The static inflate and bind factories all resolve to the activity_wallet layout, and the shorter
 * overloads fill in the default binding component. Setting the variables is left to a subclass,
 * while the getters read the protected fields that subclass writes.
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
import org.welnovel.ui.wallet.WalletActivity;
import org.welnovel.ui.wallet.viewModel.WalletViewModel;

public abstract class ActivityWalletBinding extends ViewDataBinding {
    @NonNull
    public final WalletAssetBinding walletAsset;
    @NonNull
    public final WalletFocusBinding walletFocus;
    @NonNull
    public final WalletFunctionBinding walletFunction;
    @Bindable
    protected WalletActivity.WalletProfile mProfile;
    @Bindable
    protected WalletViewModel mViewModel;

    protected ActivityWalletBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    WalletAssetBinding walletAsset, WalletFocusBinding walletFocus, WalletFunctionBinding walletFunction) {
        super(_bindingComponent, _root, _localFieldCount);
        this.walletAsset = walletAsset;
        // Marks each included binding as contained in this one, so the child's rebind requests go
        // through this parent instead of being scheduled on their own.
        setContainedBinding(this.walletAsset);
        this.walletFocus = walletFocus;
        setContainedBinding(this.walletFocus);
        this.walletFunction = walletFunction;
        setContainedBinding(this.walletFunction);
    }

    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
        // The layout id is fixed, so the caller picks only the parent and whether to attach; a
        // null root with attachToRoot false gives an unattached view.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and never attaches, the same as the four-argument overload with
        // null and false.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
        return ViewDataBinding.<ActivityWalletBinding>inflateInternal(inflater, R.layout.activity_wallet, null, false, component);
    }

    public static ActivityWalletBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityWalletBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the view was inflated from activity_wallet, since the binding
        // class is looked up from that layout id.
        return (ActivityWalletBinding) bind(component, view, R.layout.activity_wallet);
    }

    /**
     * Implementations must store the value in mProfile, because getProfile reads only that field.
     */
    public abstract void setProfile(@Nullable WalletActivity.WalletProfile profile);

    @Nullable
    public WalletActivity.WalletProfile getProfile() {
        return mProfile;
    }

    public abstract void setViewModel(@Nullable WalletViewModel viewModel);

    @Nullable
    public WalletViewModel getViewModel() {
        return mViewModel;
    }
}
