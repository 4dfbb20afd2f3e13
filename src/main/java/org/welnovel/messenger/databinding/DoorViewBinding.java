/*
 * Data-binding class whose constructor maps the layout's tagged views into three slots, passes the
 * door view and content layout to its superclass, and schedules a first rebind. A dirty-flag
 * field, always read and written while locking on this, tracks pending work: invalidateAll sets
 * it, executeBindings clears it, and hasPendingBindings reports whether it is nonzero. setVariable
 * accepts a single variable id, and the view model it receives is only stored.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.R;
import org.welnovel.ui.knockknock.view.MatchDoorView;

import org.welnovel.ui.knockknock.viewModel.MatchViewModel;

public class DoorViewBinding extends ActivityMatchBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending from construction.
     */
    private long dirtyFlags = -1L;

    public DoorViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 receives the root layout, and slots 1 and 2 are filled from the id table built in
        // the static block.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DoorViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(LinearLayout) bindings[2]
                ,(MatchDoorView) bindings[1]
        );
        // initialize components
        rootLayout = (ConstraintLayout) bindings[0];
        // The tag on the slot 0 view is cleared before setRootTag runs, so the tag that setRootTag
        // then writes on root is not erased.
        rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * @return true if this binding has a variable with the given id.
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean boundVariable = true;
        // Variable id 12 is the only one accepted; any other id leaves state unchanged and returns
        // false.
        if (12 == variableId) {
            setViewModel((MatchViewModel) value);
        } else {
            boundVariable = false;
        }
        return boundVariable;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable MatchViewModel viewModel) {
        // Only stores the model: no dirty flag is set, no rebind is requested, and executeBindings
        // reads nothing from it.
        this.mViewModel = viewModel;
    }



    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.doorView, 1);
        sViewsWithIds.put(R.id.content, 2);
    }



}
