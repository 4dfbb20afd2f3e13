/*
 * Connects a layout of price text views to two bound objects, a CoinKLineScreen activity and a
 * CoinKLineViewModel, using dirty-bit tracking. Setting either variable, or a change in one of the
 * view model's seven observable fields, sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later snapshots and clears those bits and updates only the views whose inputs
 * changed. During a rebind each observed field is re-registered under a local ID so its change
 * events come back through onFieldChange. The click on tvViewAll is routed through a ClickCallback
 * to the view model, and the constructor ends with invalidateAll so the first pass sets every
 * view.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class WalletKlineBinding extends ActivityCoinKLineBinding implements org.welnovel.messenger.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * sIncludes is null because there are no included layouts. This map places the two views that
     * have IDs but no binding expressions in slots 9 and 10 of the bindings array, after the root
     * and the eight tagged views in slots 0 to 8.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.welnovel.messenger.R.id.klineTypeView, 9);
        sViewsWithIds.put(org.welnovel.messenger.R.id.klineView, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout layoutRoot;
    @NonNull
    private final android.widget.LinearLayout layoutKline;
    @NonNull
    private final android.widget.TextView tvViewAll;
    @NonNull
    private final android.widget.TextView tvVolume;
    @NonNull
    private final android.widget.TextView tvCurrentPrice;
    @NonNull
    private final android.widget.TextView tvMaxPrice;
    @NonNull
    private final android.widget.TextView tvMinPrice;
    @NonNull
    private final android.widget.TextView tvTrendPercent;
    @NonNull
    private final android.widget.LinearLayout layoutKlineType;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Bit set of pending updates, following the mapping below. It starts with every bit set, but
     * the constructor's invalidateAll replaces it with 0x200 before any rebind. Every method that
     * reads or writes it does so under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): klineViewModel.maxPrice
        flag 1 (0x2L): klineViewModel.currentTrendPercent
        flag 2 (0x4L): klineViewModel.currentPrice
        flag 3 (0x8L): klineViewModel.minPrice
        flag 4 (0x10L): klineViewModel.volume
        flag 5 (0x20L): klineViewModel.currentPriceWithCny
        flag 6 (0x40L): klineViewModel.upwardTrend
        flag 7 (0x80L): klineTypeData
        flag 8 (0x100L): klineViewModel
        flag 9 (0x200L): all bindings
        flag 10 (0x400L): klineTypeData.downColor
        flag 11 (0x800L): klineTypeData.upColor
    flag mapping end*/
    public WalletKlineBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and returns an array of 11 views: slots 0 to 8 come from the
        // layout's binding tags, and 9 and 10 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private WalletKlineBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of local observable slots, matching registration IDs 0 to 6 used in
        // executeBindings and onFieldChange. Slots 9 and 10 are handed to the superclass
        // constructor.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (org.welnovel.ui.wallet.view.KLineView) bindings[10]
            );
        this.layoutRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tag that mapBindings read to locate this view; the same is done for
        // each bound view below.
        this.layoutRoot.setTag(null);
        this.layoutKline = (android.widget.LinearLayout) bindings[1];
        this.layoutKline.setTag(null);
        this.tvViewAll = (android.widget.TextView) bindings[2];
        this.tvViewAll.setTag(null);
        this.tvVolume = (android.widget.TextView) bindings[3];
        this.tvVolume.setTag(null);
        this.tvCurrentPrice = (android.widget.TextView) bindings[4];
        this.tvCurrentPrice.setTag(null);
        this.tvMaxPrice = (android.widget.TextView) bindings[5];
        this.tvMaxPrice.setTag(null);
        this.tvMinPrice = (android.widget.TextView) bindings[6];
        this.tvMinPrice.setTag(null);
        this.tvTrendPercent = (android.widget.TextView) bindings[7];
        this.tvTrendPercent.setTag(null);
        this.layoutKlineType = (android.widget.LinearLayout) bindings[8];
        this.layoutKlineType.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
        // Replaces the initial all-ones flags with the all-bindings bit and schedules the first
        // executeBindings, so every view receives its value once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit is set, that is, after a setter, a field change or invalidateAll and
        // before executeBindings clears the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ID 1 goes to setActivity and 12 to setViewModel. The value is cast, so a wrong
        // type throws ClassCastException; any other ID returns false without changing state.
        if (1 == variableId) {
            {
                setActivity((org.welnovel.ui.wallet.CoinKLineScreen) variable);
            }
        }
        else if (12 == variableId) {
            {
                setViewModel((org.welnovel.ui.wallet.viewModel.CoinKLineViewModel) variable);
            }
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setActivity(@Nullable org.welnovel.ui.wallet.CoinKLineScreen Activity) {
        // Marks bit 0x80, which is part of the 0x280, 0x3c0 and 0x3ff masks. On the next pass both
        // the aux text color and the trend color are re-read from the new activity.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.CoinKLineViewModel ViewModel) {
        // Marks bit 0x100, which is in every view-model mask from 0x301 to 0x3c0, so all seven
        // observables are fetched and re-registered against the new view model. Passing null drops
        // those registrations, and the text views are set to null.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags in one locked step. A change arriving during this pass then
        // sets a fresh bit and requests another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String klineViewModelMaxPriceGet = null;
        int klineTypeDataAuxPriceColor = 0;
        boolean klineViewModelUpwardTrendGet = false;
        androidx.databinding.ObservableField<java.lang.String> klineViewModelCurrentTrendPercent = null;
        int klineTypeDataDownColor = 0;
        androidx.databinding.ObservableField<java.lang.String> klineViewModelMinPrice = null;
        java.lang.String klineViewModelCurrentPriceWithCnyGet = null;
        // Both bound objects may be null. In that case their reads are skipped, and the locals
        // keep their defaults: null, false or color 0.
        org.welnovel.ui.wallet.CoinKLineScreen klineTypeData = this.mActivity;
        int klineTypeDataUpColor = 0;
        androidx.databinding.ObservableField<java.lang.String> klineViewModelMaxPrice = null;
        androidx.databinding.ObservableField<java.lang.String> klineViewModelCurrentPriceWithCny = null;
        java.lang.String klineViewModelCurrentTrendPercentGet = null;
        java.lang.String klineViewModelMinPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> klineViewModelVolume = null;
        java.lang.String klineViewModelCurrentPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> klineViewModelCurrentPrice = null;
        androidx.databinding.ObservableBoolean klineViewModelUpwardTrend = null;
        org.welnovel.ui.wallet.viewModel.CoinKLineViewModel klineViewModel = this.mViewModel;
        java.lang.String klineViewModelVolumeGet = null;
        int klineViewModelUpwardTrendColor = 0;

        // 0x280 means the activity changed or everything was invalidated. A null activity leaves
        // the color at 0, which is fully transparent when applied.
        if ((dirtyFlags & 0x280L) != 0) {
            if (klineTypeData != null) {
                // read klineTypeData.auxPriceColor
                klineTypeDataAuxPriceColor = klineTypeData.getAuxPriceColor();
            }
        }
        // 0x3ff covers bits 0 to 9, so this outer test is true whenever any observable bit, either
        // variable bit or the full-invalidate bit is set.
        if ((dirtyFlags & 0x3ffL) != 0) {


            if ((dirtyFlags & 0x301L) != 0) {

                    if (klineViewModel != null) {
                        // read klineViewModel.maxPrice
                        klineViewModelMaxPrice = klineViewModel.getMaxPrice();
                    }
                    // Registers slot 0 on the maxPrice field, so a later set on it calls
                    // onFieldChange with local ID 0 and marks bit 0x1. A null field drops the
                    // registration. The six blocks below repeat this for slots 1 to 6.
                    updateRegistration(0, klineViewModelMaxPrice);


                    if (klineViewModelMaxPrice != null) {
                        // read klineViewModel.maxPrice.get()
                        klineViewModelMaxPriceGet = klineViewModelMaxPrice.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (klineViewModel != null) {
                        // read klineViewModel.currentTrendPercent
                        klineViewModelCurrentTrendPercent = klineViewModel.getCurrentTrendPercent();
                    }
                    updateRegistration(1, klineViewModelCurrentTrendPercent);


                    if (klineViewModelCurrentTrendPercent != null) {
                        // read klineViewModel.currentTrendPercent.get()
                        klineViewModelCurrentTrendPercentGet = klineViewModelCurrentTrendPercent.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (klineViewModel != null) {
                        // read klineViewModel.currentPrice
                        klineViewModelCurrentPrice = klineViewModel.getCurrentPrice();
                    }
                    updateRegistration(2, klineViewModelCurrentPrice);


                    if (klineViewModelCurrentPrice != null) {
                        // read klineViewModel.currentPrice.get()
                        klineViewModelCurrentPriceGet = klineViewModelCurrentPrice.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (klineViewModel != null) {
                        // read klineViewModel.minPrice
                        klineViewModelMinPrice = klineViewModel.getMinPrice();
                    }
                    updateRegistration(3, klineViewModelMinPrice);


                    if (klineViewModelMinPrice != null) {
                        // read klineViewModel.minPrice.get()
                        klineViewModelMinPriceGet = klineViewModelMinPrice.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (klineViewModel != null) {
                        // read klineViewModel.volume
                        klineViewModelVolume = klineViewModel.getVolume();
                    }
                    updateRegistration(4, klineViewModelVolume);


                    if (klineViewModelVolume != null) {
                        // read klineViewModel.volume.get()
                        klineViewModelVolumeGet = klineViewModelVolume.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (klineViewModel != null) {
                        // read klineViewModel.currentPriceWithCny
                        klineViewModelCurrentPriceWithCny = klineViewModel.getCurrentPriceWithCNY();
                    }
                    updateRegistration(5, klineViewModelCurrentPriceWithCny);


                    if (klineViewModelCurrentPriceWithCny != null) {
                        // read klineViewModel.currentPriceWithCny.get()
                        klineViewModelCurrentPriceWithCnyGet = klineViewModelCurrentPriceWithCny.get();
                    }
            }
            if ((dirtyFlags & 0x3c0L) != 0) {

                    if (klineViewModel != null) {
                        // read klineViewModel.upwardTrend
                        klineViewModelUpwardTrend = klineViewModel.getUpwardTrend();
                    }
                    updateRegistration(6, klineViewModelUpwardTrend);


                    if (klineViewModelUpwardTrend != null) {
                        // read klineViewModel.upwardTrend.get()
                        klineViewModelUpwardTrendGet = klineViewModelUpwardTrend.get();
                    }


                // Adds a bit that chooses which color to read: 0x800 for an upward trend, 0x400
                // otherwise. These bits go only into this pass's local copy, never into
                // mDirtyFlags.
                if((dirtyFlags & 0x3c0L) != 0) {
                    if(klineViewModelUpwardTrendGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
        }

        // Example: upwardTrend is set to true, so bit 0x40 is marked. 0x40 & 0x3c0 is non-zero,
        // the value reads true and 0x800 is added. Only getPriceUpwardColor is called, and that
        // color reaches tvViewAll and tvCurrentPrice at the 0x3c0 step.
        if ((dirtyFlags & 0xc00L) != 0) {

                if ((dirtyFlags & 0x400L) != 0) {
                    if (klineTypeData != null) {
                        // read klineTypeData.downColor
                        klineTypeDataDownColor = klineTypeData.getPriceDownColor();
                    }
                }

                if ((dirtyFlags & 0x800L) != 0) {
                    if (klineTypeData != null) {
                        // read klineTypeData.upColor
                        klineTypeDataUpColor = klineTypeData.getPriceUpwardColor();
                    }
                }

                if (klineViewModelUpwardTrendGet) {
                    klineViewModelUpwardTrendColor = klineTypeDataUpColor;
                } else {
                    klineViewModelUpwardTrendColor = klineTypeDataDownColor;
                }
        }
        // Runs only after invalidateAll. The themed backgrounds and the click listener depend on
        // neither variable, so they are not reapplied on ordinary changes.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutKline, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor(("key_walletAssetDetailContentBg"))));
            this.tvViewAll.setOnClickListener(mCallback1);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.layoutKlineType, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor(("key_walletAssetDetailContentBg"))));
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // tvViewAll receives the currentPrice text here and the trend color below.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvViewAll, klineViewModelCurrentPriceGet);
        }
        if ((dirtyFlags & 0x3c0L) != 0) {

            // The color was computed in the 0xc00 block. Any pass that matches 0x3c0 also entered
            // that block, because the 0x3c0 branch always adds 0x400 or 0x800.
            this.tvViewAll.setTextColor(klineViewModelUpwardTrendColor);
            this.tvCurrentPrice.setTextColor(klineViewModelUpwardTrendColor);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVolume, klineViewModelCurrentPriceWithCnyGet);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Applies the activity's aux color to four text views; with a null activity the color
            // is 0.
            this.tvVolume.setTextColor(klineTypeDataAuxPriceColor);
            this.tvMaxPrice.setTextColor(klineTypeDataAuxPriceColor);
            this.tvMinPrice.setTextColor(klineTypeDataAuxPriceColor);
            this.tvTrendPercent.setTextColor(klineTypeDataAuxPriceColor);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCurrentPrice, klineViewModelCurrentTrendPercentGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMaxPrice, klineViewModelMaxPriceGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMinPrice, klineViewModelMinPriceGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // tvTrendPercent's text comes from the view model's volume field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTrendPercent, klineViewModelVolumeGet);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // klineViewModel != null
        boolean klineViewModelJavaLangObjectNull = false;
        // klineViewModel
        org.welnovel.ui.wallet.viewModel.CoinKLineViewModel klineViewModel = null;



        klineViewModel = this.mViewModel;
        // If no view model is bound, the click does nothing.
        klineViewModelJavaLangObjectNull = (klineViewModel) != (null);
        if (klineViewModelJavaLangObjectNull) {


            klineViewModel.changeCurrency();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the registration slot given to updateRegistration. The returned flag tells
        // the base class whether to request a rebind, and unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMaxPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCurrentTrendPercent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMinPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelVolume((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentPriceWithCny((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelUpwardTrend((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaxPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelMaxPrice, int fieldId) {
        // Only field ID 0 counts, which is the ID ObservableField and ObservableBoolean report
        // when their value is set. It marks bit 0x1, so only the 0x301 steps (the maxPrice text)
        // run again. The six handlers below do the same for bits 0x2 to 0x40.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTrendPercent(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentTrendPercent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelMinPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelMinPrice, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelVolume(androidx.databinding.ObservableField<java.lang.String> ViewModelVolume, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPriceWithCny(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPriceWithCNY, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeViewModelUpwardTrend(androidx.databinding.ObservableBoolean ViewModelUpwardTrend, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x200 alone is enough because every update mask
                // includes it, and the 0x400 and 0x800 color bits are derived during the pass.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }
}
