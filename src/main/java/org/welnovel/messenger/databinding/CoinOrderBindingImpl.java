/*
 * Keeps a layout's views in step with a BuyCoinViewModel and a view profile that supplies colors,
 * a button drawable and a label. Setting either variable, or a change in any of the view model's
 * eleven observable fields, ORs a bit into dirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under a lock and pushes only the affected values into views. Text
 * typed into the two editable fields flows back into the view model through the inverse listeners.
 * Four click callbacks route taps to view-model methods by source id.
 */
package org.welnovel.messenger.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.messenger.R;

/**
 * Implements ClickCallback.Listener so that each of the four callbacks built in the constructor
 * reports back to _internalCallbackOnClick with its own source id.
 */
public class CoinOrderBindingImpl extends ActivityBuyCoinBinding implements org.welnovel.messenger.generated.callback.ClickCallback.Listener {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have ids but no binding expression; they get data slots 19 and 20, after
     * the tagged views in slots 0 to 18.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutError, 19);
        sViewsWithIds.put(R.id.tabHost, 20);
    }
    // views
    @NonNull
    private final ScrollView scrollView;
    /**
     * Built once in the constructor with source id 4 and attached only on a full pass (flag
     * 0x2000); it is null only if construction never reached that step.
     */
    @Nullable
    private final View.OnClickListener buyButtonClick;
    @Nullable
    private final View.OnClickListener totalPriceRowClick;
    @Nullable
    private final View.OnClickListener clearClick;
    @Nullable
    private final View.OnClickListener promptRowClick;
    // Inverse Binding Event Handlers
    private InverseBindingListener primaryTextListener = new InverseBindingListener() {
        // Pushes text typed in amountInputView back into viewModel.quantity. That set raises flag
        // 0x40, which rebinds amountInputView's text; TextViewBindingAdapter.setText skips text that
        // is unchanged, so the round trip does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.quantity
            String text = TextViewBindingAdapter.getTextString(amountInputView);
            // viewModel.quantity.set(text)
            org.welnovel.ui.wallet.viewModel.BuyCoinViewModel viewModel = CoinOrderBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                // viewModel.quantity
                ObservableField<String> viewModelQuantity = viewModel.getQuantity();
                if (viewModelQuantity != null) {
                    viewModelQuantity.set(text);
                }
            }
        }
    };
    /**
     * Same round trip as primaryTextListener, for name and viewModel.name (flag 0x100).
     */
    private InverseBindingListener secondaryTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            String text = TextViewBindingAdapter.getTextString(name);
            // viewModel.name.set(text)
            org.welnovel.ui.wallet.viewModel.BuyCoinViewModel viewModel = CoinOrderBindingImpl.this.mViewModel;
            // viewModel != null
            boolean viewModelNotNull = (viewModel) != (null);
            if (viewModelNotNull) {
                // viewModel.name
                ObservableField<String> viewModelName = viewModel.getName();
                if (viewModelName != null) {
                    viewModelName.set(text);
                }
            }
        }
    };
    // View Bindings
    @NonNull
    private final TextView orderFieldLabel;
    @NonNull
    private final TextView promptLabel;
    @NonNull
    private final LinearLayout promptLayout;
    @NonNull
    private final TextView noteLabel;
    @NonNull
    private final ImageView clearIcon;
    @NonNull
    private final View dividerView;
    @NonNull
    private final Button orderButton;
    @NonNull
    private final TextView totalPriceLabel;
    @NonNull
    private final LinearLayout totalPriceRow;
    @NonNull
    private final TextView unitPriceLabel;
    @NonNull
    private final TextView quantityLabel;
    @NonNull
    private final TextView totalLabel;
    @NonNull
    private final View bottomDivider;
    /**
     * Bit set of pending rebind work, read and written only inside synchronized(this); the bit
     * meanings are listed at the end of the class. The starting value -1 is replaced by
     * invalidateAll before the constructor returns.
     */
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated root and returns a 21-slot array, one entry per tagged or
     * id-bearing view, which the private constructor unpacks by index.
     */
    public CoinOrderBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 21, sIncludes, sViewsWithIds));
    }

    private CoinOrderBindingImpl(DataBindingComponent bindings, View root, Object[] data) {
        // 11 tells the base class how many observable field slots to track, matching local field
        // ids 0 to 10 used by updateRegistration and onFieldChange.
        super(bindings, root, 11,
              (android.widget.EditText) data[7], (android.widget.LinearLayout) data[19],
              (android.widget.LinearLayout) data[2],
              (android.widget.EditText) data[13], (android.widget.TextView) data[18],
              (android.widget.TextView) data[3],
              (androidx.recyclerview.widget.RecyclerView) data[20]);
        // mapBindings located these views by their tags, so the tags are cleared once the views
        // are held in fields.
        this.amountInputView.setTag(null);
        this.layoutMain.setTag(null);
        this.scrollView = (android.widget.ScrollView) data[0];
        this.scrollView.setTag(null);
        this.orderFieldLabel = (android.widget.TextView) data[1];
        this.orderFieldLabel.setTag(null);
        this.promptLabel = (android.widget.TextView) data[10];
        this.promptLabel.setTag(null);
        this.promptLayout = (android.widget.LinearLayout) data[11];
        this.promptLayout.setTag(null);
        this.noteLabel = (android.widget.TextView) data[12];
        this.noteLabel.setTag(null);
        this.clearIcon = (android.widget.ImageView) data[14];
        this.clearIcon.setTag(null);
        this.dividerView = (android.view.View) data[15];
        this.dividerView.setTag(null);
        this.orderButton = (android.widget.Button) data[16];
        this.orderButton.setTag(null);
        this.totalPriceLabel = (android.widget.TextView) data[17];
        this.totalPriceLabel.setTag(null);
        this.totalPriceRow = (android.widget.LinearLayout) data[4];
        this.totalPriceRow.setTag(null);
        this.unitPriceLabel = (android.widget.TextView) data[5];
        this.unitPriceLabel.setTag(null);
        this.quantityLabel = (android.widget.TextView) data[6];
        this.quantityLabel.setTag(null);
        this.totalLabel = (android.widget.TextView) data[8];
        this.totalLabel.setTag(null);
        this.bottomDivider = (android.view.View) data[9];
        this.bottomDivider.setTag(null);
        this.name.setTag(null);
        this.note.setTag(null);
        this.prompt.setTag(null);
        // Ties this binding to the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // listeners
        buyButtonClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 4);
        totalPriceRowClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
        clearClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 3);
        promptRowClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 2);
        // Forces the first executeBindings to be a full pass, which is also the only pass that
        // attaches the text watchers and click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than ORing is enough because 0x2000 is part of every mask
            // executeBindings tests. For example, with 0x40 pending, after this call the flags are
            // 0x2000, and 0x2000 & 0x3040 is nonzero, so quantity is still rebound.
            dirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own flags are checked, because the layout has no included
            // bindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 8 (profile) and 12 (viewModel) belong to this layout; any other id
        // returns false, and a value of the wrong type makes the cast throw ClassCastException.
        if (8 == variableId) {
            setProfile((org.welnovel.ui.wallet.BuyCoinActivity.BuyCoinActivityViewProfile) variable);
        }
        else if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.BuyCoinViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.BuyCoinActivity.BuyCoinActivityViewProfile Profile) {
        // The field is assigned before the flag is raised, so the pass that clears 0x800 reads the
        // new profile.
        this.mProfile = Profile;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.BuyCoinViewModel ViewModel) {
        // Replacing the view model raises 0x1000, which is in every view-model mask, so the next
        // pass re-reads all eleven fields and moves each registration onto the new object.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding itself that variable 12 changed; the views are updated
        // separately by the requested rebind.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case copies mViewModel into a local once, so a tap made while no view model is set
        // does nothing, and an unknown source id falls through with no action.
        switch(sourceId) {
            // Source 1 (total price row) and source 2 (prompt row) both only call hiddenKeyBoard.
            case 1: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.BuyCoinViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hiddenKeyBoard();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.BuyCoinViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.hiddenKeyBoard();
                }
                break;
            }
            // Source 3 is the clear icon, whose visibility comes from editIfShow during binding.
            case 3: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.BuyCoinViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.setNameDditable();
                }
                break;
            }
            // Source 4 is the order button; its enabled state follows canPlaceOrder in
            // executeBindings, but this path itself does not check that flag.
            case 4: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.BuyCoinViewModel viewModel = this.mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.placeOrder();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration; slots 0 to 10 map to bits 0x1 to
        // 0x400, and any other slot returns false so nothing is marked dirty.
        switch (localFieldId) {
            case 0 :
                // The unchecked cast depends on slot 0 having been registered with
                // viewModel.prompt, which executeBindings guarantees.
                return onChangeViewModelPrompt((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelTotalPrice((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelNameHint((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelCurrentCoin((ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf>) object, fieldId);
            case 4 :
                return onChangeViewModelNameLable((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 5 :
                return onChangeViewModelCountLabel((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelQuantity((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelQuantityHint((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 9 :
                return onChangeViewModelUnitPrice((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelCanPlaceOrder((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPrompt(ObservableField<String> ViewModelPrompt, int fieldId) {
        // fieldId 0 is the whole-value notification that ObservableField.set sends. Returning true
        // lets the base class schedule a rebind, while any other fieldId is ignored and false is
        // returned.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalPrice(ObservableField<String> ViewModelTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameHint(ObservableField<String> ViewModelNameHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCurrentCoin(ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf> ViewModelCurrentCoin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelNameLable(ObservableField<SpannableStringBuilder> ViewModelNameLable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountLabel(ObservableField<String> ViewModelCountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * For example, viewModel.quantity.set("5") arrives here as slot 6 with fieldId 0 and raises
     * 0x40. On the next pass, only the 0x3040 block reads the field, and amountInputView is given
     * "5".
     */
    private boolean onChangeViewModelQuantity(ObservableField<String> ViewModelQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuantityHint(ObservableField<String> ViewModelQuantityHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUnitPrice(ObservableField<String> ViewModelUnitPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCanPlaceOrder(ObservableBoolean ViewModelCanPlaceOrder, int fieldId) {
        // The same rule applies to the ObservableBoolean, whose set also notifies with fieldId 0.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives during the
        // pass sets a fresh bit and triggers another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        // profile
        org.welnovel.ui.wallet.BuyCoinActivity.BuyCoinActivityViewProfile profile = mProfile;
        // viewModel
        org.welnovel.ui.wallet.viewModel.BuyCoinViewModel viewModel = this.mViewModel;
        // 0x2800 combines the profile bit 0x800 with the invalidate-all bit 0x2000; a view-model
        // change alone, such as 0x40, gives zero here and leaves every themed color untouched.
        long profileDirtyFlags = dirtyFlags & 0x2800L;
        // profile.getHintTextColor()
        int profileGetHint1TextColor = 0;
        // profile.getNoteLabel()
        String profileGetInfoText = null;
        // profile.getButtonBg()
        StateListDrawable profileGetRightButtonBackgroundDrawable = null;
        // profile.getWallet_card_bg()
        int profileGetPrimaryBackgroundColor = 0;
        // profile.getButtonTextColor()
        ColorStateList profileGetRightButtonTextColor = null;
        // profile.getMainTextColor()
        int profileGetTextColor = 0;
        // profile.getEditTextUnderLineBg()
        int profileGetSeparatorColor = 0;
        // If the profile bit is set while profile is null, the values stay at 0 and null, and
        // those defaults are still applied to the views below.
        if (profileDirtyFlags != 0 && profile != null) {
            profileGetHint1TextColor = profile.getHintTextColor();
            profileGetInfoText = profile.getNoteLabel();
            profileGetRightButtonBackgroundDrawable = profile.getButtonBg();
            profileGetPrimaryBackgroundColor = profile.getWallet_card_bg();
            profileGetRightButtonTextColor = profile.getButtonTextColor();
            profileGetTextColor = profile.getMainTextColor();
            profileGetSeparatorColor = profile.getEditTextUnderLineBg();
        }
        // viewModel.unitPrice
        String viewModelUnitPrice = null;
        // viewModel.prompt
        String viewModelPrompt = null;
        // viewModel.currentCoin.getSYMBOL()
        String viewModelCurrentCoinGetSymbol3 = null;
        // viewModel.nameHint
        String viewModelNameHint = null;
        // LocaleController.formatString("TradingNotes", R.string.TradingNotes, viewModel.currentCoin.getSYMBOL())
        String viewModelCurrentCoinGetSymbol3LocaleControllerFormatString = null;
        // viewModel.nameLable
        SpannableStringBuilder viewModelNameLable = null;
        // viewModel.quantity
        String viewModelQuantity = null;
        // viewModel.name
        String viewModelName = null;
        // viewModel.canPlaceOrder
        boolean viewModelCanPlaceOrder = false;
        // viewModel.totalPrice
        String viewModelTotalPrice = null;
        // viewModel.countLabel
        String viewModelCountLabel = null;
        // viewModel.quantityHint
        String viewModelQuantityHint = null;
        // viewModel.editIfShow()
        int viewModelClearIconVisibility = 0;

        // 0x37ff covers bits 0x1 to 0x400 plus 0x1000 and 0x2000, meaning every bit except the
        // profile bit. So a profile-only change (0x800 & 0x37ff = 0) skips all view-model reads.
        if ((dirtyFlags & 0x37ffL) != 0) {

            // Each field mask is that field's own bit plus 0x1000 (new view model) plus 0x2000
            // (full pass); here it is 0x1 + 0x1000 + 0x2000.
            if ((dirtyFlags & 0x3001L) != 0) {
                ObservableField<String> viewModelPromptObservable = null;
                if (viewModel != null) {
                    // read viewModel.prompt
                    viewModelPromptObservable = viewModel.getPrompt();
                }
                // This runs even when the observable is null, so slot 0 is dropped from the
                // previous view model's field and a replaced view model stops raising flags.
                updateRegistration(0, viewModelPromptObservable);
                if (viewModelPromptObservable != null) {
                    // read viewModel.prompt.get()
                    viewModelPrompt = viewModelPromptObservable.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                ObservableField<String> viewModelTotalPriceObservable = null;
                if (viewModel != null) {
                    // read viewModel.totalPrice
                    viewModelTotalPriceObservable = viewModel.getTotalPrice();
                }
                updateRegistration(1, viewModelTotalPriceObservable);
                if (viewModelTotalPriceObservable != null) {
                    // read viewModel.totalPrice.get()
                    viewModelTotalPrice = viewModelTotalPriceObservable.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                ObservableField<String> viewModelNameHintObservable = null;
                if (viewModel != null) {
                    // read viewModel.nameHint
                    viewModelNameHintObservable = viewModel.getNameHint();
                }
                updateRegistration(2, viewModelNameHintObservable);
                if (viewModelNameHintObservable != null) {
                    // read viewModel.nameHint.get()
                    viewModelNameHint = viewModelNameHintObservable.get();
                }
            }
            // The formatted note and the symbol are both derived from currentCoin, so they share
            // bit 0x8. formatString is called even when the coin or its symbol is null, with null
            // passed as the argument.
            if ((dirtyFlags & 0x3008L) != 0) {
                ObservableField<org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf> viewModelCurrentCoinObservable = null;
                if (viewModel != null) {
                    // read viewModel.currentCoin
                    viewModelCurrentCoinObservable = viewModel.getCurrentCoin();
                }
                updateRegistration(3, viewModelCurrentCoinObservable);
                org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf viewModelCurrentCoin = null;
                if (viewModelCurrentCoinObservable != null) {
                    // read viewModel.currentCoin.get()
                    viewModelCurrentCoin = viewModelCurrentCoinObservable.get();
                }
                if (viewModelCurrentCoin != null) {
                    // read viewModel.currentCoin.getSYMBOL()
                    viewModelCurrentCoinGetSymbol3 = viewModelCurrentCoin.getSYMBOL();
                }
                // read LocaleController.formatString("TradingNotes", R.string.TradingNotes, viewModel.currentCoin.getSYMBOL())
                viewModelCurrentCoinGetSymbol3LocaleControllerFormatString = org.welnovel.messenger.LocaleController.formatString("TradingNotes", R.string.TradingNotes, viewModelCurrentCoinGetSymbol3);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                ObservableField<SpannableStringBuilder> viewModelNameLableObservable = null;
                if (viewModel != null) {
                    // read viewModel.nameLable
                    viewModelNameLableObservable = viewModel.getNameLable();
                }
                updateRegistration(4, viewModelNameLableObservable);
                if (viewModelNameLableObservable != null) {
                    // read viewModel.nameLable.get()
                    viewModelNameLable = viewModelNameLableObservable.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                ObservableField<String> viewModelCountLabelObservable = null;
                if (viewModel != null) {
                    // read viewModel.countLabel
                    viewModelCountLabelObservable = viewModel.getCountLabel();
                }
                updateRegistration(5, viewModelCountLabelObservable);
                if (viewModelCountLabelObservable != null) {
                    // read viewModel.countLabel.get()
                    viewModelCountLabel = viewModelCountLabelObservable.get();
                }
            }
            // editIfShow is not an observable field. It is re-read only when the view
            // model is replaced or everything is invalidated, not when quantity or name changes.
            if ((dirtyFlags & 0x3000L) != 0 && viewModel != null) {
                // read viewModel.editIfShow()
                viewModelClearIconVisibility = viewModel.editIfShow();
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                ObservableField<String> viewModelQuantityObservable = null;
                if (viewModel != null) {
                    // read viewModel.quantity
                    viewModelQuantityObservable = viewModel.getQuantity();
                }
                updateRegistration(6, viewModelQuantityObservable);
                if (viewModelQuantityObservable != null) {
                    // read viewModel.quantity.get()
                    viewModelQuantity = viewModelQuantityObservable.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                ObservableField<String> viewModelQuantityHintObservable = null;
                if (viewModel != null) {
                    // read viewModel.quantityHint
                    viewModelQuantityHintObservable = viewModel.getQuantityHint();
                }
                updateRegistration(7, viewModelQuantityHintObservable);
                if (viewModelQuantityHintObservable != null) {
                    // read viewModel.quantityHint.get()
                    viewModelQuantityHint = viewModelQuantityHintObservable.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                ObservableField<String> viewModelNameObservable = null;
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelNameObservable = viewModel.getName();
                }
                updateRegistration(8, viewModelNameObservable);
                if (viewModelNameObservable != null) {
                    // read viewModel.name.get()
                    viewModelName = viewModelNameObservable.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                ObservableField<String> viewModelUnitPriceObservable = null;
                if (viewModel != null) {
                    // read viewModel.unitPrice
                    viewModelUnitPriceObservable = viewModel.getUnitPrice();
                }
                updateRegistration(9, viewModelUnitPriceObservable);
                if (viewModelUnitPriceObservable != null) {
                    // read viewModel.unitPrice.get()
                    viewModelUnitPrice = viewModelUnitPriceObservable.get();
                }
            }
            // When there is no view model or no observable, viewModelCanPlaceOrder keeps its
            // default of false, so the order button ends up disabled.
            if ((dirtyFlags & 0x3400L) != 0) {
                ObservableBoolean viewModelCanPlaceOrderObservable = null;
                if (viewModel != null) {
                    // read viewModel.canPlaceOrder
                    viewModelCanPlaceOrderObservable = viewModel.getCanPlaceOrder();
                }
                updateRegistration(10, viewModelCanPlaceOrderObservable);
                if (viewModelCanPlaceOrderObservable != null) {
                    // read viewModel.canPlaceOrder.get()
                    viewModelCanPlaceOrder = viewModelCanPlaceOrderObservable.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x3080L) != 0) {
            // With no view model, the hint and text below are set to null, which clears whatever
            // the previous view model showed.
            this.amountInputView.setHint(viewModelQuantityHint);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.amountInputView, viewModelQuantity);
        }
        // All themed colors, backgrounds and the profile's label are applied together whenever
        // 0x800 or 0x2000 is set, whatever value changed in the profile.
        if (profileDirtyFlags != 0) {
            this.amountInputView.setTextColor(profileGetTextColor);
            this.amountInputView.setHintTextColor(profileGetHint1TextColor);
            this.promptLabel.setTextColor(profileGetHint1TextColor);
            // convertColorToDrawable wraps the int color in a drawable, because setBackground
            // takes a Drawable and not a color.
            ViewBindingAdapter.setBackground(this.promptLayout, Converters.convertColorToDrawable(profileGetPrimaryBackgroundColor));
            this.noteLabel.setTextColor(profileGetTextColor);
            ViewBindingAdapter.setBackground(this.dividerView, Converters.convertColorToDrawable(profileGetSeparatorColor));
            ViewBindingAdapter.setBackground(this.orderButton, profileGetRightButtonBackgroundDrawable);
            this.orderButton.setTextColor(profileGetRightButtonTextColor);
            TextViewBindingAdapter.setText(this.totalPriceLabel, profileGetInfoText);
            this.totalPriceLabel.setTextColor(profileGetTextColor);
            ViewBindingAdapter.setBackground(this.totalPriceRow, Converters.convertColorToDrawable(profileGetPrimaryBackgroundColor));
            this.unitPriceLabel.setTextColor(profileGetTextColor);
            this.quantityLabel.setTextColor(profileGetTextColor);
            this.totalLabel.setTextColor(profileGetTextColor);
            ViewBindingAdapter.setBackground(this.bottomDivider, Converters.convertColorToDrawable(profileGetSeparatorColor));
            this.name.setTextColor(profileGetTextColor);
            this.name.setHintTextColor(profileGetHint1TextColor);
            this.note.setTextColor(profileGetHint1TextColor);
        }
        // Watchers, click listeners, the walletBg background and the localized field label are
        // applied only on a pass carrying 0x2000. A later theme or locale change reaches these
        // views only after another invalidateAll.
        if ((dirtyFlags & 0x2000L) != 0) {
            // Only the after-change slot is given, so every edit of amountInputView runs
            // primaryTextListener and writes into viewModel.quantity.
            TextViewBindingAdapter.setTextWatcher(this.amountInputView, null, null, null, primaryTextListener);
            ViewBindingAdapter.setBackground(this.layoutMain, Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_walletBg")));
            TextViewBindingAdapter.setText(this.orderFieldLabel, org.welnovel.messenger.LocaleController.getString("BuyCoinOrderField", R.string.BuyCoinOrderField));
            this.orderFieldLabel.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_buy_coin_note_text"));
            this.promptLayout.setOnClickListener(promptRowClick);
            this.clearIcon.setOnClickListener(clearClick);
            this.orderButton.setOnClickListener(buyButtonClick);
            this.totalPriceRow.setOnClickListener(totalPriceRowClick);
            TextViewBindingAdapter.setTextWatcher(this.name, null, null, null, secondaryTextListener);
        }
        // promptLabel shows viewModel.unitPrice; the mapping follows the code, not the view names.
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.promptLabel, viewModelUnitPrice);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.noteLabel, viewModelNameLable);
        }
        // Visibility uses bits 0x1000 and 0x2000 only, matching the condition under which
        // editIfShow was read.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.clearIcon.setVisibility(viewModelClearIconVisibility);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The button is disabled exactly when canPlaceOrder is false or unavailable.
            this.orderButton.setEnabled(viewModelCanPlaceOrder);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            // The order button's caption is viewModel.totalPrice, layered over the drawable and
            // text color taken from the profile.
            TextViewBindingAdapter.setText(this.orderButton, viewModelTotalPrice);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            // unitPriceLabel shows viewModel.countLabel.
            TextViewBindingAdapter.setText(this.unitPriceLabel, viewModelCountLabel);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // totalLabel shows the bare symbol, while note shows the TradingNotes string formatted
            // with that symbol.
            TextViewBindingAdapter.setText(this.totalLabel, viewModelCurrentCoinGetSymbol3);
            TextViewBindingAdapter.setText(this.note, viewModelCurrentCoinGetSymbol3LocaleControllerFormatString);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.name.setHint(viewModelNameHint);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // Typing into name sets viewModel.name, which raises 0x100 and returns here; setText
            // skips text that is unchanged, so the loop stops after one round.
            TextViewBindingAdapter.setText(this.name, viewModelName);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            // prompt is bound only through bit 0x1, so it changes when viewModel.prompt is set,
            // when the view model is replaced, or on a full pass.
            TextViewBindingAdapter.setText(this.prompt, viewModelPrompt);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.prompt
        flag 1 (0x2L): viewModel.totalPrice
        flag 2 (0x4L): viewModel.nameHint
        flag 3 (0x8L): viewModel.currentCoin
        flag 4 (0x10L): viewModel.nameLable
        flag 5 (0x20L): viewModel.countLabel
        flag 6 (0x40L): viewModel.quantity
        flag 7 (0x80L): viewModel.quantityHint
        flag 8 (0x100L): viewModel.name
        flag 9 (0x200L): viewModel.unitPrice
        flag 10 (0x400L): viewModel.canPlaceOrder
        flag 11 (0x800L): profile
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): invalidate all
    flag mapping end*/
}
