/*
 * Implements the data binding for the quotes layout. The setters store the profile and view model
 * and mark dirty bits, and executeBindings later reads those bits to refresh only what changed.
 * The view model's observable filter is registered as local field 0, so a change to it sets its
 * bit through onFieldChange and triggers another pass. Clicks on the name, volume and price labels
 * and on the pay button arrive through numbered ClickCallback objects at _internalCallbackOnClick,
 * which hands that number to the view model's changeFilter. The resulting filter value feeds back
 * into the drawables computed from the profile.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

/**
 * Binds the checkout header (four column labels, a status icon and a pay button) and the list
 * adapter to a QuotesViewModel and a QuotesActivityProfile. The view model's filter value
 * decides which arrow drawable each column shows.
 */
public class PaymentCheckoutBinding extends QuotesActivityLayoutBinding implements org.welnovel.messenger.generated.callback.ClickCallback.Listener{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * filterLayout has an ID but no binding expression, so it is registered here and stored in
     * slot 8 of the array built by mapBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout payButton;
    @Nullable
    private final android.view.View.OnClickListener payClickListener;
    @Nullable
    private final android.view.View.OnClickListener lastPriceClickListener;
    @Nullable
    private final android.view.View.OnClickListener nameClickListener;
    @Nullable
    private final android.view.View.OnClickListener volumeClickListener;
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView statusIcon;
    // dirty bits: 0x1 filter, 0x2 listener, 0x4 view model, 0x8 full rebind
    private long dirtyFlags = -1L;


