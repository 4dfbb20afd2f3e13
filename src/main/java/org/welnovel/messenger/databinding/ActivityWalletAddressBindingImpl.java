/*
 * Keeps addressList's adapter in step with the list view model's observable adapter field. Pending
 * work is tracked in the mDirtyFlags bit mask, and every access to it synchronizes on this:
 * setListViewModel sets 0x4, a change reported by the observed adapter field sets 0x1, and
 * invalidateAll sets 0x8. setListViewModel and invalidateAll request a rebind. The executeBindings
 * pass that follows takes and clears the mask, re-registers on the current adapter field and
 * pushes that field's value into the RecyclerView. setViewModel only stores its argument and marks
 * no bit.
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

public class ActivityWalletAddressBindingImpl extends ActivityWalletAddressBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 0x8 at once.
     */
    private long mDirtyFlags = -1L;

    public ActivityWalletAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots, matching slot 0, which executeBindings
        // registers. With no includes and no id map, bindings[0] holds the RecyclerView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ActivityWalletAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (RecyclerView) bindings[0]);
        // Clears the tag that mapBindings used to find this view.
        this.addressList.setTag(null);
        setRootTag(root);
        // Forces a first full pass. With no list view model set yet, that pass gives addressList a
        // null adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including 0x8 from construction, means a pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 18 goes to setViewModel and 9 goes to setListViewModel. Any other id returns
        // false, and the cast throws ClassCastException if the value has the wrong type.
        if (18 == variableId) {
            setViewModel((SelectAddressViewModel) variable);
        } else if (9 == variableId) {
            setListViewModel((AddressListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SelectAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    public void setListViewModel(@Nullable AddressListViewModel ListViewModel) {
        this.mListViewModel = ListViewModel;
        synchronized (this) {
            // Bit 0x4 makes the next pass read the adapter field of the new view model.
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id 9 that setVariable maps to this setter, so observers of this binding
        // learn that the list view model changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Slot 0 is the only registered slot; it watches listViewModel's listAdapter
                // field, so other slot ids return false.
                return onChangeListViewModelListAdapter((ObservableField<SelectAddressAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeListViewModelListAdapter(ObservableField<SelectAddressAdapter> ListViewModelListAdapter, int fieldId) {
        // Only fieldId 0 sets bit 0x1 and counts as a change; any other field id schedules
        // nothing.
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
            // Copy and clear under the lock, so a change that arrives while this pass runs sets
            // fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressListViewModel listViewModel = mListViewModel;
        ObservableField<SelectAddressAdapter> listViewModelListAdapter = null;
        SelectAddressAdapter listViewModelListAdapterGet = null;

        // 0xd is 0x1 | 0x4 | 0x8, so any of these re-reads the adapter: a field change, a new list
        // view model, or a full invalidation. For example, after setListViewModel the mask is 0x4,
        // and 0x4 & 0xd = 4, so the check passes.
        if ((dirtyFlags & 0xdL) != 0) {

                if (listViewModel != null) {
                    // read listViewModel.listAdapter
                    listViewModelListAdapter = listViewModel.getListAdapter();
                }
                // Moves the slot-0 listener to the current field, or drops it when the field is
                // null, so set() on a field no longer in use stops calling onFieldChange.
                updateRegistration(0, listViewModelListAdapter);

                if (listViewModelListAdapter != null) {
                    // read listViewModel.listAdapter.get()
                    listViewModelListAdapterGet = listViewModelListAdapter.get();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // A null view model or a null field leaves the adapter null, which clears any previous
            // adapter from addressList.
            this.addressList.setAdapter(listViewModelListAdapterGet);
        }
    }
}
