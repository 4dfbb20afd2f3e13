/*
 * Keeps one list item's views in step with a FocusItemViewModel, a FocusViewModel and a
 * WalletProfile, and turns clicks on the item into calls on the FocusViewModel. Setters and
 * observable-change handlers only set bits in mDirtyFlags and request a rebind. executeBindings
 * later takes and clears those bits under the lock, reads only the values whose bits are set, and
 * writes only the views they affect. Nine observable slots, numbered 0 to 8, are watched through
 * updateRegistration and reported back through onFieldChange. The flag mapping at the end of the
 * class gives the meaning of each stored bit.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemWalletFocusBindingImpl extends ItemWalletFocusBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Both stay null, so mapBindings gets no included layouts and no id-only views to resolve
        // for this layout.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final org.welnovel.ui.wallet.view.WalletChartView mboundView5;
    // variables
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Each listener carries its own id: 2 for the add icon, 3 for the quotation text and 1 for the
     * root. _internalCallbackOnClick switches on that id to pick the action.
     */
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;

    /**
     * mapBindings collects the layout's 6 views, indices 0 to 5, into the array that the private
     * constructor unpacks by index.
     */
    public ItemWalletFocusBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWalletFocusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 passed up is the number of observable slots, which matches cases 0 to 8 in
        // onFieldChange. bindings[4] becomes the coinName TextView.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[4]
            );
        // Each view's tag is cleared once the view has been taken from the bindings array.
        this.coinName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (org.welnovel.ui.wallet.view.WalletChartView) bindings[5];
        this.mboundView5.setTag(null);
        // setRootTag marks the root view as belonging to this binding.
        setRootTag(root);
        // listeners
        mCallback2 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        mCallback3 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        mCallback1 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        // This runs last, after the three listeners exist, because the first pass, flagged 0x1000,
        // is what hands mCallback1 to mCallback3 to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing is enough because every mask executeBindings tests
                // against stored bits contains 0x1000 (for example 0x1200, 0x1481, 0x1d58), so
                // this one bit re-evaluates everything.
                mDirtyFlags = 0x1000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The result stays true from any setter or observable change until executeBindings
            // zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13, 18 and 6 are BR.profile, BR.viewModel and BR.itemViewModel. Any other id returns
        // false so the caller knows the variable does not belong to this layout.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.WalletActivity.WalletProfile) variable);
        }
        else if (6 == variableId) {
            setItemViewModel((org.welnovel.ui.wallet.viewModel.FocusItemViewModel) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.FocusViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x200 feeds two masks: 0x1200, for the name and price colours, background and icon, and
     * 0x1608, for the rise or fall colours. A new profile therefore refreshes all its colours and
     * drawables.
     */
    public void setProfile(@Nullable org.welnovel.ui.wallet.WalletActivity.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x400 is in every mask that reads the item view model, so a new one re-reads and
     * re-registers all of its observables. Slots for a null model are registered with null.
     */
    public void setItemViewModel(@Nullable org.welnovel.ui.wallet.viewModel.FocusItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is only in 0x1f58 and 0x1d58, so a new view model just rebuilds the quotation
     * text. Click handling reads mViewModel at click time and needs no rebind.
     */
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.FocusViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, and each
        // case casts to the type registered in that slot. A true result means the change was
        // recorded as a dirty bit.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelCoinPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemViewModelChartData((androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail>) object, fieldId);
            case 3 :
                return onChangeItemViewModelCoinQuotationRise((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemViewModelCoinQuotation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeItemViewModelShowButton((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeItemViewModelCoinQuotationPercent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeItemViewModelCoinPriceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelCurrentQuotationPercent((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinPrice(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinPrice, int fieldId) {
        // fieldId 0 is the whole-value change an ObservableField or ObservableBoolean reports when
        // set. Any other id returns false and leaves the flags unchanged. The same rule holds for
        // every handler below.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinName(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelChartData(androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail> ItemViewModelChartData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinQuotationRise(androidx.databinding.ObservableBoolean ItemViewModelCoinQuotationRise, int fieldId) {
        // The rise bit 0x8 is in both 0x1608 and 0x1d58, so one change re-picks the colours and
        // the plus or minus sign.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinQuotation(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinQuotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelShowButton(androidx.databinding.ObservableBoolean ItemViewModelShowButton, int fieldId) {
        // Bit 0x20 appears only in 0x1420, so a showButton change touches only view visibilities.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinQuotationPercent(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinQuotationPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinPriceUnit(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinPriceUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentQuotationPercent(androidx.databinding.ObservableBoolean ViewModelCurrentQuotationPercent, int fieldId) {
        // Bit 0x100 is only in 0x1d58, so switching between percent and absolute mode rebuilds
        // only the quotation text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed inside the lock. A change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied to locals so that a setter running mid-pass cannot mix old and new
        // objects within one pass.
        org.welnovel.ui.wallet.WalletActivity.WalletProfile Profile = mProfile;
        org.welnovel.ui.wallet.viewModel.FocusItemViewModel ItemViewModel = mItemViewModel;
        org.welnovel.ui.wallet.viewModel.FocusViewModel ViewModel = mViewModel;
        // These defaults are what the views receive when a source is null: null text and
        // drawables, colour 0, false booleans and visibility 0.
        android.graphics.drawable.Drawable focusAddIcon = null;
        int itemCoinPriceColor = 0;
        android.graphics.drawable.Drawable itemBg = null;
        int itemCoinNameColor = 0;
        java.lang.String coinName = null;
        boolean isRise = false;
        java.lang.String riseSymbol = null;
        org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail itemViewModelChartData = null;
        java.lang.String coinPriceText = null;
        int infoVisibility = 0;
        int chartVisibility = 0;
        int addIconVisibility = 0;
        boolean isPercentQuotation = false;
        java.lang.String percentValue = null;
        int riseBgColor = 0;
        int fallColor = 0;
        int fallBgColor = 0;
        int riseColor = 0;
        java.lang.String coinQuotation = null;
        java.lang.String coinQuotationPercent = null;
        java.lang.String quotationText = null;
        int chartGradient = 0;
        int quotationColor = 0;

        if ((dirtyFlags & 0x1200L) != 0) {
            // With a null Profile the two colours stay 0 and the two drawables stay null, and
            // those values are still written below.
            if (Profile != null) {
                // read profile colors and drawables
                focusAddIcon = Profile.getFocusAddIcon();
                itemCoinPriceColor = Profile.getItemCoinPriceColor();
                itemBg = Profile.getItemBg();
                itemCoinNameColor = Profile.getItemCoinNameColor();
            }
        }

        // 0x1fff covers every stored bit, so this block is skipped only when nothing stored is
        // dirty.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // For example, unit "$" and price "10" give "$ 10". A null field or value appears as
            // the text null, since string concatenation writes null that way.
            if ((dirtyFlags & 0x1481L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinPrice = null;
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinPriceUnit = null;
                if (ItemViewModel != null) {
                    // read itemViewModel.coinPrice
                    itemViewModelCoinPrice = ItemViewModel.getCoinPrice();
                    // read itemViewModel.coinPriceUnit
                    itemViewModelCoinPriceUnit = ItemViewModel.getCoinPriceUnit();
                }
                // updateRegistration makes slot 0 watch the current coinPrice field, so later sets
                // come back through onFieldChange. Passing null drops the earlier watch.
                updateRegistration(0, itemViewModelCoinPrice);
                updateRegistration(7, itemViewModelCoinPriceUnit);
                java.lang.String coinPrice = itemViewModelCoinPrice != null ? itemViewModelCoinPrice.get() : null;
                java.lang.String coinPriceUnit = itemViewModelCoinPriceUnit != null ? itemViewModelCoinPriceUnit.get() : null;
                // read itemViewModel.coinPriceUnit + ' ' + itemViewModel.coinPrice
                coinPriceText = coinPriceUnit + " " + coinPrice;
            }
            if ((dirtyFlags & 0x1402L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinName = null;
                if (ItemViewModel != null) {
                    // read itemViewModel.coinName
                    itemViewModelCoinName = ItemViewModel.getCoinName();
                }
                updateRegistration(1, itemViewModelCoinName);
                if (itemViewModelCoinName != null) {
                    coinName = itemViewModelCoinName.get();
                }
            }
            if ((dirtyFlags & 0x1404L) != 0) {
                androidx.databinding.ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinDetail> itemViewModelChartData1 = null;
                if (ItemViewModel != null) {
                    // read itemViewModel.chartData
                    itemViewModelChartData1 = ItemViewModel.getChartData();
                }
                updateRegistration(2, itemViewModelChartData1);
                if (itemViewModelChartData1 != null) {
                    itemViewModelChartData = itemViewModelChartData1.get();
                }
            }
            if ((dirtyFlags & 0x1f58L) != 0) {
                androidx.databinding.ObservableBoolean itemViewModelCoinQuotationRise = null;
                if (ItemViewModel != null) {
                    // read itemViewModel.coinQuotationRise
                    itemViewModelCoinQuotationRise = ItemViewModel.getCoinQuotationRise();
                }
                updateRegistration(3, itemViewModelCoinQuotationRise);
                if (itemViewModelCoinQuotationRise != null) {
                    isRise = itemViewModelCoinQuotationRise.get();
                }
                // The direction picks which profile colours are read later: rising sets 0x10000
                // and 0x1000000 (background red and red), and falling sets 0x8000 and 0x800000
                // (background green and green).
                if ((dirtyFlags & 0x1608L) != 0) {
                    if (isRise) {
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x800000L;
                    }
                }
                if ((dirtyFlags & 0x1d58L) != 0) {
                    if (isRise) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if ((dirtyFlags & 0x1d58L) != 0) {
                    // read riseSymbol
                    riseSymbol = (isRise) ? "+" : "-";
                }
            }
            if ((dirtyFlags & 0x1420L) != 0) {
                androidx.databinding.ObservableBoolean itemViewModelShowButton = null;
                if (ItemViewModel != null) {
                    // read itemViewModel.showButton
                    itemViewModelShowButton = ItemViewModel.getShowButton();
                }
                updateRegistration(5, itemViewModelShowButton);
                boolean showButton = false;
                if (itemViewModelShowButton != null) {
                    showButton = itemViewModelShowButton.get();
                }
                if ((dirtyFlags & 0x1420L) != 0) {
                    if (showButton) {
                            dirtyFlags |= 0x40000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // When showButton is true, the chart is GONE, the name, price and quotation are
                // INVISIBLE but keep their space, and the add icon is VISIBLE. When it is false,
                // the reverse applies.
                chartVisibility = (showButton) ? View.GONE : View.VISIBLE;
                infoVisibility = (showButton) ? View.INVISIBLE : View.VISIBLE;
                addIconVisibility = (showButton) ? View.VISIBLE : View.GONE;
            }
        }

        // The view model's mode decides which item value is needed: percent sets 0x4000 so
        // coinQuotationPercent is read, and otherwise 0x2000 is set so coinQuotation is read. Only
        // that one observable is read and registered in a pass.
        if ((dirtyFlags & 0x1d58L) != 0) {
            androidx.databinding.ObservableBoolean viewModelCurrentQuotationPercent = null;
            if (ViewModel != null) {
                // read viewModel.currentQuotationPercent
                viewModelCurrentQuotationPercent = ViewModel.getCurrentQuotationPercent();
            }
            updateRegistration(8, viewModelCurrentQuotationPercent);
            if (viewModelCurrentQuotationPercent != null) {
                isPercentQuotation = viewModelCurrentQuotationPercent.get();
            }
            if ((dirtyFlags & 0x1d58L) != 0) {
                if (isPercentQuotation) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
            }
            // read percentValue
            percentValue = (isPercentQuotation) ? "%" : "";
        }

        // 0x1818000 is the union of the four colour-choice bits, so only the two colours chosen
        // for the current direction are read. A null Profile leaves them at 0.
        if ((dirtyFlags & 0x1818000L) != 0) {
            if ((dirtyFlags & 0x10000L) != 0 && Profile != null) {
                riseBgColor = Profile.getItemQuotationBgRed();
            }
            if ((dirtyFlags & 0x800000L) != 0 && Profile != null) {
                fallColor = Profile.getItemQuotationGreen();
            }
            if ((dirtyFlags & 0x8000L) != 0 && Profile != null) {
                fallBgColor = Profile.getItemQuotationBgGreen();
            }
            if ((dirtyFlags & 0x1000000L) != 0 && Profile != null) {
                riseColor = Profile.getItemQuotationRed();
            }
        }

        // This runs only in absolute mode, so slot 4 is refreshed only while coinQuotation is the
        // value on screen.
        if ((dirtyFlags & 0x2000L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinQuotation = null;
            if (ItemViewModel != null) {
                // read itemViewModel.coinQuotation
                itemViewModelCoinQuotation = ItemViewModel.getCoinQuotation();
            }
            updateRegistration(4, itemViewModelCoinQuotation);
            if (itemViewModelCoinQuotation != null) {
                coinQuotation = itemViewModelCoinQuotation.get();
            }
        }
        if ((dirtyFlags & 0x4000L) != 0) {
            androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinQuotationPercent = null;
            if (ItemViewModel != null) {
                // read itemViewModel.coinQuotationPercent
                itemViewModelCoinQuotationPercent = ItemViewModel.getCoinQuotationPercent();
            }
            updateRegistration(6, itemViewModelCoinQuotationPercent);
            if (itemViewModelCoinQuotationPercent != null) {
                coinQuotationPercent = itemViewModelCoinQuotationPercent.get();
            }
        }

        // For example, rising, percent mode and coinQuotationPercent "2.5" give "+2.5%". Falling,
        // absolute mode and coinQuotation "3" give "-3", because percentValue is then "".
        if ((dirtyFlags & 0x1d58L) != 0) {
            // read riseSymbol+(isPercentQuotation?itemViewModel.coinQuotationPercent.get():itemViewModel.coinQuotation.get())+percentValue
            quotationText = riseSymbol + ((isPercentQuotation) ? coinQuotationPercent : coinQuotation) + percentValue;
        }
        if ((dirtyFlags & 0x1608L) != 0) {
            // Rising picks riseBgColor and riseColor. The two fall colours stay 0 in that pass
            // because they were never read.
            chartGradient = (isRise) ? riseBgColor : fallBgColor;
            quotationColor = (isRise) ? riseColor : fallColor;
        }

        // batch finished
        if ((dirtyFlags & 0x1402L) != 0) {
            // this.coinName is the TextView field, and the bare coinName is the string read above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinName, coinName);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.coinName.setTextColor(itemCoinNameColor);
            // mboundView0 is the item root and mboundView1 the add icon. Both get their drawable
            // from the profile through the BindingAdapterKt helpers.
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.mboundView0, itemBg);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView1, focusAddIcon);
            this.mboundView2.setTextColor(itemCoinPriceColor);
        }
        if ((dirtyFlags & 0x1420L) != 0) {
            // The name, price and quotation texts share infoVisibility, so they always show or
            // hide together.
            this.coinName.setVisibility(infoVisibility);
            this.mboundView1.setVisibility(addIconVisibility);
            this.mboundView2.setVisibility(infoVisibility);
            this.mboundView3.setVisibility(infoVisibility);
            this.mboundView5.setVisibility(chartVisibility);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // The listeners are attached only on a pass carrying 0x1000. Later partial passes
            // leave them in place.
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x1481L) != 0) {
            // This writes the "unit price" string built above, and only when the price, unit or
            // item view model changed.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, coinPriceText);
        }
        if ((dirtyFlags & 0x1d58L) != 0) {
            // The text carries the sign, the chosen value and an optional "%", as traced above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, quotationText);
        }
        if ((dirtyFlags & 0x1608L) != 0) {
            // The quotation text colour and the chart line colour use the same quotationColor, and
            // the gradient uses the matching background colour.
            this.mboundView3.setTextColor(quotationColor);
            org.welnovel.ui.components.BindingAdapterKt.setChartGradient(this.mboundView5, chartGradient);
            org.welnovel.ui.components.BindingAdapterKt.setChartColor(this.mboundView5, quotationColor);
        }
        if ((dirtyFlags & 0x1404L) != 0) {
            // Chart data is pushed only when chartData or the item view model changed, or on a
            // full invalidation.
            org.welnovel.ui.components.BindingAdapterKt.setChartData(this.mboundView5, itemViewModelChartData);
        }
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemViewModel
        org.welnovel.ui.wallet.viewModel.FocusItemViewModel itemViewModel = mItemViewModel;
        // viewModel
        org.welnovel.ui.wallet.viewModel.FocusViewModel viewModel = mViewModel;

        // sourceId is the id given to the listener in the constructor: 1 for the root, 2 for the
        // add icon and 3 for the quotation text. A null view model makes the click do nothing.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.onAddIconClicked();
                }
                break;
            }
            case 3: {
                // viewModel != null
                if (viewModel != null) {
                    viewModel.switchQuotation();
                }
                break;
            }
            case 1: {
                // viewModel != null && itemViewModel != null
                if (viewModel != null && itemViewModel != null) {
                    // Opening the detail needs both models, and getData() is read from the item
                    // view model at click time.
                    viewModel.toDetail(itemViewModel.getData());
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): itemViewModel.coinPrice
        flag 1 (0x2L): itemViewModel.coinName
        flag 2 (0x4L): itemViewModel.chartData
        flag 3 (0x8L): itemViewModel.coinQuotationRise
        flag 4 (0x10L): itemViewModel.coinQuotation
        flag 5 (0x20L): itemViewModel.showButton
        flag 6 (0x40L): itemViewModel.coinQuotationPercent
        flag 7 (0x80L): itemViewModel.coinPriceUnit
        flag 8 (0x100L): viewModel.currentQuotationPercent
        flag 9 (0x200L): profile
        flag 10 (0x400L): itemViewModel
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): invalidate all
    flag mapping end*/
}