    static {
        includes = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.filterLayout, 8);
    }


    public PaymentCheckoutBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-entry array (indexes 0 to 8) with the root and the tagged views,
        // and the private constructor then reads that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }



    private PaymentCheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observable local fields, matching the single filter registration
        // at index 0 in executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            );
        // Clearing the tags drops the markers that mapBindings used to find each view.
        this.btnNameFilter.setTag(null);
        this.btnPriceFilter.setTag(null);
        this.btnQuoteChangeFilter.setTag(null);
        this.btnVolumeFilter.setTag(null);
        this.listview.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payButton = (android.widget.LinearLayout) bindings[4];
        this.payButton.setTag(null);
        this.statusIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[6];
        this.statusIcon.setTag(null);
        setRootTag(root);
        // The number given to each ClickCallback is the sourceId it reports back to
        // _internalCallbackOnClick: 1 for name, 2 for volume, 3 for price and 4 for the pay
        // button.
        this.payClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 4);
        this.lastPriceClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 3);
        this.nameClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
        this.volumeClickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 2);
        // Schedules the first full binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Uses plain assignment rather than OR, because 0x8 passes every mask tested in
                // executeBindings, so the pending pass recomputes everything regardless of other
                // bits.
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
        // Only IDs 8 and 12 are accepted; any other ID returns false, so the caller learns this
        // layout has no such variable.
        if (8 == variableId) {
            setProfile((org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile) variable);
        }
        else if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.QuotesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Local field 0 is the filter observable registered in executeBindings; there is no
            // other slot, so other IDs return false.
            case 0 :
                return onFilterChanged((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onFilterChanged(androidx.databinding.ObservableInt Filter, int fieldId) {
        // Only fieldId 0 sets the filter bit. Returning true tells the base class to schedule a
        // rebind, while false leaves the change unnoticed.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile Listener) {
        // Sets 0x2 and requests a rebind, so the drawables that depend on the profile are
        // recomputed on the next pass.
        this.mProfile = Listener;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.QuotesViewModel ViewModel) {
        // Sets 0x4, so the next pass re-reads the filter, re-registers it and reloads the adapter.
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
            // Copying and clearing the bits under the lock means a setter or filter change
            // arriving while bindings run sets fresh bits for the next pass instead of being
            // wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int textColor = 0;
        android.graphics.drawable.Drawable nameTextViewDrawableImpl = null;
        android.graphics.drawable.Drawable priceTextViewDrawableImpl = null;
        androidx.databinding.ObservableInt Filter = null;
        int ViewModelFilterGet = 0;
        org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile listener = this.mProfile;
        android.graphics.drawable.Drawable symbolTextViewDrawableImpl = null;
        org.welnovel.ui.wallet.viewModel.QuotesViewModel viewModel = this.mViewModel;
        android.graphics.drawable.Drawable volumeTextViewDrawableImpl = null;
        org.welnovel.ui.wallet.adapter.QuotesAdapter viewModelGetAdapter = null;

        // Mask 0xf accepts any bit, since the drawables depend on both the profile and the filter
        // value taken from the view model.
        if ((dirtyFlags & 0xfL) != 0) {
            if(viewModel != null) {
                Filter = viewModel.getFilter();
            }
            // Registering on every pass follows a replaced view model to its new filter; with a
            // null filter, the old observable is no longer watched.
            updateRegistration(0, Filter);


            if(Filter != null) {
                // Without a view model or filter, the value stays 0 and is still passed to
                // filterDrawable.
                ViewModelFilterGet = Filter.get();
            }
            if(listener != null) {
                // Each column number matches a click source ID, so the profile picks each arrow
                // from its column and the current filter. For example, after a price click, if
                // changeFilter(3) alters the filter, onFieldChange sets 0x1 and this block asks
                // again for columns 4, 2, 1 and 3 with the new value. Without a profile, all four
                // drawables stay null.
                symbolTextViewDrawableImpl = listener.filterDrawable(4, ViewModelFilterGet);
                volumeTextViewDrawableImpl = listener.filterDrawable(2, ViewModelFilterGet);
                nameTextViewDrawableImpl = listener.filterDrawable(1, ViewModelFilterGet);
                priceTextViewDrawableImpl = listener.filterDrawable(3, ViewModelFilterGet);
            }
        }
        // Mask 0xc means view model or full rebind; the adapter depends only on the view model, so
        // a filter or profile change alone leaves it in place.
        if ((dirtyFlags & 0xcL) != 0) {


                if(viewModel != null) {
                    // read viewModel.Adapter
                    viewModelGetAdapter = viewModel.getAdapter();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

                // The theme color is read only on a full rebind, so a theme change shows only
                // after invalidateAll.
                textColor = org.welnovel.ui.ActionBar.Theme.getColor(org.welnovel.ui.ActionBar.Theme.colorKey);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // Runs under the same mask as the drawable computation, so null drawables from a
            // missing profile are passed on as well.
            org.welnovel.ui.components.BindingAdapters.setDrawable(this.btnNameFilter, nameTextViewDrawableImpl);
            org.welnovel.ui.components.BindingAdapters.setDrawable(this.btnPriceFilter, priceTextViewDrawableImpl);
            org.welnovel.ui.components.BindingAdapters.setDrawable(this.btnVolumeFilter, volumeTextViewDrawableImpl);
            org.welnovel.ui.components.BindingAdapters.setImageDrawable(this.statusIcon, symbolTextViewDrawableImpl);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners, label texts and colors depend on no variable, so they are set only on a
            // full rebind.
            this.btnNameFilter.setOnClickListener(this.nameClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnNameFilter, org.welnovel.messenger.LocaleController.getString("PaymentCheckoutName", org.welnovel.messenger.R.string.PaymentCheckoutName));
            this.btnNameFilter.setTextColor(textColor);
            this.btnPriceFilter.setOnClickListener(this.lastPriceClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPriceFilter, org.welnovel.messenger.LocaleController.getString("LastPrice", org.welnovel.messenger.R.string.LastPrice));
            this.btnPriceFilter.setTextColor(textColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnQuoteChangeFilter, org.welnovel.messenger.LocaleController.getString("ChangeOn24h", org.welnovel.messenger.R.string.ChangeOn24h));
            this.btnQuoteChangeFilter.setTextColor(textColor);
            this.btnVolumeFilter.setOnClickListener(this.volumeClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnVolumeFilter, org.welnovel.messenger.LocaleController.getString("Volume", org.welnovel.messenger.R.string.Volume));
            this.btnVolumeFilter.setTextColor(textColor);
            this.payButton.setOnClickListener(this.payClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null view model passes a null adapter to the list.
            this.listview.setAdapter(viewModelGetAdapter);
        }
    }


    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelJavaLangObjectNull = false;
        // The view model is read at click time, not bind time, so a click after setViewModel(null)
        // does nothing.
        org.welnovel.ui.wallet.viewModel.QuotesViewModel viewModel = this.mViewModel;



        // Each case passes its own source ID to changeFilter, the same number used as the column
        // for filterDrawable.
        switch(sourceId) {
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeFilter(4);
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeFilter(3);
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeFilter(2);
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.changeFilter(1);
                }
                break;
            }
        }
    }
}
