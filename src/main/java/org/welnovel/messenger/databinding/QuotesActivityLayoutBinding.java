/*
 * Declares the screen-level binding for quotes_activity_layout, with public final references to
 * four header TextViews, the filter row and the RecyclerView, plus the profile and view model
 * variables that the concrete subclass stores and binds. The static inflate and bind helpers go
 * through ViewDataBinding.inflateInternal or bind with the default DataBindingComponent, so
 * callers get a working binding without naming the concrete class.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class QuotesActivityLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView btnNameFilter;
    @NonNull
    public final android.widget.TextView btnPriceFilter;
    @NonNull
    public final android.widget.TextView btnQuoteChangeFilter;
    @NonNull
    public final android.widget.TextView btnVolumeFilter;
    @NonNull
    public final android.widget.LinearLayout filterLayout;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView listview;
    // variables
    @Bindable
    protected org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile mProfile;
    /**
     * The shown subclass writes both variables only in its setters, which also flag a rebind.
     * Assigning the fields directly would skip that rebind.
     */
    @Bindable
    protected org.welnovel.ui.wallet.viewModel.QuotesViewModel mViewModel;

    /**
     * localFieldCount is the number of observable slots the subclass registers (1 in the shown
     * subclass). The views are stored exactly as received.
     */
    protected QuotesActivityLayoutBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
            , android.widget.TextView btnNameFilter, android.widget.TextView btnPriceFilter, android.widget.TextView btnQuoteChangeFilter
            , android.widget.TextView btnVolumeFilter, android.widget.LinearLayout filterLayout, androidx.recyclerview.widget.RecyclerView listview
        ) {
        super(bindingComponent, root, localFieldCount);
        this.btnNameFilter = btnNameFilter;
        this.btnPriceFilter = btnPriceFilter;
        this.btnQuoteChangeFilter = btnQuoteChangeFilter;
        this.btnVolumeFilter = btnVolumeFilter;
        this.filterLayout = filterLayout;
        this.listview = listview;
    }
    /**
     * The getters return the last value set, and null until a setter has run.
     */
    public abstract void setProfile(@Nullable org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile Profile);
    @Nullable
    public org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile getProfile() {
        return mProfile;
    }
    public abstract void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.QuotesViewModel ViewModel);
    @Nullable
    public org.welnovel.ui.wallet.viewModel.QuotesViewModel getViewModel() {
        return mViewModel;
    }
    // dataBinding
    @NonNull
    public static QuotesActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuotesActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // root and attachToRoot act as in LayoutInflater.inflate.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static QuotesActivityLayoutBinding bind(@NonNull android.view.View view) {
        // Wraps a view that is already inflated from this layout. The layout id tells bind which
        // binding type to build.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static QuotesActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The deprecated variants take the component as a plain Object and cast the result to this
        // type.
        return (QuotesActivityLayoutBinding) ViewDataBinding.inflateInternal(inflater, org.welnovel.messenger.R.layout.quotes_activity_layout, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static QuotesActivityLayoutBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object component) {
        return (QuotesActivityLayoutBinding) ViewDataBinding.inflateInternal(inflater, org.welnovel.messenger.R.layout.quotes_activity_layout, null, false, component);
    }
    @NonNull
    @Deprecated
    public static QuotesActivityLayoutBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        return (QuotesActivityLayoutBinding) bind(component, view, org.welnovel.messenger.R.layout.quotes_activity_layout);
    }
}
