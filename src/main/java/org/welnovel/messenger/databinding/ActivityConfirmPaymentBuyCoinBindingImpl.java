/*
 * Binds a coin-purchase payment-confirmation screen to two variables. A theme profile supplies
 * colors, drawables and label strings; a view model supplies observable order data, a countdown, a
 * pay-type icon and a canceled flag. Setters and observable callbacks only set bits in one shared
 * dirty mask and request a rebind. executeBindings later takes and clears that mask, then writes
 * only the groups whose bits are set, both into its own views and into five included bank-info
 * item bindings. Three buttons send clicks through numbered callbacks to view-model actions, and
 * the canceled flag swaps the order layout for a canceled panel.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.ui.wallet.ConfirmPaymentBuyCoinActivity;
import org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel;

/**
 * Implements the callback listener interface so the three click callbacks built in the constructor
 * can call back into _internalCallbackOnClick with their source id.
 */
public class ActivityConfirmPaymentBuyCoinBindingImpl extends ActivityConfirmPaymentBuyCoinBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Include table: 35 binding slots in all, where the containers at slots 20 and 21 host
     * bank_info_item includes whose bindings are stored in slots 30 to 34.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null, so mapBindings finds views only through their binding tags and the include table, with
     * no lookups by plain view id.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot count 35 must match the count the public constructor passes to mapBindings,
        // because the private constructor reads slots up to index 34.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(35);
        // Three copies of the same item layout inside slot 20 fill slots 30, 31 and 32; the
        // constructor reads them back as mboundView20, mboundView201 and mboundView202, in that
        // order.
        sIncludes.setIncludes(20, 
            new String[] {"bank_info_item", "bank_info_item", "bank_info_item"},
            new int[] {30, 31, 32},
            new int[] {org.welnovel.messenger.R.layout.bank_info_item,
                org.welnovel.messenger.R.layout.bank_info_item,
                org.welnovel.messenger.R.layout.bank_info_item});
        // Two copies inside slot 21 fill slots 33 and 34, read back as mboundView21 and
        // mboundView211.
        sIncludes.setIncludes(21, 
            new String[] {"bank_info_item", "bank_info_item"},
            new int[] {33, 34},
            new int[] {org.welnovel.messenger.R.layout.bank_info_item,
                org.welnovel.messenger.R.layout.bank_info_item});
        // With no id-only views, every field below comes from a numbered slot of the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * Its background follows the profile page color, the same as the root scroll view.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView14;
    @NonNull
    private final android.view.View mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Receives the view model's pay-type icon string through loadImageFromUrl whenever the icon
     * group is dirty.
     */
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView17;
    @NonNull
    private final android.view.View mboundView19;
    /**
     * Order layout, shown only while the view model's canceled flag is false.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    /**
     * The three items under slot 20 show the actual-name, beneficiary-bank and bank-account
     * labels; each label is built from the order detail in executeBindings.
     */
    @NonNull
    private final BankInfoItemBinding mboundView20;
    @NonNull
    private final BankInfoItemBinding mboundView201;
    @NonNull
    private final BankInfoItemBinding mboundView202;
    /**
     * The two items under slot 21 show the receiver and receive-account labels, which reuse the
     * seller name and seller account.
     */
    @NonNull
    private final BankInfoItemBinding mboundView21;
    @NonNull
    private final BankInfoItemBinding mboundView211;
    @NonNull
    private final android.widget.TextView mboundView22;
    @NonNull
    private final android.widget.TextView mboundView23;
    @NonNull
    private final android.widget.LinearLayout mboundView24;
    /**
     * Cancel button; its click goes to callback id 1 and then to cancelOrder.
     */
    @NonNull
    private final android.widget.Button mboundView25;
    /**
     * Completed-payment button; its click goes to callback id 2.
     */
    @NonNull
    private final android.widget.Button mboundView26;
    /**
     * Canceled panel, visible only while the canceled flag is true, so it never shows together
     * with mboundView2.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * OK button on the canceled panel; its click goes to callback id 3 and then to canceledBack.
     */
    @NonNull
    private final android.widget.Button mboundView29;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.view.View mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback13;
    /**
     * mCallback13 above carries id 3, this one id 1 and the next id 2; the ids, not the field
     * names, decide which view-model method a click reaches.
     */
    private final android.view.View.OnClickListener mCallback11;
    private final android.view.View.OnClickListener mCallback12;

    /**
     * Public entry: mapBindings walks the root's tagged views and included layouts into a 35-slot
     * array, which the private constructor unpacks.
     */
    public ActivityConfirmPaymentBuyCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into typed fields. Each cast assumes the slot holds the view type the
     * layout declares, and a mismatch throws ClassCastException during inflation.
     */
    private ActivityConfirmPaymentBuyCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 7 is the number of observables this binding can watch, matching local field
        // ids 0 to 6 in onFieldChange. Slots 20, 21 and 18 become the base class's layoutBankInfo,
        // layoutNotBankInfo and tvTipForBiZhuan fields.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the binding tags that mapBindings used to locate these views. The root instead
        // gets its own tag through setRootTag further down.
        this.layoutBankInfo.setTag(null);
        this.layoutNotBankInfo.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.view.View) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (org.welnovel.ui.components.BackupImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView19 = (android.view.View) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        // Included bindings are bindings, not views, so instead of clearing a tag they are
        // attached to this binding as contained children.
        this.mboundView20 = (BankInfoItemBinding) bindings[30];
        setContainedBinding(this.mboundView20);
        this.mboundView201 = (BankInfoItemBinding) bindings[31];
        setContainedBinding(this.mboundView201);
        this.mboundView202 = (BankInfoItemBinding) bindings[32];
        setContainedBinding(this.mboundView202);
        this.mboundView21 = (BankInfoItemBinding) bindings[33];
        setContainedBinding(this.mboundView21);
        this.mboundView211 = (BankInfoItemBinding) bindings[34];
        setContainedBinding(this.mboundView211);
        this.mboundView22 = (android.widget.TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (android.widget.TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (android.widget.LinearLayout) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.Button) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.Button) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.Button) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.view.View) bindings[9];
        this.mboundView9.setTag(null);
        this.tvTipForBiZhuan.setTag(null);
        // Stores this binding on the root view so a lookup from the root returns this object.
        setRootTag(root);
        // listeners
        mCallback13 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        // Each callback keeps its source id and hands it back on click; _internalCallbackOnClick
        // switches on that id.
        mCallback11 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback12 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty and schedules the first pass, so the views are filled even if
        // neither variable is ever set.
        invalidateAll();
    }

    /**
     * Forces the next pass to rewrite every view here and in all included items.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because every group test in executeBindings includes
                // 0x200, so this one bit already covers all earlier bits. It also replaces the
                // all-ones starting value.
                mDirtyFlags = 0x200L;
        }
        // Included bindings keep their own dirty state and would skip their full refresh unless
        // they are invalidated too.
        mboundView20.invalidateAll();
        mboundView201.invalidateAll();
        mboundView202.invalidateAll();
        mboundView21.invalidateAll();
        mboundView211.invalidateAll();
        // requestRebind schedules executeBindings to run later rather than running it at once.
        requestRebind();
    }

    /**
     * Returns true if this binding or any of its five included bindings still has queued work. The
     * lock guards only the read of this binding's own mask.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked in declaration order, and the first one with pending work ends the
        // scan.
        if (mboundView20.hasPendingBindings()) {
            return true;
        }
        if (mboundView201.hasPendingBindings()) {
            return true;
        }
        if (mboundView202.hasPendingBindings()) {
            return true;
        }
        if (mboundView21.hasPendingBindings()) {
            return true;
        }
        if (mboundView211.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its binding id: 13 goes to setProfile and 18 to setViewModel. Any other
     * id returns false, telling the caller this layout has no such variable. A value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((ConfirmPaymentBuyCoinActivity.ConifrmPaymentBuyCoinActivityThemProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((ConfirmPaymentBuyCoinViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable ConfirmPaymentBuyCoinActivity.ConifrmPaymentBuyCoinActivityThemProfile Profile) {
        // Stores the new profile before setting its bit, so any pass that sees 0x80 also reads
        // this value.
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x80 is the profile group; only the 0x280 tests in executeBindings look at it.
            mDirtyFlags |= 0x80L;
        }
        // Lets observers of this binding learn that the profile variable changed, then schedules
        // the rebind.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ConfirmPaymentBuyCoinViewModel ViewModel) {
        // Stores the model before marking it, so the next pass reads this model and re-registers
        // on its observables.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x100 is part of every view-model group mask (0x301 to 0x340 and 0x300). A new
            // model therefore re-reads all of its observables in one pass.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Passes the same lifecycle owner to all five included bindings, so their bound values follow
     * this binding's owner.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView20.setLifecycleOwner(lifecycleOwner);
        mboundView201.setLifecycleOwner(lifecycleOwner);
        mboundView202.setLifecycleOwner(lifecycleOwner);
        mboundView21.setLifecycleOwner(lifecycleOwner);
        mboundView211.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Called when an observable registered by updateRegistration changes; localFieldId is the slot
     * given at registration. The cases must stay in step with executeBindings: 0 amount, 1 order
     * detail, 2 icon, 3 canceled, 4 coin count, 5 price, 6 countdown. Returning true makes the
     * base class schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelAmountString((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOrderDetail((androidx.databinding.ObservableField<org.welnovel.messenger.BuyMoneyController.OrderDetailRequestResponse>) object, fieldId);
            case 2 :
                return onChangeViewModelPayTypeIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelCanceled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelCoinCountAndCoinType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelPriceAndCurrNameAndCoinType((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCountDown((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // An unknown slot marks nothing and triggers no rebind.
        return false;
    }
    /**
     * ObservableField reports a whole-value change with field id 0. Only that id sets bit 0x1,
     * which redraws the amount text; other ids return false.
     */
    private boolean onChangeViewModelAmountString(androidx.databinding.ObservableField<java.lang.String> ViewModelAmountString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 redraws the five seller labels in the included items and both tip texts.
     */
    private boolean onChangeViewModelOrderDetail(androidx.databinding.ObservableField<org.welnovel.messenger.BuyMoneyController.OrderDetailRequestResponse> ViewModelOrderDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reloads the pay-type icon image.
     */
    private boolean onChangeViewModelPayTypeIcon(androidx.databinding.ObservableField<java.lang.String> ViewModelPayTypeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 recomputes which of the order layout and the canceled panel is visible.
     */
    private boolean onChangeViewModelCanceled(androidx.databinding.ObservableBoolean ViewModelCanceled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 redraws only the coin count text in mboundView14.
     */
    private boolean onChangeViewModelCoinCountAndCoinType(androidx.databinding.ObservableField<java.lang.String> ViewModelCoinCountAndCoinType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 redraws only the price text in mboundView11.
     */
    private boolean onChangeViewModelPriceAndCurrNameAndCoinType(androidx.databinding.ObservableField<java.lang.String> ViewModelPriceAndCurrNameAndCoinType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 redraws only the countdown text in mboundView5, so countdown ticks leave the rest
     * of the screen untouched.
     */
    private boolean onChangeViewModelCountDown(androidx.databinding.ObservableField<java.lang.String> ViewModelCountDown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * One rebind pass. It reads the dirty groups, collects values from the profile and view model
     * into locals, then writes each group to views only where its mask bit is set.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the mask under the lock means a change that arrives during this
            // pass sets fresh bits and gets its own later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or 0. When a group's bit is clear they keep those values but are
        // never written, because every write below uses the same mask test as its read.
        java.lang.String completedPayment = null;
        android.graphics.drawable.Drawable rematchBtnBg = null;
        android.content.res.ColorStateList confirmBtnTextColor = null;
        java.lang.String paymentQuantity = null;
        java.lang.String cancelOrder = null;
        java.lang.String platform = null;
        int tipForBiZhuanColor = 0;
        androidx.databinding.ObservableField<java.lang.String> amountString = null;
        java.lang.String paymentAmount = null;
        int hintTextColor = 0;
        int mainTextColor = 0;
        int textFieldBoxBackgroundColor = 0;
        java.lang.String meansOfTransaction = null;
        int cancelBtnTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> priceAndCurrNameAndCoinType = null;
        int countDownColor = 0;
        androidx.databinding.ObservableField<java.lang.String> countDown = null;
        android.graphics.drawable.Drawable cancelBtnBg = null;
        java.lang.String tradingNotes = null;
        int dividerSpace = 0;
        android.graphics.drawable.Drawable confirmBtnBg = null;
        int pageBg = 0;
        int divider = 0;
        java.lang.String platformNote = null;
        androidx.databinding.ObservableField<java.lang.String> coinCountAndCoinType = null;
        // Each variable is read once into a local, so the whole pass works with one profile and
        // one view model even if a setter runs meanwhile.
        ConfirmPaymentBuyCoinActivity.ConifrmPaymentBuyCoinActivityThemProfile profile = mProfile;
        java.lang.String paymentPrice = null;
        androidx.databinding.ObservableField<org.welnovel.messenger.BuyMoneyController.OrderDetailRequestResponse> orderDetail = null;
        ConfirmPaymentBuyCoinViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> payTypeIcon = null;
        android.text.Spannable copy = null;

        // 0x280 is the profile bit 0x80 plus the full-refresh bit 0x200. For example, after only
        // setProfile the mask is 0x80: this block runs, while 0x80 & 0x304 is 0, so the icon block
        // is skipped.
        if ((dirtyFlags & 0x280L) != 0) {



                // With a null profile every theme value stays null or 0. The write block then
                // clears the texts and applies color 0, which convertColorToDrawable turns into a
                // transparent ColorDrawable.
                if (profile != null) {
                    // read profile.completedPayment
                    completedPayment = profile.getCompletedPayment();
                    // read profile.rematchBtnBg
                    rematchBtnBg = profile.getRematchBtnBg();
                    // read profile.confirmBtnTextColor
                    confirmBtnTextColor = profile.getConfirmBtnTextColor();
                    // read profile.hintColor
                    hintTextColor = profile.getHintColor();
                    // read profile.paymentQuantity
                    paymentQuantity = profile.getPaymentQuantity();
                    // read profile.cancelOrder
                    cancelOrder = profile.getCancelOrder();
                    // read profile.platform
                    platform = profile.getPlatform();
                    // read profile.noteColor
                    tipForBiZhuanColor = profile.getNoteColor();
                    // read profile.paymentAmount
                    paymentAmount = profile.getPaymentAmount();
                    // read profile.mainTextColor
                    mainTextColor = profile.getMainTextColor();
                    // read profile.buttonLayoutBg
                    textFieldBoxBackgroundColor = profile.getButtonLayoutBg();
                    // read profile.meansOfTransaction
                    meansOfTransaction = profile.getMeansOfTransaction();
                    // read profile.cancelBtnTextColor
                    cancelBtnTextColor = profile.getCancelBtnTextColor();
                    // read profile.countDownColor
                    countDownColor = profile.getCountDownColor();
                    // read profile.cancelBtnBg
                    cancelBtnBg = profile.getCancelBtnBg();
                    // read profile.tradingNotes
                    tradingNotes = profile.getTradingNotes();
                    // read profile.dividerSpace
                    dividerSpace = profile.getDividerSpace();
                    // read profile.confirmBtnBg
                    confirmBtnBg = profile.getConfirmBtnBg();
                    // read profile.pageBg
                    pageBg = profile.getPageBg();
                    // read profile.divider
                    divider = profile.getDivider();
                    // read profile.platformNote
                    platformNote = profile.getPlatformNote();
                    // read profile.paymentPrice
                    paymentPrice = profile.getPaymentPrice();
                    // read profile.copy
                    copy = profile.getCopy();
                }
        }
        java.lang.String payTypeIconGetValue = null;

        // 0x304 is the icon bit 0x4, the view-model bit 0x100 and the full-refresh bit 0x200.
        if ((dirtyFlags & 0x304L) != 0) {


                // read ViewModel
                if (viewModel != null) {
                    // read ViewModel.payTypeIcon
                    payTypeIcon = viewModel.getPayTypeIcon();
                }
                // Registering slot 2 makes later set() calls on this field reach
                // onChangeViewModelPayTypeIcon. Passing null, as happens with a null view model,
                // drops any earlier registration in that slot.
                updateRegistration(2, payTypeIcon);


                // A null field leaves the icon value null, and that null is still passed to
                // loadImageFromUrl.
                if (payTypeIcon != null) {
                    // read ViewModel.payTypeIcon.get()
                    payTypeIconGetValue = payTypeIcon.get();
                }
        }
        org.welnovel.messenger.BuyMoneyController.OrderDetailRequestResponse orderDetailGetValue = null;
        java.lang.String sellerName = null;
        java.lang.String tips_part1 = null;
        java.lang.String tips_part2 = null;
        java.lang.String sellerAccount = null;
        java.lang.String sellerBank = null;
        androidx.databinding.ObservableBoolean ViewModelCanceled = null;
        boolean ViewModelCanceledGet = false;
        boolean ViewModelCanceledRootVmCanceledNot = false;
        java.lang.String actualNameOfLabel = null;
        java.lang.String receiverLabel = null;
        java.lang.String receiveAccountLabel = null;
        java.lang.String beneficiaryBankLabel = null;
        java.lang.String bankAccountLabel = null;
        int ViewModelCanceledRootVmCanceledNotViewVISIBLEViewGONE = 0;
        boolean companySellerAccountNull = false;
        boolean companySellerBankNull = false;
        boolean seNameNull = false;

        // 0x302 covers order detail, view model and full refresh. A null view model, a null field
        // or a null detail leaves all five detail strings null.
        if ((dirtyFlags & 0x302L) != 0) {



                // read ViewModel
                if (viewModel != null) {
                    // read ViewModel.orderDetail
                    orderDetail = viewModel.getOrderDetail();
                }
                // Slot 1 ties this field to onChangeViewModelOrderDetail.
                updateRegistration(1, orderDetail);


                if (orderDetail != null) {
                    // read ViewModel.orderDetail.get()
                    orderDetailGetValue = orderDetail.get();
                }


                if (orderDetailGetValue != null) {
                    // read ViewModel.orderDetail.tips_part1
                    tips_part1 = orderDetailGetValue.getTips_part1();
                    // read ViewModel.orderDetail.tips_part2
                    tips_part2 = orderDetailGetValue.getTips_part2();
                    // read ViewModel.orderDetail.sellerAccount
                    sellerAccount = orderDetailGetValue.getSellerAccount();
                    // read ViewModel.orderDetail.sellerBank
                    sellerBank = orderDetailGetValue.getSellerBank();
                    // read ViewModel.orderDetail.sellerName
                    sellerName = orderDetailGetValue.getSellerName();
                }


                if((dirtyFlags & 0x302L) != 0) {
                    if(sellerAccount == null) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(sellerBank == null) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x302L) != 0) {
                    if(sellerName == null) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // These null checks drive the substitution below, where a missing seller value
                // becomes an empty string before it is formatted into a label.
                companySellerAccountNull = sellerAccount == null;
                companySellerBankNull = sellerBank == null;
                seNameNull = sellerName == null;
        }
        java.lang.String coinCountAndCoinTypeGetValue = null;

        // 0x310 is the coin-count bit plus the view-model and full bits; slot 4 is registered for
        // it.
        if ((dirtyFlags & 0x310L) != 0) {



                // read ViewModel
                if (viewModel != null) {
                    // read ViewModel.coinCountAndCoinType
                    coinCountAndCoinType = viewModel.getCoinCountAndCoinType();
                }
                updateRegistration(4, coinCountAndCoinType);


                if (coinCountAndCoinType != null) {
                    // read ViewModel.coinCountAndCoinType.get()
                    coinCountAndCoinTypeGetValue = coinCountAndCoinType.get();
                }
        }
        java.lang.String amountStringGetValue = null;

        // 0x301 is the amount bit plus the view-model and full bits; slot 0 is registered for it.
        if ((dirtyFlags & 0x301L) != 0) {



                // read ViewModel
                if (viewModel != null) {
                    // read ViewModel.amountString
                    amountString = viewModel.getAmountString();
                }
                updateRegistration(0, amountString);


                if (amountString != null) {
                    // read ViewModel.amountString.get()
                    amountStringGetValue = amountString.get();
                }
        }
        java.lang.String countDownGetValue = null;

        // 0x340 is the countdown bit plus the view-model and full bits; slot 6 is registered for
        // it.
        if ((dirtyFlags & 0x340L) != 0) {



                // read ViewModel
                if (viewModel != null) {
                    // read ViewModel.countDown
                    countDown = viewModel.getCountDown();
                }
                updateRegistration(6, countDown);


                if (countDown != null) {
                    // read ViewModel.countDown.get()
                    countDownGetValue = countDown.get();
                }
        }
        java.lang.String priceAndCurrNameAndCoinTypeGetValue = null;

        // 0x320 is the price bit plus the view-model and full bits; slot 5 is registered for it.
        if ((dirtyFlags & 0x320L) != 0) {



                // read ViewModel
                if (viewModel != null) {
                    // read ViewModel.priceAndCurrNameAndCoinType
                    priceAndCurrNameAndCoinType = viewModel.getPriceAndCurrNameAndCoinType();
                }
                updateRegistration(5, priceAndCurrNameAndCoinType);


                if (priceAndCurrNameAndCoinType != null) {
                    // read ViewModel.priceAndCurrNameAndCoinType.get()
                    priceAndCurrNameAndCoinTypeGetValue = priceAndCurrNameAndCoinType.get();
                }
        }
        int ViewModelCanceledViewVISIBLEViewGONE = 0;

        // 0x308 is the canceled bit plus the view-model and full bits. A null ObservableBoolean
        // leaves the flag false, so the order layout shows and the canceled panel hides.
        if ((dirtyFlags & 0x308L) != 0) {



                // read ViewModel
                if (viewModel != null) {
                    // read ViewModel.canceled
                    ViewModelCanceled = viewModel.getCanceled();
                }
                updateRegistration(3, ViewModelCanceled);


                if (ViewModelCanceled != null) {
                    // read ViewModel.canceled.get()
                    ViewModelCanceledGet = ViewModelCanceled.get();
                }


                if((dirtyFlags & 0x308L) != 0) {
                    if(ViewModelCanceledGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x308L) != 0) {
                    if(ViewModelCanceledGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                // read !ViewModel.canceled.get()
                ViewModelCanceledRootVmCanceledNot = !ViewModelCanceledGet;

                // read ViewModel.canceled.get() ? View.VISIBLE : View.GONE
                ViewModelCanceledViewVISIBLEViewGONE = ViewModelCanceledGet ? android.view.View.VISIBLE : android.view.View.GONE;

                // read !ViewModel.canceled.get() ? View.VISIBLE : View.GONE
                ViewModelCanceledRootVmCanceledNotViewVISIBLEViewGONE = ViewModelCanceledRootVmCanceledNot ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        java.lang.String actualNameOfLabelOrderDetailSeName = null;
        java.lang.String beneficiaryBankLabelOrderDetailCompanySellerBank = null;
        java.lang.String bankAccountLabelOrderDetailCompanySellerAccount = null;
        // Builds the localized labels. For example, if the seller name is null, an empty string is
        // formatted into both the ActualNameOf and Receiver strings, which go to the first item
        // under slot 20 and the first item under slot 21.
        if((dirtyFlags & 0x302L) != 0) {

                    // missing seller details are shown as empty strings
                    actualNameOfLabelOrderDetailSeName = (seNameNull) ? ("") : (sellerName);
                    // The bank value feeds only BeneficiaryBank, while the account value feeds
                    // both BankAccount and ReceiveAccount.
                    beneficiaryBankLabelOrderDetailCompanySellerBank = (companySellerBankNull) ? ("") : (sellerBank);
                    bankAccountLabelOrderDetailCompanySellerAccount = (companySellerAccountNull) ? ("") : (sellerAccount);
                    // read LocaleController.formatString("ActualNameOf", R.string.ActualNameOf, sellerName)
                    actualNameOfLabel = org.welnovel.messenger.LocaleController.formatString("ActualNameOf", org.welnovel.messenger.R.string.ActualNameOf, actualNameOfLabelOrderDetailSeName);
                    // read LocaleController.formatString("Receiver", R.string.Receiver, sellerName)
                    receiverLabel = org.welnovel.messenger.LocaleController.formatString("Receiver", org.welnovel.messenger.R.string.Receiver, actualNameOfLabelOrderDetailSeName);
                    // read LocaleController.formatString("BeneficiaryBank", R.string.BeneficiaryBank, sellerBank)
                    beneficiaryBankLabel = org.welnovel.messenger.LocaleController.formatString("BeneficiaryBank", org.welnovel.messenger.R.string.BeneficiaryBank, beneficiaryBankLabelOrderDetailCompanySellerBank);
                    // read LocaleController.formatString("BankAccount", R.string.BankAccount, sellerAccount)
                    bankAccountLabel = org.welnovel.messenger.LocaleController.formatString("BankAccount", org.welnovel.messenger.R.string.BankAccount, bankAccountLabelOrderDetailCompanySellerAccount);
                    // read LocaleController.formatString("ReceiveAccount", R.string.ReceiveAccount, sellerAccount)
                    receiveAccountLabel = org.welnovel.messenger.LocaleController.formatString("ReceiveAccount", org.welnovel.messenger.R.string.ReceiveAccount, bankAccountLabelOrderDetailCompanySellerAccount);
        }
        // Theme writes. Integer colors are wrapped into ColorDrawable backgrounds, while the three
        // button drawables are applied unchanged.
        if ((dirtyFlags & 0x280L) != 0) {

                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(pageBg));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, androidx.databinding.adapters.Converters.convertColorToDrawable(pageBg));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, paymentPrice);
                this.mboundView10.setTextColor(mainTextColor);
                this.mboundView11.setTextColor(mainTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView12, androidx.databinding.adapters.Converters.convertColorToDrawable(divider));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, paymentQuantity);
                this.mboundView13.setTextColor(mainTextColor);
                this.mboundView14.setTextColor(mainTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView15, androidx.databinding.adapters.Converters.convertColorToDrawable(dividerSpace));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, meansOfTransaction);
                this.mboundView16.setTextColor(mainTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView19, androidx.databinding.adapters.Converters.convertColorToDrawable(dividerSpace));
                // Every included item gets the same copy text and divider color from the profile.
                this.mboundView20.setBtnText(copy);
                this.mboundView20.setDividerColor(divider);
                this.mboundView201.setBtnText(copy);
                this.mboundView201.setDividerColor(divider);
                this.mboundView202.setBtnText(copy);
                this.mboundView202.setDividerColor(divider);
                this.mboundView21.setBtnText(copy);
                this.mboundView21.setDividerColor(divider);
                this.mboundView211.setBtnText(copy);
                this.mboundView211.setDividerColor(divider);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView22, tradingNotes);
                this.mboundView22.setTextColor(mainTextColor);
                this.mboundView23.setTextColor(hintTextColor);
                // The button strip background comes from the profile's buttonLayoutBg value.
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView24, androidx.databinding.adapters.Converters.convertColorToDrawable(textFieldBoxBackgroundColor));
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView25, cancelBtnBg);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView25, cancelOrder);
                this.mboundView25.setTextColor(cancelBtnTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView26, confirmBtnBg);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, completedPayment);
                this.mboundView26.setTextColor(confirmBtnTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView29, rematchBtnBg);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, platform);
                this.mboundView3.setTextColor(mainTextColor);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, platformNote);
                this.mboundView4.setTextColor(hintTextColor);
                // The countdown view takes its color here; its text is written only in the 0x340
                // block.
                this.mboundView5.setTextColor(countDownColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView6, androidx.databinding.adapters.Converters.convertColorToDrawable(dividerSpace));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, paymentAmount);
                this.mboundView7.setTextColor(mainTextColor);
                this.mboundView8.setTextColor(mainTextColor);
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.databinding.adapters.Converters.convertColorToDrawable(divider));
                // The tip color comes from the profile note color; its text comes from tips_part1
                // in the 0x302 block.
                this.tvTipForBiZhuan.setTextColor(tipForBiZhuanColor);
        }
        if ((dirtyFlags & 0x320L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, priceAndCurrNameAndCoinTypeGetValue);
        }
        if ((dirtyFlags & 0x310L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, coinCountAndCoinTypeGetValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {

                // Receives the raw icon string, which may be null when the view model or its field
                // is missing.
                org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView17, payTypeIconGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {

                // Exactly one panel is visible: canceled false shows mboundView2 and hides
                // mboundView27, and true does the reverse.
                this.mboundView2.setVisibility(ViewModelCanceledRootVmCanceledNotViewVISIBLEViewGONE);
                this.mboundView27.setVisibility(ViewModelCanceledViewVISIBLEViewGONE);
        }
            // Runs only on a full refresh, since tokens, click listeners and the fixed
            // canceled-panel strings and colors depend on neither variable.
            if ((dirtyFlags & 0x200L) != 0) {

                // Tokens 1, 2 and 3 go to the items under slot 20; the two items under slot 21 get
                // 1 and 3.
                this.mboundView20.setToken(1);
                this.mboundView201.setToken(2);
                this.mboundView202.setToken(3);
                this.mboundView21.setToken(1);
                this.mboundView211.setToken(3);
                this.mboundView25.setOnClickListener(mCallback11);
                this.mboundView26.setOnClickListener(mCallback12);
                // The text and Theme.getColor are read at bind time, so a later theme or locale
                // change shows only after the next full refresh.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, org.welnovel.messenger.LocaleController.getString("OrderCancelled", org.welnovel.messenger.R.string.OrderCancelled));
                this.mboundView28.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_buy_coin_main_text"));
                this.mboundView29.setOnClickListener(mCallback13);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, org.welnovel.messenger.LocaleController.getString("OK", org.welnovel.messenger.R.string.OK));
                this.mboundView29.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_light_color"));
            }
        // Writes the formatted seller labels into the included items; setText on an item binding
        // only sets its variable, which the item applies in its own pass.
        if ((dirtyFlags & 0x302L) != 0) {

                this.mboundView20.setText(actualNameOfLabel);
                this.mboundView201.setText(beneficiaryBankLabel);
                this.mboundView202.setText(bankAccountLabel);
                this.mboundView21.setText(receiverLabel);
                this.mboundView211.setText(receiveAccountLabel);
                // tips_part2 goes to mboundView23 and tips_part1 to tvTipForBiZhuan.
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, tips_part2);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTipForBiZhuan, tips_part1);
        }
        if ((dirtyFlags & 0x340L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, countDownGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, amountStringGetValue);
        }
            // 0x300 fires when the view model is set or on a full refresh, and hands the same
            // model to all five items.
            if ((dirtyFlags & 0x300L) != 0) {

                this.mboundView20.setViewModel(viewModel);
                this.mboundView201.setViewModel(viewModel);
                this.mboundView202.setViewModel(viewModel);
                this.mboundView21.setViewModel(viewModel);
                this.mboundView211.setViewModel(viewModel);
            }
        // Runs each child's pending work last, after this pass has given it its text, token, copy
        // text and view model, so the children show the new values in this same pass.
        executeBindingsOn(mboundView20);
        executeBindingsOn(mboundView201);
        executeBindingsOn(mboundView202);
        executeBindingsOn(mboundView21);
        executeBindingsOn(mboundView211);
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the callback's source id. Each case reads mViewModel once into a local so
        // the null check and the call see the same object; a click with no view model does
        // nothing.
        switch(sourceId) {
            // Id 1 comes from the cancel button mboundView25.
            case 1: {
                // localize variables for thread safety
                // ViewModel
                ConfirmPaymentBuyCoinViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.cancelOrder();
                }
                break;
            }
            // Id 3 comes from the OK button mboundView29 on the canceled panel.
            case 3: {
                // localize variables for thread safety
                // ViewModel
                ConfirmPaymentBuyCoinViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.canceledBack();
                }
                break;
            }
            // Id 2 comes from the completed-payment button mboundView26.
            case 2: {
                // localize variables for thread safety
                // ViewModel
                ConfirmPaymentBuyCoinViewModel viewModel = mViewModel;
                // ViewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.completedPayment();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
