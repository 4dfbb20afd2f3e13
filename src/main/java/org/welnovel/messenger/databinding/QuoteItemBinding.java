/*
 * Binds one quote row. Five TextViews show strings from an item view model's observable fields,
 * tvChange's background switches between a rise drawable and a fall drawable taken from a profile
 * object, and a click on the row opens a detail screen through a second view model. A change
 * arrives either through a setter or through onFieldChange when a registered observable fires;
 * each sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits and, mask by mask, rereads only the values and views they touch. Bits 0x1–0x20 are
 * the six observables, 0x40–0x100 the three variables, 0x200 a full refresh, and 0x400/0x800 are
 * trend results used only inside executeBindings.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class QuoteItemBinding extends QuoteItemLayoutBinding implements org.welnovel.messenger.generated.callback.ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS;
    /**
     * Root of the row; it receives the click listener on full refresh.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x200.
     */
    private long mDirtyFlags = -1L;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = null;

    }

    public QuoteItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers six views into an array: index 0 is the root and 1–5 are the
        // TextViews, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuoteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The 6 here is the number of observable slots, matching cases 0 to 5 in onFieldChange and
        // the six updateRegistration calls.
        super(bindingComponent, root, 6,
                (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the view tags once the views are mapped.
        this.mboundView0.setTag(null);
        this.tvChange.setTag(null);
        this.tvPairName.setTag(null);
        this.tvPrice1.setTag(null);
        this.tvPrice2.setTag(null);
        this.tvVolume.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
        // Marks everything dirty, so the first executeBindings sets the listener and theme colours
        // and reads every bound value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x200 is part of every view-updating mask in
            // executeBindings, so this one bit alone makes every branch run.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings. Each case sets
        // that slot's dirty bit; an unknown slot returns false and requests no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGainStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelCurprice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeViewModelAmountStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3:
                return onChangeViewModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4:
                return onChangeViewModelPair((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5:
                return onChangeViewModelTrend((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelGainStr(androidx.databinding.ObservableField<java.lang.String> QuoteViewModelGainStr, int fieldId) {
        // Observable fields and booleans report a change of their value with field id 0. Any other
        // id is ignored and returns false. Bit 0x1 drives the tvChange text through mask 0x281.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurprice(androidx.databinding.ObservableField<java.lang.String> QuoteViewModelCurprice, int fieldId) {
        // Bit 0x2 drives the tvPrice1 text through mask 0x282.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAmountStr(androidx.databinding.ObservableField<java.lang.String> QuoteViewModelAmountStr, int fieldId) {
        // Bit 0x4 drives the tvVolume text through mask 0x284.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPrice(androidx.databinding.ObservableField<java.lang.String> QuoteViewModelPrice, int fieldId) {
        // Bit 0x8 drives the tvPrice2 text through mask 0x288.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPair(androidx.databinding.ObservableField<java.lang.CharSequence> QuoteViewModelPair, int fieldId) {
        // Bit 0x10 drives the tvPairName text through mask 0x290.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTrend(androidx.databinding.ObservableBoolean QuoteViewModelTrend, int fieldId) {
        // Bit 0x20 drives tvChange's background through mask 0x2e0.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable ids 8, 9 and 12 map to the three setters; any other id changes nothing and
        // returns false.
        if (8 == variableId) {
            setProfile((org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile) variable);
        } else if (9 == variableId) {
            setQuoteViewModel((org.welnovel.ui.wallet.adapter.QuoteItemViewModel) variable);
        } else if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.QuotesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile Profile) {
        // Bit 0x40 appears only in mask 0x2e0, so a new profile recomputes just tvChange's
        // background.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setQuoteViewModel(@Nullable org.welnovel.ui.wallet.adapter.QuoteItemViewModel QuoteViewModel) {
        // Bit 0x80 is in every per-field mask, so a new item view model rereads all six
        // observables and re-registers listeners on the new object's fields.
        this.mQuoteViewModel = QuoteViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.QuotesViewModel ViewModel) {
        // Bit 0x100 matches no mask in executeBindings; the new view model is read only when the
        // row is clicked.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including one set after the last executeBindings, means work
            // remains.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and zeroing the flags under the lock means a change that lands while the
            // views are being updated sets fresh bits and requests another pass, so the change is
            // not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGainStrGet = null;
        java.lang.String viewModelCurpriceGet = null;
        boolean viewModelTrendGet = false;
        // Reads the variables into locals, so one pass works against a single item view model and
        // profile even if a setter runs meanwhile.
        org.welnovel.ui.wallet.adapter.QuoteItemViewModel adapter = mQuoteViewModel;
        java.lang.String viewModelAmountStrGet = null;
        java.lang.String viewModelPriceGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelGainStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCurprice = null;
        androidx.databinding.ObservableBoolean viewModelTrend = null;
        java.lang.CharSequence viewModelPairGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelPair = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAmountStr = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPrice = null;
        org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile handler = mProfile;
        android.graphics.drawable.Drawable viewModelTrend1tvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorRed = null;
        android.graphics.drawable.Drawable viewModelTrendtvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorRedTvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorGreen = null;

        // 0x2ff covers the six observable bits, the profile, the item view model and the full
        // refresh. If none of these is set, no observable is reread.
        if ((dirtyFlags & 0x2ffL) != 0) {


            if (((dirtyFlags & 0x281L) != 0)) {

                    if (adapter != null) {
                        viewModelGainStr = adapter.getGainStr();
                    }
                    // Registers even when the field is null, which replaces any listener left in
                    // slot 0 on a previous item's field, so that old field stops marking this row
                    // dirty.
                    updateRegistration(0, viewModelGainStr);


                    if (viewModelGainStr != null) {
                        viewModelGainStrGet = viewModelGainStr.get();
                    }
            }
            if (((dirtyFlags & 0x282L) != 0)) {

                    if (adapter != null) {
                        viewModelCurprice = adapter.getCurprice();
                    }
                    updateRegistration(1, viewModelCurprice);


                    if (viewModelCurprice != null) {
                        viewModelCurpriceGet = viewModelCurprice.get();
                    }
            }
            if (((dirtyFlags & 0x284L) != 0)) {

                    if (adapter != null) {
                        viewModelAmountStr = adapter.getAmountStr();
                    }
                    updateRegistration(2, viewModelAmountStr);


                    if (viewModelAmountStr != null) {
                        viewModelAmountStrGet = viewModelAmountStr.get();
                    }
            }
            if (((dirtyFlags & 0x288L) != 0)) {

                    if (adapter != null) {
                        viewModelPrice = adapter.getPrice();
                    }
                    updateRegistration(3, viewModelPrice);


                    if (viewModelPrice != null) {
                        viewModelPriceGet = viewModelPrice.get();
                    }
            }
            if (((dirtyFlags & 0x290L) != 0)) {

                    if (adapter != null) {
                        viewModelPair = adapter.getPair();
                    }
                    updateRegistration(4, viewModelPair);


                    if (viewModelPair != null) {
                        viewModelPairGet = viewModelPair.get();
                    }
            }
            if (((dirtyFlags & 0x2e0L) != 0)) {

                    if (adapter != null) {
                        viewModelTrend = adapter.getTrend();
                    }
                    updateRegistration(5, viewModelTrend);


                    if (viewModelTrend != null) {
                        viewModelTrendGet = viewModelTrend.get();
                    }
                // Records the trend outcome in the local copy only, 0x800 for rising and 0x400 for
                // falling, so the lookup below fetches just the drawable it needs.
                if (((dirtyFlags & 0x2e0L) != 0)) {
                    if (viewModelTrendGet) {
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
            }
        }
        // Example: trend true with a non-null profile sets 0x800, so only getRiseBg is called.
        // With a null profile both drawables stay null and tvChange's background is cleared.
        if ((dirtyFlags & 0xc00L) != 0) {

                if (((dirtyFlags & 0x400L) != 0)) {
                            if (handler != null) {
                                viewModelTrend1tvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorRed = handler.getFallBg();
                            }
                }
                if (((dirtyFlags & 0x800L) != 0)) {
                            if (handler != null) {
                                viewModelTrendtvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorRedTvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorGreen = handler.getRiseBg();
                            }
                }
        }
        if ((dirtyFlags & 0x2e0L) != 0) {

                // The fall-drawable variable holds the chosen drawable. When trend is true it is
                // overwritten with the rise drawable; otherwise it keeps the fall drawable fetched
                // under 0x400.
                if (viewModelTrendGet) {
                    viewModelTrend1tvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorRed = viewModelTrendtvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorRedTvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorGreen;
                }
        }
        // The listener and theme colours depend on no variable, so they are applied only on a full
        // refresh.
        if ((dirtyFlags & 0x200L) != 0) {

            this.mboundView0.setOnClickListener(mCallback);
            this.tvPairName.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            this.tvPrice1.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
        }
        if ((dirtyFlags & 0x2e0L) != 0) {

            // Example: a change to the trend observable alone sets 0x20. That bit matches 0x2e0
            // here but none of the text masks below, so only the background is redrawn.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvChange, viewModelTrend1tvChangeAndroidColorTvChangeGetTrendApplyTvChangeBgDrawableQuoteAdapterColorRed);
        }
        // Each text view updates only when its observable bit, the item view model bit 0x80 or the
        // full refresh bit 0x200 is set. A missing view model or field passes null as the text.
        if ((dirtyFlags & 0x281L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChange, viewModelGainStrGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPairName, viewModelPairGet);
        }
        if ((dirtyFlags & 0x282L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice1, viewModelCurpriceGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice2, viewModelPriceGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVolume, viewModelAmountStrGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is not checked because only one callback exists. The detail screen opens only
        // when both the item view model and the screen view model are set; otherwise the click
        // does nothing.
        org.welnovel.ui.wallet.adapter.QuoteItemViewModel adapter = mQuoteViewModel;
        org.welnovel.ui.wallet.viewModel.QuotesViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // adapter != null
        boolean adapterJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        adapterJavaLangObjectNull = (adapter) != (null);
        if (viewModelJavaLangObjectNull) {
            if (adapterJavaLangObjectNull) {


                viewModel.openQuoteDetailActivity(adapter.getQuote());
            }
        }
    }
}
