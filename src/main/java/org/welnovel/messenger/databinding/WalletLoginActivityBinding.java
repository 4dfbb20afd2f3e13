/*
 * Declares the binding type for the wallet_login_activity layout. It exposes the layout's views as
 * final public fields and holds profile and view-model variables that a concrete subclass sets
 * through the abstract setters. The static inflate and bind methods load or attach the layout
 * resource and return the result typed as this class. The overloads without a component argument
 * use DataBindingUtil's default component.
 */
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

import org.welnovel.messenger.R;
import org.welnovel.ui.logins.WalletLoginActivity;
import org.welnovel.ui.logins.viewmodel.WalletLoginViewModel;

public abstract class WalletLoginActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView tvAccessExistingSecretKey;

    @NonNull
    public final TextView tvThisDevice;

    @NonNull
    public final EditText editBackupMnemonic;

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

    /**
     * Written by the subclass's setProfile and returned as-is by getProfile; null until a profile
     * is set.
     */
    @Bindable
    protected WalletLoginActivity.WalletLoginProfile mProfile;

    /**
     * Written by the subclass's setViewModel and returned by getViewModel; null until a view model
     * is set.
     */
    @Bindable
    protected WalletLoginViewModel mViewModel;

    /**
     * Views are assigned once here, and _localFieldCount is passed on to size the observable slots
     * the subclass tracks.
     */
    protected WalletLoginActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText editBackupMnemonic, ImageView imgPhone, LinearLayout layoutBindingPt, LinearLayout layoutMnemonic, LinearLayout layoutRecoveryKey, LinearLayout llObtainSecretKey, LinearLayout llSecretKeyStorage, TextView tvAccessExistingSecretKey, TextView tvMnemonicHint, TextView tvThisDevice) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editBackupMnemonic = editBackupMnemonic;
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

    public abstract void setProfile(@Nullable WalletLoginActivity.WalletLoginProfile Profile);

    @Nullable
    public WalletLoginActivity.WalletLoginProfile getProfile() {
        return mProfile;
    }

    public abstract void setViewModel(@Nullable WalletLoginViewModel viewModel);

    @Nullable
    public WalletLoginViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WalletLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the component overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the fixed layout resource under root, attaching only when attachToRoot is true,
        // and casts the result to this type.
        return (org.welnovel.messenger.databinding.WalletLoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_login_activity, root, attachToRoot, component);
    }

    @NonNull
    public static WalletLoginActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WalletLoginActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the caller must add the returned binding's
        // root view to a hierarchy.
        return (org.welnovel.messenger.databinding.WalletLoginActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.wallet_login_activity, null, false, component);
    }

    /**
     * Binds views that already exist, rather than inflating new ones.
     */
    public static WalletLoginActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WalletLoginActivityBinding bind(@NonNull View view, @Nullable Object component) {
        // Looks up the binding for a view inflated from wallet_login_activity, using the same
        // layout resource as inflate.
        return (org.welnovel.messenger.databinding.WalletLoginActivityBinding)bind(component, view, R.layout.wallet_login_activity);
    }
}
