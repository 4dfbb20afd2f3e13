/*
 * Implements the pay-type row binding by keeping a bit mask of changed inputs and applying only
 * the matching view updates when executeBindings runs. Setting the view model or the dialog, or a
 * change in the view model's observable type text, sets a bit and requests a rebind.
 * executeBindings takes and clears the mask under the lock. It then reads the view model's
 * background, icon URL, text colour and text, and pushes them to the root layout, the image view
 * and the text view. A click on the root goes through one listener to the dialog's onItemClick,
 * which receives the current view model.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.components.BackupImageView;

public class ItemDialogPayTypeSelectBindingImpl extends ItemDialogPayTypeSelectBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once in the constructor with source id 1; clicks on the root arrive back in
     * _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final BackupImageView mboundView1;
    /**
     * Pending-update mask: 0x1 means the type text changed, 0x2 the view model was set, 0x4 the
     * dialog was set, and 0x8 a full rebind. It starts with all bits set until the constructor's
     * invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemDialogPayTypeSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps the row's three views into an array indexed 0 for the root, 1 for the image and 2
        // for the text, which the private constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemDialogPayTypeSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the view model's type text.
        super(bindingComponent, root, 1, (TextView) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (org.welnovel.ui.components.BackupImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.payTypeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnClickListener(this, 1);
        // Marks everything dirty so that the first executeBindings pass also attaches the click
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x8 alone is enough: every update branch in
            // executeBindings tests a mask that contains 0x8.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 7 and 8 are the same ones the setters pass to notifyPropertyChanged; any other id
        // returns false, so the caller knows the variable was not taken.
        if (7 == variableId) {
            setItemVm((org.welnovel.ui.wallet.adapter.ItemDialogPayTypeSelectVm) variable);
        } else if (8 == variableId) {
            setList((org.welnovel.ui.wallet.view.PayTypeSelectDialog) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItemVm(@Nullable org.welnovel.ui.wallet.adapter.ItemDialogPayTypeSelectVm ItemVm) {
        this.mItemVm = ItemVm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    public void setList(@Nullable org.welnovel.ui.wallet.view.PayTypeSelectDialog List) {
        this.mList = List;
        synchronized (this) {
            // No update branch in executeBindings tests 0x4 alone, because the dialog is read only
            // when a click arrives.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the one executeBindings registers with updateRegistration for the view
                // model's type text field.
                return onChangeItemVmTypeText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemVmTypeText(androidx.databinding.ObservableField<java.lang.String> ItemVmTypeText, int fieldId) {
        // Only fieldId 0 marks the text dirty and returns true; any other id leaves the mask alone
        // and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is read and cleared inside one lock, so a setter that runs during this pass
            // sets fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemVmTypeTextGet = null;
        org.welnovel.ui.wallet.adapter.ItemDialogPayTypeSelectVm itemVm = mItemVm;
        int itemVmTypeTextColor = 0;
        org.welnovel.ui.wallet.view.PayTypeSelectDialog list = mList;
        java.lang.String itemVmIconUrl = null;
        android.graphics.drawable.GradientDrawable itemVmBgDrawable = null;
        androidx.databinding.ObservableField<java.lang.String> itemVmTypeText = null;

        // 0xb is 0x8, 0x2 and 0x1 together, so the text is reread on a full rebind, on a new view
        // model, or when its type text field changes.
        if ((dirtyFlags & 0xbL) != 0) {



                if (itemVm != null) {
                    // read itemVm.typeText
                    itemVmTypeText = itemVm.getTypeText();
                }
                // This runs even when the field is null, so the observer follows the current view
                // model's field rather than an old one.
                updateRegistration(0, itemVmTypeText);


                if (itemVmTypeText != null) {
                    // read itemVm.typeText.get()
                    itemVmTypeTextGet = itemVmTypeText.get();
                }
        }
        // 0xa is 0x8 and 0x2 together; background, icon and colour come from plain getters that
        // are not observed, so they are reread only on a full rebind or a new view model. With a
        // null view model they bind as null, null and colour 0.
        if ((dirtyFlags & 0xaL) != 0) {



                if (itemVm != null) {
                    // read itemVm.bgDrawable
                    itemVmBgDrawable = itemVm.getBgDrawable();
                    // read itemVm.iconUrl
                    itemVmIconUrl = itemVm.getIconUrl();
                    // read itemVm.typeTextColor
                    itemVmTypeTextColor = itemVm.getTypeTextColor();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, itemVmBgDrawable);
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView1, itemVmIconUrl);
            this.payTypeText.setTextColor(itemVmTypeTextColor);
        }
        // The listener is attached only on a full rebind, which the constructor guarantees at
        // least once.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mboundView0.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payTypeText, itemVmTypeTextGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // itemVm
        org.welnovel.ui.wallet.adapter.ItemDialogPayTypeSelectVm itemVm = mItemVm;
        // list
        org.welnovel.ui.wallet.view.PayTypeSelectDialog list = mList;
        // list != null
        boolean listJavaLangObjectNull = false;


        // With no dialog set the click is dropped; itemVm may still be null and is passed on as
        // is.
        listJavaLangObjectNull = (list) != (null);
        if (listJavaLangObjectNull) {


            list.onItemClick(itemVm);
        }
    }
}
