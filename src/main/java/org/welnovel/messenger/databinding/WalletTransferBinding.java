/*
 * Keeps the wallet transfer screen's views in sync with a TransferViewModel and a
 * TransferActivity.TransferProfile. The setters and the twelve observable handlers only set bits
 * in mDirtyFlags and ask for a rebind. Later, executeBindings takes and clears those bits,
 * re-reads and re-registers the observables it needs, and writes only the views whose mask
 * matched. The profile supplies texts, colors and drawables, while the view model supplies live
 * state such as amount, balance, coin, address, error text and visibility flags. Clicks arrive as
 * ClickCallback source ids and are turned into view model actions, and edits in the amount field
 * flow back into the view model's amount field.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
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
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.wallet.TransferActivity;
import org.welnovel.ui.wallet.viewModel.TransferViewModel;
import org.welnovel.ui.wallet.model.WalletMainInfo;

/**
 * Binds the wallet transfer screen to a TransferViewModel and a TransferActivity.TransferProfile.
 * Pending work is kept as bits in mDirtyFlags. Bits 0x1 to 0x800 match observable slots 0 to 11 in
 * onFieldChange order, 0x1000 is the resource helper, 0x2000 is the view model and 0x4000 is a
 * full invalidation.
 */
public class WalletTransferBinding extends ActivityTransferBinding implements ClickCallback.Listener {

    /**
     * Both tables are null: there are no included layouts and no views found only by id.
     * mapBindings therefore resolves all 35 views from their binding tags alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Created once per binding and attached to amountInput as its inverse listener during a full
     * invalidation. It pushes typed text back into the view model.
     */
    private InverseBindingListener editAddressListener = new EditAddressListener();
    /**
     * Starts with every bit set, but the constructor ends with invalidateAll, which replaces it
     * with 0x4000. Bits above 0x4000 exist only in executeBindings' local copy and are never
     * stored here. Every read and write after construction happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rlRoot;
    @NonNull
    private final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    private final android.view.View viewDivider;
    @NonNull
    private final RelativeLayout rlSelectAccount;
    @NonNull
    private final LinearLayout llTop;
    @NonNull
    private final LinearLayout llBottom;
    @NonNull
    private final TextView tvTitle;
    @NonNull
    private final TextView tvSubtitle;
    @NonNull
    private final android.widget.ImageView ivIcon;
    @NonNull
    private final android.view.View viewSeparator;
    @NonNull
    private final ConstraintLayout clContainer;
    @NonNull
    private final RelativeLayout rlError;
    @NonNull
    private final android.view.View viewLine;
    @NonNull
    private final TextView tvLabel;
    @NonNull
    private final TextView tvLabelSecond;
    @NonNull
    private final android.view.View viewLineSecond;
    @NonNull
    private final TextView tvAmount;
    @NonNull
    private final TextView tvBalance;
    @NonNull
    private final TextView tvFee;
    @NonNull
    private final Button btnSubmit;
    @NonNull
    private final TextView tvMax;
    @NonNull
    private final TextView tvAddressLabel;
    @NonNull
    private final TextView tvSelectAddress;
    @NonNull
    private final android.widget.ImageView ivScan;
    /**
     * Each of these listeners is a ClickCallback carrying its own source id. Clicks land in
     * _internalCallbackOnClick, which chooses the view model action by that id. They are attached
     * to their views only when the full-invalidation bit 0x4000 is set.
     */
    @Nullable
    private final View.OnClickListener scanClickListener;
    @Nullable
    private final View.OnClickListener selectAddressClickListener;
    @Nullable
    private final View.OnClickListener submitClickListener;
    @Nullable
    private final View.OnClickListener errorClickListener;
    @Nullable
    private final View.OnClickListener balanceClickListener;
    @Nullable
    private final View.OnClickListener selectAccountClickListener;
    @Nullable
    private final View.OnClickListener bottomClickListener;

