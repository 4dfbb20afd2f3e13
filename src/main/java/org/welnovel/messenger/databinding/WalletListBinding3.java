/*
 * Data-binds a layout whose only bound view is the addressList RecyclerView, giving it the
 * SelectAddressAdapter held by an AddressListViewModel. setWalletViewModel stores the view model,
 * sets a dirty bit and requests a rebind. executeBindings reads the view model's ObservableField
 * adapter and registers it as local field 0, so replacing the adapter triggers another pass; it
 * then sets that adapter on the list. setAddressViewModel only stores its value.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.ui.wallet.adapter.SelectAddressAdapter;
import org.welnovel.ui.wallet.viewModel.AddressListViewModel;
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel;

public class WalletListBinding3 extends WalletAddressBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
 
    /**
     * Bits: 0x1 means the adapter field changed, 0x4 the wallet view model and 0x8 a full
     * invalidate. Both executeBindings checks use 0xd, which covers all three.
     */
    private long dirtyFlags = -1;

    public WalletListBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds one view, the RecyclerView at index 0.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private WalletListBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[0]
        );
        this.addressList.setTag(null);

        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 12 goes to the address view model and ID 6 to the wallet view model. Any other ID
        // returns false.
        if (12 == variableId) {
            setAddressViewModel((org.welnovel.ui.wallet.viewModel.SelectAddressViewModel) variable);
        }
        else if (6 == variableId) {
            setWalletViewModel((org.welnovel.ui.wallet.viewModel.AddressListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelList((ObservableField<SelectAddressAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelList(ObservableField<SelectAddressAdapter> ViewModelList, int fieldId) {
        // Only fieldId 0, a replacement of the whole adapter value, sets the dirty bit.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setWalletViewModel(@Nullable AddressListViewModel WalletViewModel) {
        this.mWalletViewModel= WalletViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    

    @Override
    public void setAddressViewModel(@Nullable SelectAddressViewModel addressViewModel) {
        // This setter sets no dirty bit and requests no rebind, and executeBindings never reads
        // the field, so the value does not affect the views here.
        this.mAddressViewModel = addressViewModel;
    }


    @Override
    protected void executeBindings() {
        // The flags are taken and cleared in one synchronized step, so a bit set during this pass
        // survives for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
   
        org.welnovel.ui.wallet.viewModel.AddressListViewModel WalletViewModel = mWalletViewModel;

        ObservableField<SelectAddressAdapter> ViewModelList = null;
        SelectAddressAdapter ViewModelListGet = null;

        if ((dirtyFlags & 0xdL) != 0) {


            if (WalletViewModel != null) {
                ViewModelList = WalletViewModel.getListAdapter();
            }
            // This also runs when WalletViewModel is null, passing null, so the binding stops
            // watching a previous view model's field.
            updateRegistration(0, ViewModelList);


            if (ViewModelList != null) {
                ViewModelListGet = ViewModelList.get();
            }
        }

        if ((dirtyFlags & 0xdL) != 0) {
    

            // Example: a wallet view model whose field holds adapter A sets A. A null view model
            // or an empty field sets null, which detaches any earlier adapter.
            this.addressList.setAdapter(ViewModelListGet);
        }
    }
}
