/*
 * Binds a layout whose root LinearLayout holds three views with the ids cancel, count and delete,
 * and declares no variables or expressions. mapBindings fills a four-slot array with the root at 0
 * and the three id-mapped views at 1 to 3, and the superclass receives those views in that order.
 * Construction marks the binding dirty and requests a rebind, but executeBindings only clears the
 * flag, because there is nothing to write.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

public class CancelCountDeleteBinding extends ActionbarDialogSelectLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // The number given to each id is its slot in the array that mapBindings returns, and the
        // superclass constructor below reads slots 1, 2 and 3 by position, so changing a number
        // here means changing the matching cast too.
        viewsWithIds.put(R.id.cancel, 1);
        viewsWithIds.put(R.id.count, 2);
        viewsWithIds.put(R.id.delete, 3);
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;

    public CancelCountDeleteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4
        , includes, viewsWithIds));
    }
    private CancelCountDeleteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        // The layout's tag on the root is cleared, and setRootTag then marks the root as belonging
        // to this binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used, and any nonzero value keeps hasPendingBindings true
                // until executeBindings resets it.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // With no expressions, clearing the flag is the whole binding pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
