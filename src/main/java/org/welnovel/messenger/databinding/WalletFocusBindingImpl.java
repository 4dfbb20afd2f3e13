/*
 * Binds a ConstraintLayout section of views to a WalletProfile presenter and a FocusViewModelMain.
 * The setters and the observable callbacks OR bits into mDirtyFlags under the instance lock and
 * then request a rebind. Later, executeBindings takes and clears those bits and touches only the
 * views whose inputs are flagged. The view model's list adapter and show-empty flag are observed
 * as local fields 0 and 1, so their changes come back through onFieldChange. Two ClickCallback
 * instances carry clicks on the more layout and the empty view back to the view model.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.adapter.FocusAdapterMain;
import org.welnovel.ui.wallet.viewModel.FocusViewModelMain;

public class WalletFocusBindingImpl extends WalletFocusMainBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 8 of the mapped view array is filled by looking up this id. sIncludes is null
        // because the layout declares no included layouts.
        sViewsWithIds.put(org.welnovel.messenger.R.id.divider, 8);
    }

    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView6;
    /**
     * Callback ids 1 and 2 are what ClickCallback hands back to _internalCallbackOnClick to tell
     * the two clickable views apart.
     */
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // Dirty bits: 0x1 list adapter, 0x2 empty state, 0x4 presenter, 0x8 view model, 0x10 full rebind
    private long mDirtyFlags = -1;

    public WalletFocusBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a 9-slot array with the layout's views, and the constructor below
        // picks each one out by its index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private WalletFocusBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding may register, matching local ids 0
        // and 1 handled in onFieldChange.
        super(bindingComponent, root, 2
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[3]
        );
        // The marker tags that mapBindings used to locate these views are cleared once the views
        // are held in fields.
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
        mCallback2 = new org.welnovel.messenger.generated.callback.ClickCallback(this, 2);
        mCallback1 = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
        // invalidate target
        invalidateAll();
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 8 and 12 are the same ones passed to notifyPropertyChanged by the two setters. Any
        // other id returns false, so the caller can see the variable was not taken. A value of the
        // wrong type fails the cast with ClassCastException.
        if (8 == variableId) {
            setProfile((DigitalWalletView.WalletProfile) variable);
        } else if (12 == variableId) {
            setViewModel((FocusViewModelMain) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left from the constructor's invalidateAll, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are replaced rather than ORed, which is enough because 0x10 is part of
            // every mask tested in executeBindings, so the next pass recomputes everything.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View arg0) {
        // Id 1 is attached to moreLayout and id 2 to emptyView. Both listeners are attached only
        // during a full rebind.
        switch (callbackId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                FocusViewModelMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                // The view model is read once into a local variable. While it is null, clicks do
                // nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onMoreClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                FocusViewModelMain viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddIconClicked();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 come from the updateRegistration calls in executeBindings. Any other
        // id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeListAdapter((androidx.databinding.ObservableField<FocusAdapterMain>) object, fieldId);
            case 1:
                return onChangeViewModelShowEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeListAdapter(androidx.databinding.ObservableField<FocusAdapterMain> ViewModelListAdapter, int fieldId) {
        // A fieldId of 0 signals that the whole observable changed, and only that case marks the
        // adapter dirty. Returning true asks for a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelShowEmpty(androidx.databinding.ObservableBoolean ViewModelShowEmpty, int fieldId) {
        // This works the same way as onChangeListAdapter but sets the empty-state bit 0x2.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable DigitalWalletView.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // The property is announced before the rebind is scheduled, so listeners see the new
        // presenter as soon as it is stored.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FocusViewModelMain ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are snapshotted and zeroed under the lock, so a change that arrives during
            // this pass sets fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentPresenter
        DigitalWalletView.WalletProfile currentPresenter = mProfile;
        // field currentViewModelShowEmpty
        androidx.databinding.ObservableBoolean currentViewModelShowEmpty = null;
        // field currentViewModelShowGetValue
        boolean currentViewModelShowGetValue = false;
        // field viewModelShowEmptyView
        int viewModelShowEmptyView = 0;
        // field currentViewModel
        FocusViewModelMain currentViewModel = mViewModel;
        // field currentViewModelListAdapter
        androidx.databinding.ObservableField<FocusAdapterMain> currentViewModelListAdapter = null;
        // field currentViewModelListAdapterGetValue
        FocusAdapterMain currentViewModelListAdapterGetValue = null;
        // field presenterMoreGo
        Drawable presenterMoreGo = null;
        // field dialogHeader
        int dialogHeader = 0;
        Drawable themeMoreDrawable = null;
        // field viewModelShowEmptyViewFocusList
        int viewModelShowEmptyViewFocusList = 0;
        // field presenterAddFoucuse
        Drawable presenterAddFoucuse = null;
        Drawable viewModelShowEmptyViewFocusListPresenterFeedBg = null;

        // 0x14 is presenter or full rebind. With a null presenter all three drawables stay null
        // and are still applied below, which clears those backgrounds and the start icon.
        if ((dirtyFlags & 0x14L) != 0) {



            if (currentPresenter != null) {
                viewModelShowEmptyViewFocusListPresenterFeedBg = currentPresenter.getLastItemBg();
                presenterAddFoucuse = currentPresenter.getFocusAddIcon();
                presenterMoreGo = currentPresenter.getFirstItemBg();
            }
        }
        // Theme values are read only on a full rebind, so a theme change shows up after
        // invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

                themeMoreDrawable = Theme.moreDrawable;
                dialogHeader = Theme.getColor(Theme.key_walletFocusText);
        }
        // 0x1b covers the adapter, empty state, view model and full bits. The presenter bit alone
        // skips this whole block.
        if ((dirtyFlags & 0x1bL) != 0) {


            // For example, after setViewModel only 0x8 is set. 0x8 & 0x19 is nonzero, so the
            // adapter is reread, and 0x8 & 0x1a is nonzero, so show-empty is reread, while 0x8 &
            // 0x14 is zero, so the presenter drawables are left alone.
            if ((dirtyFlags & 0x19L) != 0) {



                if (currentViewModel != null) {
                    // read viewModel.getListAdapter()
                    currentViewModelListAdapter = currentViewModel.getListAdapter();
                }


                // The registration is repeated on each pass so that it follows whichever field the
                // current view model returns. A later set() on that field arrives as local id 0.
                updateRegistration(0, currentViewModelListAdapter);


                if (currentViewModelListAdapter != null) {
                    // read viewModel.getListAdapter().get()
                    currentViewModelListAdapterGetValue = currentViewModelListAdapter.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                if (currentViewModel != null) {
                    // read viewModel.getShowEmpty()
                    currentViewModelShowEmpty = currentViewModel.getShowEmpty();
                }


                // This registers the show-empty observable as local id 1, so toggling it sets bit
                // 0x2 through onChangeViewModelShowEmpty.
                updateRegistration(1, currentViewModelShowEmpty);


                if (currentViewModelShowEmpty != null) {
                    // read viewModel.getShowEmpty().get()
                    currentViewModelShowGetValue = currentViewModelShowEmpty.get();
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                    if (currentViewModelShowGetValue) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                    }
                }
                // When show-empty is true, emptyView and the add-focus text become VISIBLE and
                // focusList becomes GONE. When it is false, or the view model or its field is
                // null, the reverse applies.
                if(currentViewModelShowGetValue) {
                    viewModelShowEmptyView = android.view.View.VISIBLE;
                } else {
                    viewModelShowEmptyView = android.view.View.GONE;
                }
                if(currentViewModelShowGetValue) {
                    viewModelShowEmptyViewFocusList = android.view.View.GONE;
                } else {
                    viewModelShowEmptyViewFocusList = android.view.View.VISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // Click listeners, localized strings and text colors change only on a full rebind,
            // because they depend on no observed input.
            this.emptyView.setOnClickListener(mCallback2);
            BindingAdapters.setImageDrawable(this.ivMore, themeMoreDrawable);
            TextViewBindingAdapter.setText(this.mboundView2, LocaleController.getString("Quote", org.welnovel.messenger.R.string.Quote));
            // This color is looked up by a string key written inline, while the two labels below
            // use the key_walletFocusText color read above.
            this.mboundView2.setTextColor(Theme.getColor("key_global_general_text_color"));
            TextViewBindingAdapter.setText(this.mboundView6, LocaleController.getString("AddFocus", org.welnovel.messenger.R.string.AddFocus));
            this.mboundView6.setTextColor(dialogHeader);
            this.moreLayout.setOnClickListener(mCallback1);
            TextViewBindingAdapter.setText(this.tvMore, LocaleController.getString("More", org.welnovel.messenger.R.string.More));
            this.tvMore.setTextColor(dialogHeader);
        }
        // The same 0x1a mask that computed the visibilities applies them, so the values are never
        // stale defaults here.
        if ((dirtyFlags & 0x1aL) != 0) {

            this.emptyView.setVisibility(viewModelShowEmptyView);
            this.focusList.setVisibility(viewModelShowEmptyViewFocusList);
            this.mboundView6.setVisibility(viewModelShowEmptyView);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            // The presenter's last-item background goes on the empty view, and its first-item
            // background goes on the more layout.
            ViewBindingAdapter.setBackground(this.emptyView, viewModelShowEmptyViewFocusListPresenterFeedBg);
            TextViewBindingAdapter.setDrawableStart(this.mboundView6, presenterAddFoucuse);
            ViewBindingAdapter.setBackground(this.moreLayout, presenterMoreGo);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // A null view model or a null adapter field sets a null adapter on the list.
            this.focusList.setAdapter(currentViewModelListAdapterGetValue);
        }
    }

}
