/*
 * Binds the buy-coin screen's views to a BuyCoinViewModel and a
 * BuyCoinActivity.BuyCoinActivityViewProfile. It pushes view-model values and profile colors into
 * the views, and pushes user edits and clicks back to the view model. Each setter or observed
 * field change ORs one bit into mDirtyFlags and asks for a rebind. executeBindings later snapshots
 * and clears those bits, updates only the views whose bits are set, and re-registers observers on
 * the eleven observable fields it reads. Two inverse listeners copy the amount and name text back
 * into the view model, and four click wrappers reach _internalCallbackOnClick with ids 1 to 4.
 */
package org.welnovel.messenger.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.StateListDrawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.wallet.BuyCoinActivity;
import org.welnovel.ui.wallet.model.WalletMainInfo;
import org.welnovel.ui.wallet.viewModel.BuyCoinViewModel;

/**
 * Implements OnClickListener.Listener so the four click wrappers built in the constructor can call
 * back into _internalCallbackOnClick with their numeric source id.
 */
public class ActivityBuyCoinBindingImpl extends ActivityBuyCoinBinding implements OnClickListener.Listener {

    /**
     * Null because there are no included layouts, so mapBindings resolves views only from this
     * layout's own tags and the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression: their slots in the bindings array, 19
        // for layoutError and 20 for tabHost, are fixed here and read back by the private
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutError, 19);
        sViewsWithIds.put(R.id.tabHost, 20);
    }

    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final LinearLayout amountLayout;
    @NonNull
    private final LinearLayout cardLayout;
    @NonNull
    private final TextView countLabelView;
    @NonNull
    private final ImageView editIcon;
    @NonNull
    private final View firstDivider;
    @NonNull
    private final TextView nameLabelView;
    @NonNull
    private final TextView noteLabelView;
    @NonNull
    private final Button placeOrderButton;
    @NonNull
    private final TextView priceLabelView;
    @NonNull
    private final View secondDivider;
    @NonNull
    private final TextView symbolView;
    @NonNull
    private final TextView unitPriceView;
    // listeners
    private InverseBindingListener amountInputTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.quantity.get()
            //         is mViewModel.getQuantity().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(amountInputView);
            // localize variables for thread safety
            // mViewModel.getQuantity() != null
            boolean mViewModelGetQuantityJavaLangObjectNull = false;
            // mViewModel.getQuantity()
            ObservableField<String> mViewModelGetQuantity1 = null;
            // mViewModel
            BuyCoinViewModel mViewModel = ActivityBuyCoinBindingImpl.this.mViewModel;

            // Runs when amountInputView's text changes, once the 0x2000 pass of executeBindings
            // has attached it, and copies the text into viewModel.quantity. The view model and its
            // quantity field are both checked first, so while either is null the edit stays in the
            // view only.
            mViewModelGetQuantityJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelGetQuantityJavaLangObjectNull) {

                mViewModelGetQuantity1 = mViewModel.getQuantity();

                mViewModelGetQuantityJavaLangObjectNull = (mViewModelGetQuantity1) != (null);
                if (mViewModelGetQuantityJavaLangObjectNull) {

                    // Setting quantity fires that field's change, which marks bit 0x40 and rebinds
                    // amountInputView with the same string; TextViewBindingAdapter.setText skips
                    // text equal to the current content, so the round trip does not loop.
                    mViewModelGetQuantity1.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirror of amountInputTextListener for the name field: copies name's text into
     * viewModel.name, does nothing while the view model or that field is null, and the resulting
     * 0x100 rebind writes back identical text.
     */
    private InverseBindingListener nameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.get()
            //         is mViewModel.getName().set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(name);
            // localize variables for thread safety
            // mViewModel.getName() != null
            boolean mViewModelGetNameJavaLangObjectNull = false;
            // mViewModel.getName()
            ObservableField<String> mViewModelGetName = null;
            // mViewModel
            BuyCoinViewModel mViewModel = ActivityBuyCoinBindingImpl.this.mViewModel;

