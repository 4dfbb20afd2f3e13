/*
 * Binds the transfer screen's layout to two variables. A TransferActivity.TransferProfile supplies
 * label texts, colors and drawables, and a TransferViewModel supplies observable booleans and
 * fields that drive visibility, enabled state and dynamic text. Setters and observable changes
 * only set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits under the lock and updates only the views whose inputs changed. Seven click listeners share
 * one callback method that dispatches by source id to view model actions, and edits typed into
 * amountInput are written back into viewModel.amount. Either variable may be null; the views then
 * receive defaults such as null text, color 0 and visibilities computed from false flags.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.components.BindingAdapterKt;
import org.welnovel.ui.wallet.TransferActivity;
import org.welnovel.ui.wallet.model.WalletMainInfo;
import org.welnovel.ui.wallet.viewModel.TransferViewModel;

/**
 * Implements the callback Listener so that each OnClickListener built in the constructor can hand
 * its source id back to _internalCallbackOnClick. Views used through this, such as amountInput and
 * tvTips1, and the mProfile and mViewModel fields come from ActivityTransferBinding, since they
 * are not declared in this class.
 */
public class ActivityTransferBindingImpl extends ActivityTransferBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null, so mapBindings has no included layouts and no views known only
     * by id to record.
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
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Scroll container whose background color comes from profile.backgroundColor.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    /**
     * Card behind the account rows; its background drawable is profile.cornerBg, the same drawable
     * given to mboundView14.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView2;
    /**
     * Divider colored with profile.dividerColor, like mboundView19, mboundView25 and mboundView29.
     */
    @NonNull
    private final android.view.View mboundView10;
    /**
     * Banner shown only while viewModel.showNoPOC is true; tapping it calls goToDownloadPOC
     * through callback source 3, and its background is profile.cornerNoPocTipsBg.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    /**
     * Coin selection row; tapping it calls showCoinSelector through callback source 4.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * Shows profile.selectCoin in profile.textColor.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Shows the current coin symbol, refreshed whenever viewModel.currentCoin changes, in
     * profile.coinTextColor.
     */
    @NonNull
    private final android.widget.TextView mboundView17;
    /**
     * Shows profile.moreIcon, the same drawable bound to ivAddressMore.
     */
    @NonNull
    private final android.widget.ImageView mboundView18;
    @NonNull
    private final android.view.View mboundView19;
    /**
     * Address row shown only while viewModel.needShowSelectAddress is true; tapping it calls
     * selectAddress through callback source 5.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView20;
    @NonNull
    private final android.view.View mboundView25;
    /**
     * Label showing profile.transferAmount above the amount input.
     */
    @NonNull
    private final android.widget.TextView mboundView26;
    /**
     * Second place the coin symbol appears, next to the amount, colored with profile.symbolColor.
     */
    @NonNull
    private final android.widget.TextView mboundView28;
    @NonNull
    private final android.view.View mboundView29;
    /**
     * Available-balance line built from profile.available, the selected balance and the coin
     * symbol.
     */
    @NonNull
    private final android.widget.TextView mboundView30;
    /**
     * Shows profile.all; tapping it calls withdrawAll through callback source 6.
     */
    @NonNull
    private final android.widget.TextView mboundView31;
    /**
     * Shows profile.transferTip in profile.textHintDarkerColor.
     */
    @NonNull
    private final android.widget.TextView mboundView32;
    /**
     * Confirm button. Its selector background, text and text color come from the profile, its
     * enabled state from viewModel.confirmEnable, and its click calls confirm through source 7.
     */
    @NonNull
    private final android.widget.Button mboundView33;
    /**
     * Error line whose text is viewModel.errorText and whose visibility follows
     * viewModel.showError; its colors are profile.errorBgColor and profile.errorColor.
     */
    @NonNull
    private final android.widget.TextView mboundView34;
    /**
     * Shows profile.walletAccount.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Shows profile.otcAccount or profile.pocAccount, chosen by
     * viewModel.currentSelectedTransfarTo; tapping it calls selectTransTo through source 1.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    /**
     * Image shown only while viewModel.showSelectTransforAccount is true; tapping it also calls
     * selectTransTo, through source 2.
     */
    @NonNull
    private final android.widget.ImageView mboundView9;
    // click callbacks
    @Nullable
    private final android.view.View.OnClickListener mCallback39;
    /**
     * The digits in each callback name differ from its source id: mCallback37 to mCallback43 carry
     * ids 1 to 7 in that order, as assigned in the constructor.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback43;
    @Nullable
    private final android.view.View.OnClickListener mCallback42;
    @Nullable
    private final android.view.View.OnClickListener mCallback37;
    @Nullable
    private final android.view.View.OnClickListener mCallback40;
    @Nullable
    private final android.view.View.OnClickListener mCallback38;
    @Nullable
    private final android.view.View.OnClickListener mCallback41;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener amountInputTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after each text change in amountInput, through the watcher attached in
        // executeBindings, and copies the text into viewModel.amount. mViewModel is read once into
        // a local, so the null check and the write use the same reference. If the view model or
        // its amount field is null, the edit is dropped. Storing into amount fires local field 10,
        // which sets bit 0x400 and makes executeBindings push the same text back;
        // TextViewBindingAdapter.setText skips text equal to what is already shown, so the round
        // trip does not loop.
        @Override
        public void onChange() {
            // Inverse of viewModel.amount: viewModel.amount.set(text)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(amountInput);
            // localize variables for thread safety
            // viewModel.amount
            androidx.databinding.ObservableField<java.lang.String> viewModelAmount = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.amount != null
            boolean viewModelAmountJavaLangObjectNull = false;
            // viewModel
            org.welnovel.ui.wallet.viewModel.TransferViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAmount = viewModel.getAmount();

                viewModelAmountJavaLangObjectNull = (viewModelAmount) != (null);
                if (viewModelAmountJavaLangObjectNull) {




                    // The text is stored exactly as the adapter returned it, with no trimming or
                    // number parsing.
                    viewModelAmount.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Bits of pending work. 0x1 to 0x800 match observable local fields 0 to 11: confirmEnable,
     * isEmptyAddress, currentSelectedBalance, showSelectTransforAccount,
     * currentSelectedTransfarTo, currentWalletAddressString, showError, currentCoin, showNoPOC,
     * errorText, amount and needShowSelectAddress. 0x1000 marks the profile, 0x2000 the view model
     * and 0x4000 a full refresh. Starting with every bit set means a binding that has never run
     * counts as pending. Every access is inside synchronized(this).
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Takes the 35 views found by mapBindings, indexed by binding position, and casts each slot to
     * its expected type; a layout whose slot holds another type fails here with
     * ClassCastException. Views with ids go to the superclass and the rest to the mboundView
     * fields.
     */
    private ActivityTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // 12 is the number of observable local fields the superclass tracks, matching ids 0 to 11
        // in onFieldChange and updateRegistration.
        super(bindingComponent, root, 12
            , (EditText) bindings[27]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[22]
            , (TextView) bindings[6]
            , (TextView) bindings[21]
            , (TextView) bindings[23]
            , (TextView) bindings[24]
            , (TextView) bindings[12]
            , (TextView) bindings[13]
            );
        // Clearing each tag removes the marker that mapping used to locate the view, so the tag is
        // free again for other code.
        this.amountInput.setTag(null);
        this.dotFrom.setTag(null);
        this.dotTo.setTag(null);
        this.from.setTag(null);
        this.ivAddressMore.setTag(null);
        // The root layout is kept but never bound to any value; only its tag is cleared.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (RelativeLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView14 = (LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (ImageView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (RelativeLayout) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView25 = (View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (View) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView30 = (TextView) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView31 = (TextView) bindings[31];
        this.mboundView31.setTag(null);
        this.mboundView32 = (TextView) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView33 = (Button) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView34 = (TextView) bindings[34];
        this.mboundView34.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.to.setTag(null);
        this.tvAddressTitle.setTag(null);
        this.tvAddressValue.setTag(null);
        this.tvAddressValue2.setTag(null);
        this.tvTips1.setTag(null);
        this.tvTips2.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback39 = new OnClickListener(this, 3);
        // Each listener records a source id from 1 to 7 and forwards clicks to
        // _internalCallbackOnClick. Listeners are attached to views only in executeBindings, under
        // bit 0x4000.
        mCallback43 = new OnClickListener(this, 7);
        mCallback42 = new OnClickListener(this, 6);
        mCallback37 = new OnClickListener(this, 1);
        mCallback40 = new OnClickListener(this, 4);
        mCallback38 = new OnClickListener(this, 2);
        mCallback41 = new OnClickListener(this, 5);
        // Replaces the all-ones start value with 0x4000 and schedules the first pass, so views
        // reflect the variables even if no setter is ever called.
        invalidateAll();
    }

    /**
     * 35 is the number of bound view slots in the layout, indices 0 to 34.
     */
    public ActivityTransferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    /**
     * 0x4000 alone gives a full refresh because it is part of every mask tested in
     * executeBindings, from 0x5000 for the profile values to the 0x6... masks for each view model
     * field. It overwrites rather than ORs the current flags, because that full refresh covers any
     * bits already set.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit remains set, including the all-ones value the field holds
     * before the constructor calls invalidateAll.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 13 and 18 are the variable ids for profile and viewModel. Any other id returns false,
     * telling the caller this layout has no such variable. A value of the wrong type throws
     * ClassCastException; null is accepted for both.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((TransferActivity.TransferProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((TransferViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // Field Setters
    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.TransferActivity.TransferProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1000 schedules every profile-only view plus the two outputs that mix profile
            // and view model values: the balance line (mask 0x7084) and the account text (mask
            // 0x7010).
            mDirtyFlags |= 0x1000L;
        }
        // Tells observers of this binding that variable 13 changed.
        notifyPropertyChanged(13);
        // requestRebind schedules executeBindings rather than running it at once, so several
        // setter calls in a row are applied in one pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.TransferViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is in every view model mask, so a new view model re-reads all twelve
            // observables and moves each registration to the new instance's fields.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration, and each case casts to the type registered under that slot. Ids outside
     * 0 to 11 return false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelConfirmEnable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsEmptyAddress((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCurrentSelectedBalance((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelShowSelectTransforAccount((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCurrentSelectedTransfarTo((ObservableField<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelCurrentWalletAddressString((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeViewModelShowError((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelCurrentCoin((ObservableField<WalletMainInfo.CoinConf>) object, fieldId);
            case 8 :
                return onChangeViewModelShowNoPOC((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelErrorText((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelAmount((ObservableField<String>) object, fieldId);
            case 11 :
                return onChangeViewModelNeedShowSelectAddress((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows the same rule. Only field id 0, which an ObservableBoolean or
     * ObservableField sends whenever its value is set, marks the handler's bit (here 0x1) and
     * returns true to request a rebind; any other id is ignored.
     */
    private boolean onChangeViewModelConfirmEnable(ObservableBoolean ViewModelConfirmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 is consumed by the block with mask 0x6002, which toggles the three address views
     * together.
     */
    private boolean onChangeViewModelIsEmptyAddress(ObservableBoolean ViewModelIsEmptyAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 feeds only the available-balance line, through mask 0x7084.
     */
    private boolean onChangeViewModelCurrentSelectedBalance(ObservableField<String> ViewModelCurrentSelectedBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 feeds only the visibility of mboundView9.
     */
    private boolean onChangeViewModelShowSelectTransforAccount(ObservableBoolean ViewModelShowSelectTransforAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 feeds the account text in mboundView8, through mask 0x7010.
     */
    private boolean onChangeViewModelCurrentSelectedTransfarTo(ObservableField<Integer> ViewModelCurrentSelectedTransfarTo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 feeds the text of tvAddressValue.
     */
    private boolean onChangeViewModelCurrentWalletAddressString(ObservableField<String> ViewModelCurrentWalletAddressString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 feeds only the visibility of the error line.
     */
    private boolean onChangeViewModelShowError(ObservableBoolean ViewModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 feeds both symbol texts (mask 0x6080) and the balance line (mask 0x7084).
     */
    private boolean onChangeViewModelCurrentCoin(ObservableField<WalletMainInfo.CoinConf> ViewModelCurrentCoin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 feeds only the banner's visibility.
     */
    private boolean onChangeViewModelShowNoPOC(ObservableBoolean ViewModelShowNoPOC, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 feeds only the error text.
     */
    private boolean onChangeViewModelErrorText(ObservableField<String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x400 feeds the amountInput text; the user's own edits also set it, through the inverse
     * listener.
     */
    private boolean onChangeViewModelAmount(ObservableField<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 feeds only the address row's visibility.
     */
    private boolean onChangeViewModelNeedShowSelectAddress(ObservableBoolean ViewModelNeedShowSelectAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Snapshots and clears mDirtyFlags under the lock, so a change that arrives during this pass
     * sets fresh bits for another pass instead of being lost. It then reads only the inputs whose
     * masks hit, re-registers each observable it reads, and finally pushes values to views in
     * blocks guarded by the same masks. Each view model mask is that field's bit OR 0x2000 OR
     * 0x4000, with 0x1000 added where a profile value is also used. Branch results are added to
     * the local dirtyFlags as bits above 0x4000, and these never reach mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field Profile
        org.welnovel.ui.wallet.TransferActivity.TransferProfile Profile = mProfile;
        // field ViewModel
        org.welnovel.ui.wallet.viewModel.TransferViewModel ViewModel = mViewModel;
        // Defaults used when the profile is null or its bits are clear: colors 0, texts and
        // drawables null.
        int profileErrorColor = 0;
        Drawable profileMoreIcon = null;
        int profileTipsTextColor = 0;
        java.lang.String profileAvailableJavaLangString = null;
        int profileGoDownloadTextColor = 0;
        int profileInputHintColor = 0;
        java.lang.String profileAll = null;
        java.lang.String profileTransferAmount = null;
        java.lang.String profileTransferEnterTip = null;
        int profileBackgroundColor = 0;
        int profileNoAddressTextColor = 0;
        java.lang.String profileSelectAddress = null;
        StateListDrawable profileBtnBg = null;
        Drawable profileDotTo = null;
        java.lang.String profileFrom = null;
        java.lang.String profileWalletAccount = null;
        java.lang.String profileSelectCoin = null;
        java.lang.String profileNoPocTips = null;
        java.lang.String profileTransfer = null;
        int profileSymbolColor = 0;
        Drawable profileCornerNoPocTipsBg = null;
        java.lang.String profileNoAddress = null;
        Drawable profileDotFrom = null;
        java.lang.String profileTransferTip = null;
        int profileErrorBgColor = 0;
        java.lang.String profileGoToDownload = null;
        int profileBtnTextColor = 0;
        int profileTextHintDarkerColor = 0;
        java.lang.String profileTo = null;
        int profileTextColor = 0;
        int profileTextHintColor = 0;
        int profileDividerColor = 0;
        Drawable profileCornerBg = null;
        int profileCoinTextColor = 0;

        // A balance change alone sets 0x4. Then 0x7084 hits but 0x5000 does not, so only the
        // available prefix is rebuilt for the balance line. With a null profile, the prefix
        // becomes the text "null " because Java string concatenation turns null into "null".
        if ((dirtyFlags & 0x7084L) != 0) {
            // Profile values are read only when the profile changed or on a full refresh. The
            // block that pushes them uses the same 0x5000 mask, so the zero defaults above never
            // overwrite views on other passes.
            if ((dirtyFlags & 0x5000L) != 0 && Profile != null) {
                // read profile
                profileErrorColor = Profile.getErrorColor();
                profileMoreIcon = Profile.getMoreIcon();
                profileTipsTextColor = Profile.getTipsTextColor();
                profileGoDownloadTextColor = Profile.getGoDownloadTextColor();
                profileInputHintColor = Profile.getInputHintColor();
                profileAll = Profile.getAll();
                profileTransferAmount = Profile.getTransferAmount();
                profileTransferEnterTip = Profile.getTransferEnterTip();
                profileBackgroundColor = Profile.getBackgroundColor();
                profileNoAddressTextColor = Profile.getNoAddressTextColor();
                profileCornerBg = Profile.getCornerBg();
                profileSelectAddress = Profile.getSelectAddress();
                profileBtnBg = Profile.getBtnBg();
                profileDotTo = Profile.getDotTo();
                profileFrom = Profile.getFrom();
                profileTextColor = Profile.getTextColor();
                profileWalletAccount = Profile.getWalletAccount();
                profileTextHintColor = Profile.getTextHintColor();
                profileSelectCoin = Profile.getSelectCoin();
                profileNoPocTips = Profile.getNoPocTips();
                profileTransfer = Profile.getTransfer();
                profileSymbolColor = Profile.getSymbolColor();
                profileCornerNoPocTipsBg = Profile.getCornerNoPocTipsBg();
                profileNoAddress = Profile.getNoAddress();
                profileCoinTextColor = Profile.getCoinTextColor();
                profileDotFrom = Profile.getDotFrom();
                profileTransferTip = Profile.getTransferTip();
                profileErrorBgColor = Profile.getErrorBgColor();
                profileGoToDownload = Profile.getGoToDownload();
                profileBtnTextColor = Profile.getBtnTextColor();
                profileTextHintDarkerColor = Profile.getTextHintDarkerColor();
                profileTo = Profile.getTo();
                profileDividerColor = Profile.getDividerColor();
            }

            // read profile.available + " "
            profileAvailableJavaLangString = (Profile != null ? Profile.getAvailable() : null) + " ";
        }

        // Defaults when the view model or a field is null: flags read as false and texts as null.
        boolean viewModelConfirmEnableGet = false;
        int viewModelIsEmptyAddressViewGONEViewVISIBLE = 0;
        int viewModelIsEmptyAddressViewVISIBLEViewGONE = 0;
        boolean viewModelCurrentSelectedTransfarToIsZero = false;
        int viewModelShowSelectTransforAccountViewVISIBLEViewGONE = 0;
        int viewModelShowErrorViewVISIBLEViewGONE = 0;
        int viewModelNeedShowSelectAddressViewVISIBLEViewGONE = 0;
        int viewModelShowNoPOCViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCurrentWalletAddressStringGet = null;
        java.lang.String viewModelErrorTextGet = null;
        java.lang.String viewModelAmountGet = null;
        java.lang.String viewModelCurrentCoinGetSymbol = null;
        java.lang.String profileAvailableBalanceSymbol = null;

        // 0x7fff covers every input bit from 0x1 to 0x4000, so this block is skipped only when
        // nothing tracked here is dirty.
        if ((dirtyFlags & 0x7fffL) != 0) {


            // Each block fetches the observable from the view model, registers it under its local
            // id and then reads its value. Registering before reading routes later changes to that
            // object into onFieldChange.
            if ((dirtyFlags & 0x6001L) != 0) {
                ObservableBoolean viewModelConfirmEnable = null;
                if (ViewModel != null) {
                    // read viewModel.confirmEnable
                    viewModelConfirmEnable = ViewModel.getConfirmEnable();
                }
                // Passing null, as happens when the view model is null, drops the listener from
                // whatever object was registered under id 0 before.
                updateRegistration(0, viewModelConfirmEnable);


                if (viewModelConfirmEnable != null) {
                    // read viewModel.confirmEnable.get()
                    viewModelConfirmEnableGet = viewModelConfirmEnable.get();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                ObservableBoolean viewModelIsEmptyAddress = null;
                boolean viewModelIsEmptyAddressGet = false;
                if (ViewModel != null) {
                    // read viewModel.isEmptyAddress
                    viewModelIsEmptyAddress = ViewModel.isEmptyAddress();
                }
                updateRegistration(1, viewModelIsEmptyAddress);


                if (viewModelIsEmptyAddress != null) {
                    // read viewModel.isEmptyAddress.get()
                    viewModelIsEmptyAddressGet = viewModelIsEmptyAddress.get();
                }
                // Records the chosen branch as extra bits in the local copy of the flags only.
                if((dirtyFlags & 0x6002L) != 0) {
                    if(viewModelIsEmptyAddressGet) {
                            dirtyFlags |= 0x100000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }


                    // read viewModel.isEmptyAddress ? View.VISIBLE : View.GONE
                    viewModelIsEmptyAddressViewVISIBLEViewGONE = ((viewModelIsEmptyAddressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                    // read viewModel.isEmptyAddress ? View.GONE : View.VISIBLE
                    viewModelIsEmptyAddressViewGONEViewVISIBLE = ((viewModelIsEmptyAddressGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            // The balance line depends on three inputs, so this block runs for a profile change
            // (0x1000), a balance change (0x4) or a coin change (0x80).
            if ((dirtyFlags & 0x7084L) != 0) {
                ObservableField<java.lang.String> viewModelCurrentSelectedBalance = null;
                ObservableField<WalletMainInfo.CoinConf> viewModelCurrentCoin = null;
                java.lang.String viewModelCurrentSelectedBalanceGet = null;
                WalletMainInfo.CoinConf viewModelCurrentCoinGet = null;
                if (ViewModel != null) {
                    // read viewModel.currentSelectedBalance
                    viewModelCurrentSelectedBalance = ViewModel.getCurrentSelectedBalance();
                    // read viewModel.currentCoin
                    viewModelCurrentCoin = ViewModel.getCurrentCoin();
                }
                // Both observables are registered even when only one changed, so each keeps
                // reporting to ids 2 and 7.
                updateRegistration(2, viewModelCurrentSelectedBalance);
                updateRegistration(7, viewModelCurrentCoin);


                if (viewModelCurrentSelectedBalance != null) {
                    // read viewModel.currentSelectedBalance.get()
                    viewModelCurrentSelectedBalanceGet = viewModelCurrentSelectedBalance.get();
                }
                if (viewModelCurrentCoin != null) {
                    // read viewModel.currentCoin.get()
                    viewModelCurrentCoinGet = viewModelCurrentCoin.get();
                }
                // A null coin leaves the symbol null. The symbol TextViews then receive null,
                // while concatenation writes "null" into the balance line. With a prefix of "Avail
                // ", a balance of "12.5" and symbol "XYZ", the line reads "Avail 12.5 XYZ".
                if (viewModelCurrentCoinGet != null) {
                    // read viewModel.currentCoin.get().getSYMBOL()
                    viewModelCurrentCoinGetSymbol = viewModelCurrentCoinGet.getSYMBOL();
                }

                    // read ((profile.available + " ") + viewModel.currentSelectedBalance.get() + " ") + viewModel.currentCoin.get().getSYMBOL()
                    profileAvailableBalanceSymbol = (((profileAvailableJavaLangString) + (viewModelCurrentSelectedBalanceGet)) + (" ")) + (viewModelCurrentCoinGetSymbol);
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                ObservableBoolean viewModelShowSelectTransforAccount = null;
                boolean viewModelShowSelectTransforAccountGet = false;
                if (ViewModel != null) {
                    // read viewModel.showSelectTransforAccount
                    viewModelShowSelectTransforAccount = ViewModel.getShowSelectTransforAccount();
                }
                updateRegistration(3, viewModelShowSelectTransforAccount);


                if (viewModelShowSelectTransforAccount != null) {
                    // read viewModel.showSelectTransforAccount.get()
                    viewModelShowSelectTransforAccountGet = viewModelShowSelectTransforAccount.get();
                }
                if((dirtyFlags & 0x6008L) != 0) {
                    if(viewModelShowSelectTransforAccountGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read viewModel.showSelectTransforAccount ? View.VISIBLE : View.GONE
                    viewModelShowSelectTransforAccountViewVISIBLEViewGONE = ((viewModelShowSelectTransforAccountGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The account text needs the view model's choice and a profile string, so the mask
            // adds 0x1000 to 0x10.
            if ((dirtyFlags & 0x7010L) != 0) {
                ObservableField<java.lang.Integer> viewModelCurrentSelectedTransfarTo = null;
                if (ViewModel != null) {
                    // read viewModel.currentSelectedTransfarTo
                    viewModelCurrentSelectedTransfarTo = ViewModel.getCurrentSelectedTransfarTo();
                }
                updateRegistration(4, viewModelCurrentSelectedTransfarTo);


                    // read viewModel.currentSelectedTransfarTo.get() == 0
                    viewModelCurrentSelectedTransfarToIsZero = ViewDataBinding.safeUnbox(viewModelCurrentSelectedTransfarTo != null ? viewModelCurrentSelectedTransfarTo.get() : null) == 0;
                // The comparison above treats a missing field or a null value as 0 through
                // safeUnbox. The result is recorded as 0x1000000 for zero or 0x800000 otherwise,
                // and the code after this block reads only the matching profile string.
                if((dirtyFlags & 0x7010L) != 0) {
                    if(viewModelCurrentSelectedTransfarToIsZero) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                ObservableField<java.lang.String> viewModelCurrentWalletAddressString = null;
                if (ViewModel != null) {
                    // read viewModel.currentWalletAddressString
                    viewModelCurrentWalletAddressString = ViewModel.getCurrentWalletAddressString();
                }
                updateRegistration(5, viewModelCurrentWalletAddressString);


                if (viewModelCurrentWalletAddressString != null) {
                    // read viewModel.currentWalletAddressString.get()
                    viewModelCurrentWalletAddressStringGet = viewModelCurrentWalletAddressString.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                ObservableBoolean viewModelShowError = null;
                boolean viewModelShowErrorGet = false;
                if (ViewModel != null) {
                    // read viewModel.showError
                    viewModelShowError = ViewModel.getShowError();
                }
                updateRegistration(6, viewModelShowError);


                if (viewModelShowError != null) {
                    // read viewModel.showError.get()
                    viewModelShowErrorGet = viewModelShowError.get();
                }
                if((dirtyFlags & 0x6040L) != 0) {
                    if(viewModelShowErrorGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                    // read viewModel.showError ? View.VISIBLE : View.GONE
                    viewModelShowErrorViewVISIBLEViewGONE = ((viewModelShowErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                ObservableBoolean viewModelShowNoPOC = null;
                boolean viewModelShowNoPOCGet = false;
                if (ViewModel != null) {
                    // read viewModel.showNoPOC
                    viewModelShowNoPOC = ViewModel.getShowNoPOC();
                }
                updateRegistration(8, viewModelShowNoPOC);


                if (viewModelShowNoPOC != null) {
                    // read viewModel.showNoPOC.get()
                    viewModelShowNoPOCGet = viewModelShowNoPOC.get();
                }
                if((dirtyFlags & 0x6100L) != 0) {
                    if(viewModelShowNoPOCGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read viewModel.showNoPOC ? View.VISIBLE : View.GONE
                    viewModelShowNoPOCViewVISIBLEViewGONE = ((viewModelShowNoPOCGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Text fields such as errorText need no branch bits; the value goes straight to the
            // view.
            if ((dirtyFlags & 0x6200L) != 0) {
                ObservableField<java.lang.String> viewModelErrorText = null;
                if (ViewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorText = ViewModel.getErrorText();
                }
                updateRegistration(9, viewModelErrorText);


                if (viewModelErrorText != null) {
                    // read viewModel.errorText.get()
                    viewModelErrorTextGet = viewModelErrorText.get();
                }
            }
            // The value read here is whatever the inverse listener last wrote, so the user's edits
            // come back through this block.
            if ((dirtyFlags & 0x6400L) != 0) {
                ObservableField<java.lang.String> viewModelAmount = null;
                if (ViewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = ViewModel.getAmount();
                }
                updateRegistration(10, viewModelAmount);


                if (viewModelAmount != null) {
                    // read viewModel.amount.get()
                    viewModelAmountGet = viewModelAmount.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                ObservableBoolean viewModelNeedShowSelectAddress = null;
                boolean viewModelNeedShowSelectAddressGet = false;
                if (ViewModel != null) {
                    // read viewModel.needShowSelectAddress
                    viewModelNeedShowSelectAddress = ViewModel.getNeedShowSelectAddress();
                }
                updateRegistration(11, viewModelNeedShowSelectAddress);


                if (viewModelNeedShowSelectAddress != null) {
                    // read viewModel.needShowSelectAddress.get()
                    viewModelNeedShowSelectAddressGet = viewModelNeedShowSelectAddress.get();
                }
                if((dirtyFlags & 0x6800L) != 0) {
                    if(viewModelNeedShowSelectAddressGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                    // read viewModel.needShowSelectAddress ? View.VISIBLE : View.GONE
                    viewModelNeedShowSelectAddressViewVISIBLEViewGONE = ((viewModelNeedShowSelectAddressGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }

        java.lang.String profilePocAccount = null;
        java.lang.String profileOtcAccount = null;
        // 0x1800000 can only be set by the 0x7010 block, so these profile reads happen only when
        // the account text is about to be rebound.
        if ((dirtyFlags & 0x1800000L) != 0) {
            // If currentSelectedTransfarTo holds 1, 0x800000 is set and only pocAccount is read.
            // For 0 or null, only otcAccount is read.
            if ((dirtyFlags & 0x800000L) != 0 && Profile != null) {
                // read profile.pocAccount
                profilePocAccount = Profile.getPocAccount();
            }
            if ((dirtyFlags & 0x1000000L) != 0 && Profile != null) {
                // read profile.otcAccount
                profileOtcAccount = Profile.getOtcAccount();
            }
        }

        java.lang.String profileOtcAccountProfilePocAccount = null;
        // The string from the branch not taken stays null and is never used.
        if ((dirtyFlags & 0x7010L) != 0) {

                // read viewModel.currentSelectedTransfarTo == 0 ? profile.otcAccount : profile.pocAccount
                profileOtcAccountProfilePocAccount = ((viewModelCurrentSelectedTransfarToIsZero) ? (profileOtcAccount) : (profilePocAccount));
        }

        // Applies every profile-only value. With a null profile, null texts and drawables and
        // color 0, which is fully transparent in ARGB, are pushed.
        if ((dirtyFlags & 0x5000L) != 0) {
            // api target 1

            this.amountInput.setHint(profileTransferEnterTip);
            this.amountInput.setTextColor(profileTextColor);
            this.amountInput.setHintTextColor(profileInputHintColor);
            // Drawables, background colors and the button selector go through BindingAdapterKt
            // helpers rather than direct view calls; moreIcon is given to both ivAddressMore and
            // mboundView18.
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.dotFrom, profileDotFrom);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.dotTo, profileDotTo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.from, profileFrom);
            this.from.setTextColor(profileTextHintColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.ivAddressMore, profileMoreIcon);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView1, profileBackgroundColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView10, profileDividerColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.mboundView11, profileCornerNoPocTipsBg);
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.mboundView14, profileCornerBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, profileSelectCoin);
            this.mboundView16.setTextColor(profileTextColor);
            this.mboundView17.setTextColor(profileCoinTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView18, profileMoreIcon);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView19, profileDividerColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.mboundView2, profileCornerBg);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView25, profileDividerColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, profileTransferAmount);
            this.mboundView26.setTextColor(profileTextColor);
            this.mboundView28.setTextColor(profileSymbolColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView29, profileDividerColor);
            this.mboundView30.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView31, profileAll);
            this.mboundView31.setTextColor(profileCoinTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView32, profileTransferTip);
            this.mboundView32.setTextColor(profileTextHintDarkerColor);
            org.welnovel.ui.components.BindingAdapterKt.setSelector(this.mboundView33, profileBtnBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView33, profileTransfer);
            this.mboundView33.setTextColor(profileBtnTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView34, profileErrorBgColor);
            this.mboundView34.setTextColor(profileErrorColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, profileWalletAccount);
            this.mboundView7.setTextColor(profileTextColor);
            this.mboundView8.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.to, profileTo);
            this.to.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressTitle, profileSelectAddress);
            this.tvAddressTitle.setTextColor(profileTextColor);
            this.tvAddressValue.setTextColor(profileCoinTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressValue2, profileNoAddress);
            this.tvAddressValue2.setTextColor(profileNoAddressTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips1, profileNoPocTips);
            this.tvTips1.setTextColor(profileTipsTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips2, profileGoToDownload);
            this.tvTips2.setTextColor(profileGoDownloadTextColor);
        }
        // Runs for an amount change, a new view model or a full refresh.
        // TextViewBindingAdapter.setText compares with the current text first, so echoing the
        // user's own edit leaves the view unchanged.
        if ((dirtyFlags & 0x6400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelAmountGet);
        }
        // Runs only on a full refresh (bit 0x4000, from invalidateAll). The watcher and listeners
        // read mViewModel only when they fire, so a new view model needs no re-attachment.
        if ((dirtyFlags & 0x4000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, amountInputTextAttrChanged);
            this.mboundView11.setOnClickListener(mCallback39);
            this.mboundView15.setOnClickListener(mCallback40);
            this.mboundView20.setOnClickListener(mCallback41);
            this.mboundView31.setOnClickListener(mCallback42);
            this.mboundView33.setOnClickListener(mCallback43);
            this.mboundView8.setOnClickListener(mCallback37);
            this.mboundView9.setOnClickListener(mCallback38);
        }
        // The two values are opposites. When isEmptyAddress is true, ivAddressMore and
        // tvAddressValue are GONE and tvAddressValue2, which shows profile.noAddress, is VISIBLE;
        // when it is false, the reverse holds.
        if ((dirtyFlags & 0x6002L) != 0) {
            // api target 1

            this.ivAddressMore.setVisibility(viewModelIsEmptyAddressViewGONEViewVISIBLE);
            this.tvAddressValue.setVisibility(viewModelIsEmptyAddressViewGONEViewVISIBLE);
            this.tvAddressValue2.setVisibility(viewModelIsEmptyAddressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // api target 1

            this.mboundView11.setVisibility(viewModelShowNoPOCViewVISIBLEViewGONE);
        }
        // A coin change updates both symbol TextViews here. The balance line is handled by 0x7084
        // instead, because it also needs the balance and the profile.
        if ((dirtyFlags & 0x6080L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, viewModelCurrentCoinGetSymbol);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, viewModelCurrentCoinGetSymbol);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            // api target 1

            this.mboundView20.setVisibility(viewModelNeedShowSelectAddressViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x7084L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView30, profileAvailableBalanceSymbol);
        }
        // With a null view model or field, confirmEnable reads false and the button is disabled.
        if ((dirtyFlags & 0x6001L) != 0) {
            // api target 1

            this.mboundView33.setEnabled(viewModelConfirmEnableGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView34, viewModelErrorTextGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            // api target 1

            this.mboundView34.setVisibility(viewModelShowErrorViewVISIBLEViewGONE);
        }
        // Runs under 0x7010, so a profile change alone also refreshes this text in case otcAccount
        // or pocAccount changed.
        if ((dirtyFlags & 0x7010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, profileOtcAccountProfilePocAccount);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            // api target 1

            this.mboundView9.setVisibility(viewModelShowSelectTransforAccountViewVISIBLEViewGONE);
        }
        // A null address string clears tvAddressValue; its visibility is set separately from
        // isEmptyAddress.
        if ((dirtyFlags & 0x6020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddressValue, viewModelCurrentWalletAddressStringGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each OnClickListener in the constructor: 1 mboundView8,
        // 2 mboundView9, 3 mboundView11, 4 mboundView15, 5 mboundView20, 6 mboundView31, 7
        // mboundView33. Each case reads mViewModel once, does nothing if it is null, and otherwise
        // calls one view model method. Ids outside 1 to 7 are ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.welnovel.ui.wallet.viewModel.TransferViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectTransTo();
                }
                break;
            }
            // Source 2 repeats source 1, so the account text and the image beside it lead to the
            // same selectTransTo call.
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.welnovel.ui.wallet.viewModel.TransferViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectTransTo();
                }
                break;
            }
            // Fired from the banner, which is visible only while showNoPOC is true.
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.welnovel.ui.wallet.viewModel.TransferViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.goToDownloadPOC();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.welnovel.ui.wallet.viewModel.TransferViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.showCoinSelector();
                }
                break;
            }
            // Fired from the address row, which is visible only while needShowSelectAddress is
            // true.
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.welnovel.ui.wallet.viewModel.TransferViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.selectAddress();
                }
                break;
            }
            // Fired from the label showing profile.all, next to the available-balance line.
            case 6: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.welnovel.ui.wallet.viewModel.TransferViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.withdrawAll();
                }
                break;
            }
            // Fired from the confirm button, whose enabled state is set from
            // viewModel.confirmEnable in the 0x6001 block.
            case 7: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                org.welnovel.ui.wallet.viewModel.TransferViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.confirm();
                }
                break;
            }
        }
    }
}
