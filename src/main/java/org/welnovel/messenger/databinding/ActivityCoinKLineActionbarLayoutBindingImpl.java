/*
 * Implements the action bar binding by recording what changed in a bit mask and refreshing only
 * the views affected. Setting activity or viewModel, or a change in one of the three observables
 * read from them, sets a bit and requests a rebind. executeBindings then takes and clears the mask
 * and re-reads only the values whose bits are set. It re-registers listeners on the observables it
 * found and pushes text, background and checked state to the views. The bits are 0x1 tabCNYText,
 * 0x2 tabUSDTText, 0x4 needExchange, 0x8 activity, 0x10 viewModel and 0x20 full invalidate.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityCoinKLineActionbarLayoutBindingImpl extends ActivityCoinKLineActionbarLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both are null because the layout has no included layouts and no extra id-only views to
        // map.
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public ActivityCoinKLineActionbarLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array from the tagged views, as the casts below show. Slot
        // 0 is the root FrameLayout, 1 the RadioGroup, 2 cny and 3 usdt.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityCoinKLineActionbarLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observables this binding can listen to. It matches localFieldIds 0 to
        // 2 in onFieldChange and updateRegistration.
        super(bindingComponent, root, 3
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioGroup) bindings[1]
            , (android.widget.RadioButton) bindings[3]
            );
        // Clearing the tags removes the markers left by inflation. setRootTag then tags the root
        // with this binding, and invalidateAll schedules the first full pass.
        this.cny.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tab.setTag(null);
        this.usdt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x20 alone is part of every mask in
                // executeBindings, so the next pass re-reads and re-applies everything.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 and 18 are the same ids that setActivity and setViewModel pass to
        // notifyPropertyChanged. Any other id is left unset and reported with false.
        if (1 == variableId) {
            setActivity((org.welnovel.ui.wallet.CoinKLineActivity) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.CoinKLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@Nullable org.welnovel.ui.wallet.CoinKLineActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            // 0x8 is part of masks 0x28, 0x29 and 0x2a. The next pass therefore refreshes the
            // background and both tab texts, but not the checked state.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.CoinKLineViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 only hits mask 0x34. For example, starting from flags 0, 0x10 & 0x2b is 0, so
            // the activity block is skipped, while 0x10 & 0x34 is 0x10, so both checked states are
            // redone.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. An unknown slot
        // returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeActivityTabCNYText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeActivityTabUSDTText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelNeedExchange((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActivityTabCNYText(androidx.databinding.ObservableField<java.lang.String> ActivityTabCNYText, int fieldId) {
        // Only fieldId 0, meaning the whole field changed, marks the text dirty. Notifications
        // with other property ids return false and are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeActivityTabUSDTText(androidx.databinding.ObservableField<java.lang.String> ActivityTabUSDTText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNeedExchange(androidx.databinding.ObservableBoolean ViewModelNeedExchange, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A change that arrives during this
            // pass then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String activityTabCNYTextGet = null;
        java.lang.String activityTabUSDTTextGet = null;
        boolean androidDatabindingViewDataBindingSafeUnboxViewModelNeedExchangeGet = false;
        androidx.databinding.ObservableField<java.lang.String> activityTabCNYText = null;
        androidx.databinding.ObservableField<java.lang.String> activityTabUSDTText = null;
        boolean viewModelNeedExchangeGet = false;
        android.graphics.drawable.Drawable activityTabAreaBg = null;
        org.welnovel.ui.wallet.CoinKLineActivity activity = mActivity;
        org.welnovel.ui.wallet.viewModel.CoinKLineViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelNeedExchange = null;

        // 0x2b gathers every bit that needs activity data: 0x20, 0x8, 0x2 and 0x1.
        if ((dirtyFlags & 0x2bL) != 0) {


            // The background depends only on the activity reference (0x8) or a full invalidate. A
            // change in an observable text does not re-read it.
            if ((dirtyFlags & 0x28L) != 0) {

                        if (activity != null) {
                            // read activity.tabAreaBg
                            activityTabAreaBg = activity.getTabAreaBg();
                        }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                        if (activity != null) {
                            // read activity.tabCNYText
                            activityTabCNYText = activity.getTabCNYText();
                        }
                        // Registers a listener on the current tabCNYText field in slot 0. Later
                        // changes to that field come back through onFieldChange with localFieldId
                        // 0.
                        updateRegistration(0, activityTabCNYText);


                        if (activityTabCNYText != null) {
                            // read activity.tabCNYText.get()
                            activityTabCNYTextGet = activityTabCNYText.get();
                        }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                        if (activity != null) {
                            // read activity.tabUSDTText
                            activityTabUSDTText = activity.getTabUSDTText();
                        }
                        // Same as slot 0, but for tabUSDTText in slot 1, which reports its changes
                        // as bit 0x2.
                        updateRegistration(1, activityTabUSDTText);


                        if (activityTabUSDTText != null) {
                            // read activity.tabUSDTText.get()
                            activityTabUSDTTextGet = activityTabUSDTText.get();
                        }
            }
        }
        // 0x34 covers 0x20, 0x10 and 0x4, that is, a full invalidate, a new viewModel or a
        // needExchange change.
        if ((dirtyFlags & 0x34L) != 0) {


                if (viewModel != null) {
                    // read viewModel.needExchange
                    viewModelNeedExchange = viewModel.getNeedExchange();
                }
            updateRegistration(2, viewModelNeedExchange);


            if (viewModelNeedExchange != null) {
                // read viewModel.needExchange.get()
                viewModelNeedExchangeGet = viewModelNeedExchange.get();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.needExchange.get())
            androidDatabindingViewDataBindingSafeUnboxViewModelNeedExchangeGet = androidx.databinding.ViewDataBinding.safeUnbox(viewModelNeedExchangeGet);
        }

        // The two buttons always get opposite states. needExchange true checks cny and unchecks
        // usdt. A null viewModel leaves the value false, which checks usdt.
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.cny, androidDatabindingViewDataBindingSafeUnboxViewModelNeedExchangeGet);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.usdt, !androidDatabindingViewDataBindingSafeUnboxViewModelNeedExchangeGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // A null activity or a null field value leaves activityTabCNYTextGet null, and that
            // null is passed to setText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cny, activityTabCNYTextGet);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tab, activityTabAreaBg);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.usdt, activityTabUSDTTextGet);
        }
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x20 before any pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