            mViewModelGetNameJavaLangObjectNull = (mViewModel) != (null);
            if (mViewModelGetNameJavaLangObjectNull) {

                mViewModelGetName = mViewModel.getName();

                mViewModelGetNameJavaLangObjectNull = (mViewModelGetName) != (null);
                if (mViewModelGetNameJavaLangObjectNull) {

                    mViewModelGetName.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * One bit per change source: 0x1 to 0x400 for the eleven observable fields in local-id order
     * (prompt 0x1 through canPlaceOrder 0x400), 0x800 for the profile, 0x1000 for the view model
     * and 0x2000 for a full invalidate. It starts at -1, but the constructor's invalidateAll
     * replaces that with 0x2000 before any pass.
     */
    private long mDirtyFlags = -1L;
    // OnClickListeners
    private final View.OnClickListener mCallback62;
    /**
     * Each wrapper carries the source id that _internalCallbackOnClick switches on: mCallback60 is
     * 1, mCallback61 is 2, mCallback62 is 3 and mCallback63 is 4.
     */
    private final View.OnClickListener mCallback63;
    private final View.OnClickListener mCallback60;
    private final View.OnClickListener mCallback61;

    /**
     * mapBindings walks root and fills a 21-slot array of views, placed by binding tag or by the
     * sViewsWithIds table; the private constructor then unpacks that array.
     */
    public ActivityBuyCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityBuyCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable fields this binding can track, matching local field ids 0
        // to 10 in onFieldChange. The array slots passed here fill the inherited view fields such
        // as amountInputView, layoutMain, name, note and prompt.
        super(bindingComponent, root, 11
                , (EditText) bindings[7]
                , (LinearLayout) bindings[19]
                , (LinearLayout) bindings[2]
                , (EditText) bindings[13]
                , (TextView) bindings[18]
                , (TextView) bindings[3]
                , (RecyclerView) bindings[20]
        );
        // Clearing each view's tag removes the marker that mapBindings used to locate it, which
        // leaves the tag free; setRootTag then ties this binding to the root view.
        this.amountInputView.setTag(null);
        this.layoutMain.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.unitPriceView = (TextView) bindings[10];
        this.unitPriceView.setTag(null);
        this.amountLayout = (LinearLayout) bindings[11];
        this.amountLayout.setTag(null);
        this.nameLabelView = (TextView) bindings[12];
        this.nameLabelView.setTag(null);
        this.editIcon = (ImageView) bindings[14];
        this.editIcon.setTag(null);
        this.firstDivider = (View) bindings[15];
        this.firstDivider.setTag(null);
        this.placeOrderButton = (Button) bindings[16];
        this.placeOrderButton.setTag(null);
        this.noteLabelView = (TextView) bindings[17];
        this.noteLabelView.setTag(null);
        this.cardLayout = (LinearLayout) bindings[4];
        this.cardLayout.setTag(null);
        this.countLabelView = (TextView) bindings[5];
        this.countLabelView.setTag(null);
        this.priceLabelView = (TextView) bindings[6];
        this.priceLabelView.setTag(null);
        this.symbolView = (TextView) bindings[8];
        this.symbolView.setTag(null);
        this.secondDivider = (View) bindings[9];
        this.secondDivider.setTag(null);
        this.name.setTag(null);
        this.note.setTag(null);
        this.prompt.setTag(null);
        setRootTag(root);
        // listeners
        mCallback62 = new OnClickListener(this, 3);
        mCallback63 = new OnClickListener(this, 4);
        mCallback60 = new OnClickListener(this, 1);
        mCallback61 = new OnClickListener(this, 2);
        // Starts the first full bind. It sets only 0x2000, which every branch mask in
        // executeBindings includes, so the first pass reads and writes everything and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. 0x2000 alone is enough because every mask in
            // executeBindings contains it, so it also covers any bits already pending.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, that is, between a setter or field change and the next
            // executeBindings, which zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Maps binding variable ids to setters: 13 selects the profile and 18 the view model. Any
        // other id returns false and leaves all state unchanged.
        if (13 == variableId) {
            setProfile((BuyCoinActivity.BuyCoinActivityViewProfile) variable);
        } else if (18 == variableId) {
            setViewModel((BuyCoinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable BuyCoinActivity.BuyCoinActivityViewProfile Profile) {
        // 0x800 only reaches the 0x2800 branches. A new profile therefore refreshes colors,
        // backgrounds and noteLabel, but no view-model value is re-read.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable BuyCoinViewModel ViewModel) {
        // 0x1000 is in every view-model mask (0x3000 and 0x3001 through 0x3400). A new or null
        // view model therefore makes the next pass re-read every field, move each observer
        // registration to the new fields and refresh the edit icon, while profile styling is left
        // alone.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(18);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setters called together collapse into one pass.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable notifies. localFieldId is the slot given to
        // updateRegistration in executeBindings, so case n must match the field registered under n
        // there, for example 6 for quantity. Returning true requests a rebind; an unknown slot
        // returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelPrompt((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelTotalPrice((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelNameHint((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelCurrentCoin((ObservableField<WalletMainInfo.CoinConf>) object, fieldId);
            case 4:
                return onChangeViewModelNameLable((ObservableField<SpannableStringBuilder>) object, fieldId);
            case 5:
                return onChangeViewModelCountLabel((ObservableField<String>) object, fieldId);
            case 6:
                return onChangeViewModelQuantity((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelQuantityHint((ObservableField<String>) object, fieldId);
            case 8:
                return onChangeViewModelName((ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelUnitPrice((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelCanPlaceOrder((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelPrompt(ObservableField<String> ViewModelPrompt, int fieldId) {
        // fieldId 0 is the whole-value notification an ObservableField sends on set, so only that
        // sets bit 0x1 for prompt; any other id returns false and triggers no rebind. Every
        // handler below follows this pattern with its own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTotalPrice(ObservableField<String> ViewModelTotalPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameHint(ObservableField<String> ViewModelNameHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCurrentCoin(ObservableField<WalletMainInfo.CoinConf> ViewModelCurrentCoin, int fieldId) {
        // currentCoin's bit 0x8 drives two views at once: symbolView gets the coin symbol, and
        // note gets the TradingNotes string formatted with that symbol.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelNameLable(ObservableField<SpannableStringBuilder> ViewModelNameLable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCountLabel(ObservableField<String> ViewModelCountLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuantity(ObservableField<String> ViewModelQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuantityHint(ObservableField<String> ViewModelQuantityHint, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelName(ObservableField<String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelUnitPrice(ObservableField<String> ViewModelUnitPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCanPlaceOrder(ObservableBoolean ViewModelCanPlaceOrder, int fieldId) {
        // canPlaceOrder is an ObservableBoolean rather than an ObservableField, but it follows the
        // same rule; its bit 0x400 drives only the order button's enabled state.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed under the lock, so a change arriving mid-pass sets
        // a fresh bit and schedules another pass instead of being lost. mProfile and mViewModel
        // are read once into locals so every branch uses the same objects.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BuyCoinActivity.BuyCoinActivityViewProfile profile = mProfile;
        BuyCoinViewModel viewModel = mViewModel;
        // Every value starts at 0, null or false. When the profile or view model is null, the
        // branches below still run and push these defaults into the views, so clearing a variable
        // blanks or recolors the views it drove.
        int profileHintTextColor = 0;
        String profileNoteLabel = null;
        StateListDrawable profileButtonBg = null;
        int profileWallet_card_bg = 0;
        ColorStateList profileButtonTextColor = null;
        int mainTextColor = 0;
        int profileEditTextUnderLineBg = 0;
        String viewModelPromptGet = null;
        String viewModelTotalPriceGet = null;
        String viewModelNameHintGet = null;
        String viewModelCurrentCoinSYMBOLToString = null;
        String profileNoteLabelJavaLangObjectNull = null;
        SpannableStringBuilder viewModelNameLableGet = null;
        String viewModelCountLabelGet = null;
        int viewModelEditIfShow = 0;
        String viewModelQuantityGet = null;
        String viewModelQuantityHintGet = null;
        String viewModelNameToString = null;
        String viewModelUnitPriceToString = null;
        boolean viewModelCanPlaceOrderGet = false;
        ObservableField<String> viewModelPrompt = null;
        ObservableField<String> viewModelTotalPrice = null;
        ObservableField<String> viewModelNameHint = null;
        ObservableField<WalletMainInfo.CoinConf> viewModelCurrentCoin = null;
        WalletMainInfo.CoinConf viewModelCurrentCoinGet = null;
        ObservableField<SpannableStringBuilder> viewModelNameLable = null;
        ObservableField<String> viewModelCountLabel = null;
        ObservableField<String> viewModelQuantity = null;
        ObservableField<String> viewModelQuantityHint = null;
        ObservableField<String> viewModelName = null;
        ObservableField<String> viewModelUnitPrice = null;
        ObservableBoolean viewModelCanPlaceOrder = null;

        // 0x2800 means a profile change or a full invalidate. All seven profile getters are read
        // together because one profile bit covers them all.
        if ((dirtyFlags & 0x2800L) != 0) {
            if (profile != null) {
                // read profile.hintTextColor
                profileHintTextColor = profile.getHintTextColor();
                // read profile.noteLabel
                profileNoteLabel = profile.getNoteLabel();
                // read profile.buttonBg
                profileButtonBg = profile.getButtonBg();
                // read profile.wallet_card_bg
                profileWallet_card_bg = profile.getWallet_card_bg();
                // read profile.buttonTextColor
                profileButtonTextColor = profile.getButtonTextColor();
                // read profile.mainTextColor
                mainTextColor = profile.getMainTextColor();
                // read profile.editTextUnderLineBg
                profileEditTextUnderLineBg = profile.getEditTextUnderLineBg();
            }
        }

        // 0x37ff covers the view model, a full invalidate and every field bit from 0x1 to 0x400.
        // In other words it covers everything except a profile-only change, which skips all
        // view-model reads.
        if ((dirtyFlags & 0x37ffL) != 0) {

            // Each field branch runs on its own bit or on 0x3000. For example, typing into the
            // amount field sets only 0x40, so of these blocks only 0x3040 runs, and later only
            // amountInputView's text is rewritten.
            if ((dirtyFlags & 0x3001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.prompt
                    viewModelPrompt = viewModel.getPrompt();
                }
                // Called even when the view model is null. updateRegistration moves the observer
                // in slot 0 to the current field or drops it, so the old field of a replaced view
                // model stops triggering rebinds.
                updateRegistration(0, viewModelPrompt);

                if (viewModelPrompt != null) {
                    // read viewModel.prompt.get()
                    viewModelPromptGet = viewModelPrompt.get();
                }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.totalPrice
                    viewModelTotalPrice = viewModel.getTotalPrice();
                }
                updateRegistration(1, viewModelTotalPrice);

                if (viewModelTotalPrice != null) {
                    // read viewModel.totalPrice.get()
                    viewModelTotalPriceGet = viewModelTotalPrice.get();
                }
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameHint
                    viewModelNameHint = viewModel.getNameHint();
                }
                updateRegistration(2, viewModelNameHint);

                if (viewModelNameHint != null) {
                    // read viewModel.nameHint.get()
                    viewModelNameHintGet = viewModelNameHint.get();
                }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.currentCoin
                    viewModelCurrentCoin = viewModel.getCurrentCoin();
                }
                updateRegistration(3, viewModelCurrentCoin);

                if (viewModelCurrentCoin != null) {
                    // read viewModel.currentCoin.get()
                    viewModelCurrentCoinGet = viewModelCurrentCoin.get();
                }

                // With no coin selected the symbol stays null. formatString is still called with
                // that null argument and its result goes to note, while symbolView is given null
                // text.
                if (viewModelCurrentCoinGet != null) {
                    // read viewModel.currentCoin.get().SYMBOL
                    viewModelCurrentCoinSYMBOLToString = viewModelCurrentCoinGet.getSYMBOL();
                }

                // read LocaleController.formatString("TradingNotes", R.string.TradingNotes, viewModel.currentCoin.get().SYMBOL)
                profileNoteLabelJavaLangObjectNull = LocaleController.formatString("TradingNotes", R.string.TradingNotes, viewModelCurrentCoinSYMBOLToString);
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.nameLable
                    viewModelNameLable = viewModel.getNameLable();
                }
                updateRegistration(4, viewModelNameLable);

                if (viewModelNameLable != null) {
                    // read viewModel.nameLable.get()
                    viewModelNameLableGet = viewModelNameLable.get();
                }
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.countLabel
                    viewModelCountLabel = viewModel.getCountLabel();
                }
                updateRegistration(5, viewModelCountLabel);

                if (viewModelCountLabel != null) {
                    // read viewModel.countLabel.get()
                    viewModelCountLabelGet = viewModelCountLabel.get();
                }
            }
            // editIfShow() is a plain method, not an observable field. Its value is therefore
            // re-read only on a new view model or a full invalidate (0x3000), never on a field
            // change, so a change in what it returns shows only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x3000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.editIfShow()
                    viewModelEditIfShow = viewModel.editIfShow();
                }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.quantity
                    viewModelQuantity = viewModel.getQuantity();
                }
                updateRegistration(6, viewModelQuantity);

                if (viewModelQuantity != null) {
                    // read viewModel.quantity.get()
                    viewModelQuantityGet = viewModelQuantity.get();
                }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.quantityHint
                    viewModelQuantityHint = viewModel.getQuantityHint();
                }
                updateRegistration(7, viewModelQuantityHint);

                if (viewModelQuantityHint != null) {
                    // read viewModel.quantityHint.get()
                    viewModelQuantityHintGet = viewModelQuantityHint.get();
                }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getName();
                }
                updateRegistration(8, viewModelName);

                if (viewModelName != null) {
                    // read viewModel.name.get()
                    viewModelNameToString = viewModelName.get();
                }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.unitPrice
                    viewModelUnitPrice = viewModel.getUnitPrice();
                }
                updateRegistration(9, viewModelUnitPrice);

                if (viewModelUnitPrice != null) {
                    // read viewModel.unitPrice.get()
                    viewModelUnitPriceToString = viewModelUnitPrice.get();
                }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.canPlaceOrder
                    viewModelCanPlaceOrder = viewModel.getCanPlaceOrder();
                }
                // Registered in slot 10. If the field is null, the default false stays, and the
                // write below disables the order button.
                updateRegistration(10, viewModelCanPlaceOrder);

                if (viewModelCanPlaceOrder != null) {
                    // read viewModel.canPlaceOrder.get()
                    viewModelCanPlaceOrderGet = viewModelCanPlaceOrder.get();
                }
            }
        }

        // Each write below checks the same mask as the read that produced its value, so a view is
        // touched only when its own source changed.
        if ((dirtyFlags & 0x3080L) != 0) {
            this.amountInputView.setHint(viewModelQuantityHintGet);
        }
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.amountInputView, viewModelQuantityGet);
        }
        // Profile styling. The card and amount layouts share wallet_card_bg and both dividers
        // share editTextUnderLineBg; Converters.convertColorToDrawable turns those color ints into
        // drawables.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.amountInputView.setTextColor(mainTextColor);
            this.amountInputView.setHintTextColor(profileHintTextColor);
            this.unitPriceView.setTextColor(profileHintTextColor);
            ViewBindingAdapter.setBackground(this.amountLayout, Converters.convertColorToDrawable(profileWallet_card_bg));
            this.nameLabelView.setTextColor(mainTextColor);
            ViewBindingAdapter.setBackground(this.firstDivider, Converters.convertColorToDrawable(profileEditTextUnderLineBg));
            ViewBindingAdapter.setBackground(this.placeOrderButton, profileButtonBg);
            this.placeOrderButton.setTextColor(profileButtonTextColor);
            // noteLabelView takes its text straight from the profile, while the note view is
            // filled from the currency symbol in the 0x3008 block.
            TextViewBindingAdapter.setText(this.noteLabelView, profileNoteLabel);
            this.noteLabelView.setTextColor(mainTextColor);
            ViewBindingAdapter.setBackground(this.cardLayout, Converters.convertColorToDrawable(profileWallet_card_bg));
            this.countLabelView.setTextColor(mainTextColor);
            this.priceLabelView.setTextColor(mainTextColor);
            this.symbolView.setTextColor(mainTextColor);
            ViewBindingAdapter.setBackground(this.secondDivider, Converters.convertColorToDrawable(profileEditTextUnderLineBg));
            this.name.setTextColor(mainTextColor);
            this.name.setHintTextColor(profileHintTextColor);
            this.note.setTextColor(profileHintTextColor);
        }
        // Setup that runs only on a full invalidate: text watchers, click listeners, a fixed
        // localized title, and colors read from Theme by key. Those Theme colors are therefore
        // refreshed only by invalidateAll, not by setProfile or field changes.
        if ((dirtyFlags & 0x2000L) != 0) {
            // The three null arguments leave the before, on and after text hooks unset, so only
            // amountInputTextListener is told of edits and forwards them to viewModel.quantity.
            TextViewBindingAdapter.setTextWatcher(this.amountInputView, null, null, null, amountInputTextListener);
            ViewBindingAdapter.setBackground(this.layoutMain, Converters.convertColorToDrawable(Theme.getColor("key_walletBg")));
            TextViewBindingAdapter.setText(this.mboundView1, LocaleController.getString("BuyCoinOrderField", R.string.BuyCoinOrderField));
            this.mboundView1.setTextColor(Theme.getColor("key_buy_coin_note_text"));
            // The card and amount areas both hide the keyboard (ids 2 and 1), the edit icon calls
            // setNameDditable (id 3), and the button places the order (id 4).
            this.amountLayout.setOnClickListener(mCallback61);
            this.editIcon.setOnClickListener(mCallback62);
            this.placeOrderButton.setOnClickListener(mCallback63);
            this.cardLayout.setOnClickListener(mCallback60);
            TextViewBindingAdapter.setTextWatcher(this.name, null, null, null, nameTextListener);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(this.unitPriceView, viewModelUnitPriceToString);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            TextViewBindingAdapter.setText(this.nameLabelView, viewModelNameLableGet);
        }
        if ((dirtyFlags & 0x3000L) != 0) {
            // The int from editIfShow is used directly as a View visibility constant. With a null
            // view model it stays 0, which is View.VISIBLE.
            this.editIcon.setVisibility(viewModelEditIfShow);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            // The button's state has two sources: canPlaceOrder (0x400) enables it, and totalPrice
            // (0x2) sets its text in the block below.
            this.placeOrderButton.setEnabled(viewModelCanPlaceOrderGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.placeOrderButton, viewModelTotalPriceGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.countLabelView, viewModelCountLabelGet);
        }
        if ((dirtyFlags & 0x3008L) != 0) {
            // symbolView and note both depend on currentCoin, so one coin change (0x8) updates
            // both in the same pass.
            TextViewBindingAdapter.setText(this.symbolView, viewModelCurrentCoinSYMBOLToString);
            TextViewBindingAdapter.setText(this.note, profileNoteLabelJavaLangObjectNull);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            this.name.setHint(viewModelNameHintGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.name, viewModelNameToString);
        }
        if ((dirtyFlags & 0x3001L) != 0) {
            TextViewBindingAdapter.setText(this.prompt, viewModelPromptGet);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Dispatches clicks by the source id given to each wrapper in the constructor. Every case
        // reads mViewModel once into a local and does nothing when it is null, so clicks that
        // arrive before setViewModel are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                BuyCoinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 1 comes from cardLayout.
                    viewModel.hiddenKeyBoard();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                BuyCoinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 2 comes from amountLayout and makes the same call as the card, so tapping
                    // either container dismisses the keyboard.
                    viewModel.hiddenKeyBoard();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel
                BuyCoinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 3 comes from editIcon, whose visibility comes from editIfShow.
                    viewModel.setNameDditable();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                BuyCoinViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    // Id 4 comes from placeOrderButton. Taps reach here only while canPlaceOrder
                    // has left the button enabled, because a disabled view does not deliver
                    // clicks.
                    viewModel.placeOrder();
                }
                break;
            }
        }
    }
}
