/*
 * Binds the coin K-line screen to its view model and screen by keeping a bitmask of pending
 * changes. The setters and the observable-field callbacks OR bits into that mask and request a
 * rebind. executeBindings then snapshots and clears the mask, re-reads only the view-model fields
 * whose bits (or the view-model or invalidate bits) are set, and re-registers observers on them.
 * From these values it derives text and colours, and writes only to the views affected. A click on
 * the current-price view calls changeCurrency on the view model, if one is set.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

public class ActivityCoinKLineBindingImpl extends ActivityCoinKLineBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives the two id-bearing views slots 9 and 10 in the bindings array, after slots 0 to 8
        // used by the tagged views below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.klineTypeView, 9);
        sViewsWithIds.put(R.id.klineView, 10);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * mboundView0 through mboundView8 fill binding slots 0 to 8 and are reached only through this
     * class.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    /**
     * The initial all-ones value is replaced right away, because the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;
    public ActivityCoinKLineBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 11 views in total: the nine tagged views plus the two with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityCoinKLineBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven observable slots match the local field ids 0 to 6 that onFieldChange handles.
        super(bindingComponent, root, 7
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (org.welnovel.ui.wallet.view.KLineView) bindings[10]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each tagged view has its tag cleared once it has been mapped to its slot.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        // Tags the root with this binding so that a later bind call on the same view can find it.
        setRootTag(root);
        // listeners
        mCallback21 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        // The first rebind covers every view, because every mask tested in executeBindings
        // includes 0x200.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR, is enough: every mask tested in executeBindings
                // (0x280, 0x3ff, 0x301 to 0x320, 0x3c0) contains 0x200, so all branches run.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one added after a binding pass has started, counts as
            // pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((org.welnovel.ui.wallet.CoinKLineScreen) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.CoinKLineViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable org.welnovel.ui.wallet.CoinKLineScreen Activity) {
        // Bit 0x80 is part of masks 0x280 (auxiliary colour) and 0x3c0 (trend colour), so setting
        // a new screen refreshes only the colours.
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.CoinKLineViewModel ViewModel) {
        // Bit 0x100 lies in every view-model mask from 0x301 to 0x3c0, so all seven fields are
        // read again and their listeners moved to the new model's observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateRegistration in executeBindings, so slot
        // 0 is maxPrice, slot 6 is upwardTrend, and so on; an unknown slot returns false.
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
                return onChangeViewModelCurrentPriceWithCNY((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelUpwardTrend((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMaxPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelMaxPrice, int fieldId) {
        // Only fieldId 0 marks the field dirty, and any other id returns false so no rebind is
        // triggered. The other six handlers follow this same pattern with their own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentTrendPercent(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentTrendPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinPrice(androidx.databinding.ObservableField<java.lang.String> ViewModelMinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVolume(androidx.databinding.ObservableField<java.lang.String> ViewModelVolume, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentPriceWithCNY(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrentPriceWithCNY, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUpwardTrend(androidx.databinding.ObservableBoolean ViewModelUpwardTrend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change that arrives while views are
        // being written sets fresh bits and causes another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMaxPrice = null;
        java.lang.String viewModelCurrentTrendPercent = null;
        org.welnovel.ui.wallet.viewModel.CoinKLineViewModel viewModel = mViewModel;
        java.lang.String viewModelMinPrice = null;
        int priceUpwardColor = 0;
        java.lang.String viewModelCurrentPrice = null;
        java.lang.String viewModelVolume = null;
        int priceDownColor = 0;
        org.welnovel.ui.wallet.CoinKLineScreen activity = mActivity;
        java.lang.String viewModelCurrentPriceWithCNY = null;
        int trendColor = 0;
        int auxPriceColor = 0;
        boolean viewModelUpwardTrend1 = false;

        if ((dirtyFlags & 0x280L) != 0) {

                // A null activity leaves auxPriceColor at 0, and that value is still applied to
                // the four views below.
                if (activity != null) {
                    // read activity.getAuxPriceColor()
                    auxPriceColor = activity.getAuxPriceColor();
                }
        }
        // 0x3ff covers bits 0 to 9, that is, any field, activity, view-model or full-invalidate
        // change.
        if ((dirtyFlags & 0x3ffL) != 0) {



                // 0x301 is maxPrice (0x1), view model (0x100) and invalidate (0x200). For example,
                // a maxPrice change alone sets only 0x1, so only this block and the mboundView5
                // text update run.
                if ((dirtyFlags & 0x301L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> maxPrice = null;
                        if (viewModel != null) {
                            // read viewModel.maxPrice
                            maxPrice = viewModel.getMaxPrice();
                        }
                        // Points slot 0 at the current observable, so after a view-model swap the
                        // listener follows the new field; a null field leaves the text null.
                        updateRegistration(0, maxPrice);
                        if (maxPrice != null) {
                            viewModelMaxPrice = maxPrice.get();
                        }
                }
                if ((dirtyFlags & 0x302L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> currentTrendPercent = null;
                        if (viewModel != null) {
                            // read viewModel.currentTrendPercent
                            currentTrendPercent = viewModel.getCurrentTrendPercent();
                        }
                        updateRegistration(1, currentTrendPercent);
                        if (currentTrendPercent != null) {
                            viewModelCurrentTrendPercent = currentTrendPercent.get();
                        }
                }
                if ((dirtyFlags & 0x304L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> currentPrice = null;
                        if (viewModel != null) {
                            // read viewModel.currentPrice
                            currentPrice = viewModel.getCurrentPrice();
                        }
                        updateRegistration(2, currentPrice);
                        if (currentPrice != null) {
                            viewModelCurrentPrice = currentPrice.get();
                        }
                }
                if ((dirtyFlags & 0x308L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> minPrice = null;
                        if (viewModel != null) {
                            // read viewModel.minPrice
                            minPrice = viewModel.getMinPrice();
                        }
                        updateRegistration(3, minPrice);
                        if (minPrice != null) {
                            viewModelMinPrice = minPrice.get();
                        }
                }
                if ((dirtyFlags & 0x310L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> volume = null;
                        if (viewModel != null) {
                            // read viewModel.volume
                            volume = viewModel.getVolume();
                        }
                        updateRegistration(4, volume);
                        if (volume != null) {
                            viewModelVolume = volume.get();
                        }
                }
                if ((dirtyFlags & 0x320L) != 0) {
                        androidx.databinding.ObservableField<java.lang.String> currentPriceWithCNY = null;
                        if (viewModel != null) {
                            // read viewModel.currentPriceWithCNY
                            currentPriceWithCNY = viewModel.getCurrentPriceWithCNY();
                        }
                        updateRegistration(5, currentPriceWithCNY);
                        if (currentPriceWithCNY != null) {
                            viewModelCurrentPriceWithCNY = currentPriceWithCNY.get();
                        }
                }
                // 0x3c0 also includes the activity bit, because the trend colour depends on the
                // activity's colour getters as well as on upwardTrend.
                if ((dirtyFlags & 0x3c0L) != 0) {
                        androidx.databinding.ObservableBoolean upwardTrend = null;
                        if (viewModel != null) {
                            // read viewModel.upwardTrend
                            upwardTrend = viewModel.getUpwardTrend();
                        }
                        updateRegistration(6, upwardTrend);


                        if (upwardTrend != null) {
                            // read viewModel.upwardTrend.get()
                            viewModelUpwardTrend1 = upwardTrend.get();
                        }
                    // Adds a local-only bit that picks which activity getter to call. For example,
                    // upwardTrend true sets 0x800, so only getPriceUpwardColor is read; false sets
                    // 0x400 and reads only getPriceDownColor.
                    if((dirtyFlags & 0x3c0L) != 0) {
                        if(viewModelUpwardTrend1) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                }
        }
        // These bits exist only in the local copy and are never stored in mDirtyFlags; a null
        // activity leaves both colours at 0.
        if ((dirtyFlags & 0xc00L) != 0) {
                if ((dirtyFlags & 0x800L) != 0 && activity != null) {
                    // read activity.getPriceUpwardColor()
                    priceUpwardColor = activity.getPriceUpwardColor();
                }
                if ((dirtyFlags & 0x400L) != 0 && activity != null) {
                    // read activity.getPriceDownColor()
                    priceDownColor = activity.getPriceDownColor();
                }
        }
        if ((dirtyFlags & 0x3c0L) != 0) {
                // read viewModel.upwardTrend.get() ? activity.getPriceUpwardColor() : activity.getPriceDownColor()
                trendColor = ((viewModelUpwardTrend1) ? (priceUpwardColor) : (priceDownColor));
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

            // Runs only on a full invalidate, so the theme background and click listener are set
            // once; a theme change is not picked up unless invalidateAll is called again.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_walletAssetDetailContentBg")));
            this.mboundView2.setOnClickListener(mCallback21);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_walletAssetDetailContentBg")));
        }
        if ((dirtyFlags & 0x304L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelCurrentPrice);
        }
        if ((dirtyFlags & 0x3c0L) != 0) {

            // The current price and the trend percent share the up/down colour, while mboundView3
            // and mboundView5 to 7 use the auxiliary colour instead.
            this.mboundView2.setTextColor(trendColor);
            this.mboundView4.setTextColor(trendColor);
        }
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCurrentPriceWithCNY);
        }
        if ((dirtyFlags & 0x280L) != 0) {

            // Applied together whenever the activity or a full invalidate changes, even if the
            // colour value is unchanged.
            this.mboundView3.setTextColor(auxPriceColor);
            this.mboundView5.setTextColor(auxPriceColor);
            this.mboundView6.setTextColor(auxPriceColor);
            this.mboundView7.setTextColor(auxPriceColor);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelCurrentTrendPercent);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelMaxPrice);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelMinPrice);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, viewModelVolume);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        org.welnovel.ui.wallet.viewModel.CoinKLineViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because only callback id 1 exists; with no view model set, the
        // click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            viewModel.changeCurrency();
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.maxPrice
        flag 1 (0x2L): viewModel.currentTrendPercent
        flag 2 (0x4L): viewModel.currentPrice
        flag 3 (0x8L): viewModel.minPrice
        flag 4 (0x10L): viewModel.volume
        flag 5 (0x20L): viewModel.currentPriceWithCNY
        flag 6 (0x40L): viewModel.upwardTrend
        flag 7 (0x80L): activity
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): invalidateAll
        flag 10 (0x400L): !viewModel.upwardTrend.get(), reads activity.getPriceDownColor()
        flag 11 (0x800L): viewModel.upwardTrend.get(), reads activity.getPriceUpwardColor()
    flag mapping end*/
}
