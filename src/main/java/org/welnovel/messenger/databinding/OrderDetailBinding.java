/*
 * Binds the buy-coin order detail screen. View references come from a 35-slot binding array.
 * Colors, drawables and labels come from a ConifrmPaymentBuyCoinActivityThemProfile, and prices,
 * counts, countdown, pay-type icon, seller bank details and cancel state come from observable
 * fields of a ConfirmPaymentBuyCoinViewModel. Setters and change callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits and updates
 * only the views whose bits are set. Five included bank_info_item bindings share this binding's
 * lifecycle owner, view model, pending state and rebind pass, and three buttons send clicks
 * through ClickCallback ids 1 to 3 into view model actions.
 */
package org.welnovel.messenger.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.messenger.BuyMoneyController.OrderDetailRequestResponse;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.wallet.ConfirmPaymentBuyCoinActivity.ConifrmPaymentBuyCoinActivityThemProfile;
import org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel;

/**
 * Also acts as the ClickCallback listener, so every button click created here comes back into
 * _internalCallbackOnClick with the id given to its ClickCallback.
 */
public class OrderDetailBinding extends ActivityConfirmPaymentBuyCoinBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Sized to the same 35 slots that mapBindings fills in the public constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(35);
        // Slot 20 holds three bank_info_item includes, which land in binding slots 30, 31 and 32
        // in that order.
        sIncludes.setIncludes(20, new String[]{"bank_info_item", "bank_info_item", "bank_info_item"},
                new int[]{30, 31, 32},
                new int[]{R.layout.bank_info_item, R.layout.bank_info_item, R.layout.bank_info_item});
        // Slot 21 holds two more bank_info_item includes, landing in slots 33 and 34.
        sIncludes.setIncludes(21, new String[]{"bank_info_item", "bank_info_item"},
                new int[]{33, 34},
                new int[]{R.layout.bank_info_item, R.layout.bank_info_item});
        // No extra id-only views are mapped, so every slot used below comes from the layout's
        // binding tags or the includes.
        sViewsWithIds = null;
    }

    @NonNull
    private final ScrollView scrollContainer;
    @NonNull
    private final RelativeLayout headerLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView titleValue;
    @NonNull
    private final View divider1;
    @NonNull
    private final TextView labelText1;
    @NonNull
    private final TextView valueText1;
    @NonNull
    private final View divider2;
    @NonNull
    private final TextView labelText2;
    @NonNull
    private final BackupImageView avatarImage;
    @NonNull
    private final View divider3;
    @NonNull
    private final LinearLayout sellerInfoLayout;
    /**
     * Items 1 to 3 are included under slot 20 and items 4 and 5 under slot 21; each is marked
     * nullable, yet the methods below call them without null checks, so all five must be present.
     */
    @Nullable
    private final BankInfoItemBinding bankInfoItem1;
    @Nullable
    private final BankInfoItemBinding bankInfoItem2;
    @Nullable
    private final BankInfoItemBinding bankInfoItem3;
    @Nullable
    private final BankInfoItemBinding bankInfoItem4;
    @Nullable
    private final BankInfoItemBinding bankInfoItem5;
    @NonNull
    private final TextView statusText;
    @NonNull
    private final TextView tipsSecondaryText;
    @NonNull
    private final LinearLayout actionsLayout;
    @NonNull
    private final Button confirmButton;
    @NonNull
    private final Button cancelButton;
    @NonNull
    private final LinearLayout cancelLayout;
    @NonNull
    private final TextView cancelledText;
    @NonNull
    private final Button okButton;
    @NonNull
    private final TextView receiverLabel;
    @NonNull
    private final TextView amountText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final View divider4;
    @NonNull
    private final TextView noteText;
    @NonNull
    private final TextView noteValue;
    @NonNull
    private final View divider5;
    /**
     * Created once in the constructor and attached to the buttons only in the full-refresh pass of
     * executeBindings.
     */
    @Nullable
    private final View.OnClickListener okClickListener;
    @Nullable
    private final View.OnClickListener cancelClickListener;
    @Nullable
    private final View.OnClickListener confirmClickListener;
    /**
     * Bit layout: 0x1 to 0x40 are the seven observable slots (amount, order detail, pay-type icon,
     * canceled, coin count, price, countdown), 0x80 is the profile, 0x100 the view model and 0x200
     * a full refresh; the all-ones start value is replaced by 0x200 when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public OrderDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and returns a 35-element array indexed by binding slot,
        // including the nested BankInfoItemBinding objects at 30 to 34.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private OrderDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 passed up is the number of local observable slots, which matches the seven cases
        // handled in onFieldChange; slots 20, 21 and 18 go to the superclass constructor.
        super(bindingComponent, root, 7
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[21]
                , (TextView) bindings[18]
        );
        // Views are found by their binding tags during mapBindings, so each found view has its tag
        // cleared once it is stored.
        this.layoutBankInfo.setTag(null);
        this.layoutNotBankInfo.setTag(null);
        this.scrollContainer = (ScrollView) bindings[0];
        this.scrollContainer.setTag(null);
        this.headerLayout = (RelativeLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.titleText = (TextView) bindings[10];
        this.titleText.setTag(null);
        this.titleValue = (TextView) bindings[11];
        this.titleValue.setTag(null);
        this.divider1 = (View) bindings[12];
        this.divider1.setTag(null);
        this.labelText1 = (TextView) bindings[13];
        this.labelText1.setTag(null);
        this.valueText1 = (TextView) bindings[14];
        this.valueText1.setTag(null);
        this.divider2 = (View) bindings[15];
        this.divider2.setTag(null);
        this.labelText2 = (TextView) bindings[16];
        this.labelText2.setTag(null);
        this.avatarImage = (BackupImageView) bindings[17];
        this.avatarImage.setTag(null);
        this.divider3 = (View) bindings[19];
        this.divider3.setTag(null);
        this.sellerInfoLayout = (LinearLayout) bindings[2];
        this.sellerInfoLayout.setTag(null);
        this.bankInfoItem1 = (BankInfoItemBinding) bindings[30];
        // Registers each include as a child binding so it takes part in this binding's lifecycle
        // and rebinds.
        setContainedBinding(this.bankInfoItem1);
        this.bankInfoItem2 = (BankInfoItemBinding) bindings[31];
        setContainedBinding(this.bankInfoItem2);
        this.bankInfoItem3 = (BankInfoItemBinding) bindings[32];
        setContainedBinding(this.bankInfoItem3);
        this.bankInfoItem4 = (BankInfoItemBinding) bindings[33];
        setContainedBinding(this.bankInfoItem4);
        this.bankInfoItem5 = (BankInfoItemBinding) bindings[34];
        setContainedBinding(this.bankInfoItem5);
        this.statusText = (TextView) bindings[22];
        this.statusText.setTag(null);
        this.tipsSecondaryText = (TextView) bindings[23];
        this.tipsSecondaryText.setTag(null);
        this.actionsLayout = (LinearLayout) bindings[24];
        this.actionsLayout.setTag(null);
        this.confirmButton = (Button) bindings[25];
        this.confirmButton.setTag(null);
        this.cancelButton = (Button) bindings[26];
        this.cancelButton.setTag(null);
        this.cancelLayout = (LinearLayout) bindings[27];
        this.cancelLayout.setTag(null);
        this.cancelledText = (TextView) bindings[28];
        this.cancelledText.setTag(null);
        this.okButton = (Button) bindings[29];
        this.okButton.setTag(null);
        this.receiverLabel = (TextView) bindings[3];
        this.receiverLabel.setTag(null);
        this.amountText = (TextView) bindings[4];
        this.amountText.setTag(null);
        this.timeText = (TextView) bindings[5];
        this.timeText.setTag(null);
        this.divider4 = (View) bindings[6];
        this.divider4.setTag(null);
        this.noteText = (TextView) bindings[7];
        this.noteText.setTag(null);
        this.noteValue = (TextView) bindings[8];
        this.noteValue.setTag(null);
        this.divider5 = (View) bindings[9];
        this.divider5.setTag(null);
        this.tvTipForBiZhuan.setTag(null);
        // Marks the root view as belonging to this binding so it can be looked up from the view
        // later.
        setRootTag(root);
        // listeners
        this.okClickListener = new ClickCallback(this, 3);
        this.cancelClickListener = new ClickCallback(this, 2);
        // Ids 1, 2 and 3 are the sourceId values later switched on in _internalCallbackOnClick,
        // for the confirm, cancel and OK buttons.
        this.confirmClickListener = new ClickCallback(this, 1);
        // Must run after every field is assigned, because it sets the full-refresh bit and asks
        // the include bindings to refresh too.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is also passed to all five includes so they observe their own data with the
        // same lifecycle as this screen.
        super.setLifecycleOwner(lifecycleOwner);
        this.bankInfoItem1.setLifecycleOwner(lifecycleOwner);
        this.bankInfoItem2.setLifecycleOwner(lifecycleOwner);
        this.bankInfoItem3.setLifecycleOwner(lifecycleOwner);
        this.bankInfoItem4.setLifecycleOwner(lifecycleOwner);
        this.bankInfoItem5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 8 selects the profile and id 12 the view model, the same ids later sent to
        // notifyPropertyChanged; any other id returns false so the caller knows the variable was
        // not taken.
        if (8 == variableId) {
            setProfile((ConifrmPaymentBuyCoinActivityThemProfile) variable);
        } else if (12 == variableId) {
            setViewModel((ConfirmPaymentBuyCoinViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters and change callbacks use; any nonzero
        // bit means a rebind is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Even with no local bits set, a pending include makes the whole binding report pending
        // work.
        if (bankInfoItem1.hasPendingBindings()) {
            return true;
        }
        if (bankInfoItem2.hasPendingBindings()) {
            return true;
        }
        if (bankInfoItem3.hasPendingBindings()) {
            return true;
        }
        if (bankInfoItem4.hasPendingBindings()) {
            return true;
        }
        if (bankInfoItem5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x200 is contained in every mask executeBindings
            // checks except the derived ones, so one bit forces every block to run.
            mDirtyFlags = 0x200L;
        }
        // Each include gets its own full refresh so its views are rebuilt in the same pass.
        bankInfoItem1.invalidateAll();
        bankInfoItem2.invalidateAll();
        bankInfoItem3.invalidateAll();
        bankInfoItem4.invalidateAll();
        bankInfoItem5.invalidateAll();
        requestRebind();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings, so slot 0 is
        // the amount field, 1 the order detail and so on up to 6 for the countdown; unknown slots
        // return false and cause no rebind.
        switch (localFieldId) {
            case 0:
                return onAmountChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onOrderDetailChanged((ObservableField<OrderDetailRequestResponse>) object, fieldId);
            case 2:
                return onPayTypeIconChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onCanceledChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onCoinCountChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onPriceChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onCountDownChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    private boolean onAmountChanged(ObservableField<String> ViewModelAmountString, int fieldId) {
        // fieldId 0 is the id an observable field reports when its whole value changes; any other
        // id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                // Sets only the amount bit, so the next pass updates noteValue and skips the
                // profile and other observable blocks, as 0x1 & 0x280 is 0 while 0x1 & 0x301 is
                // not.
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes the base class schedule executeBindings.
            return true;
        }
        return false;
    }

    private boolean onOrderDetailChanged(ObservableField<OrderDetailRequestResponse> ViewModelOrderDetail, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onPayTypeIconChanged(ObservableField<String> ViewModelPayTypeIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCanceledChanged(ObservableBoolean ViewModelCanceled, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoinCountChanged(ObservableField<String> ViewModelCoinCountAndCoinType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onPriceChanged(ObservableField<String> ViewModelPriceAndCurrNameAndCoinType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onCountDownChanged(ObservableField<String> ViewModelCountDown, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable ConifrmPaymentBuyCoinActivityThemProfile Profile) {
        // The reference is stored before the bit is set, so the next pass reads the new profile
        // through mProfile.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        // Tells observers of this binding that property 8 changed, then requestRebind schedules
        // executeBindings to apply the 0x80 bit.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable ConfirmPaymentBuyCoinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // The 0x100 bit is in every view model mask (0x301 to 0x340 and 0x300), so a new view
            // model makes the next pass re-read all seven observables and move every registration
            // to the new fields.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change that arrives during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copied to locals so the whole pass works against one profile and view model even if a
        // setter runs meanwhile.
        ConifrmPaymentBuyCoinActivityThemProfile walletAction = mProfile;
        ConfirmPaymentBuyCoinViewModel walletViewModel = mViewModel;
        int colorPrimaryText = 0;
        String noteLabelString = null;
        int dividerColor = 0;
        int confirmBtnTextColor = 0;
        String receiverLabelString = null;
        int backgroundColor = 0;
        int actionsBackground = 0;
        int separatorColor = 0;
        int mainTextColor = 0;
        String title2String = null;
        int countDownColor = 0;
        Drawable bgCancelBtn = null;
        int tipsColor = 0;
        String amountLabelString = null;
        String cancelBtnString = null;
        ColorStateList cancelTextColor = null;
        String statusString = null;
        String titleString = null;
        String tipString = null;
        Spannable copyText = null;
        String confirmBtnString = null;
        Drawable bgOkBtn = null;
        Drawable bgConfirmBtn = null;

        // Runs on a profile change (0x80) or full refresh (0x200); with a null profile every value
        // keeps its default of 0 or null, and the block at the apply step still writes those
        // defaults to the views.
        if ((dirtyFlags & 0x280L) != 0 && walletAction != null) {
            colorPrimaryText = walletAction.getHintColor();
            noteLabelString = walletAction.getPaymentAmount();
            dividerColor = walletAction.getDividerSpace();
            confirmBtnTextColor = walletAction.getCancelBtnTextColor();
            receiverLabelString = walletAction.getPlatform();
            backgroundColor = walletAction.getPageBg();
            actionsBackground = walletAction.getButtonLayoutBg();
            separatorColor = walletAction.getDivider();
            title2String = walletAction.getMeansOfTransaction();
            countDownColor = walletAction.getCountDownColor();
            bgCancelBtn = walletAction.getConfirmBtnBg();
            tipsColor = walletAction.getNoteColor();
            amountLabelString = walletAction.getPlatformNote();
            cancelBtnString = walletAction.getCompletedPayment();
            cancelTextColor = walletAction.getConfirmBtnTextColor();
            statusString = walletAction.getTradingNotes();
            titleString = walletAction.getPaymentPrice();
            tipString = walletAction.getPaymentQuantity();
            copyText = walletAction.getCopy();
            confirmBtnString = walletAction.getCancelOrder();
            bgOkBtn = walletAction.getRematchBtnBg();
            bgConfirmBtn = walletAction.getCancelBtnBg();
            mainTextColor = walletAction.getMainTextColor();
        }

        String amountString = null;
        String coinCountString = null;
        String priceString = null;
        String payTypeIcon = null;
        String countDownString = null;
        String sellerName = null;
        String sellerBank = null;
        String sellerAccount = null;
        String tipsPart1 = null;
        String tipsPart2 = null;
        boolean accountEmpty = false;
        boolean bankEmpty = false;
        boolean nameEmpty = false;
        int cancelLayoutVisibility = 0;
        int sellerInfoVisibility = 0;
        // 0x37f covers the seven observable bits plus 0x100 and 0x200, so only a profile-only
        // change skips reading the view model.
        if ((dirtyFlags & 0x37fL) != 0) {
            // Each sub-block uses its own bit ORed with 0x300, so it runs for its own field
            // change, a new view model or a full refresh.
            if ((dirtyFlags & 0x301L) != 0) {
                ObservableField<String> amountField = null;
                if (walletViewModel != null) {
                    amountField = walletViewModel.getAmountString();
                }
                // Binds slot 0 to the current amount field so later changes reach onAmountChanged;
                // a null field clears the slot instead.
                updateRegistration(0, amountField);
                if (amountField != null) {
                    amountString = amountField.get();
                }
            }
            if ((dirtyFlags & 0x302L) != 0) {
                ObservableField<OrderDetailRequestResponse> orderDetailField = null;
                if (walletViewModel != null) {
                    orderDetailField = walletViewModel.getOrderDetail();
                }
                updateRegistration(1, orderDetailField);
                OrderDetailRequestResponse orderDetail = null;
                if (orderDetailField != null) {
                    orderDetail = orderDetailField.get();
                }
                // With no view model, no field or no response, all five seller and tip strings
                // stay null, so the three empty flags below all become true.
                if (orderDetail != null) {
                    tipsPart1 = orderDetail.getTips_part1();
                    tipsPart2 = orderDetail.getTips_part2();
                    sellerAccount = orderDetail.getSellerAccount();
                    sellerBank = orderDetail.getSellerBank();
                    sellerName = orderDetail.getSellerName();
                }
                // The empty flags record which seller values were null before they are replaced
                // further down.
                accountEmpty = sellerAccount == null;
                bankEmpty = sellerBank == null;
                nameEmpty = sellerName == null;
                dirtyFlags |= accountEmpty ? 0x20000L : 0x10000L;
                dirtyFlags |= bankEmpty ? 0x8000L : 0x4000L;
                dirtyFlags |= nameEmpty ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                ObservableField<String> payTypeIconField = null;
                if (walletViewModel != null) {
                    payTypeIconField = walletViewModel.getPayTypeIcon();
                }
                updateRegistration(2, payTypeIconField);
                if (payTypeIconField != null) {
                    payTypeIcon = payTypeIconField.get();
                }
            }
            // A missing view model or field leaves canceled false, which shows the seller info and
            // hides the cancel layout.
            if ((dirtyFlags & 0x308L) != 0) {
                ObservableBoolean canceledField = null;
                if (walletViewModel != null) {
                    canceledField = walletViewModel.getCanceled();
                }
                updateRegistration(3, canceledField);
                boolean canceled = false;
                if (canceledField != null) {
                    canceled = canceledField.get();
                }
                dirtyFlags |= canceled ? 0x800L : 0x400L;
                // canceled true shows cancelLayout and hides sellerInfoLayout; false does the
                // reverse, so exactly one of the two is visible.
                cancelLayoutVisibility = canceled ? View.VISIBLE : View.GONE;
                dirtyFlags |= !canceled ? 0x80000L : 0x40000L;
                sellerInfoVisibility = canceled ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x310L) != 0) {
                ObservableField<String> coinCountField = null;
                if (walletViewModel != null) {
                    coinCountField = walletViewModel.getCoinCountAndCoinType();
                }
                updateRegistration(4, coinCountField);
                if (coinCountField != null) {
                    coinCountString = coinCountField.get();
                }
            }
            if ((dirtyFlags & 0x320L) != 0) {
                ObservableField<String> priceField = null;
                if (walletViewModel != null) {
                    priceField = walletViewModel.getPriceAndCurrNameAndCoinType();
                }
                updateRegistration(5, priceField);
                if (priceField != null) {
                    priceString = priceField.get();
                }
            }
            if ((dirtyFlags & 0x340L) != 0) {
                ObservableField<String> countDownField = null;
                if (walletViewModel != null) {
                    countDownField = walletViewModel.getCountDown();
                }
                updateRegistration(6, countDownField);
                if (countDownField != null) {
                    countDownString = countDownField.get();
                }
            }
        }

        String actualNameText = null;
        String receiverText = null;
        String beneficiaryBankText = null;
        String bankAccountText = null;
        String receiveAccountText = null;
        // Formatting uses the same 0x302 mask as the read above, so the null checks only act on
        // values read in this pass.
        if ((dirtyFlags & 0x302L) != 0) {
            // missing seller details are formatted as empty strings
            if (nameEmpty) {
                sellerName = "";
            }
            if (bankEmpty) {
                sellerBank = "";
            }
            if (accountEmpty) {
                sellerAccount = "";
            }
            // The seller name fills both ActualNameOf and Receiver, and the account fills both
            // BankAccount and ReceiveAccount.
            actualNameText = LocaleController.formatString("ActualNameOf", R.string.ActualNameOf, sellerName);
            receiverText = LocaleController.formatString("Receiver", R.string.Receiver, sellerName);
            beneficiaryBankText = LocaleController.formatString("BeneficiaryBank", R.string.BeneficiaryBank, sellerBank);
            bankAccountText = LocaleController.formatString("BankAccount", R.string.BankAccount, sellerAccount);
            receiveAccountText = LocaleController.formatString("ReceiveAccount", R.string.ReceiveAccount, sellerAccount);
        }

        // Applies the profile values; the confirm button takes its background, text and text color
        // from the cancel getters of the profile, and the cancel button takes its own from the
        // confirm getters with the completed-payment text.
        if ((dirtyFlags & 0x280L) != 0) {
            ViewBindingAdapter.setBackground(this.scrollContainer, Converters.convertColorToDrawable(backgroundColor));
            ViewBindingAdapter.setBackground(this.headerLayout, Converters.convertColorToDrawable(backgroundColor));
            TextViewBindingAdapter.setText(this.titleText, titleString);
            this.titleText.setTextColor(mainTextColor);
            this.titleValue.setTextColor(mainTextColor);
            ViewBindingAdapter.setBackground(this.divider1, Converters.convertColorToDrawable(separatorColor));
            TextViewBindingAdapter.setText(this.labelText1, tipString);
            this.labelText1.setTextColor(mainTextColor);
            this.valueText1.setTextColor(mainTextColor);
            ViewBindingAdapter.setBackground(this.divider2, Converters.convertColorToDrawable(dividerColor));
            TextViewBindingAdapter.setText(this.labelText2, title2String);
            this.labelText2.setTextColor(mainTextColor);
            ViewBindingAdapter.setBackground(this.divider3, Converters.convertColorToDrawable(dividerColor));
            this.bankInfoItem1.setBtnText(copyText);
            this.bankInfoItem1.setDividerColor(separatorColor);
            this.bankInfoItem2.setBtnText(copyText);
            this.bankInfoItem2.setDividerColor(separatorColor);
            this.bankInfoItem3.setBtnText(copyText);
            this.bankInfoItem3.setDividerColor(separatorColor);
            this.bankInfoItem4.setBtnText(copyText);
            this.bankInfoItem4.setDividerColor(separatorColor);
            this.bankInfoItem5.setBtnText(copyText);
            this.bankInfoItem5.setDividerColor(separatorColor);
            TextViewBindingAdapter.setText(this.statusText, statusString);
            this.statusText.setTextColor(mainTextColor);
            this.tipsSecondaryText.setTextColor(colorPrimaryText);
            ViewBindingAdapter.setBackground(this.actionsLayout, Converters.convertColorToDrawable(actionsBackground));
            ViewBindingAdapter.setBackground(this.confirmButton, bgConfirmBtn);
            TextViewBindingAdapter.setText(this.confirmButton, confirmBtnString);
            this.confirmButton.setTextColor(confirmBtnTextColor);
            ViewBindingAdapter.setBackground(this.cancelButton, bgCancelBtn);
            TextViewBindingAdapter.setText(this.cancelButton, cancelBtnString);
            this.cancelButton.setTextColor(cancelTextColor);
            ViewBindingAdapter.setBackground(this.okButton, bgOkBtn);
            TextViewBindingAdapter.setText(this.receiverLabel, receiverLabelString);
            this.receiverLabel.setTextColor(mainTextColor);
            TextViewBindingAdapter.setText(this.amountText, amountLabelString);
            this.amountText.setTextColor(colorPrimaryText);
            this.timeText.setTextColor(countDownColor);
            ViewBindingAdapter.setBackground(this.divider4, Converters.convertColorToDrawable(dividerColor));
            TextViewBindingAdapter.setText(this.noteText, noteLabelString);
            this.noteText.setTextColor(mainTextColor);
            this.noteValue.setTextColor(mainTextColor);
            ViewBindingAdapter.setBackground(this.divider5, Converters.convertColorToDrawable(separatorColor));
            this.tvTipForBiZhuan.setTextColor(tipsColor);
        }
        // Each observable result is applied under the same mask it was read under, so a view is
        // only touched when its source or the view model changed.
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setText(this.titleValue, priceString);
        }
        if ((dirtyFlags & 0x310L) != 0) {
            TextViewBindingAdapter.setText(this.valueText1, coinCountString);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            BindingAdapters.setImageUrl(this.avatarImage, payTypeIcon);
        }
        // Both visibilities come from the one canceled value, which keeps the two layouts in step.
        if ((dirtyFlags & 0x308L) != 0) {
            this.sellerInfoLayout.setVisibility(sellerInfoVisibility);
            this.cancelLayout.setVisibility(cancelLayoutVisibility);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Items 1 and 4 both show the seller name, 2 the bank, and 3 and 5 the account; the
            // two tips parts go to tipsSecondaryText and tvTipForBiZhuan.
            this.bankInfoItem1.setText(actualNameText);
            this.bankInfoItem2.setText(beneficiaryBankText);
            this.bankInfoItem3.setText(bankAccountText);
            this.bankInfoItem4.setText(receiverText);
            this.bankInfoItem5.setText(receiveAccountText);
            TextViewBindingAdapter.setText(this.tipsSecondaryText, tipsPart2);
            TextViewBindingAdapter.setText(this.tvTipForBiZhuan, tipsPart1);
        }
        // Only a full refresh runs this block, so listeners, fixed strings and the Theme colors
        // are set at construction and again on invalidateAll, not on a profile change.
        if ((dirtyFlags & 0x200L) != 0) {
            // Items 1 and 4 share token 1 and items 3 and 5 share token 3.
            this.bankInfoItem1.setToken(1);
            this.bankInfoItem2.setToken(2);
            this.bankInfoItem3.setToken(3);
            this.bankInfoItem4.setToken(1);
            this.bankInfoItem5.setToken(3);
            this.confirmButton.setOnClickListener(confirmClickListener);
            this.cancelButton.setOnClickListener(cancelClickListener);
            TextViewBindingAdapter.setText(this.cancelledText,
                    LocaleController.getString("OrderCancelled", R.string.OrderCancelled));
            this.cancelledText.setTextColor(Theme.getColor("key_buy_coin_main_text"));
            this.okButton.setOnClickListener(okClickListener);
            TextViewBindingAdapter.setText(this.okButton, LocaleController.getString("OK", R.string.OK));
            this.okButton.setTextColor(Theme.getColor("key_global_light_color"));
        }
        // The includes get the view model on a view model change or full refresh, so they always
        // hold the same instance as this binding.
        if ((dirtyFlags & 0x300L) != 0) {
            this.bankInfoItem1.setViewModel(walletViewModel);
            this.bankInfoItem2.setViewModel(walletViewModel);
            this.bankInfoItem3.setViewModel(walletViewModel);
            this.bankInfoItem4.setViewModel(walletViewModel);
            this.bankInfoItem5.setViewModel(walletViewModel);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, countDownString);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.noteValue, amountString);
        }
        // Runs the includes after their variables are set above, so their views update within this
        // same pass.
        executeBindingsOn(bankInfoItem1);
        executeBindingsOn(bankInfoItem2);
        executeBindingsOn(bankInfoItem3);
        executeBindingsOn(bankInfoItem4);
        executeBindingsOn(bankInfoItem5);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        ConfirmPaymentBuyCoinViewModel walletViewModel = mViewModel;
        // A null view model makes every click a no-op.
        boolean walletViewModelNotNull = walletViewModel != null;
        switch (sourceId) {
            // Id 1 belongs to the confirm button and calls cancelOrder, id 2 to the cancel button
            // and calls completedPayment, and id 3 to the OK button and calls canceledBack; any
            // other id does nothing.
            case 1: {
                if (walletViewModelNotNull) {
                    walletViewModel.cancelOrder();
                }
                break;
            }
            case 2: {
                if (walletViewModelNotNull) {
                    walletViewModel.completedPayment();
                }
                break;
            }
            case 3: {
                if (walletViewModelNotNull) {
                    walletViewModel.canceledBack();
                }
                break;
            }
        }
    }
}
