/*
 * Binds one add-focus list row. The row shows a coin icon loaded from a URL, a coin name, a
 * clickable add/success image, and background, text and divider colors taken from a profile.
 * Setters and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under a lock and updates just the views whose
 * inputs changed. The item view model's three observable fields are tracked in local slots 0 to 2
 * and are re-registered each time they are re-read. A click on the image is routed through a
 * numbered callback to the screen view model, together with the item's data.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemAddFocusBindingImpl extends ItemAddFocusBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null, so mapBindings has no included layouts or id-mapped views to resolve.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView4;
    /**
     * Created once in the constructor with this binding and source id 1, so clicks on the image
     * arrive in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback47;

    public ItemAddFocusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views from the tree into an array indexed 0 to 4, matching the
        // mboundView fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAddFocusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local field slots, one for each observable of the item view model handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (org.welnovel.ui.components.BackupImageView) bindings[4];
        this.mboundView4.setTag(null);
        // setRootTag stores this binding on the root view, so a later bind call on the same view
        // can find it.
        setRootTag(root);
        // listeners
        mCallback47 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        // invalidateAll sets the invalidate-all flag, so the first executeBindings also attaches
        // the click listener and fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x40 instead of OR-ing is enough, and it replaces the all-ones
                // starting value. Every mask tested in executeBindings includes 0x40 except 0x180,
                // and the 0x180 bits are set from the 0x5c branch that 0x40 enters.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including the all-ones starting value, means a rebind is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 6, 13 and 18 match the ids the setters pass to notifyPropertyChanged. Any
        // other id returns false, so the caller knows this layout has no such variable.
        if (6 == variableId) {
            setItemViewModel((org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel) variable);
        }
        else if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.AddFocusActivity.AddFocusProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AddFocusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x8 falls in masks 0x49, 0x4a and 0x5c, so a new item view model re-reads all
            // three observables and re-registers them.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    public void setProfile(@Nullable org.welnovel.ui.wallet.AddFocusActivity.AddFocusProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x10 falls in masks 0x50 (colors) and 0x5c (icon choice), because both the
            // colors and the icons come from the profile.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AddFocusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x20 is in no mask tested by executeBindings, so setting the view model changes
            // no view; the view model is read only when the image is clicked.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the coin
        // icon, 1 the coin name and 2 focused. Returning true tells the base class a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelCoinIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemViewModelFocused((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinIcon(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinIcon, int fieldId) {
        // fieldId 0 means the observable's own value changed; any other property id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinName(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelFocused(androidx.databinding.ObservableBoolean ItemViewModelFocused, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means changes that arrive during the update set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelCoinIconGet = null;
        org.welnovel.ui.wallet.AddFocusActivity.AddFocusProfile profile = mProfile;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinName = null;
        org.welnovel.ui.wallet.viewModel.AddFocusViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean itemViewModelFocused = null;
        org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel itemViewModel = mItemViewModel;
        int addressColor = 0;
        android.graphics.drawable.Drawable viewModelAddIconViewModelSuccessIcon = null;
        java.lang.String itemViewModelCoinNameGet = null;
        boolean itemViewModelFocusedGet = false;
        int backgroundColor = 0;
        int separatorColor = 0;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinIcon = null;

        // 0x5f covers the item view model, its three observables, the profile and invalidate-all;
        // it gates the reads that decide the icon-choice bits.
        if ((dirtyFlags & 0x5fL) != 0) {


            if ((dirtyFlags & 0x49L) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.coinIcon
                        itemViewModelCoinIcon = itemViewModel.getCoinIcon();
                    }
                    // Registration runs even when the observable is null, which drops any listener
                    // left in slot 0 from a previous item.
                    updateRegistration(0, itemViewModelCoinIcon);


                    if (itemViewModelCoinIcon != null) {
                        // read itemViewModel.coinIcon.get()
                        itemViewModelCoinIconGet = itemViewModelCoinIcon.get();
                    }
            }
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.coinName
                        itemViewModelCoinName = itemViewModel.getCoinName();
                    }
                    updateRegistration(1, itemViewModelCoinName);


                    if (itemViewModelCoinName != null) {
                        // read itemViewModel.coinName.get()
                        itemViewModelCoinNameGet = itemViewModelCoinName.get();
                    }
            }
            if ((dirtyFlags & 0x5cL) != 0) {

                    if (itemViewModel != null) {
                        // read itemViewModel.focused
                        itemViewModelFocused = itemViewModel.getFocused();
                    }
                    updateRegistration(2, itemViewModelFocused);


                    if (itemViewModelFocused != null) {
                        // read itemViewModel.focused.get()
                        itemViewModelFocusedGet = itemViewModelFocused.get();
                    }
                // Records which icon branch is needed so the block below fetches only that icon:
                // 0x100 for focused, 0x80 for not focused. Example: a dirty 0x5c with focused true
                // adds 0x100, and only getSuccessIcon is called.
                if((dirtyFlags & 0x5cL) != 0) {
                    if(itemViewModelFocusedGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }

        // The colors stay 0 when profile is null, and are still applied to the views below.
        if ((dirtyFlags & 0x50L) != 0) {

                if (profile != null) {
                    // read profile.itemNameColor
                    addressColor = profile.getItemNameColor();
                    // read profile.dividerColor
                    separatorColor = profile.getDividerColor();
                    // read profile.itemBg
                    backgroundColor = profile.getItemBg();
                }
        }
        // With a null profile both icons stay null, so setImageDrawable receives null.
        if ((dirtyFlags & 0x180L) != 0) {

                // read profile.addIcon
                android.graphics.drawable.Drawable viewModelAddIcon = null;
                // read profile.successIcon
                android.graphics.drawable.Drawable viewModelSuccessIcon = null;

                if(
                        (dirtyFlags & 0x100L) != 0) {
                        if (profile != null) {
                            // read profile.successIcon
                            viewModelSuccessIcon = profile.getSuccessIcon();
                        }
                }
                if(
                        (dirtyFlags & 0x80L) != 0) {
                        if (profile != null) {
                            // read profile.addIcon
                            viewModelAddIcon = profile.getAddIcon();
                        }
                }

                // read itemViewModel.focused ? profile.successIcon : profile.addIcon
                viewModelAddIconViewModelSuccessIcon = 
                        itemViewModelFocusedGet ? viewModelSuccessIcon : viewModelAddIcon;
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The click listener is attached only on the invalidate-all pass and is not replaced
            // afterwards.
            this.mboundView1.setOnClickListener(mCallback47);
        }
        if ((dirtyFlags & 0x5cL) != 0) {

            // Mask 0x5c is the one that leads to the icon choice, so the drawable is set only when
            // it was recomputed.
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView1, viewModelAddIconViewModelSuccessIcon);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelCoinNameGet);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView0, backgroundColor);
            this.mboundView2.setTextColor(addressColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView3, separatorColor);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            // The URL is null when the item view model, its coinIcon or the stored value is null,
            // and is passed on unchanged.
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView4, itemViewModelCoinIconGet);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel itemViewModel = mItemViewModel;
        org.welnovel.ui.wallet.viewModel.AddFocusViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;



        // The click does nothing unless both view models are set. sourceId is not checked because
        // only one callback, id 1, exists.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (viewModelJavaLangObjectNull&&itemViewModelJavaLangObjectNull) {



            viewModel.changeFocusState(itemViewModel.getData());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.coinIcon
        flag 1 (0x2L): itemViewModel.coinName
        flag 2 (0x4L): itemViewModel.focused
        flag 3 (0x8L): itemViewModel
        flag 4 (0x10L): profile
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): itemViewModel.focused ? profile.successIcon : profile.addIcon (false)
        flag 8 (0x100L): itemViewModel.focused ? profile.successIcon : profile.addIcon (true)
    flag mapping end*/
}
