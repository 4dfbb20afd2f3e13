/*
 * Binds an item layout containing a status view, a name field, a remaining-count label and a
 * duration row with a delete label, handing the looked-up views to the superclass constructor. No
 * binding variables are declared, so the dirty flag only records whether a rebind is pending, and
 * executeBindings just clears it. Construction maps 11 view slots, tags the root and requests a
 * first rebind.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemEditDurationBinding extends EditOnlineStatusBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps layout ids to slots in the bindings array; slot 0 holds the root, so ids use slots
        // 1 to 10 and mapBindings is asked for 11 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(org.welnovel.messenger.R.id.svEmoji, 1);
        sViewsWithIds.put(org.welnovel.messenger.R.id.etName, 2);
        sViewsWithIds.put(org.welnovel.messenger.R.id.tvRemainCount, 3);
        sViewsWithIds.put(org.welnovel.messenger.R.id.barrier0, 4);
        sViewsWithIds.put(org.welnovel.messenger.R.id.divider0, 5);
        sViewsWithIds.put(org.welnovel.messenger.R.id.tvDurationLabel, 6);
        sViewsWithIds.put(org.welnovel.messenger.R.id.ivArrow, 7);
        sViewsWithIds.put(org.welnovel.messenger.R.id.tvDuration, 8);
        sViewsWithIds.put(org.welnovel.messenger.R.id.divider1, 9);
        sViewsWithIds.put(org.welnovel.messenger.R.id.tvDelete, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ItemEditDurationBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemEditDurationBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passing 0 means no observable fields are watched, which matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[4]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.ImageView) bindings[7]
            , (org.welnovel.ui.myviews.StatusView) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only pending state; hasPendingBindings reports true until
                // executeBindings resets the flags to 0.
                mDirtyFlags = 0x1L;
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
        // No variables exist, yet every id is reported as set and the value is ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
