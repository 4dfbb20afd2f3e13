/*
 * Declares the binding type for the wallet_function_main layout. It holds a FunctionViewModelMain
 * and a WalletProfile as bindable variables and offers static ways to inflate the layout or attach
 * to a view already inflated from it. The setters are abstract, so the concrete binding decides
 * how a new value is marked dirty and rebound; the getters only return the last value stored.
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

public abstract class WalletFunctionMainBinding extends ViewDataBinding {

    /**
     * These fields are written by the concrete setters and read back by the getters below.
     */
    @Bindable
    protected org.welnovel.ui.wallet.viewModel.FunctionViewModelMain mViewModel;
    @Bindable
    protected org.welnovel.ui.main.DigitalWalletView.WalletProfile mProfile;

    /**
     * _localFieldCount is how many observables the concrete binding can register listeners for.
     */
    protected WalletFunctionMainBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.FunctionViewModelMain ViewModel);

    @Nullable
    public org.welnovel.ui.wallet.viewModel.FunctionViewModelMain getViewModel() {
        return mViewModel;
    }

    public abstract void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile);

    @Nullable
    public org.welnovel.ui.main.DigitalWalletView.WalletProfile getProfile() {
        return mProfile;
    }

    @NonNull
    public static WalletFunctionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default DataBindingComponent held by DataBindingUtil, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFunctionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (WalletFunctionMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wallet_function_main, root, attachToRoot, component);
    }
    @NonNull
    public static WalletFunctionMainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletFunctionMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the root is not attached and no parent layout params are applied.
        return (WalletFunctionMainBinding)ViewDataBinding.inflateInternal(inflater, R.layout.wallet_function_main, null, false, component);
    }
    public static WalletFunctionMainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WalletFunctionMainBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view was inflated from wallet_function_main.
        return (WalletFunctionMainBinding)bind(component, view, R.layout.wallet_function_main);
    }
}
