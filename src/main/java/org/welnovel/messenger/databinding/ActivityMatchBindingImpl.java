/*
 * Concrete binding for activity_match. The constructor maps the tree into a three-slot array: root
 * ConstraintLayout in slot 0, doorView in slot 1, content in slot 2. The viewModel variable can be
 * set directly or through setVariable with id 18. The setter only stores the reference, and
 * executeBindings reads nothing from it. Pending state is a dirty mask: invalidateAll sets 0x2,
 * executeBindings clears it, and hasPendingBindings tests it.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.R;

public class ActivityMatchBindingImpl extends ActivityMatchBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.doorView, 1);
        sViewsWithIds.put(R.id.content, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityMatchBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root plus the two ids registered in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityMatchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to content and slot 1 to doorView, in the parent constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (org.welnovel.ui.knockknock.view.MatchDoorView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so later lookups on that view return this
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the invalidate-all bit; any nonzero mask makes hasPendingBindings true
                // until executeBindings runs.
                mDirtyFlags = 0x2L;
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
        // 18 is the id of the viewModel variable
        if (18 == variableId) {
            // The cast throws a ClassCastException if a non-null object of another type is passed
            // under this id.
            setViewModel((org.welnovel.ui.knockknock.viewModel.MatchViewModel) variable);
        }
        else {
            // Any other id is reported as not belonging to this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.welnovel.ui.knockknock.viewModel.MatchViewModel ViewModel) {
        // Only the reference is stored. No dirty bit is set and no rebind is requested.
        this.mViewModel = ViewModel;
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
