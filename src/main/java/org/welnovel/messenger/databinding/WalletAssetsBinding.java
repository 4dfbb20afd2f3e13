/*
 * Binds a scrolling screen whose inner linear layout hosts two included layouts, and forwards
 * three view-model variables to those child bindings. Each setter stores its value, sets one bit
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the
 * lock, pushes only the values whose bits are set into the two children, and finally runs the
 * children's own pending bindings. invalidateAll and hasPendingBindings also reach into both
 * children, so a full refresh or a pending check covers the whole tree.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import org.welnovel.messenger.R;

public class WalletAssetsBinding extends MyAssetBinding  {

    @androidx.annotation.Nullable
    private static final  IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        // Sized to the four binding slots. setIncludes says the two included layouts sit inside
        // the view at slot 1 and are stored at slots 2 and 3, which the private constructor casts
        // to the child binding types.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(
            1
            , new String[] {"wallet_asset_bak", "wallet_assets_list"}
            , new int[] {2, 3}
            , new int[] {R.layout.wallet_asset_bak,
                R.layout.wallet_assets_list});
        sViewsWithIds = null;
    }
    @androidx.annotation.NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout contentLayout;

    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): walletAssetList
        flag 1 (0x2L): walletAsset
        flag 2 (0x4L): walletViewModel
        flag 3 (0x8L): mainViewModel
        flag 4 (0x10L): assetViewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/

    public WalletAssetsBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WalletAssetsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of local field slots, matching the two cases handled in
        // onFieldChange.
        super(bindingComponent, root, 2
            , (org.welnovel.messenger.databinding.WalletAssetBakBinding) bindings[2]
            , (org.welnovel.messenger.databinding.WalletAssetsListBinding) bindings[3]
            );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        // Registering the children as contained bindings ties them to this parent, so a rebind a
        // child requests is routed through this binding's executeBindings.
        setContainedBinding(this.walletAsset);
        setContainedBinding(this.walletAssetList);
        setRootTag(root);
        // This leaves only bit 0x20 set, and every mask in executeBindings includes 0x20, so the
        // first pass pushes all three variables.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x20 alone already matches every mask in
                // executeBindings, so any earlier bits would add nothing.
                mDirtyFlags = 0x20L;
        }
        walletAsset.invalidateAll();
        walletAssetList.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked outside the lock; a child with its own dirty state makes this
        // binding pending even when mDirtyFlags is 0.
        if (walletAsset.hasPendingBindings()) {
            return true;
        }
        if (walletAssetList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, so the caller learns this layout does not use the
        // variable; a value of the wrong type throws ClassCastException at the cast.
        if (7 == variableId) {
            setWalletViewModel((org.welnovel.ui.wallet.viewModel.AssetsListViewModel) variable);
        }
        else if (8 == variableId) {
            setMainViewModel((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (12 == variableId) {
            setAssetViewModel((org.welnovel.ui.wallet.viewModel.AssetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@androidx.annotation.Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        walletAsset.setLifecycleOwner(lifecycleOwner);
        walletAssetList.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setWalletViewModel(@androidx.annotation.Nullable org.welnovel.ui.wallet.viewModel.AssetsListViewModel mainViewModel) {
        this.walletViewModel = mainViewModel;
        synchronized(this) {
            // Bit 0x4 appears only in mask 0x24, so the new value reaches walletAssetList alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@androidx.annotation.Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile profile) {
        this.mainViewModel = profile;
        synchronized(this) {
            // Bit 0x8 appears in mask 0x28, so a new profile goes to both children.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setAssetViewModel(@androidx.annotation.Nullable org.welnovel.ui.wallet.viewModel.AssetViewModel viewModel) {
        this.assetViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10 appears only in mask 0x30, so only walletAsset receives this view model.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 belongs to walletAssetList and slot 1 to walletAsset, which mark bits 0x1 and 0x2
        // respectively; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeWalletAssetList((org.welnovel.messenger.databinding.WalletAssetsListBinding) object, fieldId);
            case 1 :
                return onChangeWalletAsset((org.welnovel.messenger.databinding.WalletAssetBakBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeWalletAssetList(org.welnovel.messenger.databinding.WalletAssetsListBinding walletAssetList, int fieldId) {
        // field id 0: any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWalletAsset(org.welnovel.messenger.databinding.WalletAssetBakBinding walletAsset, int fieldId) {
        // field id 0: any property of the included binding changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a setter that runs
            // while views are being updated sets a fresh bit that the next pass picks up instead
            // of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.welnovel.ui.wallet.viewModel.AssetsListViewModel walletViewModel = this.walletViewModel;
        org.welnovel.ui.main.DigitalWalletView.WalletProfile mainViewModel = this.mainViewModel;
        org.welnovel.ui.wallet.viewModel.AssetViewModel assetViewModel = this.assetViewModel;
        // Example: after setMainViewModel only bit 0x8 is set; 0x8 & 0x28 is nonzero while 0x8 &
        // 0x30 and 0x8 & 0x24 are zero, so only the two setProfile calls run.
        if ((dirtyFlags & 0x28L) != 0) {
            this.walletAsset.setProfile(mainViewModel);
            this.walletAssetList.setProfile(mainViewModel);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.walletAsset.setViewModel(assetViewModel);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.walletAssetList.setViewModel(walletViewModel);
        }
        // The children run after their variables are set, so they bind the new values in this same
        // pass.
        executeBindingsOn(walletAsset);
        executeBindingsOn(walletAssetList);
    }
}
