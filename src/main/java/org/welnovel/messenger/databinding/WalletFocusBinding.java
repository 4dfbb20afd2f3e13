/*
 * Declares the binding for the wallet_focus layout. It holds the RecyclerView and TextView taken
 * from that layout together with a bindable FocusViewModel and WalletProfile, and leaves
 * setViewModel and setProfile for a subclass to implement. The static inflate and bind methods
 * create or attach an instance for R.layout.wallet_focus. The short forms pass DataBindingUtil's
 * default component to the longer ones.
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
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.WalletActivity;
import org.welnovel.ui.wallet.viewModel.FocusViewModel;

public abstract class WalletFocusBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView focusList;
    @NonNull
    public final TextView focusTip;
    @Bindable
    protected FocusViewModel mViewModel;
    @Bindable
    protected WalletActivity.WalletProfile mProfile;

    /**
     * _localFieldCount is passed up unchanged as the number of observable slots the subclass uses.
     */
    protected WalletFocusBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView focusList
        , TextView focusTip
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.focusList = focusList;
        this.focusTip = focusTip;
    }
    public abstract void setViewModel(@Nullable FocusViewModel viewModel);
    @Nullable
    public FocusViewModel getViewModel() {
        return mViewModel;
    }
    public abstract void setProfile(@Nullable WalletActivity.WalletProfile profile);
    @Nullable
    public WalletActivity.WalletProfile getProfile() {
        return mProfile;
    }

    @NonNull
    public static WalletFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Each short overload delegates with DataBindingUtil.getDefaultComponent(), so every
        // inflation ends in inflateInternal with R.layout.wallet_focus.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletFocusBinding>inflateInternal(inflater, R.layout.wallet_focus, root, attachToRoot, component);
    }
    @NonNull
    public static WalletFocusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFocusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent given, the layout is inflated unattached: root is null and attachToRoot
        // is false.
        return ViewDataBinding.<WalletFocusBinding>inflateInternal(inflater, R.layout.wallet_focus, null, false, component);
    }
    @NonNull
    public static WalletFocusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFocusBinding bind(@NonNull View view, @Nullable Object component) {
        // bind receives R.layout.wallet_focus as the layout id, and the result is cast to
        // WalletFocusBinding.
        return (WalletFocusBinding)bind(component, view, R.layout.wallet_focus);
    }
}
