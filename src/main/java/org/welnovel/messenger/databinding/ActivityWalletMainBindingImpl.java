/*
 * Implements the wallet main binding. The constructor maps the layout's seven bound slots, wraps
 * the five included sub-layout bindings and marks everything dirty. Setters and change callbacks
 * set bits in mDirtyFlags and schedule a rebind. executeBindings then takes and clears those bits
 * under the lock, passes the profile to four includes when the profile or a full invalidation is
 * pending, and runs each include. invalidateAll, hasPendingBindings and setLifecycleOwner each fan
 * out to the same five includes.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import org.welnovel.messenger.R;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.WalletViewModelMain;

public class ActivityWalletMainBindingImpl extends ActivityWalletMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: 0 is the root scroll view, 1 the LinearLayout holding the includes, and 2
        // to 6 the included layouts.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // Index 1 is the parent view of all five includes; each name pairs with the slot and
        // layout id at the same position, e.g. wallet_function_main goes to slot 5.
        sIncludes.setIncludes(1, 
            new String[] {"new_wallet_asset", "wallet_ad_banner_asset", "buy_coin_asset", "wallet_function_main", "wallet_focus_main"},
            new int[] {2, 3, 4, 5, 6},
            new int[] {R.layout.new_wallet_asset, R.layout.wallet_ad_banner_asset, R.layout.buy_coin_asset,
                R.layout.wallet_function_main, R.layout.wallet_focus_main});
        // Null because no other view of the layout needs a reference by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final LinearLayout mboundView1;

    public ActivityWalletMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-element array from the root using the include table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityWalletMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields match the five included bindings watched in onFieldChange; the casts
        // rely on the slot numbers set in the static block.
        super(bindingComponent, root, 5
            , (WalletAdBannerAssetBinding) bindings[3]
            , (BuyCoinAssetBinding) bindings[4]
            , (NewWalletAssetBinding) bindings[2]
            , (WalletFocusMainBinding) bindings[6]
            , (WalletFunctionMainBinding) bindings[5]
            , (NestedScrollView) bindings[0]
            );
        // Registers the include as contained by this binding, as is also done below for the other
        // four.
        setContainedBinding(this.adBannerAsset);
        setContainedBinding(this.buyCoinAsset);
        this.mboundView1 = (LinearLayout) bindings[1];
        // Clears the tag that was used to find this view during mapping.
        this.mboundView1.setTag(null);
        setContainedBinding(this.newWalletAsset);
        setContainedBinding(this.walletFocus);
        setContainedBinding(this.walletFunction);
        this.walletScroll.setTag(null);
        // Links the root view to this binding so a later lookup on that view returns it.
        setRootTag(root);
        // A full invalidation here makes the first executeBindings pass push the profile, still
        // null, to the includes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending partial bits are replaced by the single
                // full-invalidate flag, which the mask in executeBindings also covers.
                mDirtyFlags = 0x80L;
        }
        newWalletAsset.invalidateAll();
        adBannerAsset.invalidateAll();
        buyCoinAsset.invalidateAll();
        walletFunction.invalidateAll();
        walletFocus.invalidateAll();
        // The includes are invalidated before the rebind is requested, so the next pass finds them
        // all dirty.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checks the includes in the order executeBindings runs them and stops at the first one
        // with work pending.
        if (newWalletAsset.hasPendingBindings()) {
            return true;
        }
        if (adBannerAsset.hasPendingBindings()) {
            return true;
        }
        if (buyCoinAsset.hasPendingBindings()) {
            return true;
        }
        if (walletFunction.hasPendingBindings()) {
            return true;
        }
        if (walletFocus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 is the profile variable id, 18 the view model
        if (13 == variableId) {
            setProfile((DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((WalletViewModelMain) variable);
        }
        else {
            variableSet = false;
        }
            // Any other variable id returns false, so the caller can tell that the variable was
            // not handled here.
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable DigitalWalletView.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Observers of the profile property are told before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WalletViewModelMain ViewModel) {
        // Only stores the value: it sets no dirty bit and schedules no rebind, and executeBindings
        // never reads the view model.
        this.mViewModel = ViewModel;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The base class is updated first, then each include in the same order used elsewhere.
        super.setLifecycleOwner(lifecycleOwner);
        newWalletAsset.setLifecycleOwner(lifecycleOwner);
        adBannerAsset.setLifecycleOwner(lifecycleOwner);
        buyCoinAsset.setLifecycleOwner(lifecycleOwner);
        walletFunction.setLifecycleOwner(lifecycleOwner);
        walletFocus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 map to the includes in the order listed, which differs from their
        // slot numbers; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeNewWalletAsset((NewWalletAssetBinding) object, fieldId);
            case 1 :
                return onChangeWalletFunction((WalletFunctionMainBinding) object, fieldId);
            case 2 :
                return onChangeWalletFocus((WalletFocusMainBinding) object, fieldId);
            case 3 :
                return onChangeBuyCoinAsset((BuyCoinAssetBinding) object, fieldId);
            case 4 :
                return onChangeAdBannerAsset((WalletAdBannerAssetBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNewWalletAsset(NewWalletAssetBinding NewWalletAsset, int fieldId) {
        // Only field id 0 marks the include dirty, and a true result makes the base class schedule
        // a rebind; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletFunction(WalletFunctionMainBinding WalletFunction, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletFocus(WalletFocusMainBinding WalletFocus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBuyCoinAsset(BuyCoinAssetBinding BuyCoinAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAdBannerAsset(WalletAdBannerAssetBinding AdBannerAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a change that arrives during binding
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DigitalWalletView.WalletProfile profile = mProfile;
        // 0xa0 is the profile bit 0x20 plus full-invalidate 0x80. Example: after setProfile, 0x20
        // & 0xa0 is non-zero and the profile is pushed; after a change to newWalletAsset alone,
        // 0x1 & 0xa0 is 0 and it is not.
        if ((dirtyFlags & 0xa0L) != 0) {
                // adBannerAsset is the one include that never receives the profile.
                this.buyCoinAsset.setProfile(profile);
                this.newWalletAsset.setProfile(profile);
                this.walletFocus.setProfile(profile);
                this.walletFunction.setProfile(profile);
        }
        // Each include runs its own pending bindings even when none of this binding's bits was
        // set.
        executeBindingsOn(newWalletAsset);
        executeBindingsOn(adBannerAsset);
        executeBindingsOn(buyCoinAsset);
        executeBindingsOn(walletFunction);
        executeBindingsOn(walletFocus);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): newWalletAsset
        flag 1 (0x2L): walletFunction
        flag 2 (0x4L): walletFocus
        flag 3 (0x8L): buyCoinAsset
        flag 4 (0x10L): adBannerAsset
        flag 5 (0x20L): profile
        flag 7 (0x80L): invalidate all
    flag mapping end*/
}
