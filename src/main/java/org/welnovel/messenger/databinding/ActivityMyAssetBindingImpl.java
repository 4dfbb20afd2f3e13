/*
 * Binds an activity layout whose scroll-view root holds a linear layout containing two included
 * layouts, the walletAsset and walletAssetList child bindings. The three variable setters each OR
 * one bit into mDirtyFlags, fire a property change and request a rebind. executeBindings takes and
 * clears those bits under the lock. It then sends profile to both children, viewModel to
 * walletAsset and mainViewModel to walletAssetList, and runs both children's own bindings.
 * invalidateAll and setLifecycleOwner are passed on to both children as well, so the included
 * layouts never lag behind this one.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

public class ActivityMyAssetBindingImpl extends ActivityMyAssetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four binding slots: index 0 is the scroll view, 1 the linear layout, and 2 and 3 the
        // included layouts that setIncludes places under slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, 
            new String[] {"wallet_asset_bak", "wallet_assets_list"},
            new int[] {2, 3},
            new int[] {R.layout.wallet_asset_bak,
                R.layout.wallet_assets_list});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityMyAssetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 must match IncludedLayouts(4) and the highest index, 3, read from bindings
        // in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityMyAssetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local fields observed here, the two included bindings, which
        // onFieldChange receives as local field ids 0 and 1.
        super(bindingComponent, root, 2
            , (org.welnovel.messenger.databinding.WalletAssetBakBinding) bindings[2]
            , (org.welnovel.messenger.databinding.WalletAssetsListBinding) bindings[3]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers both included bindings as children of this one, so that changes in them are
        // reported back to this binding.
        setContainedBinding(this.walletAsset);
        setContainedBinding(this.walletAssetList);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, because bit 0x20 on its own is part of every mask
                // tested in executeBindings and so forces a full bind.
                mDirtyFlags = 0x20L;
        }
        walletAsset.invalidateAll();
        walletAssetList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has any dirty bit, or if either child still has
        // pending bindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (walletAsset.hasPendingBindings()) {
            return true;
        }
        if (walletAssetList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 11, 13 and 18 choose a setter; any other id returns false. A variable of the wrong
        // type fails at the cast.
        if (11 == variableId) {
            setMainViewModel((org.welnovel.ui.wallet.viewModel.AssetsListViewModel) variable);
        }
        else if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AssetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMainViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetsListViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // Bit 0x4 is tested through mask 0x24 before walletAssetList.setViewModel is called.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on so that LiveData in the included layouts follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        walletAsset.setLifecycleOwner(lifecycleOwner);
        walletAssetList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is walletAssetList and 1 is walletAsset, matching flags 0x1 and 0x2. Other
        // ids, and any fieldId other than 0, return false and mark nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeWalletAssetList((org.welnovel.messenger.databinding.WalletAssetsListBinding) object, fieldId);
            case 1 :
                return onChangeWalletAsset((org.welnovel.messenger.databinding.WalletAssetBakBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWalletAssetList(org.welnovel.messenger.databinding.WalletAssetsListBinding WalletAssetList, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeWalletAsset(org.welnovel.messenger.databinding.WalletAssetBakBinding WalletAsset, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags as one locked step, so a setter called during this pass sets
        // bits for the next pass and they are not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.welnovel.ui.wallet.viewModel.AssetsListViewModel mainViewModel = mMainViewModel;
        org.welnovel.ui.main.DigitalWalletView.WalletProfile profile = mProfile;
        org.welnovel.ui.wallet.viewModel.AssetViewModel viewModel = mViewModel;

        // Mask 0x28 is the profile bit 0x8 plus 0x20. For example, after only setProfile the flags
        // are 0x8: 0x8&0x28 is nonzero, while 0x8&0x30 and 0x8&0x24 are 0, so only the profile is
        // pushed.
        if ((dirtyFlags & 0x28L) != 0) {
            this.walletAsset.setProfile(profile);
            this.walletAssetList.setProfile(profile);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.walletAsset.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.walletAssetList.setViewModel(mainViewModel);
        }
        // Both children are executed on every pass whatever the flags are, which lets them apply
        // their own pending changes.
        executeBindingsOn(walletAsset);
        executeBindingsOn(walletAssetList);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): walletAssetList
        flag 1 (0x2L): walletAsset
        flag 2 (0x4L): mainViewModel
        flag 3 (0x8L): profile
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
