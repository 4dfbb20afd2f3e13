/*
 * Binds one coin-amount row: the root ConstraintLayout takes its background from itemVm.itemBg,
 * and amountText takes its colour and text from itemVm.itemTextColor and itemVm.amountStr. Setters
 * and observable callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings
 * later snapshots those bits, re-reads only the affected observables, re-registers listeners on
 * them and pushes the values to the views. A click on the root goes through mCallback1 to
 * _internalCallbackOnClick, which hands the current itemVm to viewModel.onAmountSelected.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemFastCoinSelectBindingImpl extends ItemFastCoinSelectBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    // dirty flag bits: 0x1 itemVm.itemBg, 0x2 itemVm.itemTextColor, 0x4 itemVm.amountStr,
    // 0x10 itemVm, 0x20 viewModel, 0x40 invalidate all
    private long mDirtyFlags = -1L;

    public ItemFastCoinSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's two bound views into an array: index 0 is the root
        // ConstraintLayout and index 1 is the amount TextView, matching the casts in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemFastCoinSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching local field ids 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[1]
            );
        this.amountText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because every mask tested in executeBindings includes
                // 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.FastBuyCoinActivity.FastBuyCoinViewProfile) variable);
        }
        else if (7 == variableId) {
            setItemVm((org.welnovel.ui.wallet.adapter.ItemFastCoinSelectVm) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.FastBuyCoinVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.FastBuyCoinActivity.FastBuyCoinViewProfile Profile) {
        // Only stores the reference: no dirty bit is set and no rebind is requested, so this call
        // alone changes nothing on screen.
        this.mProfile = Profile;
    }
    @Override
    public void setItemVm(@Nullable org.welnovel.ui.wallet.adapter.ItemFastCoinSelectVm ItemVm) {
        this.mItemVm = ItemVm;
        synchronized(this) {
            // 0x10 is in masks 0x51, 0x52 and 0x54, so a new itemVm makes the next pass re-read
            // and re-register all three observables.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.FastBuyCoinVM ViewModel) {
        // 0x20 is in none of the masks in executeBindings; the view model is read from mViewModel
        // only when the row is clicked.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots given to updateRegistration: 0 itemBg, 1 itemTextColor, 2
        // amountStr. Returning true asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeItemVmItemBg((androidx.databinding.ObservableField<android.graphics.drawable.Drawable>) object, fieldId);
            case 1 :
                return onChangeItemVmItemTextColor((androidx.databinding.ObservableInt) object, fieldId);
            case 2 :
                return onChangeItemVmAmountStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVmItemBg(androidx.databinding.ObservableField<android.graphics.drawable.Drawable> ItemVmItemBg, int fieldId) {
        // fieldId 0 means the observable's whole value changed; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVmItemTextColor(androidx.databinding.ObservableInt ItemVmItemTextColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVmAmountStr(androidx.databinding.ObservableField<java.lang.String> ItemVmAmountStr, int fieldId) {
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
        // Copying and clearing the flags under the lock means a change arriving while views are
        // updated sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableInt itemVmItemTextColor = null;
        org.welnovel.ui.wallet.viewModel.FastBuyCoinVM viewModel = mViewModel;
        org.welnovel.ui.wallet.adapter.ItemFastCoinSelectVm itemVm = mItemVm;
        androidx.databinding.ObservableField<java.lang.String> itemVmAmountStrJavaLangStringItemVm = null;
        androidx.databinding.ObservableField<android.graphics.drawable.Drawable> itemVmItemBg = null;
        android.graphics.drawable.Drawable javaLangObjectNullItemVmItemBg = null;
        int itemVmItemTextColor_1 = 0;
        java.lang.String itemVmAmountStrJavaLangStringItemVmItemAmountStr = null;

        // 0x57 is the union of the three masks below, so when only 0x20 is set, as after
        // setViewModel, the pass does nothing.
        if ((dirtyFlags & 0x57L) != 0) {


            // Runs for bits 0x1, 0x10 or 0x40. Example: an amountStr change sets only 0x4, so this
            // block and the colour block are skipped and only the text is rewritten.
            if ((dirtyFlags & 0x51L) != 0) {

                    if (itemVm != null) {
                        // read itemVm.itemBg
                        itemVmItemBg = itemVm.getItemBg();
                    }
                    // Registering even a null observable drops the listener on whatever slot 0
                    // watched before, such as an observable of a previous itemVm.
                    updateRegistration(0, itemVmItemBg);


                    if (itemVmItemBg != null) {
                        // read itemVm.itemBg.get()
                        javaLangObjectNullItemVmItemBg = itemVmItemBg.get();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (itemVm != null) {
                        // read itemVm.itemTextColor
                        itemVmItemTextColor = itemVm.getItemTextColor();
                    }
                    updateRegistration(1, itemVmItemTextColor);


                    // With no itemVm the colour stays 0, which setTextColor treats as fully
                    // transparent.
                    if (itemVmItemTextColor != null) {
                        // read itemVm.itemTextColor.get()
                        itemVmItemTextColor_1 = itemVmItemTextColor.get();
                    }
            }
            if ((dirtyFlags & 0x54L) != 0) {

                    if (itemVm != null) {
                        // read itemVm.amountStr
                        itemVmAmountStrJavaLangStringItemVm = itemVm.getAmountStr();
                    }
                    updateRegistration(2, itemVmAmountStrJavaLangStringItemVm);


                    if (itemVmAmountStrJavaLangStringItemVm != null) {
                        // read itemVm.amountStr.get()
                        itemVmAmountStrJavaLangStringItemVmItemAmountStr = itemVmAmountStrJavaLangStringItemVm.get();
                    }
            }
        }
        if ((dirtyFlags & 0x52L) != 0) {

            this.amountText.setTextColor(itemVmItemTextColor_1);
        }
        if ((dirtyFlags & 0x54L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountText, itemVmAmountStrJavaLangStringItemVmItemAmountStr);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, javaLangObjectNullItemVmItemBg);
        }
        // The listener reads the view models at click time, so later variable changes need no
        // reattachment.
        if ((dirtyFlags & 0x40L) != 0) {

            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        org.welnovel.ui.wallet.viewModel.FastBuyCoinVM viewModel = mViewModel;
        // itemVm
        org.welnovel.ui.wallet.adapter.ItemFastCoinSelectVm itemVm = mItemVm;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because mCallback1 is the only callback. Only the view model is
        // null-checked; itemVm is passed as it is and may be null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.onAmountSelected(itemVm);
        }
    }

}
