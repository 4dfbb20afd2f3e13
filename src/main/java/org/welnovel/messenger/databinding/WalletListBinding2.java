/*
 * Binds a RecyclerView inside a ConstraintLayout to the adapter held in an observable field of the
 * view model. setViewModel marks bit 0x2, and a change inside the observed field marks 0x1 through
 * onFieldChange. executeBindings then re-reads the field, re-registers it at local slot 0 and sets
 * the adapter it holds, or null, on the list. The registration made in executeBindings is what
 * lets later field changes reach onFieldChange.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

public class WalletListBinding2 extends WalletAddressListBinding  {

    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout container;

    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): invalidateAll
    flag mapping end*/

    @androidx.annotation.Nullable
    private static final  IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final  SparseIntArray sViewsWithIds = null;

    public WalletListBinding2(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // There are two slots: index 0 is the ConstraintLayout root and index 1 is the
        // RecyclerView handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WalletListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This gives one local field slot, the one executeBindings registers the adapter field in.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.assetList.setTag(null);
        this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside mask 0x7, so a full refresh re-reads the adapter.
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

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows the variable is unused here; a value of the
        // wrong type throws ClassCastException.
        if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AssetsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable org.welnovel.ui.wallet.viewModel.AssetsListViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AssetsAdapter>) object, fieldId);
        }
        return false;
    }
    /**
     * Called for the field registered at slot 0. A true result reports the change, and because 0x1
     * is inside mask 0x7, the adapter is read again on the next pass.
     */
    private boolean onChangeViewModelList(androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AssetsAdapter> viewModelListAdapter, int fieldId) {
        // field id 0: any property of the observed value changed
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
            // The snapshot and the clear happen under one lock, so a bit set by a concurrent
            // setter survives to the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.welnovel.ui.wallet.viewModel.AssetsListViewModel viewModel = this.mViewModel;
        org.welnovel.ui.wallet.adapter.AssetsAdapter viewModelGetAdapterAdapterAdapter = null;

        // Every flag is inside 0x7, so any pending change re-reads the whole chain from the view
        // model to the adapter.
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AssetsAdapter> viewModelAdapter = null;

                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getListAdapter();
                }
                // This runs even when viewModel is null. With null it drops the old registration,
                // so a previous view model's field stops triggering this binding; with a new field
                // it starts listening to that field.
                updateRegistration(0, viewModelAdapter);

            // Example: a null view model, or a field holding null, leaves the local adapter null,
            // so the RecyclerView's adapter is cleared.
            if (viewModelAdapter != null) {
                viewModelGetAdapterAdapterAdapter = viewModelAdapter.get();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.assetList.setAdapter(viewModelGetAdapterAdapterAdapter);
        }
    }
}
