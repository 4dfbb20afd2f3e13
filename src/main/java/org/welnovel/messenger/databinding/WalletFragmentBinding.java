/*
 * Binds a wallet screen whose scroll view wraps a linear layout hosting three included child
 * bindings: asset, function and focus. A dirty-flag bit field records pending work. Setters and
 * child-change callbacks OR bits into it, and invalidateAll sets a full-rebind bit.
 * executeBindings takes and clears the flags under a lock, hands the profile to the children when
 * needed, and then flushes each child. Lifecycle owner and invalidation are forwarded to all three
 * children.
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
import org.welnovel.ui.main.MainProfiles;
import org.welnovel.ui.wallet.viewModel.WalletViewModel;

public class WalletFragmentBinding extends ActivityWalletMainBinding  {

    @Nullable
    private static final IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray includedViewIds;

    static {
        includes = new IncludedLayouts(5);
        // Attaches the three included layouts to binding slot 1, the content layout, and places
        // their bindings in slots 2, 3 and 4 of the five-slot array.
        includes.setIncludes(1,
                new String[]{"new_wallet_asset", "wallet_function_main", "wallet_focus_main"},
                new int[]{2, 3, 4},
                new int[]{R.layout.new_wallet_asset, R.layout.wallet_function_main, R.layout.wallet_focus_main});
        includedViewIds = null;
    }

    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout contentLayout;
    private long dirtyFlags;

    public WalletFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills five slots: 0 is the scroll view, 1 is the content layout, and 2 to 4
        // are the included bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, includedViewIds));
    }

    private WalletFragmentBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // The 3 is the count of observed local fields, the three child bindings that onFieldChange
        // handles as ids 0 to 2. The casts take each child from the slot the static block gave its
        // layout.
        super(bindingComponent, root, 3
                , (NewWalletAssetBinding) bindings[2]
                , (WalletFocusMainBinding) bindings[4]
                , (WalletFunctionMainBinding) bindings[3]);
        this.dirtyFlags = -1L;
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag((Object) null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag((Object) null);
        // Registers each child as contained in this binding, so child changes reach onFieldChange.
        setContainedBinding(this.walletAsset);
        setContainedBinding(this.walletFocus);
        setContainedBinding(this.walletFunction);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 is the full-rebind bit. Assigning it drops any other pending bits, but 32
            // alone still passes the profile test in executeBindings.
            this.dirtyFlags = 32L;
        }
        this.walletAsset.invalidateAll();
        this.walletFunction.invalidateAll();
        this.walletFocus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Work is pending if this binding has any flag set or any child reports pending bindings.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.walletAsset.hasPendingBindings()) {
            return true;
        }
        if (this.walletFunction.hasPendingBindings()) {
            return true;
        }
        if (this.walletFocus.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.walletAsset.setLifecycleOwner(lifecycleOwner);
        this.walletFunction.setLifecycleOwner(lifecycleOwner);
        this.walletFocus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each child maps to its own bit: 1 for asset, 2 for function and 4 for focus. Unknown ids
        // return false.
        switch (localFieldId) {
            case 0:
                return onChangeNewWalletAsset((NewWalletAssetBinding) object, fieldId);
            case 1:
                return onChangeWalletFunction((WalletFunctionMainBinding) object, fieldId);
            case 2:
                return onChangeWalletFocus((WalletFocusMainBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeNewWalletAsset(NewWalletAssetBinding WalletMain, int fieldId) {
        // Only field id 0 marks this binding dirty. Other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWalletFunction(WalletFunctionMainBinding WalletMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWalletFocus(WalletFocusMainBinding WalletMain, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable MainProfiles.UserProfile profile) {
        this.profile = profile;
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        // 8 is the same variable id that setVariable routes to setProfile.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WalletViewModel viewModel) {
        // Only stores the view model. No dirty bit is set and no rebind is requested, and
        // executeBindings never reads this field.
        this.viewModel = viewModel;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 8 or 12, telling the caller the variable was not
        // handled.
        if (8 == variableId) {
            setProfile((MainProfiles.UserProfile) variable);
        } else if (12 == variableId) {
            setViewModel((WalletViewModel) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means changes made during this pass set
        // fresh bits for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        MainProfiles.UserProfile profile = this.profile;
        // 0x28 is bit 8 (profile) plus bit 32 (full rebind). After setProfile the flags are 8, and
        // 8 & 0x28 is nonzero, so the children receive the profile. After an asset change alone
        // the flags are 1, 1 & 0x28 is 0, and the profile is not pushed again.
        if ((dirtyFlags & 0x28L) != 0) {
            this.walletAsset.setProfile(profile);
            this.walletFocus.setProfile(profile);
            this.walletFunction.setProfile(profile);
        }

        // Children are flushed on every pass regardless of the flags, so their own pending changes
        // are applied.
        ViewDataBinding.executeBindingsOn(walletAsset);
        ViewDataBinding.executeBindingsOn(walletFunction);
        ViewDataBinding.executeBindingsOn(walletFocus);
    }
}
