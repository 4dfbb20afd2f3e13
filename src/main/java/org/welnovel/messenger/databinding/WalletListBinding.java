/*
 * Implements the data binding for a layout whose root is itself the bound RecyclerView. setProfile
 * and setViewModel store their objects and mark dirty bits, and executeBindings applies the
 * profile's background color and the view model's current adapter. The view model's adapter is an
 * ObservableField registered as local field 0, so replacing its value sets the adapter bit through
 * onAdapterChanged. That bit causes another pass, which swaps the list's adapter.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a single RecyclerView, the layout root, to the adapter of an AddFocusViewModel and the
 * background color of an AddFocusProfile.
 */
public class WalletListBinding extends ActivityAddFocusBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView listView;
    // dirty bits: 0x1 adapter, 0x2 listener, 0x4 view model, 0x8 full rebind
    private long dirtyFlags = -1L;


    static {
        includes = null;
        // No view has an ID without a binding expression, so nothing extra is mapped.
        viewsWithIds = null;
    }


    public WalletListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // A single slot holds the root view, which is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includes, viewsWithIds));
    }

    private WalletListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1);
        // Slot 0 is the root, so listView and the layout root are the same view.
        this.listView = (androidx.recyclerview.widget.RecyclerView) bindings[0];
        this.listView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 passes both masks in executeBindings (0xa and 0xd), forcing both the color
                // and the adapter to be applied.
                dirtyFlags = 0x8L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Uses the same variable IDs as PaymentCheckoutBinding: 8 for the profile and 12 for the
        // view model; anything else returns false.
        if (8 == variableId) {
            setProfile((org.welnovel.ui.wallet.AddFocusActivity.AddFocusProfile) variable);
        }
        else if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AddFocusViewModel) variable);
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
                return onAdapterChanged((androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AddFocusAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onAdapterChanged(androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AddFocusAdapter> Adapter, int fieldId) {
        // Only fieldId 0 counts as a change; the true result makes the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.AddFocusActivity.AddFocusProfile Listener) {
        this.mProfile = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AddFocusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the bits under the lock keeps changes that arrive during the
            // pass for the next one.
            this.dirtyFlags = 0;
        }
        int listenerWalletBgColor = 0;
        org.welnovel.ui.wallet.AddFocusActivity.AddFocusProfile listener = this.mProfile;
        org.welnovel.ui.wallet.adapter.AddFocusAdapter adapterGet = null;
        androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.AddFocusAdapter> Adapter = null;
        org.welnovel.ui.wallet.viewModel.AddFocusViewModel viewModel = this.mViewModel;

        // Mask 0xa means profile (0x2) or full rebind (0x8); the color depends on nothing else, so
        // adapter or view-model changes leave the background alone.
        if ((dirtyFlags & 0xaL) != 0) {
                if(listener != null) {
                    // read listener.WalletBgColor
                    listenerWalletBgColor = listener.getBgColor();
                }
        }
        // Mask 0xd means adapter (0x1), view model (0x4) or full rebind. For example, a new
        // adapter value sets only 0x1, which passes 0xd but not 0xa, so only setAdapter runs.
        if ((dirtyFlags & 0xdL) != 0) {


                if(viewModel != null) {
                    // read viewModel.Adapter
                    Adapter = viewModel.getAdapter();
                }
                // Re-registering on each pass moves the observation to a new view model's field; a
                // null field stops observing the old one.
                updateRegistration(0, Adapter);
                if(Adapter != null) {
                    // read viewModel.Adapter.get()
                    adapterGet = Adapter.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Without a profile, the color passed is 0.
            org.welnovel.ui.components.BindingAdapters.setBackgroundColor(this.listView, listenerWalletBgColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A missing view model or an unset field passes null to setAdapter.
            this.listView.setAdapter(adapterGet);
        }
    }
}
