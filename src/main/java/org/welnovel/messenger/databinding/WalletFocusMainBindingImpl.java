/*
 * Connects the wallet focus layout to a FocusViewModelMain and a WalletProfile. The setters and
 * the two watched observable fields, listAdapter and showEmpty, set bits in mDirtyFlags and
 * request a rebind; executeBindings takes the bits and updates only the views whose mask matches.
 * Theme colors, strings and click listeners are applied only on a full invalidation, profile
 * drawables when the profile changes, and the adapter and empty-state visibility when the view
 * model or its fields change. Clicks on the empty view and the more row come back through
 * _internalCallbackOnClick with a source id.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;

public class WalletFocusMainBindingImpl extends WalletFocusMainBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The divider has an id in the layout rather than a binding tag, so this map tells
        // mapBindings to place it at slot 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.divider, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private final android.view.View.OnClickListener mCallback45;
    private final android.view.View.OnClickListener mCallback44;

    public WalletFocusMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 root, 1 moreLayout, 2 and 6 text views, 3 tvMore, 4 ivMore, 5 emptyView, 7
        // focusList, 8 divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WalletFocusMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two watched observable fields: slot 0 is listAdapter and slot 1 is showEmpty, both
        // registered in executeBindings.
        super(bindingComponent, root, 2
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.view.View) bindings[1]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on each tagged view; the divider is skipped since it was found by id.
        this.emptyView.setTag(null);
        this.focusList.setTag(null);
        this.ivMore.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.moreLayout.setTag(null);
        this.tvMore.setTag(null);
        setRootTag(root);
        // listeners
        mCallback45 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        mCallback44 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 alone marks a full refresh; every mask in executeBindings includes it,
                // so the first pass sets all views.
                mDirtyFlags = 0x10L;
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
        // Id 13 goes to setProfile and 18 to setViewModel; other ids return false.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.FocusViewModelMain) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read the three profile drawables.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.FocusViewModelMain ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 makes the next pass re-read and re-register both listAdapter and showEmpty
            // from the new view model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for listAdapter, 1 for
        // showEmpty. Only field id 0, the whole-value change sent on set, raises a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelListAdapter((androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.FocusAdapterMain>) object, fieldId);
            case 1 :
                return onChangeViewModelShowEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelListAdapter(androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.FocusAdapterMain> ViewModelListAdapter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowEmpty(androidx.databinding.ObservableBoolean ViewModelShowEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets changes made during binding set new bits for
            // another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.welnovel.ui.main.DigitalWalletView.WalletProfile profile = mProfile;
        android.graphics.drawable.Drawable profileLastItemBg = null;
        android.graphics.drawable.Drawable profileFocusAddIcon = null;
        android.graphics.drawable.Drawable profileFirstItemBg = null;
        android.graphics.drawable.Drawable viewModelEnterDrawable = null;
        int viewModelEnterColor = 0;
        org.welnovel.ui.wallet.viewModel.FocusViewModelMain viewModel = mViewModel;
        org.welnovel.ui.wallet.adapter.FocusAdapterMain viewModelListAdapter = null;
        int viewModelShowEmptyViewGONEViewVISIBLE = 0;
        int viewModelShowEmptyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelShowEmpty = null;
        androidx.databinding.ObservableField<org.welnovel.ui.wallet.adapter.FocusAdapterMain> viewModelListAdapterJavaLangObjectNull = null;
        boolean viewModelShowEmptyGet = false;

        // 0x14 is profile (0x4) or full refresh (0x10). A null profile leaves all three drawables
        // null, which clears both backgrounds and the start drawable.
        if ((dirtyFlags & 0x14L) != 0) {



                if (profile != null) {
                    // read profile.lastItemBg
                    profileLastItemBg = profile.getLastItemBg();
                    // read profile.focusAddIcon
                    profileFocusAddIcon = profile.getFocusAddIcon();
                    // read profile.firstItemBg
                    profileFirstItemBg = profile.getFirstItemBg();
                }
        }
        // Theme values are read only on a full refresh, so a later theme change reaches these
        // views only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

                // read Theme.key_day_nigh979799
                String themeKeyDayNigh979799 = Theme.key_day_nigh979799;
                // read Theme.enterArrowDrawable
                viewModelEnterDrawable = Theme.enterArrowDrawable;
                // read Theme.getColor(Theme.key_day_nigh979799)
                viewModelEnterColor = Theme.getColor(themeKeyDayNigh979799);
        }
        // 0x19 is adapter field (0x1), view model (0x8) or full refresh (0x10).
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.listAdapter
                    viewModelListAdapterJavaLangObjectNull = viewModel.getListAdapter();
                }
                updateRegistration(0, viewModelListAdapterJavaLangObjectNull);


                if (viewModelListAdapterJavaLangObjectNull != null) {
                    // read viewModel.listAdapter.get()
                    viewModelListAdapter = viewModelListAdapterJavaLangObjectNull.get();
                }
        }
        // 0x1a is showEmpty field (0x2), view model (0x8) or full refresh (0x10). With no view
        // model or no field, showEmpty reads as false.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.showEmpty
                    viewModelShowEmpty = viewModel.getShowEmpty();
                }
                updateRegistration(1, viewModelShowEmpty);


                if (viewModelShowEmpty != null) {
                    // read viewModel.showEmpty.get()
                    viewModelShowEmptyGet = viewModelShowEmpty.get();
                }
            if((dirtyFlags & 0x1aL) != 0) {
                if(viewModelShowEmptyGet) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
            }

                // read viewModel.showEmpty.get() ? View.VISIBLE : View.GONE
                viewModelShowEmptyViewVISIBLEViewGONE = ((viewModelShowEmptyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showEmpty.get() ? View.GONE : View.VISIBLE
                viewModelShowEmptyViewGONEViewVISIBLE = ((viewModelShowEmptyGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Example: with showEmpty true, emptyView and the add-focus text are VISIBLE and focusList
        // is GONE; with false, including a null view model, the list shows and both are GONE.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.emptyView.setVisibility(viewModelShowEmptyViewVISIBLEViewGONE);
            this.focusList.setVisibility(viewModelShowEmptyViewGONEViewVISIBLE);
            this.mboundView6.setVisibility(viewModelShowEmptyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Click listeners are attached only on the full-refresh pass; they read the view model
            // at click time, so a later view model change needs no reattach.
            this.emptyView.setOnClickListener(mCallback45);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.ivMore, viewModelEnterDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, LocaleController.getString("Quote", R.string.Quote));
            this.mboundView2.setTextColor(Theme.getColor("key_global_general_text_color"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, LocaleController.getString("AddFocus", R.string.AddFocus));
            this.mboundView6.setTextColor(viewModelEnterColor);
            this.moreLayout.setOnClickListener(mCallback44);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMore, LocaleController.getString("More", R.string.More));
            this.tvMore.setTextColor(viewModelEnterColor);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.emptyView, profileLastItemBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.mboundView6, profileFocusAddIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.moreLayout, profileFirstItemBg);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // With a null view model or field, the list gets a null adapter.
            this.focusList.setAdapter(viewModelListAdapter);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.welnovel.ui.wallet.viewModel.FocusViewModelMain viewModel = mViewModel;


        // The view model is read once into a local, and when it is null a click does nothing.
        // Source 2 comes from the empty view and calls onAddIconClicked; source 1 comes from the
        // more row and calls onMoreClick.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAddIconClicked();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // viewModel != null
                if (viewModelJavaLangObjectNull) {




                    viewModel.onMoreClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
