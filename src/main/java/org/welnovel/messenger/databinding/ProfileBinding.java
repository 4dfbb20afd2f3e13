/*
 * Binds the handler's text color, background drawable and label onto a single TextView inside a
 * root ConstraintLayout. Setting the handler or calling invalidateAll records bits in a dirty mask
 * and asks for a rebind, and executeBindings later reads and clears that mask under the object
 * lock before copying the handler's values onto the view.
 */
package org.welnovel.messenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ProfileBinding extends BackupMnemonicBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks a handler change and bit 0x2 a full invalidation; starting at -1 sets every
     * bit until the constructor's invalidateAll overwrites it.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public ProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two binding slots are mapped: index 0 holds the root ConstraintLayout and index 1 the
        // TextView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        this.tvOkGoAhead.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives during
            // binding sets fresh bits and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int colorName = 0;
        java.lang.String txtGo = null;
        android.graphics.drawable.Drawable drawableName = null;
        org.welnovel.ui.logins.BackupMnemonicFragment.MnemonicResources handler = this.handler;

        // The 0x3 mask covers both bits; with a null handler the view gets a null background,
        // color 0 (fully transparent) and null text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handler != null) {
                    colorName = handler.getWalletSettingTextKey();
                    drawableName = handler.getBackground();
                    txtGo = handler.getOkGoAheadLabel();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvOkGoAhead, drawableName);
            this.tvOkGoAhead.setTextColor(colorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvOkGoAhead, txtGo);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, but the 0x3 mask still rebinds after a pending
                // handler change.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the binding variable id of the handler
        if (8 == variableId) {
            setHandler((org.welnovel.ui.logins.BackupMnemonicFragment.MnemonicResources) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever forces a rebind.
        return false;
    }

    @Override
    public void setHandler(@Nullable org.welnovel.ui.logins.BackupMnemonicFragment.MnemonicResources Profile) {
        this.handler = Profile;
        synchronized(this) {
            // The dirty bit is set before the property-change notification and rebind request, so
            // the coming pass sees it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /* flag mapping
        flag 0 (0x1L): handler
        flag 1 (0x2L): null
    flag mapping end*/
}
