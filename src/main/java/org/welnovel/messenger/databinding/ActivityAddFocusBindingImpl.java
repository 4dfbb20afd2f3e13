/*
 * Implements ActivityAddFocusBinding by pushing the profile's background color and the view
 * model's adapter into the one RecyclerView. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits and updates
 * just the parts whose inputs changed. Bit 0 tracks changes inside viewModel.adapter, bit 1 the
 * profile, bit 2 the view model, and bit 3 invalidateAll, which forces both updates.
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

import org.welnovel.ui.components.BindingAdapterKt;
import org.welnovel.ui.wallet.AddFocusActivity;
import org.welnovel.ui.wallet.adapter.AddFocusAdapter;
import org.welnovel.ui.wallet.viewModel.AddFocusViewModel;

public class ActivityAddFocusBindingImpl extends ActivityAddFocusBinding  {

    /**
     * Both are null because the layout has no included layouts and no views mapped only by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RecyclerView mboundView1;

    public ActivityAddFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the one bound view into the array that the private constructor
        // reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActivityAddFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 declares one observed local field slot, used for viewModel.adapter.
        super(bindingComponent, root, 1
        );
        this.mboundView1 = (RecyclerView) bindings[0];
        // Clearing the tag removes the binding marker from the view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Sets only bit 3, so the first executeBindings runs both branches, since 0x8 is inside
        // both 0xa and 0xd.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so earlier bits are replaced; bit 3 alone already
                // triggers every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pending update, including one that arrived during a rebind.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13: profile, 18: viewModel
        if (13 == variableId) {
            setProfile((AddFocusActivity.AddFocusProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((AddFocusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable AddFocusActivity.AddFocusProfile Profile) {
        this.mProfile = Profile;
        // Bit 1 falls in mask 0xa but not in 0xd, so a new profile recolors the background without
        // touching the adapter.
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AddFocusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 2 lies in mask 0xd only, so a new view model refreshes the adapter registration and
        // value but not the background.
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered field, set by updateRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAdapter((ObservableField<AddFocusAdapter>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAdapter(ObservableField<AddFocusAdapter> ViewModelAdapter, int fieldId) {
        // 0: any property changed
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
            // Taking and clearing the flags under the lock means a setter that runs while bindings
            // execute leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddFocusActivity.AddFocusProfile profile = mProfile;
        int backgroundColor = 0;
        ObservableField<AddFocusAdapter> viewModelAdapter = null;
        AddFocusAdapter viewModelAdapterGet = null;
        AddFocusViewModel viewModel = mViewModel;

        // 0xa combines bits 1 and 3; a null profile leaves backgroundColor at 0.
        if ((dirtyFlags & 0xaL) != 0) {



                if (profile != null) {
                    // read profile.bgColor
                    backgroundColor = profile.getBgColor();
                }
        }
        // 0xd combines bits 0, 2 and 3, so a changed adapter field, a new view model, or
        // invalidateAll all reread the adapter.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.adapter
                    viewModelAdapter = viewModel.getAdapter();
                }
                // Re-registering each pass moves observation to the current view model's field, or
                // to nothing when viewModelAdapter is null.
                updateRegistration(0, viewModelAdapter);


                if (viewModelAdapter != null) {
                    // read viewModel.adapter.get()
                    viewModelAdapterGet = viewModelAdapter.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            BindingAdapterKt.setBgColor(this.mboundView1, backgroundColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or empty field passes null, which detaches any previous adapter
            // from the RecyclerView.
            this.mboundView1.setAdapter(viewModelAdapterGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.adapter
        flag 1 (0x2L): profile
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
