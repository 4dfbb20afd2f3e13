/*
 * Binds one payment-type row. The checkbox state and label text follow observable fields on the
 * item model, the icon and divider visibility come from plain item getters, and the divider and
 * text colors come from the dialog's profile. Dirty bits are 0x1 for selected, 0x2 for
 * payTypeText, 0x4 for a new list model, 0x8 for a new item model, and 0x10 for full invalidation.
 * executeBindings takes and clears them under the lock and re-applies only the matching views.
 * Both a row click and a checkbox toggle go to the dialog's onItemClick, the toggle also passing
 * the new checked state.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemSelectBuyCoinPayTypeBindingImpl extends ItemSelectBuyCoinPayTypeBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener, org.welnovel.messenger.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no extra id map, every view mapped into slots 0 to 4 is one this class binds.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Checkbox listener with source id 2, routed to _internalCallbackOnCheckedChanged.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback20;

    public ItemSelectBuyCoinPayTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemSelectBuyCoinPayTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.widget.CheckBox) bindings[3]
            , (org.welnovel.ui.components.BackupImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.checkBox.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.typeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback20 = new org.welnovel.messenger.generated.callback.OnCheckedChangeListener(this, 2);
        // Forces the first binding pass to attach both listeners and fill every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops other pending bits; every mask below contains 0x10, so all
                // views are refreshed anyway.
                mDirtyFlags = 0x10L;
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
        // Ids 10 and 7 select the list and item setters; any other id returns false.
        if (10 == variableId) {
            setListVm((org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog) variable);
        }
        else if (7 == variableId) {
            setItemVm((org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListVm(@Nullable org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog ListVm) {
        this.mListVm = ListVm;
        synchronized(this) {
            // Only mask 0x14 contains 0x4, so a new list model refreshes just the profile colors.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setItemVm(@Nullable org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm ItemVm) {
        this.mItemVm = ItemVm;
        synchronized(this) {
            // Masks 0x19, 0x18 and 0x1a all contain 0x8, so a new item model re-reads every
            // item-derived value.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVmSelected((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeItemVmPayTypeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVmSelected(androidx.databinding.ObservableBoolean ItemVmSelected, int fieldId) {
        // Only a BR._all notification counts; any other field id returns false and sets no bit.
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemVmPayTypeText(androidx.databinding.ObservableField<java.lang.String> ItemVmPayTypeText, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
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
        // Snapshot and clear under the lock so changes during binding schedule another pass rather
        // than vanish.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int listVmProfileDividerColor = 0;
        androidx.databinding.ObservableBoolean itemVmSelected = null;
        int listVmProfileMainTextColor = 0;
        boolean itemVmSelectedGet = false;
        int itemVmDividerVis = 0;
        org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog.Profile listVmProfile = null;
        java.lang.String itemVmPayTypeTextGet = null;
        org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm itemVm = mItemVm;
        org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog listVm = mListVm;
        androidx.databinding.ObservableField<java.lang.String> itemVmPayTypeText = null;
        java.lang.String itemVmIconUrl = null;

        // If the dialog or its profile is null, both colors stay 0.
        if ((dirtyFlags & 0x14L) != 0) {

                if (listVm != null) {
                    // read listVm.profile
                    listVmProfile = listVm.getProfile();
                }


                if (listVmProfile != null) {
                    // read listVm.profile.dividerColor
                    listVmProfileDividerColor = listVmProfile.getDividerColor();
                    // read listVm.profile.mainTextColor
                    listVmProfileMainTextColor = listVmProfile.getMainTextColor();
                }
        }
        // 0x19 covers the selected bit, a new item model, or a full invalidation. A lone toggle of
        // selected gives flags 0x1, which reaches only this block and the setChecked call.
        if ((dirtyFlags & 0x19L) != 0) {



                if (itemVm != null) {
                    // read itemVm.selected
                    itemVmSelected = itemVm.getSelected();
                }
                // This re-points slot 0 at the current selected field, or clears it when null, so
                // later changes arrive through onFieldChange case 0.
                updateRegistration(0, itemVmSelected);


                if (itemVmSelected != null) {
                    // read itemVm.selected.get()
                    itemVmSelectedGet = itemVmSelected.get();
                }
        }
        // 0x18 has no observable bit: the icon URL and divider visibility refresh only with a new
        // item model or a full invalidation.
        if ((dirtyFlags & 0x18L) != 0) {

                if (itemVm != null) {
                    // read itemVm.dividerVis
                    itemVmDividerVis = itemVm.getDividerVis();
                    // read itemVm.iconUrl
                    itemVmIconUrl = itemVm.getIconUrl();
                }
        }
        // 0x1a pairs the payTypeText bit 0x2 with a new item or full invalidation; slot 1 is
        // registered here.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (itemVm != null) {
                    // read itemVm.payTypeText
                    itemVmPayTypeText = itemVm.getPayTypeText();
                }
                updateRegistration(1, itemVmPayTypeText);


                if (itemVmPayTypeText != null) {
                    // read itemVm.payTypeText.get()
                    itemVmPayTypeTextGet = itemVmPayTypeText.get();
                }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // When the item model or its field is null, false is used and the box is unchecked.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, itemVmSelectedGet);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // No InverseBindingListener is passed, so a toggle never writes back into the selected
            // field; the dialog decides through onItemClick.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)this.mCallback20, (androidx.databinding.InverseBindingListener)null);
            this.mboundView0.setOnClickListener(mCallback19);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.icon, itemVmIconUrl);
            // Visibility defaults to 0 (View.VISIBLE) when the item model is null.
            this.mboundView4.setVisibility(itemVmDividerVis);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The int color becomes a drawable for the background; 0 from a missing profile yields
            // a transparent one.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(listVmProfileDividerColor));
            this.typeText.setTextColor(listVmProfileMainTextColor);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.typeText, itemVmPayTypeTextGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemVm
        org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm itemVm = mItemVm;
        // listVm
        org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog listVm = mListVm;
        // listVm != null
        boolean listVmJavaLangObjectNull = false;



        // Only the dialog is checked; itemVm may reach onItemClick as null.
        listVmJavaLangObjectNull = (listVm) != (null);
        if (listVmJavaLangObjectNull) {




            listVm.onItemClick(itemVm);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // itemVm
        org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm itemVm = mItemVm;
        // listVm != null
        boolean listVmJavaLangObjectNull = false;
        // listVm
        org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog listVm = mListVm;



        listVmJavaLangObjectNull = (listVm) != (null);
        if (listVmJavaLangObjectNull) {




            // callbackArg_1 is the checkbox's new checked state.
            listVm.onItemClick(callbackArg_1, itemVm);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
