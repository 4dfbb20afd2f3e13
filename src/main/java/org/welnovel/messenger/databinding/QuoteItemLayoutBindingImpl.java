/*
 * Binds one quote row: five TextViews show the item view model's pair, current price, price,
 * amount and gain strings, the change view's background follows the trend flag through the
 * profile's rise or fall drawable, and a tap on the row opens the quote detail through the screen
 * view model. Setters and observable-field callbacks only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits and re-reads only the values whose
 * bits are set. The flag mapping at the end names each bit, and every later read or write of
 * mDirtyFlags holds the binding's own lock.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.generated.callback.OnClickListener;

/**
 * Implementing OnClickListener.Listener lets the row's click listener route taps back into
 * _internalCallbackOnClick on this binding.
 */
public class QuoteItemLayoutBindingImpl extends QuoteItemLayoutBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id-only views, mapBindings finds all six bound views, root
     * included, through the layout's binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A single listener object, created once in the constructor with source id 1 and attached to
     * the root only on an invalidate pass.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback28;
    // holder for OR'd conditions to notify on
    private long mDirtyFlags = -1L;

    /**
     * mapBindings returns an array of six views indexed by their tag number, which the private
     * constructor casts into place.
     */
    public QuoteItemLayoutBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private QuoteItemLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 6 matches the six observable slots, 0 to 5, used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.TextView) bindings[5], (android.widget.TextView) bindings[1], (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[2]);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tags mapBindings used to find each view. setRootTag then stores this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.tvChange.setTag(null);
        this.tvPairName.setTag(null);
        this.tvPrice1.setTag(null);
        this.tvPrice2.setTag(null);
        this.tvVolume.setTag(null);
        setRootTag(root);
        // listeners
        mCallback28 = new OnClickListener(this, 1);
        // Sets the invalidate flag so the first executeBindings writes every view, the listener
        // and the text colors.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x200 (flag 9) is part of every mask tested in executeBindings, so this one bit
                // forces a full pass. Plain assignment drops other pending bits because the full
                // pass covers them anyway.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit is still set, that is, until executeBindings has taken and
        // cleared the snapshot.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids 13, 14 and 18 are the same ids the setters pass to notifyPropertyChanged. An
        // unknown id returns false and changes nothing. A value of the wrong type fails the cast
        // with ClassCastException.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile) variable);
        }
        else if (14 == variableId) {
            setQuoteViewModel((org.welnovel.ui.wallet.adapter.QuoteItemViewModel) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.QuotesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Flag 6 is only in mask 0x2e0, so a new profile re-evaluates just the change-view
            // background. The texts stay as they were.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setQuoteViewModel(@Nullable org.welnovel.ui.wallet.adapter.QuoteItemViewModel QuoteViewModel) {
        this.mQuoteViewModel = QuoteViewModel;
        synchronized(this) {
            // Flag 7 is in every per-field mask (0x281 through 0x2e0), so swapping the item
            // re-reads all six fields and moves each observable registration to the new item.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.QuotesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings tests 0x100, so the screen view model is used only at tap
            // time, when the click handler reads mViewModel directly.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids are the slots passed to updateRegistration: 0 gainStr, 1 curprice, 2
        // amountStr, 3 price, 4 pair and 5 trend. Returning true asks the base class to rebind,
        // and an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeQuoteViewModelGainStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeQuoteViewModelCurprice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeQuoteViewModelAmountStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeQuoteViewModelPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeQuoteViewModelPair((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeQuoteViewModelTrend((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQuoteViewModelGainStr(androidx.databinding.ObservableField<java.lang.String> QuoteViewModelGainStr, int fieldId) {
        // Each onChange method sets its field's low bit only for fieldId 0. Any other fieldId
        // returns false, so no rebind is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
            }
    private boolean onChangeQuoteViewModelCurprice(androidx.databinding.ObservableField<java.lang.String> QuoteViewModelCurprice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
            }
    private boolean onChangeQuoteViewModelAmountStr(androidx.databinding.ObservableField<java.lang.String> QuoteViewModelAmountStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
            }
    private boolean onChangeQuoteViewModelPrice(androidx.databinding.ObservableField<java.lang.String> QuoteViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
            }
    private boolean onChangeQuoteViewModelPair(androidx.databinding.ObservableField<java.lang.CharSequence> QuoteViewModelPair, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
            }
    private boolean onChangeQuoteViewModelTrend(androidx.databinding.ObservableBoolean QuoteViewModelTrend, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Bit 0x20 falls inside mask 0x2e0, so a trend change also re-selects the
                    // background drawable, not only a text.
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
            }

    @Override
    protected void executeBindings() {
        // The snapshot is taken and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and schedules another pass instead of being lost. The fields are copied
        // to locals for the same reason.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        org.welnovel.ui.wallet.QuotesActivity.QuotesActivityProfile profile = mProfile;
        org.welnovel.ui.wallet.adapter.QuoteItemViewModel quoteViewModel = mQuoteViewModel;
        java.lang.String quoteViewModelGainStrGet = null;
        java.lang.String quoteViewModelCurpriceGet = null;
        java.lang.String quoteViewModelAmountStrGet = null;
        java.lang.String quoteViewModelPriceGet = null;
        java.lang.CharSequence quoteViewModelPairGet = null;
        androidx.databinding.ObservableField<java.lang.String> quoteViewModelGainStr = null;
        boolean quoteViewModelTrendGet = false;
        androidx.databinding.ObservableField<java.lang.String> quoteViewModelCurprice = null;
        androidx.databinding.ObservableField<java.lang.String> quoteViewModelAmountStr = null;
        androidx.databinding.ObservableBoolean quoteViewModelTrend = null;
        androidx.databinding.ObservableField<java.lang.String> quoteViewModelPrice = null;
        org.welnovel.ui.wallet.viewModel.QuotesViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.CharSequence> quoteViewModelPair = null;
        android.graphics.drawable.Drawable profileFallBg = null;
        android.graphics.drawable.Drawable profileRiseBg = null;
        android.graphics.drawable.Drawable quoteViewModelTrendBg = null;

        // 0x2ff covers flags 0 to 7 and 9, meaning any field, the profile, the item or an
        // invalidate.
        if ((dirtyFlags & 0x2ffL) != 0) {
                // 0x281 is gainStr (0x1), the item (0x80) and invalidate (0x200). A gainStr change
                // alone gives a dirty value of 0x1, which runs only this block and the tvChange
                // text update below.
                if ((dirtyFlags & 0x281L) != 0) {

                    if (quoteViewModel != null) {
                        // read quoteViewModel.gainStr
                        quoteViewModelGainStr = quoteViewModel.getGainStr();
                    }
                    // Registration runs even when the field is null, so an observable from a
                    // previous item stops reporting. A null item leaves the text value null.
                    updateRegistration(0, quoteViewModelGainStr);

                    if (quoteViewModelGainStr != null) {
                        // read quoteViewModel.gainStr.get()
                        quoteViewModelGainStrGet = quoteViewModelGainStr.get();
                    }
                }
                if ((dirtyFlags & 0x282L) != 0) {

                    if (quoteViewModel != null) {
                        // read quoteViewModel.curprice
                        quoteViewModelCurprice = quoteViewModel.getCurprice();
                    }
                    updateRegistration(1, quoteViewModelCurprice);

                    if (quoteViewModelCurprice != null) {
                        // read quoteViewModel.curprice.get()
                        quoteViewModelCurpriceGet = quoteViewModelCurprice.get();
                    }
                }
                if ((dirtyFlags & 0x284L) != 0) {

                    if (quoteViewModel != null) {
                        // read quoteViewModel.amountStr
                        quoteViewModelAmountStr = quoteViewModel.getAmountStr();
                    }
                    updateRegistration(2, quoteViewModelAmountStr);

                    if (quoteViewModelAmountStr != null) {
                        // read quoteViewModel.amountStr.get()
                        quoteViewModelAmountStrGet = quoteViewModelAmountStr.get();
                    }
                }
                if ((dirtyFlags & 0x288L) != 0) {

                    if (quoteViewModel != null) {
                        // read quoteViewModel.price
                        quoteViewModelPrice = quoteViewModel.getPrice();
                    }
                    updateRegistration(3, quoteViewModelPrice);

                    if (quoteViewModelPrice != null) {
                        // read quoteViewModel.price.get()
                        quoteViewModelPriceGet = quoteViewModelPrice.get();
                    }
                }
                if ((dirtyFlags & 0x290L) != 0) {

                    if (quoteViewModel != null) {
                        // read quoteViewModel.pair
                        quoteViewModelPair = quoteViewModel.getPair();
                    }
                    updateRegistration(4, quoteViewModelPair);

                    if (quoteViewModelPair != null) {
                        // read quoteViewModel.pair.get()
                        quoteViewModelPairGet = quoteViewModelPair.get();
                    }
                }
                // 0x2e0 joins trend (0x20), profile (0x40), item (0x80) and invalidate (0x200),
                // because the background depends on both the trend and the profile.
                if ((dirtyFlags & 0x2e0L) != 0) {

                    if (quoteViewModel != null) {
                        // read quoteViewModel.trend
                        quoteViewModelTrend = quoteViewModel.getTrend();
                    }
                    updateRegistration(5, quoteViewModelTrend);

                    if (quoteViewModelTrend != null) {
                        // read quoteViewModel.trend.get()
                        quoteViewModelTrendGet = quoteViewModelTrend.get();
                    }
                    // mark which background (rise or fall) has to be read
                    if (quoteViewModelTrendGet) {
                        // These bits are set only on the local snapshot, after mDirtyFlags was
                        // cleared, so they steer just this pass.
                        dirtyFlags |= 0x800L;
                    } else {
                        dirtyFlags |= 0x400L;
                    }
                }
        }
        if ((dirtyFlags & 0xc00L) != 0) {
                // Only the drawable for the current trend is read. With a null profile both locals
                // stay null and the background is cleared.
                if ((dirtyFlags & 0x400L) != 0 && profile != null) {
                    // read profile.getFallBg()
                    profileFallBg = profile.getFallBg();
                }
                if ((dirtyFlags & 0x800L) != 0 && profile != null) {
                    // read profile.getRiseBg()
                    profileRiseBg = profile.getRiseBg();
                }
        }
        if ((dirtyFlags & 0x2e0L) != 0) {
                // For example, trend true sets 0x800, so profileRiseBg is read and chosen here,
                // while profileFallBg stays null and is unused.
                quoteViewModelTrendBg = quoteViewModelTrendGet ? profileRiseBg : profileFallBg;
        }
        // batch finished
        if ((dirtyFlags & 0x200L) != 0) {

                // The listener and the two theme colors are applied only on an invalidate pass, so
                // a later theme change shows up only after invalidateAll.
                this.mboundView0.setOnClickListener(mCallback28);
                this.tvPairName.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
                this.tvPrice1.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
        }
        if ((dirtyFlags & 0x2e0L) != 0) {

                // The background is written under the same mask under which it was computed.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tvChange, quoteViewModelTrendBg);
        }
        if ((dirtyFlags & 0x281L) != 0) {

                // Each setText uses the same mask as its read, so a null local never overwrites a
                // view whose value was not re-read in this pass.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChange, quoteViewModelGainStrGet);
        }
        if ((dirtyFlags & 0x290L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPairName, quoteViewModelPairGet);
        }
        if ((dirtyFlags & 0x282L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice1, quoteViewModelCurpriceGet);
        }
        if ((dirtyFlags & 0x288L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice2, quoteViewModelPriceGet);
        }
        if ((dirtyFlags & 0x284L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvVolume, quoteViewModelAmountStrGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // quoteViewModel
        org.welnovel.ui.wallet.adapter.QuoteItemViewModel quoteViewModel = mQuoteViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.welnovel.ui.wallet.viewModel.QuotesViewModel viewModel = mViewModel;
        // quoteViewModel != null
        boolean quoteViewModelJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates only one listener, with id 1.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        quoteViewModelJavaLangObjectNull = (quoteViewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            if (quoteViewModelJavaLangObjectNull) {


                // Both view models are read at tap time. If either one is null, the tap is
                // ignored.
                viewModel.openQuoteDetailActivity(quoteViewModel.getQuote());
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): quoteViewModel.gainStr
        flag 1 (0x2L): quoteViewModel.curprice
        flag 2 (0x4L): quoteViewModel.amountStr
        flag 3 (0x8L): quoteViewModel.price
        flag 4 (0x10L): quoteViewModel.pair
        flag 5 (0x20L): quoteViewModel.trend
        flag 6 (0x40L): profile
        flag 7 (0x80L): quoteViewModel
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): null
        flag 10 (0x400L): quoteViewModel.trend.get() false
        flag 11 (0x800L): quoteViewModel.trend.get() true
    flag mapping end*/
}
