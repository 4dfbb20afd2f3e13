/*
 * Concrete binding for the wallet activity layout that records what changed as bits in a
 * dirty-flag set and pushes only the affected values to the views. Setters and observable-change
 * callbacks set bits under a lock. executeBindings snapshots and clears those bits, applies the
 * profile background and profile to the scroll view and the three included sections, and sets the
 * function section's visibility from the view model's observable boolean. The included bindings
 * are invalidated, checked for pending work, given the lifecycle owner and executed together with
 * this one, always in the order asset, function, focus.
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
import org.welnovel.ui.components.BindingAdapterKt;

public class ActivityWalletBindingImpl extends ActivityWalletBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Index 1, the LinearLayout, hosts the three includes; their binding objects land in slots
        // 2, 3 and 4 of the five-slot array built in the constructor.
        sIncludes.setIncludes(1,
                new String[]{"wallet_asset", "wallet_function", "wallet_focus"},
                new int[]{2, 3, 4},
                new int[]{R.layout.wallet_asset, R.layout.wallet_function, R.layout.wallet_focus});
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final NestedScrollView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Bits: 0x1 function, 0x2 showFunctionArea, 0x4 asset, 0x8 focus (the four local fields), 0x10
     * profile, 0x20 view model, 0x40 full refresh. The initial -1 sets every bit until the
     * constructor's invalidateAll narrows it to 0x40.
     */
    private long mDirtyFlags = -1L;

    public ActivityWalletBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityWalletBindingImpl(DataBindingComponent bindingComponent, View root,
                                      Object[] bindings) {
        // Four local fields, ids 0 to 3, match the cases in onFieldChange; slots 2, 4 and 3 map
        // asset, focus and function to the parent's parameter order.
        super(bindingComponent, root, 4
                , (org.welnovel.messenger.databinding.WalletAssetBinding) bindings[2]
                , (org.welnovel.messenger.databinding.WalletFocusBinding) bindings[4]
                , (org.welnovel.messenger.databinding.WalletFunctionBinding) bindings[3]
        );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 falls in both the 0x50 profile mask and the 0x62 visibility mask, so the next
            // pass redoes every binding.
            mDirtyFlags = 0x40L;
        }
        walletAsset.invalidateAll();
        walletFunction.invalidateAll();
        walletFocus.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's own flags are checked first; an included section with unapplied
            // changes also counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (walletAsset.hasPendingBindings()) {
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 13 and 18 (BR.profile, BR.viewModel) match the ids sent to notifyPropertyChanged. Any
        // other id returns false, so callers can tell it was not consumed.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.WalletActivity.WalletProfile) variable);
        } else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.WalletViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.WalletActivity.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            // 0x10 matches only the 0x50 mask, so a new profile redraws the background and the
            // section profiles but leaves the function section's visibility as it is.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.WalletViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 falls only inside 0x62, so a new view model rereads showFunctionArea and
            // re-registers its listener without touching the profile bindings.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        walletAsset.setLifecycleOwner(lifecycleOwner);
        walletFunction.setLifecycleOwner(lifecycleOwner);
        walletFocus.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow the registration slots: 1 is the showFunctionArea observable, and 0, 2 and 3
        // are the included bindings. Returning true asks for a rebind; any other id returns false.
        switch (localFieldId) {
            case 0:
                return onChangeWalletFunction((org.welnovel.messenger.databinding.WalletFunctionBinding) object, fieldId);
            case 1:
                return onChangeViewModelShowFunctionArea((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeWalletAsset((org.welnovel.messenger.databinding.WalletAssetBinding) object, fieldId);
            case 3:
                return onChangeWalletFocus((org.welnovel.messenger.databinding.WalletFocusBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWalletFunction(org.welnovel.messenger.databinding.WalletFunctionBinding ViewDataBinding, int fieldId) {
        // Only field id 0, a whole-object change, sets the bit; a change to one specific property
        // is ignored.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onChangeViewModelShowFunctionArea(androidx.databinding.ObservableBoolean ViewModelShowFunctionArea, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onChangeWalletAsset(org.welnovel.messenger.databinding.WalletAssetBinding ViewDataBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    private boolean onChangeWalletFocus(org.welnovel.messenger.databinding.WalletFocusBinding ViewDataBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a setter running during this pass sets fresh bits
        // for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int profileBackgroundColor = 0;
        org.welnovel.ui.wallet.WalletActivity.WalletProfile profile = mProfile;
        org.welnovel.ui.wallet.viewModel.WalletViewModel viewModel = mViewModel;
        int viewModelShowFunctionAreaViewVISIBLEViewGONE = 0;
        boolean viewModelShowFunctionAreaGet = false;
        androidx.databinding.ObservableBoolean viewModelShowFunctionArea = null;

        // Runs when 0x10 (profile) or 0x40 (invalidate) is set; with a null profile the color
        // stays 0.
        if ((dirtyFlags & 0x50L) != 0) {


            if (profile != null) {
                // read profile.backgroundColor
                profileBackgroundColor = profile.getBackgroundColor();
            }
        }
        // Runs for 0x2 (the observable flipped), 0x20 (new view model) or 0x40; for example, a
        // flip sets 0x2, and 0x2 & 0x62 is nonzero.
        if ((dirtyFlags & 0x62L) != 0) {


            if (viewModel != null) {
                // read viewModel.showFunctionArea
                viewModelShowFunctionArea = viewModel.getShowFunctionArea();
            }
            // Ties local field 1 to the current observable so later toggles reach
            // onChangeViewModelShowFunctionArea; with a null view model the value stays false and
            // the section becomes GONE.
            updateRegistration(1, viewModelShowFunctionArea);


            if (viewModelShowFunctionArea != null) {
                // read viewModel.showFunctionArea.get()
                viewModelShowFunctionAreaGet = viewModelShowFunctionArea.get();
            }
            if ((dirtyFlags & 0x62L) != 0) {
                if (viewModelShowFunctionAreaGet) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read viewModel.showFunctionArea.get() ? View.VISIBLE : View.GONE
            viewModelShowFunctionAreaViewVISIBLEViewGONE = ((viewModelShowFunctionAreaGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The scroll view gets the profile color, and each included section gets the same
            // profile, even when it is null.
            BindingAdapterKt.setBgColor(this.mboundView0, profileBackgroundColor);
            this.walletAsset.setProfile(profile);
            this.walletFocus.setProfile(profile);
            this.walletFunction.setProfile(profile);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // VISIBLE when showFunctionArea is true, GONE otherwise.
            this.walletFunction.getRoot().setVisibility(viewModelShowFunctionAreaViewVISIBLEViewGONE);
        }
        // Children run last, so the profiles just set on them are applied in this same pass.
        executeBindingsOn(walletAsset);
        executeBindingsOn(walletFunction);
        executeBindingsOn(walletFocus);
    }
}
