/*
 * Binds a buy-coin tile's views to a wallet profile and a BuyCoinAssetViewModel through a bitmask
 * of dirty flags. The two setters and the observable-field callbacks OR bits into mDirtyFlags
 * under this object's lock and then request a rebind. executeBindings takes a snapshot of the
 * mask, clears it, and updates only the views whose bits are set. Each observable it reads from
 * the view model is registered again under a local slot 0–3, so later changes come back through
 * onFieldChange and set the matching bit. Clicks on buyCoinAsset go through a callback with source
 * id 1 to the view model.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the click Listener so that the shared callback object can call back into
 * _internalCallbackOnClick.
 */
public class BuyCoinAssetBindingImpl extends BuyCoinAssetBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback84;
    /**
     * The field starts with every bit set, so any check made before invalidateAll runs sees
     * everything as dirty. The constructor then narrows the mask to the full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    public BuyCoinAssetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 4 sizes the bindings array that the private constructor indexes from 0 to
        // 3. Both sIncludes and sViewsWithIds are null, so no included layouts or id-only views
        // are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BuyCoinAssetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 4 is the number of observable slots, and it matches the registration slots 0–3 used
        // in executeBindings.
        super(bindingComponent, root, 4
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[1]
        );
        // The lookup tags are cleared once the views are resolved from the bindings array.
        this.buyCoinAsset.setTag(null);
        this.buyCoinSubText.setTag(null);
        this.buyCoinText.setTag(null);
        this.mboundView3 = (org.welnovel.ui.components.BackupImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback84 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        // This call must come last, after every view and the callback have been assigned, because
        // the rebind it schedules reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The mask is assigned rather than ORed. That is still a full refresh, because every
            // mask tested in executeBindings (0x50, 0x61, 0x62, 0x64, 0x68) contains 0x40.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The mask is read under the same lock that the setters and change callbacks use when
            // they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids return false so the caller knows the variable was not consumed. A value of
        // the wrong type for id 13 or 18 fails the cast.
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        } else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.BuyCoinAssetViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            // Bit 0x10 is covered only by mask 0x50, so a new profile refreshes the background and
            // nothing else.
            mDirtyFlags |= 0x10L;
        }
        // Uses the same id, 13, that setVariable routes to this setter.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.BuyCoinAssetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x20 lies in all four view-model masks but not in 0x50. A new view model
            // therefore re-reads and re-registers every field while leaving the background
            // untouched.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration. An unknown slot returns false,
        // and no bit is set.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelBuyCoinText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelBuyCoinAssetsVis((androidx.databinding.ObservableInt) object, fieldId);
            case 2:
                return onChangeViewModelBuyCoinSubText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelBuyCoinIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelBuyCoinText(androidx.databinding.ObservableField<java.lang.String> ViewModelBuyCoinText, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField and ObservableInt report when
        // set. Any other id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBuyCoinAssetsVis(androidx.databinding.ObservableInt ViewModelBuyCoinAssetsVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBuyCoinSubText(androidx.databinding.ObservableField<java.lang.String> ViewModelBuyCoinSubText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelBuyCoinIcon(androidx.databinding.ObservableField<java.lang.String> ViewModelBuyCoinIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared in one locked step. A change that arrives while views
            // are being updated then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> viewModelBuyCoinText = null;
        java.lang.String viewModelBuyCoinTextGet = null;
        androidx.databinding.ObservableInt viewModelBuyCoinAssetsVis = null;
        int viewModelBuyCoinAssetsVisGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelBuyCoinSubText = null;
        java.lang.String viewModelBuyCoinSubTextGet = null;
        org.welnovel.ui.main.DigitalWalletView.WalletProfile profile = mProfile;
        android.graphics.drawable.Drawable profileBuyCoinBgDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelBuyCoinIcon = null;
        java.lang.String viewModelBuyCoinIconGet = null;
        org.welnovel.ui.wallet.viewModel.BuyCoinAssetViewModel viewModel = mViewModel;

        // 0x50 combines the profile bit 0x10 with the full-refresh bit 0x40. A null profile leaves
        // the drawable null, which clears the background.
        if ((dirtyFlags & 0x50L) != 0) {
            if (profile != null) {
                // read profile.buyCoinBgDrawable
                profileBuyCoinBgDrawable = profile.getBuyCoinBgDrawable();
            }
        }
        // 0x6f is the union of the four view-model masks. A pass with only the profile bit set
        // skips this whole block.
        if ((dirtyFlags & 0x6fL) != 0) {


            if ((dirtyFlags & 0x61L) != 0) {
                // read viewModel != null ? viewModel.buyCoinText : null
                viewModelBuyCoinText = (((viewModel) != null) ? viewModel.getBuyCoinText() : null);

                // Re-registering slot 0 moves the change listener to whichever field object is
                // current. With a null view model, null is registered.
                updateRegistration(0, viewModelBuyCoinText);


                if (viewModelBuyCoinText != null) {
                    // read viewModel.buyCoinText.get()
                    viewModelBuyCoinTextGet = viewModelBuyCoinText.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {
                // read viewModel != null ? viewModel.buyCoinAssetsVis : null
                viewModelBuyCoinAssetsVis = (((viewModel) != null) ? viewModel.getBuyCoinAssetsVis() : null);

                updateRegistration(1, viewModelBuyCoinAssetsVis);


                if (viewModelBuyCoinAssetsVis != null) {
                    // read viewModel.buyCoinAssetsVis.get()
                    viewModelBuyCoinAssetsVisGet = viewModelBuyCoinAssetsVis.get();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {
                // read viewModel != null ? viewModel.buyCoinSubText : null
                viewModelBuyCoinSubText = (((viewModel) != null) ? viewModel.getBuyCoinSubText() : null);

                updateRegistration(2, viewModelBuyCoinSubText);


                if (viewModelBuyCoinSubText != null) {
                    // read viewModel.buyCoinSubText.get()
                    viewModelBuyCoinSubTextGet = viewModelBuyCoinSubText.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {
                // read viewModel != null ? viewModel.buyCoinIcon : null
                viewModelBuyCoinIcon = (((viewModel) != null) ? viewModel.getBuyCoinIcon() : null);

                updateRegistration(3, viewModelBuyCoinIcon);


                if (viewModelBuyCoinIcon != null) {
                    // read viewModel.buyCoinIcon.get()
                    viewModelBuyCoinIconGet = viewModelBuyCoinIcon.get();
                }
            }
        }
        if ((dirtyFlags & 0x50L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.buyCoinAsset, profileBuyCoinBgDrawable);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            this.buyCoinAsset.setOnClickListener(mCallback84);
            // The colour is looked up by theme key each time the full refresh runs.
            this.buyCoinSubText.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            this.buyCoinText.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The int goes straight to setVisibility, so the view model must hold VISIBLE,
            // INVISIBLE or GONE.
            this.buyCoinAsset.setVisibility(viewModelBuyCoinAssetsVisGet);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The text is set to null whenever the view model or its field is absent.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyCoinSubText, viewModelBuyCoinSubTextGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyCoinText, viewModelBuyCoinTextGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The URL can be null here when no view model or icon field is set.
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView3, viewModelBuyCoinIconGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        org.welnovel.ui.wallet.viewModel.BuyCoinAssetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        // With no view model bound, the click does nothing.
        if (viewModelJavaLangObjectNull) {


            viewModel.onBuyCoinClick();
        }
    }
    // flag mapping
    //   flag 0 (0x1L): viewModel.buyCoinText
    //   flag 1 (0x2L): viewModel.buyCoinAssetsVis
    //   flag 2 (0x4L): viewModel.buyCoinSubText
    //   flag 3 (0x8L): viewModel.buyCoinIcon
    //   flag 4 (0x10L): profile
    //   flag 5 (0x20L): viewModel
    //   flag 6 (0x40L): null
}
