package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import filter.TypeSwitcher;
import org.welnovel.messenger.R;
import org.welnovel.ui.logins.WalletLoginFragment;

/**
 * Exposes the views of wallet_login_activity that carry ids, plus the string resources and the
 * step switcher that WalletLoginFragment binds to it. A subclass supplies the setters and the
 * rebinding.
 */
public abstract class WalletLoginBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAccessExistingSecretKey;

    @NonNull
    public final TextView tvThisDevice;

    @NonNull
    public final EditText inputEdit;

    @NonNull
    public final ImageView imgPhone;

    @NonNull
    public final LinearLayout layoutBindingPt;

    @NonNull
    public final LinearLayout layoutMnemonic;

    @NonNull
    public final LinearLayout layoutRecoveryKey;

    @NonNull
    public final LinearLayout llObtainSecretKey;

    @NonNull
    public final LinearLayout llSecretKeyStorage;

    @NonNull
    public final TextView tvMnemonicHint;

    @Bindable
    protected WalletLoginFragment.StringResources mResources;

    @Bindable
    protected TypeSwitcher mViewModel;

    protected WalletLoginBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText inputEdit, ImageView imgPhone, LinearLayout layoutBindingPt, LinearLayout layoutMnemonic, LinearLayout layoutRecoveryKey, LinearLayout llObtainSecretKey, LinearLayout llSecretKeyStorage, TextView tvAccessExistingSecretKey, TextView tvMnemonicHint, TextView tvThisDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.inputEdit = inputEdit;
        this.imgPhone = imgPhone;
        this.layoutBindingPt = layoutBindingPt;
        this.layoutMnemonic = layoutMnemonic;
        this.layoutRecoveryKey = layoutRecoveryKey;
        this.llObtainSecretKey = llObtainSecretKey;
        this.llSecretKeyStorage = llSecretKeyStorage;
        this.tvAccessExistingSecretKey = tvAccessExistingSecretKey;
        this.tvMnemonicHint = tvMnemonicHint;
        this.tvThisDevice = tvThisDevice;
    }

    public abstract void setResources(@Nullable WalletLoginFragment.StringResources resources);

    @Nullable
    public WalletLoginFragment.StringResources getResources() {
        return mResources;
    }

    public abstract void setViewModel(@Nullable TypeSwitcher viewModel);

    @Nullable
    public TypeSwitcher getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WalletLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletLoginBinding>inflateInternal(inflater, R.layout.wallet_login_activity, root, attachToRoot, component);
    }

    @NonNull
    public static WalletLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<WalletLoginBinding>inflateInternal(inflater, R.layout.wallet_login_activity, null, false, component);
    }

    public static WalletLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletLoginBinding bind(@NonNull View view, @Nullable Object component) {
        return (WalletLoginBinding) bind(component, view, R.layout.wallet_login_activity);
    }
}
