/*
 * Binds the quotes screen's header and list. Four sort headers each get a localized label, a
 * themed color and an indicator drawable from profile.filterDrawable(n, current filter), the list
 * gets the view model's adapter, and four click listeners call viewModel.changeFilter with 1 to 4.
 * The only observed value is the view model's filter ObservableInt, registered as local field 0.
 * Its changes, like the two setters, OR a bit into mDirtyFlags, and executeBindings redraws from a
 * snapshot. The index n ties each click to its indicator: 1 name, 2 volume, 3 price, and 4 the 24h
 * change row.
 */
package org.welnovel.messenger.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.generated.callback.OnClickListener;

public class QuotesActivityLayoutBindingImpl extends QuotesActivityLayoutBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // filterLayout is found by its id and stored at index 8 of the nine-slot array, the slot
        // the constructor casts to LinearLayout.
        sViewsWithIds.put(org.welnovel.messenger.R.id.filterLayout, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * This row carries the click for sort option 4, and mboundView6 shows that option's indicator
     * drawable.
     */
    @NonNull
    private final LinearLayout mboundView4;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView6;
    /**
     * A callback's field number and its source id differ. Only the source id (3, 1, 4, 2 in
     * constructor order) picks the case in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback74;
    @Nullable
    private final android.view.View.OnClickListener mCallback72;
    @Nullable
    private final android.view.View.OnClickListener mCallback75;
    @Nullable
    private final android.view.View.OnClickListener mCallback73;
    // holder for OR'd conditions to notify on
    private long mDirtyFlags = -1L;

    public QuotesActivityLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private QuotesActivityLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches the single observable slot, the filter, at id 0.
        super(bindingComponent, root, 1
                , (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2], (android.widget.LinearLayout) bindings[8], (androidx.recyclerview.widget.RecyclerView) bindings[7]
        );
        this.btnNameFilter.setTag(null);
        this.btnPriceFilter.setTag(null);
        this.btnQuoteChangeFilter.setTag(null);
        this.btnVolumeFilter.setTag(null);
        this.listview.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        // listeners
        mCallback74 = new OnClickListener(this, 3);
        mCallback72 = new OnClickListener(this, 1);
        mCallback75 = new OnClickListener(this, 4);
        mCallback73 = new OnClickListener(this, 2);
        // Sets the invalidate flag so the first pass applies labels, colors, listeners, drawables
        // and the adapter.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Flag 3 (0x8) lies in masks 0xf and 0xc and is also tested alone, so it forces every
            // branch of executeBindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false and leave the binding unchanged.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile) variable);
        } else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.QuotesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            // 0x2 is tested only through mask 0xf, so a new profile recomputes the four indicator
            // drawables but leaves the adapter and labels alone.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.QuotesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x4 lies in both 0xf and 0xc, so a new view model refreshes the drawables and the
            // adapter and moves the filter registration to its filter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFilter((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelFilter(androidx.databinding.ObservableInt ViewModelFilter, int fieldId) {
        // Only fieldId 0 marks the filter dirty. Other ids return false and schedule nothing.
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
        // The snapshot is taken and cleared under the lock, so a change arriving mid-pass sets new
        // bits for another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile profile = mProfile;
        org.welnovel.ui.wallet.viewModel.QuotesViewModel viewModel = mViewModel;
        int viewModelFilterGet = 0;
        int colorPrimary = 0;

        android.graphics.drawable.Drawable profileFilterDrawableViewModelFilterGetFilter4 = null;
        org.welnovel.ui.wallet.adapter.QuotesAdapter viewModelAdapter = null;
        android.graphics.drawable.Drawable profileFilterDrawableViewModelFilterGetFilter1 = null;
        androidx.databinding.ObservableInt viewModelFilter = null;
        android.graphics.drawable.Drawable profileFilterDrawableViewModelFilterGetFilter2 = null;
        android.graphics.drawable.Drawable profileFilterDrawableViewModelFilterGetFilter3 = null;

        // 0xf covers every flag, so all four drawables are recomputed on every pass.
        if ((dirtyFlags & 0xfL) != 0) {


            if (viewModel != null) {
                // read viewModel.getFilter()
                viewModelFilter = viewModel.getFilter();
            }
            // With a null view model the registration is dropped and the filter value falls back
            // to 0 for the drawable lookups.
            updateRegistration(0, viewModelFilter);


            if (viewModelFilter != null) {
                // read viewModel.getFilter().get()
                viewModelFilterGet = viewModelFilter.get();
            }
            // A null profile leaves all four drawables null, so every indicator is cleared.
            if (profile != null) {
                // read profile.filterDrawable(4, viewModel.getFilter().get())
                profileFilterDrawableViewModelFilterGetFilter4 = profile.filterDrawable(4, viewModelFilterGet);
                // read profile.filterDrawable(2, viewModel.getFilter().get())
                profileFilterDrawableViewModelFilterGetFilter2 = profile.filterDrawable(2, viewModelFilterGet);
                // read profile.filterDrawable(1, viewModel.getFilter().get())
                profileFilterDrawableViewModelFilterGetFilter1 = profile.filterDrawable(1, viewModelFilterGet);
                // read profile.filterDrawable(3, viewModel.getFilter().get())
                profileFilterDrawableViewModelFilterGetFilter3 = profile.filterDrawable(3, viewModelFilterGet);
            }
            // For example, a dirty value of 0x1 (filter only) skips this block and the setAdapter
            // call below, so the list keeps its adapter.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getAdapter()
                    viewModelAdapter = viewModel.getAdapter();
                }
            }
            // Read only on an invalidate pass and used only in the 0x8 block below, so the header
            // color is fixed until invalidateAll runs again.
            if ((dirtyFlags & 0x8L) != 0) {
                // read Theme.key_dayffb2b2b2_nightff787878
                colorPrimary = org.welnovel.ui.ActionBar.Theme.getColor(org.welnovel.ui.ActionBar.Theme.key_dayffb2b2b2_nightff787878);

            }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {

            // With filter 3, each header still gets filterDrawable(n, 3) for its own n. Name gets
            // n=1, price n=3, volume n=2, and the image n=4, so the profile decides which
            // indicator marks the active sort.
            org.welnovel.ui.components.BindingAdapterKt.setDrawableEnd(this.btnNameFilter, profileFilterDrawableViewModelFilterGetFilter1);
            org.welnovel.ui.components.BindingAdapterKt.setDrawableEnd(this.btnPriceFilter, profileFilterDrawableViewModelFilterGetFilter3);
            org.welnovel.ui.components.BindingAdapterKt.setDrawableEnd(this.btnVolumeFilter, profileFilterDrawableViewModelFilterGetFilter2);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView6, profileFilterDrawableViewModelFilterGetFilter4);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Labels, colors and listeners are applied once per invalidate. btnQuoteChangeFilter
            // gets no listener: the click for option 4 is on mboundView4.
            this.btnNameFilter.setOnClickListener(mCallback72);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNameFilter, org.welnovel.messenger.LocaleController.getString("PaymentCheckoutName", org.welnovel.messenger.R.string.PaymentCheckoutName));
            this.btnNameFilter.setTextColor(colorPrimary);
            this.btnPriceFilter.setOnClickListener(mCallback74);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPriceFilter, org.welnovel.messenger.LocaleController.getString("LastPrice", org.welnovel.messenger.R.string.LastPrice));
            this.btnPriceFilter.setTextColor(colorPrimary);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnQuoteChangeFilter, org.welnovel.messenger.LocaleController.getString("ChangeOn24h", org.welnovel.messenger.R.string.ChangeOn24h));
            this.btnQuoteChangeFilter.setTextColor(colorPrimary);
            this.btnVolumeFilter.setOnClickListener(mCallback73);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnVolumeFilter, org.welnovel.messenger.LocaleController.getString("Volume", org.welnovel.messenger.R.string.Volume));
            this.btnVolumeFilter.setTextColor(colorPrimary);
            this.mboundView4.setOnClickListener(mCallback75);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // Runs only when the view model changed or on invalidate. A null view model sets a
            // null adapter and empties the list.
            this.listview.setAdapter(viewModelAdapter);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.welnovel.ui.wallet.viewModel.QuotesViewModel viewModel = mViewModel;


        // Each case checks viewModel for null before calling changeFilter with its source id. An
        // id outside 1 to 4 does nothing.
        switch (sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // sort by name
                    viewModel.changeFilter(1);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // sort by volume
                    viewModel.changeFilter(2);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // sort by price
                    viewModel.changeFilter(3);
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // sort by 24h change
                    viewModel.changeFilter(4);
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.filter
        flag 1 (0x2L): profile
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
