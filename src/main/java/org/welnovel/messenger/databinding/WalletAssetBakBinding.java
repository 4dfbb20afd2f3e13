/*
 * Declares the binding for the wallet_asset_bak layout. It exposes nine non-null view references
 * and two bindable variables, a WalletProfile and an AssetViewModel. A concrete subclass supplies
 * the setters that store these variables and schedule rebinds. The static inflate and bind methods
 * create or attach the binding for that layout, using DataBindingUtil's default component when the
 * caller passes none.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

public abstract class WalletAssetBakBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout announcementContainer;
    @NonNull
    public final TextView assetTotalTip;
    @NonNull
    public final View bottomStub;
    @NonNull
    public final org.welnovel.ui.wallet.view.TextBannerView broadcast;
    @NonNull
    public final LinearLayout cashBtnContainer;
    @NonNull
    public final ImageView ivBeneficiary;
    @NonNull
    public final View middleStub;
    @NonNull
    public final View topStub;
    @NonNull
    public final LinearLayout totalAssetContainer;
    /**
     * These are read back by the getters below and written only through the abstract setters, so a
     * subclass must assign them there.
     */
    @Bindable
    protected org.welnovel.ui.main.DigitalWalletView.WalletProfile mProfile;
    @Bindable
    protected org.welnovel.ui.wallet.viewModel.AssetViewModel mViewModel;

    /**
     * The views come from the layout, already looked up by the subclass. _localFieldCount sets how
     * many observable slots the base class tracks.
     */
    protected WalletAssetBakBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout announcementContainer
        , TextView assetTotalTip
        , View bottomStub
        , org.welnovel.ui.wallet.view.TextBannerView broadcast
        , LinearLayout cashBtnContainer
        , ImageView ivBeneficiary
        , View middleStub
        , View topStub
        , LinearLayout totalAssetContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.announcementContainer = announcementContainer;
        this.assetTotalTip = assetTotalTip;
        this.bottomStub = bottomStub;
        this.broadcast = broadcast;
        this.cashBtnContainer = cashBtnContainer;
        this.ivBeneficiary = ivBeneficiary;
        this.middleStub = middleStub;
        this.topStub = topStub;
        this.totalAssetContainer = totalAssetContainer;
    }

    /**
     * The subclass must store the value in mProfile and request a rebind for the view to update.
     */
    public abstract void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile);
    public org.welnovel.ui.main.DigitalWalletView.WalletProfile getProfile() {
        return mProfile;
    }

    public abstract void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetViewModel ViewModel);
    public org.welnovel.ui.wallet.viewModel.AssetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WalletAssetBakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component, so custom binding adapters registered there apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletAssetBakBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<WalletAssetBakBinding>inflateInternal(inflater, R.layout.wallet_asset_bak, root, attachToRoot, component);
    }
    @NonNull
    public static WalletAssetBakBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WalletAssetBakBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Uses no parent and no attach, so the caller must add the returned root view to a
        // hierarchy itself.
        return ViewDataBinding.<WalletAssetBakBinding>inflateInternal(inflater, R.layout.wallet_asset_bak, null, false, component);
    }
    public static WalletAssetBakBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WalletAssetBakBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds to an existing view inflated from wallet_asset_bak. The cast assumes the library
        // returns a binding of this type for that layout id.
        return (WalletAssetBakBinding)bind(component, view, R.layout.wallet_asset_bak);
    }
}
