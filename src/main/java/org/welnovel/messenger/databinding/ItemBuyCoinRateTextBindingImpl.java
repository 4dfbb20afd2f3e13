/*
 * Keeps a single TextView in step with an ItemBuyCoinRateVm. The text comes from the observable
 * rateText field and the text color from mainTextColor. setItemVm and changes to the observed
 * rateText field set bits in mDirtyFlags and request a rebind. executeBindings then re-reads only
 * what those bits call for.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ItemBuyCoinRateTextBindingImpl extends ItemBuyCoinRateTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView0;

    public ItemBuyCoinRateTextBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One binding slot, holding the root TextView itself.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ItemBuyCoinRateTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 gives a single observable slot, 0, which is used for the
        // rateText field.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.TextView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value with only the invalidate-all bit 0x4 and schedules
        // the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 7 belongs to this layout. Any other id returns false.
        if (7 == variableId) {
            setItemVm((org.welnovel.ui.wallet.adapter.ItemBuyCoinRateVm) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is in both the 0x7 and 0x6 masks, so a new view model refreshes both the text and
     * the color.
     */
    public void setItemVm(@Nullable org.welnovel.ui.wallet.adapter.ItemBuyCoinRateVm ItemVm) {
        this.mItemVm = ItemVm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemVmRateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemVmRateText(androidx.databinding.ObservableField<java.lang.String> ItemVmRateText, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField reports on set. It sets bit 0x1,
        // which refreshes only the text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.welnovel.ui.wallet.adapter.ItemBuyCoinRateVm itemVm = mItemVm;
        java.lang.String itemVmRateText = null;
        int itemVmMainTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> itemVmRateTextField = null;

        // Example: a rateText change sets only 0x1. That matches 0x7, so the text is re-read, but
        // it misses 0x6, so the color is neither read nor applied.
        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (itemVm != null) {
                        // read itemVm.mainTextColor
                        itemVmMainTextColor = itemVm.getMainTextColor();
                    }
            }

                if (itemVm != null) {
                    // read itemVm.rateText
                    itemVmRateTextField = itemVm.getRateText();
                }
                // Moves the slot-0 observer to the current rateText field, or clears it when
                // itemVm is null.
                updateRegistration(0, itemVmRateTextField);

                if (itemVmRateTextField != null) {
                    itemVmRateText = itemVmRateTextField.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, itemVmRateText);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // mainTextColor is not observed, so the color changes only when the view model is
            // replaced or everything is invalidated.
            this.mboundView0.setTextColor(itemVmMainTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemVm.rateText
        flag 1 (0x2L): itemVm
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
