/*
 * Binds one wallet focus list row to three inputs: a colour profile, a per-item view model holding
 * observable coin fields, and a list-level view model with an observable currentQuotationPercent
 * flag. Setters and observable callbacks only set bits in mDirtyFlags and request a rebind;
 * executeBindings later takes and clears those bits, reads just the inputs whose bits are set,
 * registers the observables it read, and writes text, colours, an icon and click listeners to the
 * row's views. Both clicks call into the list-level view model: the row calls toDetail with the
 * item's data and the quotation text calls switchQuotation.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemWalletFocusMainBindingImpl extends ItemWalletFocusMainBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Both are null, so this layout has no included layouts and no views found only by id.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView1 shows the coin icon, mboundView2 the coin name, mboundView3 the price text and
     * mboundView4 the signed quotation; mboundView0 is the row root, which takes the detail click.
     */
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback82;
    /**
     * mCallback82 forwards to _internalCallbackOnClick with source id 1 (row root) and mCallback83
     * with source id 2 (quotation text).
     */
    private final android.view.View.OnClickListener mCallback83;

    public ItemWalletFocusMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 6 views from the inflated tree into an array indexed 0 to 5, which the private
        // constructor then distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemWalletFocusMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of observable slots, matching localFieldId 0 to 9 in onFieldChange;
        // bindings[5] becomes the divider field.
        super(bindingComponent, root, 10
            , (android.view.View) bindings[5]
            );
        // Each setTag(null) removes the lookup marker mapBindings used to find that view.
        this.divider.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (org.welnovel.ui.components.BackupImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        // Links this binding to the root view so a later bind on the same root can return it.
        setRootTag(root);
        // listeners
        mCallback82 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback83 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        // Requested last so the first pass finds both click listeners ready to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags: 0x2000 alone suffices because every mask
                // tested against the incoming flags includes 0x2000, and the branch bits are
                // derived during the pass.
                mDirtyFlags = 0x2000L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change not yet written to the views.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13, 6 and 18 are the ids each setter passes to notifyPropertyChanged; any other id
        // returns false, telling the caller this layout has no such variable.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (6 == variableId) {
            setItemViewModel((org.welnovel.ui.wallet.viewModel.FocusItemViewModel) variable);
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
        // Bit 0x400 only drives the divider background and the name and price text colours, so
        // replacing the profile rebinds nothing else.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Lets observers of this binding see variable 13 change before the rebind is scheduled.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setItemViewModel(@Nullable org.welnovel.ui.wallet.viewModel.FocusItemViewModel ItemViewModel) {
        // Bit 0x800 appears in every mask that reads the item view model, so a new item view model
        // re-reads all coin fields and re-registers their observables.
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.FocusViewModelMain ViewModel) {
        // Bit 0x1000 is only in the quotation masks, so a new list view model redoes just the
        // quotation text and the reads it depends on.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so each
        // case must stay aligned with the slot used there; unknown slots report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelCoinPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemViewModelItemQuotationGreen((androidx.databinding.ObservableInt) object, fieldId);
            case 3 :
                return onChangeItemViewModelCoinQuotationPercent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeItemViewModelCoinQuotationRise((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeItemViewModelItemQuotationRed((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeItemViewModelCoinPriceUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeItemViewModelCoinIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeItemViewModelCoinQuotation((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCurrentQuotationPercent((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinPrice(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinPrice, int fieldId) {
        // fieldId 0 is what observable holders such as ObservableField send when their whole value
        // is set; only then is the coin price bit 0x1 raised.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinName(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinName, int fieldId) {
        // Each handler below has the same shape with its own bit: coin name 0x2, green colour 0x4,
        // coinQuotationPercent 0x8, rise flag 0x10, red colour 0x20, price unit 0x40, icon 0x80,
        // coinQuotation 0x100, and the list view model's currentQuotationPercent 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelItemQuotationGreen(androidx.databinding.ObservableInt ItemViewModelItemQuotationGreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinQuotationPercent(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinQuotationPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinQuotationRise(androidx.databinding.ObservableBoolean ItemViewModelCoinQuotationRise, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelItemQuotationRed(androidx.databinding.ObservableInt ItemViewModelItemQuotationRed, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinPriceUnit(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinPriceUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinIcon(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinQuotation(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinQuotation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentQuotationPercent(androidx.databinding.ObservableBoolean ViewModelCurrentQuotationPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Input bits 0x1 to 0x200 follow observable slots 0 to 9, 0x400 is the profile, 0x800 the item
     * view model, 0x1000 the list view model and 0x2000 a full rebind. Bits from 0x4000 up are set
     * only inside this method to record which side of a ternary was taken, so only the observable
     * on the chosen side is read.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.welnovel.ui.main.DigitalWalletView.WalletProfile profile = mProfile;
        org.welnovel.ui.wallet.viewModel.FocusItemViewModel itemViewModel = mItemViewModel;
        org.welnovel.ui.wallet.viewModel.FocusViewModelMain viewModel = mViewModel;
        int profileItemCoinPriceColor = 0;
        int profileItemCoinNameColor = 0;
        int profileDividerColor = 0;
        java.lang.String itemViewModelCoinPrice = null;
        java.lang.String itemViewModelCoinPriceUnit = null;
        java.lang.String stringValueOfItemViewModelCoinPriceItemViewModelCoinPriceUnit = null;
        int itemViewModelItemQuotationRed = 0;
        int itemViewModelItemQuotationGreen = 0;
        java.lang.String itemViewModelCoinName = null;
        java.lang.String itemViewModelCoinQuotationPercent = null;
        java.lang.String itemViewModelCoinQuotation = null;
        java.lang.String stringValueOfSymbolViewModelCurrentQuotationPercentItemViewModelCoinQuotationPercentSymbol = null;
        java.lang.String itemViewModelCoinQuotationRiseSign = null;
        int colorChange = 0;
        java.lang.String itemViewModelCoinIcon = null;
        java.lang.String symbol = null;
        boolean viewModelCurrentQuotationPercentGetterChange = false;
        boolean itemViewModelCoinQuotationRise = false;

        // Profile colours are read when the profile changed or on a full rebind; with a null
        // profile all three stay 0.
        if ((dirtyFlags & 0x2400L) != 0) {

                if (profile != null) {
                    // read profile.itemCoinPriceColor
                    profileItemCoinPriceColor = profile.getItemCoinPriceColor();
                    // read profile.itemCoinNameColor
                    profileItemCoinNameColor = profile.getItemCoinNameColor();
                    // read profile.divider
                    profileDividerColor = profile.getDivider();
                }
        }
        // 0x3bff is every input bit except the profile, enclosing all reads from the item view
        // model.
        if ((dirtyFlags & 0x3bffL) != 0) {

            if ((dirtyFlags & 0x2841L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinPriceItemViewModelGet = null;
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinPriceUnitItemViewModelGet = null;

                if (itemViewModel != null) {
                    // read itemViewModel.coinPrice
                    itemViewModelCoinPriceItemViewModelGet = itemViewModel.getCoinPrice();
                    // read itemViewModel.coinPriceUnit
                    itemViewModelCoinPriceUnitItemViewModelGet = itemViewModel.getCoinPriceUnit();
                }
                // updateRegistration moves the listener in slots 0 and 6 onto the freshly read
                // observables; a null observable, as with a null item view model, leaves the slot
                // with nothing to listen to.
                updateRegistration(0, itemViewModelCoinPriceItemViewModelGet);
                updateRegistration(6, itemViewModelCoinPriceUnitItemViewModelGet);

                if (itemViewModelCoinPriceItemViewModelGet != null) {
                    // read itemViewModel.coinPrice.get()
                    itemViewModelCoinPrice = itemViewModelCoinPriceItemViewModelGet.get();
                }
                if (itemViewModelCoinPriceUnitItemViewModelGet != null) {
                    // read itemViewModel.coinPriceUnit.get()
                    itemViewModelCoinPriceUnit = itemViewModelCoinPriceUnitItemViewModelGet.get();
                }

                // read (itemViewModel.coinPriceUnit.get() + " ") + (itemViewModel.coinPrice.get())
                stringValueOfItemViewModelCoinPriceItemViewModelCoinPriceUnit = ((itemViewModelCoinPriceUnit) + (" ")) + (itemViewModelCoinPrice);
            }
            if ((dirtyFlags & 0x2802L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinNameItemViewModelGet = null;

                if (itemViewModel != null) {
                    // read itemViewModel.coinName
                    itemViewModelCoinNameItemViewModelGet = itemViewModel.getCoinName();
                }
                updateRegistration(1, itemViewModelCoinNameItemViewModelGet);

                if (itemViewModelCoinNameItemViewModelGet != null) {
                    // read itemViewModel.coinName.get()
                    itemViewModelCoinName = itemViewModelCoinNameItemViewModelGet.get();
                }
            }
            // 0x3b3c is the union of the quotation text mask 0x3b18 and the colour mask 0x2834,
            // since both need the rise flag.
            if ((dirtyFlags & 0x3b3cL) != 0) {
                androidx.databinding.ObservableBoolean itemViewModelCoinQuotationRiseItemViewModelGet = null;

                if (itemViewModel != null) {
                    // read itemViewModel.coinQuotationRise
                    itemViewModelCoinQuotationRiseItemViewModelGet = itemViewModel.getCoinQuotationRise();
                }
                updateRegistration(4, itemViewModelCoinQuotationRiseItemViewModelGet);

                if (itemViewModelCoinQuotationRiseItemViewModelGet != null) {
                    // read itemViewModel.coinQuotationRise.get()
                    itemViewModelCoinQuotationRise = itemViewModelCoinQuotationRiseItemViewModelGet.get();
                }
                // For the colour, a true rise flag marks 0x80000 so only the red value is read
                // below, and false marks 0x40000 for the green value.
                if((dirtyFlags & 0x2834L) != 0) {
                    if(itemViewModelCoinQuotationRise) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x3b18L) != 0) {
                    if(itemViewModelCoinQuotationRise) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }

                // The sign is "+" when the rise flag is true and "-" otherwise, including when the
                // item view model or its observable is null.
                if((dirtyFlags & 0x3b18L) != 0) {
                    // read itemViewModel.coinQuotationRise.get() ? "+" : "-"
                    itemViewModelCoinQuotationRiseSign = (itemViewModelCoinQuotationRise) ? ("+") : ("-");
                }
            }
            if ((dirtyFlags & 0x2880L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinIconItemViewModelGet = null;

                if (itemViewModel != null) {
                    // read itemViewModel.coinIcon
                    itemViewModelCoinIconItemViewModelGet = itemViewModel.getCoinIcon();
                }
                updateRegistration(7, itemViewModelCoinIconItemViewModelGet);

                if (itemViewModelCoinIconItemViewModelGet != null) {
                    // read itemViewModel.coinIcon.get()
                    itemViewModelCoinIcon = itemViewModelCoinIconItemViewModelGet.get();
                }
            }
        }
        // Sits outside the 0x3bff block because it reads the list view model; its flag picks which
        // quotation observable is read.
        if ((dirtyFlags & 0x3b18L) != 0) {
                androidx.databinding.ObservableBoolean viewModelCurrentQuotationPercentGet = null;

                if (viewModel != null) {
                    // read viewModel.currentQuotationPercent
                    viewModelCurrentQuotationPercentGet = viewModel.getCurrentQuotationPercent();
                }
                updateRegistration(9, viewModelCurrentQuotationPercentGet);

                if (viewModelCurrentQuotationPercentGet != null) {
                    // read viewModel.currentQuotationPercent.get()
                    viewModelCurrentQuotationPercentGetterChange = viewModelCurrentQuotationPercentGet.get();
                }
                if((dirtyFlags & 0x3b18L) != 0) {
                    // A true flag marks 0x20000 to read coinQuotationPercent and false marks
                    // 0x10000 to read coinQuotation; a null view model leaves the flag false, so
                    // coinQuotation is used.
                    if(viewModelCurrentQuotationPercentGetterChange) {
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x10000L;
                    }
                }

                // read viewModel.currentQuotationPercent.get() ? "%" : ""
                symbol = (viewModelCurrentQuotationPercentGetterChange) ? ("%") : ("");
        }
        // Reached only when the rise flag was false in a pass that needed the colour.
        if ((dirtyFlags & 0x40000L) != 0) {
                androidx.databinding.ObservableInt itemViewModelItemQuotationGreenItemViewModelGet = null;

                if (itemViewModel != null) {
                    // read itemViewModel.itemQuotationGreen
                    itemViewModelItemQuotationGreenItemViewModelGet = itemViewModel.getItemQuotationGreen();
                }
                updateRegistration(2, itemViewModelItemQuotationGreenItemViewModelGet);

                if (itemViewModelItemQuotationGreenItemViewModelGet != null) {
                    // read itemViewModel.itemQuotationGreen.get()
                    itemViewModelItemQuotationGreen = itemViewModelItemQuotationGreenItemViewModelGet.get();
                }
        }
        if ((dirtyFlags & 0x20000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinQuotationPercentItemViewModelGet = null;

                if (itemViewModel != null) {
                    // read itemViewModel.coinQuotationPercent
                    itemViewModelCoinQuotationPercentItemViewModelGet = itemViewModel.getCoinQuotationPercent();
                }
                updateRegistration(3, itemViewModelCoinQuotationPercentItemViewModelGet);

                if (itemViewModelCoinQuotationPercentItemViewModelGet != null) {
                    // read itemViewModel.coinQuotationPercent.get()
                    itemViewModelCoinQuotationPercent = itemViewModelCoinQuotationPercentItemViewModelGet.get();
                }
        }
        if ((dirtyFlags & 0x80000L) != 0) {
                androidx.databinding.ObservableInt itemViewModelItemQuotationRedItemViewModelGet = null;

                if (itemViewModel != null) {
                    // read itemViewModel.itemQuotationRed
                    itemViewModelItemQuotationRedItemViewModelGet = itemViewModel.getItemQuotationRed();
                }
                updateRegistration(5, itemViewModelItemQuotationRedItemViewModelGet);

                if (itemViewModelItemQuotationRedItemViewModelGet != null) {
                    // read itemViewModel.itemQuotationRed.get()
                    itemViewModelItemQuotationRed = itemViewModelItemQuotationRedItemViewModelGet.get();
                }
        }
        if ((dirtyFlags & 0x10000L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinQuotationItemViewModelGet = null;

                if (itemViewModel != null) {
                    // read itemViewModel.coinQuotation
                    itemViewModelCoinQuotationItemViewModelGet = itemViewModel.getCoinQuotation();
                }
                updateRegistration(8, itemViewModelCoinQuotationItemViewModelGet);

                if (itemViewModelCoinQuotationItemViewModelGet != null) {
                    // read itemViewModel.coinQuotation.get()
                    itemViewModelCoinQuotation = itemViewModelCoinQuotationItemViewModelGet.get();
                }
        }
        // With rise true, flag true and coinQuotationPercent "2.5" the text is "+2.5%"; with rise
        // false, flag false and coinQuotation "120" it is "-120".
        if ((dirtyFlags & 0x3b18L) != 0) {

                // read sign + (viewModel.currentQuotationPercent.get() ? itemViewModel.coinQuotationPercent.get() : itemViewModel.coinQuotation.get()) + symbol
                stringValueOfSymbolViewModelCurrentQuotationPercentItemViewModelCoinQuotationPercentSymbol = ((itemViewModelCoinQuotationRiseSign) + ((viewModelCurrentQuotationPercentGetterChange) ? (itemViewModelCoinQuotationPercent) : (itemViewModelCoinQuotation))) + (symbol);
        }
        // The text colour is the red value when the rise flag is true and the green value
        // otherwise; the unread side stays 0.
        if ((dirtyFlags & 0x2834L) != 0) {

                // read itemViewModel.coinQuotationRise.get() ? itemViewModel.itemQuotationRed.get() : itemViewModel.itemQuotationGreen.get()
                colorChange = (itemViewModelCoinQuotationRise) ? (itemViewModelItemQuotationRed) : (itemViewModelItemQuotationGreen);
        }

        if ((dirtyFlags & 0x2400L) != 0) {

            // convertColorToDrawable turns the profile's divider colour int into a drawable for
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.divider, androidx.databinding.adapters.Converters.convertColorToDrawable(profileDividerColor));
            this.mboundView2.setTextColor(profileItemCoinNameColor);
            this.mboundView3.setTextColor(profileItemCoinPriceColor);
        }
        // Listeners are attached only on a full rebind; later passes leave them in place, and the
        // callbacks read the current view models at click time.
        if ((dirtyFlags & 0x2000L) != 0) {

            this.mboundView0.setOnClickListener(mCallback82);
            this.mboundView4.setOnClickListener(mCallback83);
        }
        if ((dirtyFlags & 0x2880L) != 0) {

            // Passes the icon string, null when no item view model or icon is set, to
            // loadImageFromUrl.
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView1, itemViewModelCoinIcon);
        }
        if ((dirtyFlags & 0x2802L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelCoinName);
        }
        if ((dirtyFlags & 0x2841L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, stringValueOfItemViewModelCoinPriceItemViewModelCoinPriceUnit);
        }
        if ((dirtyFlags & 0x3b18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfSymbolViewModelCurrentQuotationPercentItemViewModelCoinQuotationPercentSymbol);
        }
        if ((dirtyFlags & 0x2834L) != 0) {

            this.mboundView4.setTextColor(colorChange);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        org.welnovel.ui.wallet.viewModel.FocusViewModelMain viewModel;
        org.welnovel.ui.wallet.viewModel.FocusItemViewModel itemViewModel;

        // sourceId is the id each click listener was built with in the constructor: 1 for the row
        // root, 2 for the quotation text.
        switch(sourceId) {
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // itemViewModel
                itemViewModel = mItemViewModel;

                // The fields are copied into locals first so a setter running concurrently cannot
                // swap one between check and call; the detail click does nothing unless both view
                // models are set.
                if (viewModel != null && itemViewModel != null) {
                    // viewModel.toDetail(itemViewModel.getData())
                    viewModel.toDetail(itemViewModel.getData());
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;

                // The quotation click needs only the list view model and is ignored while it is
                // null.
                if (viewModel != null) {
                    // read viewModel.switchQuotation()
                    viewModel.switchQuotation();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