    /**
     * mapBindings walks root and collects the 35 tagged views into an array indexed by tag number.
     * The private constructor then casts each entry to its concrete view type.
     */
    public WalletTransferBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, includes, sViewsWithIds));
    }

    /**
     * All twelve handlers have this shape. fieldId 0 is the whole-object change that
     * ObservableField and ObservableBoolean report when set, so the handler marks its slot's bit
     * and returns true to ask for a rebind. Any other fieldId is ignored and returns false. Slot
     * 10 maps to bit 0x400, which refreshes only the text of amountInput.
     */
    private boolean onChangeAmount(ObservableField<String> amount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0 maps to bit 0x1, which drives only btnSubmit's enabled state.
     */
    private boolean onChangeConfirmEnable(ObservableBoolean confirmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7 maps to bit 0x80. The coin symbol read under it feeds tvSubtitle, tvLabelSecond and
     * the balance line in tvAmount.
     */
    private boolean onChangeCurrentCoin(ObservableField<WalletMainInfo.CoinConf> currentCoin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2 maps to bit 0x4. Only the balance line written to tvAmount depends on it.
     */
    private boolean onChangeCurrentSelectedBalance(ObservableField<String> currentSelectedBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4 maps to bit 0x10. It decides which of the two profile account texts tvSelectAddress
     * shows.
     */
    private boolean onChangeCurrentSelectedTransferTo(ObservableField<Integer> currentSelectedTransferTo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5 maps to bit 0x20 and refreshes the address text in tvAddressValue.
     */
    private boolean onChangeCurrentWalletAddress(ObservableField<String> currentWalletAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 maps to bit 0x200 and sets the text of tvMax.
     */
    private boolean onChangeErrorText(ObservableField<String> errorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1 maps to bit 0x2. It toggles ivAddressMore and tvAddressValue against the placeholder
     * view tvAddressValue2.
     */
    private boolean onChangeIsEmptyAddress(ObservableBoolean isEmptyAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 maps to bit 0x800, which controls only rlError's visibility.
     */
    private boolean onChangeNeedShowSelectAddress(ObservableBoolean needShowSelectAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6 maps to bit 0x40, which controls only tvMax's visibility.
     */
    private boolean onChangeShowError(ObservableBoolean showError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 maps to bit 0x100, which controls only rlSelectAccount's visibility.
     */
    private boolean onChangeShowNoPoc(ObservableBoolean showNoPoc, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3 maps to bit 0x8, which controls only ivScan's visibility.
     */
    private boolean onChangeShowSelectTransferAccount(ObservableBoolean showSelectTransferAccount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 8 is the profile and id 12 is the view model, the same ids the setters pass to
     * notifyPropertyChanged. Any other id returns false so the caller knows the value was not
     * taken. A value of the wrong type for a known id fails at the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setProfile((TransferActivity.TransferProfile) variable);
        } else {
            if (12 != variableId) {
                variableSet = false;
            } else {
                setViewModel((TransferViewModel) variable);
            }
        }
        return variableSet;
    }

    /**
     * Only the dirty bits are checked here, because this binding has no included child bindings
     * that could also hold pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Setting only 0x4000 is enough because every write mask in executeBindings contains that bit.
     * The next pass therefore recomputes and writes every view, including the click listeners and
     * amount text watcher, which only a full invalidation attaches.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    /**
     * Source ids map to actions as follows: 1 (tvSelectAddress) and 2 (ivScan) both call
     * selectTransTo, 3 (rlSelectAccount) calls goToDownloadPOC, 4 (llBottom) calls
     * showCoinSelector, 5 (rlError) calls selectAddress, 6 (tvBalance) calls withdrawAll and 7
     * (btnSubmit) calls confirm. With no view model set, the click does nothing. An id outside 1
     * to 7 falls through the switch untouched.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        boolean viewModelNotNull = true;
        switch (sourceId) {
            case 1:
                // The field is copied into a local once, so the null check and the call act on the
                // same view model object.
                TransferViewModel viewModel = this.mViewModel;
                if (!(viewModel != null)) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.selectTransTo();
                }
                break;
            case 2:
                viewModel = this.mViewModel;
                if (!(viewModel != null)) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.selectTransTo();
                }
                break;
            case 3:
                viewModel = this.mViewModel;
                if (!(viewModel != null)) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.goToDownloadPOC();
                }
                break;
            case 4:
                viewModel = this.mViewModel;
                if (!(viewModel != null)) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.showCoinSelector();
                }
                break;
            case 5:
                viewModel = this.mViewModel;
                if (!(viewModel != null)) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.selectAddress();
                }
                break;
            case 6:
                viewModel = this.mViewModel;
                if (!(viewModel != null)) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.withdrawAll();
                }
                break;
            case 7:
                viewModel = this.mViewModel;
                if (!(viewModel != null)) {
                    viewModelNotNull = false;
                }
                if (viewModelNotNull) {
                    viewModel.confirm();
                }
                break;
        }
    }

    /**
     * Dispatches by registration slot. The slot numbers here must match the first argument of each
     * updateRegistration call in executeBindings; renumbering one side without the other would
     * route changes to the wrong handler or cast to the wrong type. Unknown slots return false, so
     * no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeConfirmEnable((ObservableBoolean) observable, fieldId);
            case 1:
                return onChangeIsEmptyAddress((ObservableBoolean) observable, fieldId);
            case 2:
                return onChangeCurrentSelectedBalance((ObservableField<String>) observable, fieldId);
            case 3:
                return onChangeShowSelectTransferAccount((ObservableBoolean) observable, fieldId);
            case 4:
                return onChangeCurrentSelectedTransferTo((ObservableField<Integer>) observable, fieldId);
            case 5:
                return onChangeCurrentWalletAddress((ObservableField<String>) observable, fieldId);
            case 6:
                return onChangeShowError((ObservableBoolean) observable, fieldId);
            case 7:
                return onChangeCurrentCoin((ObservableField<WalletMainInfo.CoinConf>) observable, fieldId);
            case 8:
                return onChangeShowNoPoc((ObservableBoolean) observable, fieldId);
            case 9:
                return onChangeErrorText((ObservableField<String>) observable, fieldId);
            case 10:
                return onChangeAmount((ObservableField<String>) observable, fieldId);
            case 11:
                return onChangeNeedShowSelectAddress((ObservableBoolean) observable, fieldId);
        }
        return false;
    }

    /**
     * Stores the profile, marks bit 0x1000 and reports variable 8 changed before scheduling a
     * rebind. The new colors, texts and drawables reach the views only in the next executeBindings
     * pass. A null profile blanks them to 0 or null there.
     */
    @Override
    public void setProfile(@Nullable TransferActivity.TransferProfile transferInfo) {
        this.mProfile = transferInfo;
        synchronized (this) {
            mDirtyFlags |= 4096L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Stores the view model and marks bit 0x2000, which every view-model mask contains. The next
     * pass therefore re-reads all twelve observables and re-registers each slot against the new
     * model. With a null model, each slot is registered with null, dropping the old observables,
     * and values fall back to null text or false.
     */
    @Override
    public void setViewModel(@Nullable TransferViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 8192L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Both variables are read once, so the whole pass works from one profile and one view
        // model even if a setter runs meanwhile.
        TransferActivity.TransferProfile info = mProfile;
        TransferViewModel model = this.mViewModel;
        int amountHintColor;
        String amountHint;
        String selectedCashierText;
        String balancePrefix;
        int primaryTextColor;
        String addressLabelText;
        String titleText;
        String tipsText;
        String submitText;
        int labelSecondTextColor;
        Drawable selectAccountBackground;
        String addressPlaceholderText;
        String feeText;
        int errorBackgroundColor;
        String secondTipsText;
        int submitTextColor;
        int feeTextColor;
        String cashierTipsText;
        int secondTipsTextColor;
        String labelText;
        Drawable dotFromDrawable;
        int errorTextColor;
        String headFromText;
        String balanceText;
        int secondaryTextColor;
        int addressPlaceholderColor;
        int tipsTextColor;
        Drawable dotToDrawable;
        StateListDrawable submitBackground;
        int backgroundColor;
        Drawable moreDrawable;
        int dividerColor;
        Drawable blockBackground;
        int accentTextColor;
        // Mask 0x7084 covers the full, view model, profile, coin and balance bits. That is the
        // union needed by the profile block and by the balance line, which mixes a profile prefix
        // with two view model fields.
        if ((dirtyFlags & 0x7084L) != 0L) {
            // Profile values are fetched only when the profile bit or the full bit is set. If only
            // the coin, balance or view model changed, they are zeroed instead. That is harmless,
            // because they are written to views only under 0x5000.
            if ((dirtyFlags & 0x5000L) != 0L && info != null) {
                errorTextColor = info.getErrorColor();
                moreDrawable = info.getMoreIcon();
                tipsTextColor = info.getTipsTextColor();
                secondTipsTextColor = info.getGoDownloadTextColor();
                amountHintColor = info.getInputHintColor();
                balanceText = info.getAll();
                labelText = info.getTransferAmount();
                amountHint = info.getTransferEnterTip();
                backgroundColor = info.getBackgroundColor();
                addressPlaceholderColor = info.getNoAddressTextColor();
                blockBackground = info.getCornerBg();
                selectedCashierText = info.getSelectAddress();
                submitBackground = info.getBtnBg();
                dotToDrawable = info.getDotTo();
                headFromText = info.getFrom();
                primaryTextColor = info.getTextColor();
                addressLabelText = info.getWalletAccount();
                secondaryTextColor = info.getTextHintColor();
                titleText = info.getSelectCoin();
                tipsText = info.getNoPocTips();
                submitText = info.getTransfer();
                labelSecondTextColor = info.getSymbolColor();
                selectAccountBackground = info.getCornerNoPocTipsBg();
                addressPlaceholderText = info.getNoAddress();
                accentTextColor = info.getCoinTextColor();
                dotFromDrawable = info.getDotFrom();
                feeText = info.getTransferTip();
                errorBackgroundColor = info.getErrorBgColor();
                secondTipsText = info.getGoToDownload();
                submitTextColor = info.getBtnTextColor();
                feeTextColor = info.getTextHintDarkerColor();
                cashierTipsText = info.getTo();
                dividerColor = info.getDividerColor();
            } else {
                errorTextColor = 0;
                moreDrawable = null;
                tipsTextColor = 0;
                secondTipsTextColor = 0;
                amountHintColor = 0;
                balanceText = null;
                labelText = null;
                amountHint = null;
                backgroundColor = 0;
                addressPlaceholderColor = 0;
                blockBackground = null;
                selectedCashierText = null;
                submitBackground = null;
                dotToDrawable = null;
                headFromText = null;
                primaryTextColor = 0;
                addressLabelText = null;
                secondaryTextColor = 0;
                titleText = null;
                tipsText = null;
                submitText = null;
                labelSecondTextColor = 0;
                selectAccountBackground = null;
                addressPlaceholderText = null;
                accentTextColor = 0;
                dotFromDrawable = null;
                feeText = null;
                errorBackgroundColor = 0;
                secondTipsText = null;
                submitTextColor = 0;
                feeTextColor = 0;
                cashierTipsText = null;
                dividerColor = 0;
            }
            // The prefix is built whenever this block runs, because the balance line below always
            // needs it. For example, getAvailable returning "Avail" gives "Avail ". With no
            // profile, Java string concatenation yields "null ".
            balancePrefix = (info != null ? info.getAvailable() : null) + " ";
        } else {
            moreDrawable = null;
            balancePrefix = null;
            amountHintColor = 0;
            amountHint = null;
            selectedCashierText = null;
            labelText = null;
            blockBackground = null;
            dotToDrawable = null;
            headFromText = null;
            addressLabelText = null;
            titleText = null;
            tipsText = null;
            submitText = null;
            selectAccountBackground = null;
            addressPlaceholderText = null;
            dotFromDrawable = null;
            feeText = null;
            secondTipsText = null;
            cashierTipsText = null;
            backgroundColor = 0;
            primaryTextColor = 0;
            dividerColor = 0;
            secondTipsTextColor = 0;
            tipsTextColor = 0;
            addressPlaceholderColor = 0;
            labelSecondTextColor = 0;
            accentTextColor = 0;
            errorBackgroundColor = 0;
            submitTextColor = 0;
            feeTextColor = 0;
            balanceText = null;
            submitBackground = null;
            secondaryTextColor = 0;
            errorTextColor = 0;
        }
        boolean isDefaultTarget;
        String errorText;
        String walletAddress;
        int placeholderVisibility;
        boolean confirmEnable;
        int addressVisibility;
        String balanceLine;
        int scanVisibility;
        String coinSymbol;
        int errorVisibility;
        String amountText;
        int selectAddressVisibility;
        int noPocVisibility;
        // 0x7fff covers every stored bit, so this block runs on any pending change. Each sub-block
        // re-reads its observable only when its own slot bit, the view model bit 0x2000 or the
        // full bit 0x4000 is set. The balance and target parts also react to the profile bit
        // 0x1000.
        if ((dirtyFlags & 0x7fffL) != 0L) {
            if ((dirtyFlags & 0x6001L) != 0L) {
                ObservableBoolean confirmEnableObservable = model != null ? model.getConfirmEnable() : null;
                // Registering slot 0 again after a view model change moves the listener to the new
                // model's observable. Registering null drops the listener.
                updateRegistration(0, confirmEnableObservable);
                if (confirmEnableObservable != null) {
                    confirmEnable = confirmEnableObservable.get();
                } else {
                    confirmEnable = false;
                }
            } else {
                confirmEnable = false;
            }
            // An empty address shows the placeholder tvAddressValue2 and hides ivAddressMore and
            // tvAddressValue. A missing observable counts as a non-empty address, so the address
            // views stay visible.
            long emptyAddressFlags = dirtyFlags & 0x6002L;
            if (emptyAddressFlags != 0L) {
                ObservableBoolean isEmptyAddressObservable = model != null ? model.isEmptyAddress() : null;
                updateRegistration(1, isEmptyAddressObservable);
                boolean isEmptyAddress;
                if (isEmptyAddressObservable != null) {
                    isEmptyAddress = isEmptyAddressObservable.get();
                } else {
                    isEmptyAddress = false;
                }
                if (emptyAddressFlags != 0L) {
                    if (isEmptyAddress) {
                        dirtyFlags = dirtyFlags | 0x100000L | 0x10000000L;
                    } else {
                        dirtyFlags = dirtyFlags | 0x80000L | 0x8000000L;
                    }
                }
                if (isEmptyAddress) {
                    placeholderVisibility = View.VISIBLE;
                } else {
                    placeholderVisibility = View.GONE;
                }
                if (isEmptyAddress) {
                    addressVisibility = View.GONE;
                } else {
                    addressVisibility = View.VISIBLE;
                }
            } else {
                // 0 equals View.VISIBLE, but these defaults are never applied. The 0x6002 write
                // block runs only when the branch above computed real values.
                addressVisibility = 0;
                placeholderVisibility = 0;
            }
            // Balance and coin are registered together in slots 2 and 7, so a change in either one
            // recomputes the whole line.
            if ((dirtyFlags & 0x7084L) != 0L) {
                ObservableField<String> balanceObservable;
                ObservableField<WalletMainInfo.CoinConf> coinObservable;
                if (model != null) {
                    balanceObservable = model.getCurrentSelectedBalance();
                    coinObservable = model.getCurrentCoin();
                } else {
                    coinObservable = null;
                    balanceObservable = null;
                }
                updateRegistration(2, balanceObservable);
                updateRegistration(7, coinObservable);
                String balance = balanceObservable != null ? balanceObservable.get() : null;
                WalletMainInfo.CoinConf coin;
                if (coinObservable != null) {
                    coin = coinObservable.get();
                } else {
                    coin = null;
                }
                // For example, prefix "Avail ", balance "12.5" and symbol "ETH" give "Avail 12.5
                // ETH". A null balance or a missing coin shows as the word null, per Java string
                // concatenation.
                String prefixedBalance = balancePrefix + balance;
                if (coin != null) {
                    coinSymbol = coin.getSYMBOL();
                } else {
                    coinSymbol = null;
                }
                balanceLine = prefixedBalance + " " + coinSymbol;
            } else {
                coinSymbol = null;
                balanceLine = null;
            }
            // When showSelectTransferAccount is true, ivScan is shown. When it is false or the
            // observable is missing, ivScan is hidden.
            long selectTransferFlags = dirtyFlags & 0x6008L;
            if (selectTransferFlags != 0L) {
                ObservableBoolean showSelectTransfer;
                if (model != null) {
                    showSelectTransfer = model.getShowSelectTransforAccount();
                } else {
                    showSelectTransfer = null;
                }
                updateRegistration(3, showSelectTransfer);
                boolean showSelect;
                if (showSelectTransfer != null) {
                    showSelect = showSelectTransfer.get();
                } else {
                    showSelect = false;
                }
                if (selectTransferFlags != 0L) {
                    dirtyFlags |= showSelect ? 0x4000000L : 0x2000000L;
                }
                if (!showSelect) {
                    scanVisibility = View.GONE;
                } else {
                    scanVisibility = View.VISIBLE;
                }
            } else {
                scanVisibility = 0;
            }
            // 0x7010 includes the profile bit 0x1000, because the account text chosen from this
            // value comes from the profile.
            long transferToFlags = dirtyFlags & 0x7010L;
            if (transferToFlags != 0L) {
                ObservableField<Integer> currentSelectedTransferTo;
                if (model != null) {
                    currentSelectedTransferTo = model.getCurrentSelectedTransfarTo();
                } else {
                    currentSelectedTransferTo = null;
                }
                updateRegistration(4, currentSelectedTransferTo);
                // safeUnbox turns a null Integer into 0, so a missing value counts as the default
                // target. For example, value 0 sets bit 0x1000000 and later selects getOtcAccount,
                // while value 1 sets 0x800000 and selects getPocAccount.
                isDefaultTarget = ViewDataBinding.safeUnbox(currentSelectedTransferTo != null ? currentSelectedTransferTo.get() : null) == 0;
                if (transferToFlags != 0L) {
                    if (isDefaultTarget) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            } else {
                isDefaultTarget = false;
            }
            // The wallet address is re-read only on its slot bit, the view model bit or the full
            // bit. It ends up as the text of tvAddressValue.
            if ((dirtyFlags & 0x6020L) != 0L) {
                ObservableField<String> currentWalletAddress;
                if (model != null) {
                    currentWalletAddress = model.getCurrentWalletAddressString();
                } else {
                    currentWalletAddress = null;
                }
                updateRegistration(5, currentWalletAddress);
                if (currentWalletAddress != null) {
                    walletAddress = currentWalletAddress.get();
                } else {
                    walletAddress = null;
                }
            } else {
                walletAddress = null;
            }
            // showError drives tvMax's visibility. A false value or a missing observable hides it.
            long showErrorFlags = dirtyFlags & 0x6040L;
            if (showErrorFlags != 0L) {
                ObservableBoolean showError = model != null ? model.getShowError() : null;
                updateRegistration(6, showError);
                boolean errorShow;
                if (showError != null) {
                    errorShow = showError.get();
                } else {
                    errorShow = false;
                }
                if (showErrorFlags != 0L) {
                    dirtyFlags |= errorShow ? 0x40000L : 0x20000L;
                }
                if (!errorShow) {
                    errorVisibility = View.GONE;
                } else {
                    errorVisibility = View.VISIBLE;
                }
            } else {
                errorVisibility = 0;
            }
            // showNoPoc drives rlSelectAccount's visibility. A click on that view calls
            // goToDownloadPOC.
            long showNoPocFlags = dirtyFlags & 0x6100L;
            if (showNoPocFlags != 0L) {
                ObservableBoolean showNoPoc;
                if (model != null) {
                    showNoPoc = model.getShowNoPOC();
                } else {
                    showNoPoc = null;
                }
                updateRegistration(8, showNoPoc);
                boolean noPocShow;
                if (showNoPoc != null) {
                    noPocShow = showNoPoc.get();
                } else {
                    noPocShow = false;
                }
                if (showNoPocFlags != 0L) {
                    dirtyFlags |= noPocShow ? 0x400000L : 0x200000L;
                }
                if (!noPocShow) {
                    noPocVisibility = View.GONE;
                } else {
                    noPocVisibility = View.VISIBLE;
                }
            } else {
                noPocVisibility = 0;
            }
            // The error text becomes tvMax's text. A missing observable leaves it null.
            if ((dirtyFlags & 0x6200L) != 0L) {
                ObservableField<String> errorTextObservable;
                if (model != null) {
                    errorTextObservable = model.getErrorText();
                } else {
                    errorTextObservable = null;
                }
                updateRegistration(9, errorTextObservable);
                if (errorTextObservable != null) {
                    errorText = errorTextObservable.get();
                } else {
                    errorText = null;
                }
            } else {
                errorText = null;
            }
            // The amount read here is written back into amountInput only under 0x6400, separately
            // from the profile styling.
            if ((dirtyFlags & 0x6400L) != 0L) {
                ObservableField<String> amount;
                if (model != null) {
                    amount = model.getAmount();
                } else {
                    amount = null;
                }
                updateRegistration(10, amount);
                if (amount != null) {
                    amountText = amount.get();
                } else {
                    amountText = null;
                }
            } else {
                amountText = null;
            }
            // needShowSelectAddress drives rlError's visibility. A click on rlError calls
            // selectAddress.
            long selectAddressFlags = dirtyFlags & 0x6800L;
            if (selectAddressFlags != 0L) {
                ObservableBoolean needShowSelectAddress;
                if (model != null) {
                    needShowSelectAddress = model.getNeedShowSelectAddress();
                } else {
                    needShowSelectAddress = null;
                }
                updateRegistration(11, needShowSelectAddress);
                boolean selectAddressShow;
                if (needShowSelectAddress != null) {
                    selectAddressShow = needShowSelectAddress.get();
                } else {
                    selectAddressShow = false;
                }
                if (selectAddressFlags != 0L) {
                    dirtyFlags |= selectAddressShow ? 0x10000L : 0x8000L;
                }
                selectAddressVisibility = selectAddressShow ? View.VISIBLE : View.GONE;
            } else {
                selectAddressVisibility = 0;
            }
        } else {
            coinSymbol = null;
            walletAddress = null;
            errorText = null;
            balanceLine = null;
            addressVisibility = 0;
            placeholderVisibility = 0;
            errorVisibility = 0;
            selectAddressVisibility = 0;
            isDefaultTarget = false;
            scanVisibility = 0;
            confirmEnable = false;
            amountText = null;
            noPocVisibility = 0;
        }
        String otherTargetText;
        String targetText;
        // Bits 0x800000 and 0x1000000 exist only in this pass and are set by the transfer-target
        // branch. One or the other is set, so at most one account text is fetched from the
        // profile.
        if ((dirtyFlags & 0x1800000L) != 0L) {
            otherTargetText = (dirtyFlags & 0x800000L) != 0L && info != null ? info.getPocAccount() : null;
            if ((dirtyFlags & 0x1000000L) != 0L && info != null) {
                targetText = info.getOtcAccount();
            } else {
                targetText = null;
            }
        } else {
            targetText = null;
            otherTargetText = null;
        }
        // This uses the same mask as the transfer-target branch, so isDefaultTarget is fresh
        // whenever this runs. The default target keeps targetText, and any other value swaps in
        // otherTargetText. Without a profile, both are null.
        long targetFlags = dirtyFlags & 0x7010L;
        if (targetFlags != 0L) {
            if (!isDefaultTarget) {
                targetText = otherTargetText;
            }
        } else {
            targetText = null;
        }
        // Profile styling is written only when the profile bit or the full bit is set. One value
        // often feeds several views: dividerColor colors four divider views, moreDrawable goes to
        // both ivAddressMore and ivIcon, and primaryTextColor is shared by many texts. Changing
        // one getter restyles all of them.
        if ((dirtyFlags & 0x5000L) != 0L) {
            this.amountInput.setHint(amountHint);
            this.amountInput.setTextColor(primaryTextColor);
            this.amountInput.setHintTextColor(amountHintColor);
            BindingAdapters.setImageDrawable(this.dotFrom, dotFromDrawable);
            BindingAdapters.setImageDrawable(this.dotTo, dotToDrawable);
            TextViewBindingAdapter.setText(this.from, headFromText);
            this.from.setTextColor(secondaryTextColor);
            BindingAdapters.setImageDrawable(this.ivAddressMore, moreDrawable);
            BindingAdapters.setBackgroundColor(this.scrollView, backgroundColor);
            BindingAdapters.setBackgroundColor(this.viewDivider, dividerColor);
            BindingAdapters.setBackgroundDrawable(this.rlSelectAccount, selectAccountBackground);
            BindingAdapters.setBackgroundDrawable(this.llTop, blockBackground);
            TextViewBindingAdapter.setText(this.tvTitle, titleText);
            this.tvTitle.setTextColor(primaryTextColor);
            this.tvSubtitle.setTextColor(accentTextColor);
            BindingAdapters.setImageDrawable(this.ivIcon, moreDrawable);
            BindingAdapters.setBackgroundColor(this.viewSeparator, dividerColor);
            BindingAdapters.setBackgroundDrawable(this.clContainer, blockBackground);
            BindingAdapters.setBackgroundColor(this.viewLine, dividerColor);
            TextViewBindingAdapter.setText(this.tvLabel, labelText);
            this.tvLabel.setTextColor(primaryTextColor);
            this.tvLabelSecond.setTextColor(labelSecondTextColor);
            BindingAdapters.setBackgroundColor(this.viewLineSecond, dividerColor);
            this.tvAmount.setTextColor(secondaryTextColor);
            TextViewBindingAdapter.setText(this.tvBalance, balanceText);
            this.tvBalance.setTextColor(accentTextColor);
            TextViewBindingAdapter.setText(this.tvFee, feeText);
            this.tvFee.setTextColor(feeTextColor);
            BindingAdapters.setSelectorBackground(this.btnSubmit, submitBackground);
            TextViewBindingAdapter.setText(this.btnSubmit, submitText);
            this.btnSubmit.setTextColor(submitTextColor);
            BindingAdapters.setBackgroundColor(this.tvMax, errorBackgroundColor);
            this.tvMax.setTextColor(errorTextColor);
            TextViewBindingAdapter.setText(this.tvAddressLabel, addressLabelText);
            this.tvAddressLabel.setTextColor(primaryTextColor);
            this.tvSelectAddress.setTextColor(primaryTextColor);
            TextViewBindingAdapter.setText(this.to, cashierTipsText);
            this.to.setTextColor(secondaryTextColor);
            TextViewBindingAdapter.setText(this.tvAddressTitle, selectedCashierText);
            this.tvAddressTitle.setTextColor(primaryTextColor);
            this.tvAddressValue.setTextColor(accentTextColor);
            TextViewBindingAdapter.setText(this.tvAddressValue2, addressPlaceholderText);
            this.tvAddressValue2.setTextColor(addressPlaceholderColor);
            TextViewBindingAdapter.setText(this.tvTips1, tipsText);
            this.tvTips1.setTextColor(tipsTextColor);
            TextViewBindingAdapter.setText(this.tvTips2, secondTipsText);
            this.tvTips2.setTextColor(secondTipsTextColor);
        }
        // Typing in amountInput sets the amount field, which marks 0x400 and brings the text back
        // here. TextViewBindingAdapter.setText leaves the view alone when the contents already
        // match, so this echo does not reset the input.
        if ((dirtyFlags & 0x6400L) != 0L) {
            TextViewBindingAdapter.setText(this.amountInput, amountText);
        }
        // Listeners and the text watcher are attached only on a full invalidation. Because the
        // constructor ends with invalidateAll, the first pass always attaches them.
        if ((dirtyFlags & 0x4000L) != 0L) {
            // The three nulls leave the before, on and after text callbacks unset. Only the
            // inverse listener hears edits.
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.editAddressListener);
            this.rlSelectAccount.setOnClickListener(this.selectAccountClickListener);
            this.llBottom.setOnClickListener(this.bottomClickListener);
            this.rlError.setOnClickListener(this.errorClickListener);
            this.tvBalance.setOnClickListener(this.balanceClickListener);
            this.btnSubmit.setOnClickListener(this.submitClickListener);
            this.tvSelectAddress.setOnClickListener(this.selectAddressClickListener);
            this.ivScan.setOnClickListener(this.scanClickListener);
        }
        // Visibilities computed from isEmptyAddress: the address row is shown and the placeholder
        // hidden, or the reverse.
        if ((dirtyFlags & 0x6002L) != 0L) {
            this.ivAddressMore.setVisibility(addressVisibility);
            this.tvAddressValue.setVisibility(addressVisibility);
            this.tvAddressValue2.setVisibility(placeholderVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            this.rlSelectAccount.setVisibility(noPocVisibility);
        }
        // coinSymbol is computed under 0x7084, which contains every bit of 0x6080, so it is always
        // fresh when written here.
        if ((dirtyFlags & 0x6080L) != 0L) {
            TextViewBindingAdapter.setText(this.tvSubtitle, coinSymbol);
            TextViewBindingAdapter.setText(this.tvLabelSecond, coinSymbol);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            this.rlError.setVisibility(selectAddressVisibility);
        }
        // The mask matches the one the balance line was built under, so a profile, coin or balance
        // change each refreshes tvAmount.
        if ((dirtyFlags & 0x7084L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAmount, balanceLine);
        }
        // A false or missing confirmEnable disables btnSubmit, which blocks the confirm click.
        if ((dirtyFlags & 0x6001L) != 0L) {
            this.btnSubmit.setEnabled(confirmEnable);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            TextViewBindingAdapter.setText(this.tvMax, errorText);
        }
        if ((dirtyFlags & 0x6040L) != 0L) {
            this.tvMax.setVisibility(errorVisibility);
        }
        // targetFlags was taken before the per-pass bits were added, and it masks only the low
        // bits, so those additions do not change whether this write happens.
        if (targetFlags != 0L) {
            TextViewBindingAdapter.setText(this.tvSelectAddress, targetText);
        }
        // ivScan's visibility follows showSelectTransferAccount, and its click calls
        // selectTransTo, like tvSelectAddress.
        if ((dirtyFlags & 0x6008L) != 0L) {
            this.ivScan.setVisibility(scanVisibility);
        }
        // Writes the address read from slot 5. tvAddressValue's visibility is handled separately
        // under 0x6002.
        if ((dirtyFlags & 0x6020L) != 0L) {
            TextViewBindingAdapter.setText(this.tvAddressValue, walletAddress);
        }
    }

    /**
     * Casts each array entry to its view type and clears the tag each view carried for
     * mapBindings. The 12 passed to the superclass matches the twelve observable slots, 0 to 11.
     * invalidateAll comes last, so the first pass finds every view and listener field assigned.
     */
    private WalletTransferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The eleven views passed up are the ones reached below only through inherited fields such
        // as amountInput, dotFrom, to and tvTips2.
        super(bindingComponent, root, 12, (EditText) bindings[27], (ImageView) bindings[3], (ImageView) bindings[4],
                (TextView) bindings[5], (ImageView) bindings[22], (TextView) bindings[6], (TextView) bindings[21],
                (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[12], (TextView) bindings[13]);
        this.amountInput.setTag(null);
        this.dotFrom.setTag(null);
        this.dotTo.setTag(null);
        this.from.setTag(null);
        this.ivAddressMore.setTag(null);
        this.rlRoot = (RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
        this.scrollView = (NestedScrollView) bindings[1];
        this.scrollView.setTag(null);
        this.viewDivider = (View) bindings[10];
        this.viewDivider.setTag(null);
        this.rlSelectAccount = (RelativeLayout) bindings[11];
        this.rlSelectAccount.setTag(null);
        this.llTop = (LinearLayout) bindings[14];
        this.llTop.setTag(null);
        this.llBottom = (LinearLayout) bindings[15];
        this.llBottom.setTag(null);
        this.tvTitle = (TextView) bindings[16];
        this.tvTitle.setTag(null);
        this.tvSubtitle = (TextView) bindings[17];
        this.tvSubtitle.setTag(null);
        this.ivIcon = (ImageView) bindings[18];
        this.ivIcon.setTag(null);
        this.viewSeparator = (View) bindings[19];
        this.viewSeparator.setTag(null);
        this.clContainer = (ConstraintLayout) bindings[2];
        this.clContainer.setTag(null);
        this.rlError = (RelativeLayout) bindings[20];
        this.rlError.setTag(null);
        this.viewLine = (View) bindings[25];
        this.viewLine.setTag(null);
        this.tvLabel = (TextView) bindings[26];
        this.tvLabel.setTag(null);
        this.tvLabelSecond = (TextView) bindings[28];
        this.tvLabelSecond.setTag(null);
        this.viewLineSecond = (View) bindings[29];
        this.viewLineSecond.setTag(null);
        this.tvAmount = (TextView) bindings[30];
        this.tvAmount.setTag(null);
        this.tvBalance = (TextView) bindings[31];
        this.tvBalance.setTag(null);
        this.tvFee = (TextView) bindings[32];
        this.tvFee.setTag(null);
        this.btnSubmit = (Button) bindings[33];
        this.btnSubmit.setTag(null);
        this.tvMax = (TextView) bindings[34];
        this.tvMax.setTag(null);
        this.tvAddressLabel = (TextView) bindings[7];
        this.tvAddressLabel.setTag(null);
        this.tvSelectAddress = (TextView) bindings[8];
        this.tvSelectAddress.setTag(null);
        this.ivScan = (ImageView) bindings[9];
        this.ivScan.setTag(null);
        this.to.setTag(null);
        this.tvAddressTitle.setTag(null);
        this.tvAddressValue.setTag(null);
        this.tvAddressValue2.setTag(null);
        this.tvTips1.setTag(null);
        this.tvTips2.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Each id given here must match a case in _internalCallbackOnClick. Ids 1 to 7 are each
        // used exactly once.
        this.scanClickListener = new ClickCallback(this, 2);
        this.selectAddressClickListener = new ClickCallback(this, 1);
        this.submitClickListener = new ClickCallback(this, 7);
        this.errorClickListener = new ClickCallback(this, 5);
        this.balanceClickListener = new ClickCallback(this, 6);
        this.selectAccountClickListener = new ClickCallback(this, 3);
        this.bottomClickListener = new ClickCallback(this, 4);
        invalidateAll();
    }

    // Writes the edited amount back into the view model (two-way binding).
    private class EditAddressListener implements InverseBindingListener {
        /**
         * Reads the current text and sets it on the view model's amount field. That set fires
         * onChangeAmount, marks 0x400 and schedules a rebind, whose setText then finds identical
         * contents. With no view model or no amount field, the edit is dropped.
         */
        @Override
        public void onChange() {
            boolean viewModelNotNull = true;
            // getTextString reads the text of amountInput at the moment of the change, so the view
            // model always receives the full current contents rather than a delta.
            String textValue = TextViewBindingAdapter.getTextString(WalletTransferBinding.this.amountInput);
            ObservableField<String> amount = null;
            TransferViewModel viewModel = WalletTransferBinding.this.mViewModel;
            if (viewModel == null) {
                viewModelNotNull = false;
            }
            if (viewModelNotNull) {
                amount = viewModel.getAmount();
            }
            if (amount != null) {
                amount.set(textValue);
            }
        }
    }
}
