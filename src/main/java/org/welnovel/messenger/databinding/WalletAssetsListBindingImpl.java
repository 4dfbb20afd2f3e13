/*
 * Binds the wallet assets list layout, a ConstraintLayout holding one RecyclerView, to an
 * AssetsListViewModel. Setting the view model, or a change in its observable listAdapter field,
 * raises bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits and, if any relevant bit is set, reads the adapter and hands it to the RecyclerView. The
 * profile variable is stored but is read by no binding here.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WalletAssetsListBindingImpl extends WalletAssetsListBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public WalletAssetsListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a two-slot array from the layout: slot 0 is the root ConstraintLayout
        // and slot 1 is the RecyclerView passed up as assetList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private WalletAssetsListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable fields this binding watches; slot 0 is the view model's
        // listAdapter field, registered in executeBindings.
        super(bindingComponent, root, 1
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        // Tags are cleared because the layout used them only to let mapBindings find the views.
        this.assetList.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns the flags rather than OR-ing them, which drops the all-ones start
                // value; 0x8 alone matches the 0xd mask in executeBindings, so the first pass
                // reads the adapter.
                mDirtyFlags = 0x8L;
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
        // Id 13 routes to setProfile and 18 to setViewModel; any other id returns false, telling
        // the caller this layout has no such variable.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AssetsListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        // Only the reference is stored: no dirty bit or rebind follows, as executeBindings never
        // reads mProfile.
        this.mProfile = Profile;
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetsListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 marks a new view model, so the next pass re-reads its listAdapter field and
            // re-registers it.
            mDirtyFlags |= 0x4L;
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
        // Field id 0 is the notification an ObservableField sends when its value is set; bit 0x1
        // then makes the next pass fetch the new adapter.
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
            // Flags are copied and zeroed under the lock, so changes arriving while binding set
            // fresh bits and get their own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.welnovel.ui.wallet.viewModel.AssetsListViewModel viewModel = mViewModel;
        org.welnovel.ui.wallet.adapter.AssetsAdapter viewModelListAdapter = null;
        androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AssetsAdapter> viewModelListAdapterJavaLangObjectNull = null;

        // 0xd covers bits 0x1 (adapter field changed), 0x4 (view model set) and 0x8
        // (invalidateAll). Example: after setViewModel, 0x4 & 0xd is nonzero, so the adapter is
        // read again.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.listAdapter
                    viewModelListAdapterJavaLangObjectNull = viewModel.getListAdapter();
                }
                // Watch slot 0 moves to the current field, or is dropped when the view model is
                // null; with no view model the adapter stays null and the list gets
                // setAdapter(null).
                updateRegistration(0, viewModelListAdapterJavaLangObjectNull);


                if (viewModelListAdapterJavaLangObjectNull != null) {
                    // read viewModel.listAdapter.get()
                    viewModelListAdapter = viewModelListAdapterJavaLangObjectNull.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.assetList.setAdapter(viewModelListAdapter);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
