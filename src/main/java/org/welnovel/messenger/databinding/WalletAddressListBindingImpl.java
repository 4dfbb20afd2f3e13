/*
 * Keeps a RecyclerView's adapter in step with the adapter held in an AssetsListViewModel's
 * observable listAdapter field. Setting the view model, a change to that field, or invalidateAll
 * each set one bit in mDirtyFlags and request a rebind. executeBindings then takes and clears the
 * bits under the object's lock, reads the view model, then the field, then the adapter, and hands
 * the result to assetList. That read also re-registers observation on the current field, so later
 * changes to the field mark it dirty again.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class WalletAddressListBindingImpl extends WalletAddressListBinding {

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
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletAddressListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is the size of the bindings array: index 0 is the root ConstraintLayout and index
        // 1 is the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WalletAddressListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves a single observable slot, the one used as slot 0 for
        // viewModel.listAdapter.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.assetList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting flags with bit 2 alone, so the first executeBindings
        // still reads the whole chain.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 18 is accepted, and it is the same id that setViewModel reports through
        // notifyPropertyChanged; any other id returns false so the caller knows it was not
        // handled.
        if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AssetsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListAdapter((androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AssetsAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListAdapter(androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AssetsAdapter> ViewModelListAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Only a change to the field's own value (fieldId 0) marks bit 0; other
                    // notifications return false and trigger no rebind.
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
        org.welnovel.ui.wallet.viewModel.AssetsListViewModel viewModel = mViewModel;
        org.welnovel.ui.wallet.adapter.AssetsAdapter viewModelListAdapterGet = null;
        androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AssetsAdapter> viewModelListAdapter = null;

        // The mask 0x7 covers all three bits, so any cause rereads the full chain. For example,
        // after setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listAdapter
                    viewModelListAdapter = viewModel.getListAdapter();
                }
                // With a null view model this registers null in slot 0, which drops observation of
                // any earlier field.
                updateRegistration(0, viewModelListAdapter);


                if (viewModelListAdapter != null) {
                    // read viewModel.listAdapter.get()
                    viewModelListAdapterGet = viewModelListAdapter.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // With a null view model or empty field, the adapter passed here is null.
            this.assetList.setAdapter(viewModelListAdapterGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.listAdapter
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
