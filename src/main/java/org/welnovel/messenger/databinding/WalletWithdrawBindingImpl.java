/*
 * Keeps the withdraw screen's views in step with a WithdrawViewModel's observable fields and with
 * drawables taken from a WithdrawActivity.WithdrawProfile. Setters, observable change callbacks
 * and invalidateAll all write into one shared dirty mask. executeBindings takes and clears that
 * mask under the object lock, re-registers each observable it reads under a fixed local id, and
 * writes only to views whose mask test passes. Text typed into four views flows back into view
 * model fields through InverseBindingListener instances. Ten ClickCallback instances carry a
 * numeric id that _internalCallbackOnClick turns into a view model call. The constructor ends with
 * invalidateAll, so the first pass also applies the static hints, colors, watchers and click
 * listeners.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.wallet.viewModel.WithdrawViewModel;

import org.welnovel.ui.wallet.model.WalletMainInfo;

/**
 * Binds the withdraw screen's views to a WithdrawViewModel and a WithdrawActivity.WithdrawProfile
 * click handler. Observable changes and setter calls mark bits in mDirtyFlags. executeBindings
 * then updates only the views whose bits are set, and clicks are routed by callback id to the view
 * model.
 */
public class WalletWithdrawBindingImpl extends ActivityWithdrawBinding implements org.welnovel.messenger.generated.callback.ClickCallback.Listener {

    /**
     * Stays null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 37 to 40 of the bindings array are filled by view id. These views carry no binding
        // expressions, so mapBindings cannot locate them by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 37);
        sViewsWithIds.put(R.id.ivCoinIcon, 38);
        sViewsWithIds.put(R.id.chainSwitchContainer, 39);
        sViewsWithIds.put(R.id.tvLabelMemo, 40);
    }

    /**
     * Two-way path for addressInput: it reads the view's current text and stores it in the view
     * model's address field. If no view model is set, or its address field is null, the edit is
     * not stored anywhere.
     */
    private InverseBindingListener amountListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getTextString turns the view's CharSequence into a String; the same conversion is
            // used by all four inverse listeners.
            String c = TextViewBindingAdapter.getTextString(WalletWithdrawBindingImpl.this.addressInput);
            WithdrawViewModel viewModel = WalletWithdrawBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> f = viewModel.getAddress();
                if (f != null) {
                    f.set(c);
                }
            }
        }
    };
    /**
     * Two-way path for amountInput: the typed text is written into the view model's amount field.
     * Storing it fires onFieldChange for local id 10, which schedules a rebind that writes the
     * same text back. TextViewBindingAdapter.setText leaves the view alone when the text has not
     * changed, which keeps this round trip from looping.
     */
    private InverseBindingListener recipientListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String c = TextViewBindingAdapter.getTextString(WalletWithdrawBindingImpl.this.amountInput);
            WithdrawViewModel viewModel = WalletWithdrawBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> g = viewModel.getAmount();
                if (g != null) {
                    g.set(c);
                }
            }
        }
    };
    /**
     * Two-way path for memoInput into the view model's memo field. Like the other listeners, it
     * does nothing until setViewModel has given it a non-null view model.
     */
    private InverseBindingListener memoListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String c = TextViewBindingAdapter.getTextString(WalletWithdrawBindingImpl.this.memoInput);
            WithdrawViewModel viewModel = WalletWithdrawBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> g = viewModel.getMemo();
                if (g != null) {
                    g.set(c);
                }
            }
        }
    };
    /**
     * Attached to tvServiceFee, which is a TextView and not an input. Any text change on it,
     * including the one executeBindings makes from the fee field, is copied back into the view
     * model's fee field.
     */
    private InverseBindingListener feeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String c = TextViewBindingAdapter.getTextString(WalletWithdrawBindingImpl.this.tvServiceFee);
            WithdrawViewModel viewModel = WalletWithdrawBindingImpl.this.mViewModel;
            if (viewModel != null) {
                ObservableField<String> g = viewModel.getFee();
                if (g != null) {
                    g.set(c);
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x1000 each stand for one observable, matching local ids 0 to 12 in
     * onFieldChange. 0x2000 marks a new profile, 0x4000 a new view model and 0x8000 a full rebind.
     * Every read and write happens inside synchronized(this). The starting value of -1 is replaced
     * by invalidateAll before the constructor returns.
     */
    private long mDirtyFlags = -1L;
    /**
     * These views occupy slots 0, 17, 2, 3, 35 and 36 of the bindings array. Because the base
     * binding class has no fields for them, this class keeps its own references.
     */
    @NonNull
    private final FrameLayout containerLayout;
    @NonNull
    private final Group chainGroup;
    @NonNull
    private final BackupImageView coinIconView;
    @NonNull
    private final TextView coinNameView;
    @NonNull
    private final Button confirmButton;
    @NonNull
    private final TextView errorTextView;
    /**
     * Each click listener below is a ClickCallback holding this binding and a numeric id. A click
     * calls back into _internalCallbackOnClick with that id. This one has id 2, is set on
     * btnClearAddress and leads to clearAddress.
     */
    @Nullable
    private final android.view.View.OnClickListener pasteAddressClick;
    /**
     * Id 1, set on selectLayout; the click leads to showCoinSelector, which receives the clicked
     * view.
     */
    @Nullable
    private final android.view.View.OnClickListener chooseAddressClick;
    /**
     * Id 3, set on btnPast; the click leads to pastAddress.
     */
    @Nullable
    private final android.view.View.OnClickListener pastMemoClick;
    /**
     * Id 8, set on btnAllBalance; the click leads to withdrawAll.
     */
    @Nullable
    private final android.view.View.OnClickListener maxAmountClick;
    /**
     * Id 6, set on btnClearMemo; the click leads to clearMemo.
     */
    @Nullable
    private final android.view.View.OnClickListener selectCoinClick;
    /**
     * Id 9, set on ivServiceFeeInfo; the click leads to showFeeHelp.
     */
    @Nullable
    private final android.view.View.OnClickListener scanAddressClick;
    /**
     * Id 7, set on btnPastMemo; the click leads to pastMemo.
     */
    @Nullable
    private final android.view.View.OnClickListener pastAmountClick;
    /**
     * Id 10, set on confirmButton; the click leads to showPasswordInput.
     */
    @Nullable
    private final android.view.View.OnClickListener confirmClick;
    /**
     * Id 4, set on btnScan; the click leads to scan.
     */
    @Nullable
    private final android.view.View.OnClickListener chainSwitchClick;
    /**
     * Id 5, set on ivMemoInfo; the click leads to showMemoHelp.
     */
    @Nullable
    private final android.view.View.OnClickListener feeInfoClick;

    /**
     * mapBindings walks the view tree and returns an array of 41 slots, indexed 0 to 40. The
     * tagged views fill the low slots and sViewsWithIds fills slots 37 to 40.
     */
    public WalletWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }

    private WalletWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 passed to the superclass is the number of observable local ids, 0 to 12, that
        // updateRegistration and onFieldChange use. The cast order must match the base class
        // constructor's parameter list, not the slot numbers.
        super(bindingComponent, root, 13
                , (android.widget.EditText) bindings[8]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[22]
                , (android.widget.EditText) bindings[20]
                , (android.view.View) bindings[19]
                , (android.widget.TextView) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
                , (android.widget.HorizontalScrollView) bindings[5]
                , (android.widget.LinearLayout) bindings[39]
                , (androidx.core.widget.NestedScrollView) bindings[37]
                , (android.widget.FrameLayout) bindings[38]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
                , (androidx.appcompat.widget.AppCompatImageView) bindings[29]
                , (android.widget.EditText) bindings[14]
                , (android.view.View) bindings[13]
                , (android.view.View) bindings[1]
                , (android.widget.TextView) bindings[6]
                , (android.view.View) bindings[27]
                , (android.view.View) bindings[26]
                , (android.widget.TextView) bindings[33]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[24]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[32]
                , (android.widget.TextView) bindings[40]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[30]
                , (android.widget.TextView) bindings[31]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[23]
        );
        // mapBindings located these views by their binding tags. Resetting each tag to null
        // removes those markers now that the views are stored in fields.
        this.addressInput.setTag(null);
        this.addressLayout.setTag(null);
        this.amountDivider.setTag(null);
        this.amountInput.setTag(null);
        this.amountLayout.setTag(null);
        this.btnAllBalance.setTag(null);
        this.btnClearAddress.setTag(null);
        this.btnClearMemo.setTag(null);
        this.btnPast.setTag(null);
        this.btnPastMemo.setTag(null);
        this.btnScan.setTag(null);
        this.chainContainer.setTag(null);
        this.ivMemoInfo.setTag(null);
        this.ivServiceFeeInfo.setTag(null);
        // The root slot 0 is the FrameLayout; its tag is cleared like the others.
        this.containerLayout = (android.widget.FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.chainGroup = (androidx.constraintlayout.widget.Group) bindings[17];
        this.chainGroup.setTag(null);
        this.coinIconView = (org.welnovel.ui.components.BackupImageView) bindings[2];
        this.coinIconView.setTag(null);
        this.coinNameView = (android.widget.TextView) bindings[3];
        this.coinNameView.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[35];
        this.confirmButton.setTag(null);
        this.errorTextView = (android.widget.TextView) bindings[36];
        this.errorTextView.setTag(null);
        this.memoInput.setTag(null);
        this.memoLayout.setTag(null);
        this.selectLayout.setTag(null);
        this.tbLabelAddr.setTag(null);
        this.tipsDivider.setTag(null);
        this.tipsLayout.setTag(null);
        this.tvArrival.setTag(null);
        this.tvArrivalUnit.setTag(null);
        this.tvBalence.setTag(null);
        this.tvChainLabel.setTag(null);
        this.tvLabelAmount.setTag(null);
        this.tvLabelArrival.setTag(null);
        this.tvLabelServiceFee.setTag(null);
        this.tvServiceFee.setTag(null);
        this.tvServiceFeeUnit.setTag(null);
        this.tvUnit.setTag(null);
        this.tvlabelUseable.setTag(null);
        // Records this binding on the root view, so the root can be mapped back to its binding
        // later.
        setRootTag(root);
        // listeners
        pasteAddressClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 2);
        // The ids given here must match the cases in _internalCallbackOnClick. Changing an id
        // without changing its case would send the click to a different view model method, or to
        // none.
        chooseAddressClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
        pastMemoClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 3);
        maxAmountClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 8);
        selectCoinClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 6);
        scanAddressClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 9);
        pastAmountClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 7);
        confirmClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 10);
        chainSwitchClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 4);
        feeInfoClick = new org.welnovel.messenger.generated.callback.ClickCallback(this, 5);
        // Sets the full-rebind bit and schedules the first executeBindings. Without it, none of
        // the static setup in the 0x8000 block would run.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setProfile((org.welnovel.ui.wallet.WithdrawActivity.WithdrawProfile) variable);
        } else if (12 == variableId) {
            setViewModel((WithdrawViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every onChange handler works the same way. Only fieldId 0 counts; that value is what
     * ObservableBoolean and ObservableField send when their whole value is set. Any other fieldId
     * returns false, and the binding then does not schedule a rebind. This handler marks bit 0x1,
     * which drives the confirm button's enabled state.
     */
    private boolean onChangeViewModelConfirmEnable(androidx.databinding.ObservableBoolean ViewModelConfirmEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x2, which refreshes tvArrival from amountOnArrival.
     */
    private boolean onChangeViewModelAmountOnArrival(androidx.databinding.ObservableField<String> ViewModelAmountOnArrival, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x4, which refreshes tvBalence from currentSelectedBalance.
     */
    private boolean onChangeViewModelCurrentSelectedBalance(androidx.databinding.ObservableField<String> ViewModelCurrentSelectedBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x8, which refreshes addressInput's text and the visibility of btnClearAddress.
     */
    private boolean onChangeViewModelAddress(androidx.databinding.ObservableField<String> ViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x10, which refreshes tvServiceFee's text.
     */
    private boolean onChangeViewModelFee(androidx.databinding.ObservableField<String> ViewModelFee, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x20, which refreshes errorTextView's visibility.
     */
    private boolean onChangeViewModelShowError(androidx.databinding.ObservableBoolean ViewModelShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x40, which refreshes the coin icon, coin name and both unit labels from the
     * selected coin.
     */
    private boolean onChangeViewModelCurrentCoin(androidx.databinding.ObservableField<WalletMainInfo.CoinConf> ViewModelCurrentCoin, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x80, which rebuilds amountInput's minimum-withdraw hint from the selected chain.
     */
    private boolean onChangeViewModelCurrentChainType(androidx.databinding.ObservableField<WalletMainInfo.CoinConf.Chain> ViewModelCurrentChainTypeObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x100, which refreshes errorTextView's text.
     */
    private boolean onChangeViewModelErrorText(androidx.databinding.ObservableField<String> ViewModelErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x200, which refreshes chainGroup's visibility from showMemo.
     */
    private boolean onChangeViewModelShowMemo(androidx.databinding.ObservableBoolean ViewModelShowMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x400, which refreshes amountInput's text.
     */
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<String> ViewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x800, which refreshes memoInput's text and btnClearMemo's visibility.
     */
    private boolean onChangeViewModelMemo(androidx.databinding.ObservableField<String> ViewModelMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Marks bit 0x1000, which refreshes the visibility of chainContainer and tvChainLabel.
     */
    private boolean onChangeViewModelShowChainType(androidx.databinding.ObservableBoolean ViewModelShowChainType, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the mask rather than adding to it. Setting only 0x8000 is still enough to
            // refresh every view, because every section mask in executeBindings includes 0x8000.
            // For example, 0xc001 & 0x8000 is nonzero, so the confirm section runs.
            mDirtyFlags = 0x8000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a rebind is still owed; zero means the views already match the last
        // known state.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The localFieldId is the index passed to updateRegistration for that observable in
        // executeBindings, so case numbers and registration indices must stay paired. An unknown
        // id returns false, so no rebind is scheduled.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelConfirmEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeViewModelAmountOnArrival((androidx.databinding.ObservableField<String>) object, fieldId);
            case 2:
                return onChangeViewModelCurrentSelectedBalance((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelAddress((androidx.databinding.ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelFee((androidx.databinding.ObservableField<String>) object, fieldId);
            case 5:
                return onChangeViewModelShowError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6:
                return onChangeViewModelCurrentCoin((androidx.databinding.ObservableField<WalletMainInfo.CoinConf>) object, fieldId);
            case 7:
                return onChangeViewModelCurrentChainType((androidx.databinding.ObservableField<WalletMainInfo.CoinConf.Chain>) object, fieldId);
            case 8:
                return onChangeViewModelErrorText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 9:
                return onChangeViewModelShowMemo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 10:
                return onChangeViewModelAmount((androidx.databinding.ObservableField<String>) object, fieldId);
            case 11:
                return onChangeViewModelMemo((androidx.databinding.ObservableField<String>) object, fieldId);
            case 12:
                return onChangeViewModelShowChainType((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.WithdrawActivity.WithdrawProfile Profile) {
        // The profile only supplies drawables. Bit 0x2000 is therefore tested only in the 0xa000
        // section, together with the full-rebind bit.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding about variable id 8; requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WithdrawViewModel ViewModel) {
        // Bit 0x4000 is part of every view model section mask, so a new view model re-reads all 13
        // observables. It also moves each registration over to the new model's fields.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the mask and clears it while holding the lock. A change that arrives
        // during this pass sets a fresh bit and causes another pass; it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are read once per pass. A setter that runs mid-pass affects only the next pass.
        org.welnovel.ui.wallet.WithdrawActivity.WithdrawProfile clickHandler = this.mProfile;
        WithdrawViewModel viewModel = this.mViewModel;
        // Every value defaults to null, false or 0. A section that is skipped, or a null view
        // model, leaves these defaults, and later writes are guarded by the same masks.
        Drawable clickHandlerBackground = null;
        StateListDrawable clickHandlerButtonBackground = null;
        Drawable clickHandlerIcon = null;
        boolean viewModelConfirmEnableGet = false;
        String viewModelAmountOnArrivalGet = null;
        String viewModelCurrentSelectedBalanceGet = null;
        String viewModelAddressGet = null;
        int viewModelAddressLengthViewVisibility = 0;
        String viewModelFeeGet = null;
        int viewModelShowErrorViewVisibility = 0;
        String coinSymbol = null;
        String urlImage = null;
        String coinUnit = null;
        String viewModelMinWithdrawHint = null;
        String viewModelErrorTextGet = null;
        int viewModelShowMemoViewVisibility = 0;
        String viewModelAmountGet = null;
        String viewModelMemoGet = null;
        int viewModelMemoLengthViewVisibility = 0;
        int viewModelShowChainTypeViewVisibility = 0;

        // Runs when the profile is new or on a full rebind. With a null profile the three
        // drawables stay null, so the later 0xa000 block clears those backgrounds and images.
        if ((dirtyFlags & 0xa000L) != 0 && clickHandler != null) {
            // read clickHandler.background
            clickHandlerBackground = clickHandler.getCornerBg();
            // read clickHandler.buttonBackground
            clickHandlerButtonBackground = clickHandler.getBtnBg();
            // read clickHandler.icon
            clickHandlerIcon = clickHandler.getInfoIcon();
        }

        // 0xdfff covers every bit except 0x2000. A profile-only change therefore skips all view
        // model reads.
        if ((dirtyFlags & 0xdfffL) != 0) {

            // Bit 0x1 alone, a new view model (0x4000) or a full rebind (0x8000) all pass this
            // test. A change in some other observable, such as 0x2, does not.
            if ((dirtyFlags & 0xc001L) != 0) {
                androidx.databinding.ObservableBoolean viewModelConfirmEnable = null;
                if (viewModel != null) {
                    // read viewModel.confirmEnable
                    viewModelConfirmEnable = viewModel.getConfirmEnable();
                }
                // Registers a listener on the current confirmEnable observable under local id 0,
                // replacing any earlier one. Passing null drops the registration.
                updateRegistration(0, viewModelConfirmEnable);

                if (viewModelConfirmEnable != null) {
                    // read viewModel.confirmEnable.get()
                    viewModelConfirmEnableGet = viewModelConfirmEnable.get();
                }
            }
            // Copies amountOnArrival for tvArrival. A missing view model or field leaves the text
            // null.
            if ((dirtyFlags & 0xc002L) != 0) {
                androidx.databinding.ObservableField<String> viewModelAmountOnArrival = null;
                if (viewModel != null) {
                    // read viewModel.amountOnArrival
                    viewModelAmountOnArrival = viewModel.getAmountOnArrival();
                }
                updateRegistration(1, viewModelAmountOnArrival);

                if (viewModelAmountOnArrival != null) {
                    // read viewModel.amountOnArrival.get()
                    viewModelAmountOnArrivalGet = viewModelAmountOnArrival.get();
                }
            }
            // Copies currentSelectedBalance for tvBalence, registered under local id 2.
            if ((dirtyFlags & 0xc004L) != 0) {
                androidx.databinding.ObservableField<String> viewModelCurrentSelectedBalance = null;
                if (viewModel != null) {
                    // read viewModel.currentSelectedBalance
                    viewModelCurrentSelectedBalance = viewModel.getCurrentSelectedBalance();
                }
                updateRegistration(2, viewModelCurrentSelectedBalance);

                if (viewModelCurrentSelectedBalance != null) {
                    // read viewModel.currentSelectedBalance.get()
                    viewModelCurrentSelectedBalanceGet = viewModelCurrentSelectedBalance.get();
                }
            }
            // The address value feeds both the input text and the clear button's visibility, so
            // both are computed in one section.
            if ((dirtyFlags & 0xc008L) != 0) {
                androidx.databinding.ObservableField<String> viewModelAddress = null;
                if (viewModel != null) {
                    // read viewModel.address
                    viewModelAddress = viewModel.getAddress();
                }
                updateRegistration(3, viewModelAddress);

                if (viewModelAddress != null) {
                    // read viewModel.address.get()
                    viewModelAddressGet = viewModelAddress.get();
                }

                // read (viewModel.address.get() == null ? 0 : viewModel.address.get().length()) > 0
                boolean viewModelAddressNotEmpty = (viewModelAddressGet != null ? viewModelAddressGet.length() : 0) > 0;
                // This repeats the enclosing mask test, so it always passes here. The branch bits
                // it adds change only the local copy, not mDirtyFlags.
                if ((dirtyFlags & 0xc008L) != 0) {
                    if (viewModelAddressNotEmpty) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // Example: a null address gives length 0, so the clear button is GONE. "a" gives
                // length 1, so it is VISIBLE.
                viewModelAddressLengthViewVisibility = viewModelAddressNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Copies the fee text for tvServiceFee. Writing that text then fires feeListener,
            // which stores the same value back into fee.
            if ((dirtyFlags & 0xc010L) != 0) {
                androidx.databinding.ObservableField<String> viewModelFee = null;
                if (viewModel != null) {
                    // read viewModel.fee
                    viewModelFee = viewModel.getFee();
                }
                updateRegistration(4, viewModelFee);

                if (viewModelFee != null) {
                    // read viewModel.fee.get()
                    viewModelFeeGet = viewModelFee.get();
                }
            }
            // A null view model or showError field leaves the flag false, which hides
            // errorTextView.
            if ((dirtyFlags & 0xc020L) != 0) {
                androidx.databinding.ObservableBoolean viewModelShowError = null;
                boolean viewModelShowErrorGet = false;
                if (viewModel != null) {
                    // read viewModel.showError
                    viewModelShowError = viewModel.getShowError();
                }
                updateRegistration(5, viewModelShowError);

                if (viewModelShowError != null) {
                    // read viewModel.showError.get()
                    viewModelShowErrorGet = viewModelShowError.get();
                }
                if ((dirtyFlags & 0xc020L) != 0) {
                    if (viewModelShowErrorGet) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                // read viewModel.showError.get() ? View.VISIBLE : View.GONE
                viewModelShowErrorViewVisibility = viewModelShowErrorGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // A null coin leaves coinSymbol, urlImage and coinUnit all null, so the icon URL and
            // the three unit texts are cleared.
            if ((dirtyFlags & 0xc040L) != 0) {
                androidx.databinding.ObservableField<WalletMainInfo.CoinConf> viewModelCurrentCoin = null;
                WalletMainInfo.CoinConf viewModelCurrentCoinGet = null;
                String[] coinSymbolParts = null;
                if (viewModel != null) {
                    // read viewModel.currentCoin
                    viewModelCurrentCoin = viewModel.getCurrentCoin();
                }
                updateRegistration(6, viewModelCurrentCoin);

                if (viewModelCurrentCoin != null) {
                    // read viewModel.currentCoin.get()
                    viewModelCurrentCoinGet = viewModelCurrentCoin.get();
                }
                if (viewModelCurrentCoinGet != null) {
                    coinSymbol = viewModelCurrentCoinGet.getSYMBOL();
                    urlImage = viewModelCurrentCoinGet.getPIC_URL();
                }
                // the unit is the part of the symbol before the first "-"
                if (coinSymbol != null) {
                    // split("-") always returns at least one element. For example, "ABC-XYZ" gives
                    // ["ABC", "XYZ"] and the unit is "ABC"; a symbol with no dash gives the whole
                    // symbol.
                    coinSymbolParts = coinSymbol.split("-");
                }
                if (coinSymbolParts != null) {
                    // getFromArray returns the element at index 0, or null if the array were
                    // empty, so no bounds exception can escape here.
                    coinUnit = ViewDataBinding.getFromArray(coinSymbolParts, 0);
                }
            }
            // The hint is built from a localized label, a space and the chain's minimum withdraw
            // value. It is recomputed whenever the chain observable, the view model or a full
            // rebind marks this section.
            if ((dirtyFlags & 0xc080L) != 0) {
                androidx.databinding.ObservableField<WalletMainInfo.CoinConf.Chain> viewModelCurrentChainType = null;
                WalletMainInfo.CoinConf.Chain viewModelCurrentChainTypeGet = null;
                if (viewModel != null) {
                    // read viewModel.currentChainTypeObservable
                    viewModelCurrentChainType = viewModel.getCurrentChainTypeObservable();
                }
                updateRegistration(7, viewModelCurrentChainType);

                if (viewModelCurrentChainType != null) {
                    // read viewModel.currentChainTypeObservable.get()
                    viewModelCurrentChainTypeGet = viewModelCurrentChainType.get();
                }

                String viewModelMinWithdraw = viewModelCurrentChainTypeGet != null ? viewModelCurrentChainTypeGet.getMinWithdraw() : null;
                viewModelMinWithdrawHint = org.welnovel.messenger.LocaleController.getString("withdrawMinimunAmount", R.string.wallet_min_withdraw_amount) + " " + viewModelMinWithdraw;
            }
            // Copies errorText for errorTextView. Its visibility is driven separately by
            // showError, bit 0x20.
            if ((dirtyFlags & 0xc100L) != 0) {
                androidx.databinding.ObservableField<String> viewModelErrorText = null;
                if (viewModel != null) {
                    // read viewModel.errorText
                    viewModelErrorText = viewModel.getErrorText();
                }
                updateRegistration(8, viewModelErrorText);

                if (viewModelErrorText != null) {
                    // read viewModel.errorText.get()
                    viewModelErrorTextGet = viewModelErrorText.get();
                }
            }
            // showMemo drives chainGroup's visibility; a null view model or field hides it.
            if ((dirtyFlags & 0xc200L) != 0) {
                androidx.databinding.ObservableBoolean viewModelShowMemo = null;
                boolean viewModelShowMemoGet = false;
                if (viewModel != null) {
                    // read viewModel.showMemo
                    viewModelShowMemo = viewModel.getShowMemo();
                }
                updateRegistration(9, viewModelShowMemo);

                if (viewModelShowMemo != null) {
                    // read viewModel.showMemo.get()
                    viewModelShowMemoGet = viewModelShowMemo.get();
                }
                if ((dirtyFlags & 0xc200L) != 0) {
                    if (viewModelShowMemoGet) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // read viewModel.showMemo.get() ? View.VISIBLE : View.GONE
                viewModelShowMemoViewVisibility = viewModelShowMemoGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // Copies amount for amountInput. When amountInput's watcher has just written this same
            // value, setText leaves the view unchanged.
            if ((dirtyFlags & 0xc400L) != 0) {
                androidx.databinding.ObservableField<String> viewModelAmount = null;
                if (viewModel != null) {
                    // read viewModel.amount
                    viewModelAmount = viewModel.getAmount();
                }
                updateRegistration(10, viewModelAmount);

                if (viewModelAmount != null) {
                    // read viewModel.amount.get()
                    viewModelAmountGet = viewModelAmount.get();
                }
            }
            // Works the same way as the address section: one read feeds memoInput's text and
            // btnClearMemo's visibility. An empty or null memo hides the button.
            if ((dirtyFlags & 0xc800L) != 0) {
                androidx.databinding.ObservableField<String> viewModelMemo = null;
                if (viewModel != null) {
                    // read viewModel.memo
                    viewModelMemo = viewModel.getMemo();
                }
                updateRegistration(11, viewModelMemo);

                if (viewModelMemo != null) {
                    // read viewModel.memo.get()
                    viewModelMemoGet = viewModelMemo.get();
                }

                // read (viewModel.memo.get() == null ? 0 : viewModel.memo.get().length()) > 0
                boolean viewModelMemoNotEmpty = (viewModelMemoGet != null ? viewModelMemoGet.length() : 0) > 0;
                if ((dirtyFlags & 0xc800L) != 0) {
                    if (viewModelMemoNotEmpty) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                viewModelMemoLengthViewVisibility = viewModelMemoNotEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            // 0xd000 is bit 0x1000 plus the view model and full-rebind bits. A false or missing
            // showChainType hides both chain views.
            if ((dirtyFlags & 0xd000L) != 0) {
                androidx.databinding.ObservableBoolean viewModelShowChainType = null;
                boolean viewModelShowChainTypeGet = false;
                if (viewModel != null) {
                    // read viewModel.showChainType
                    viewModelShowChainType = viewModel.getShowChainType();
                }
                updateRegistration(12, viewModelShowChainType);

                if (viewModelShowChainType != null) {
                    // read viewModel.showChainType.get()
                    viewModelShowChainTypeGet = viewModelShowChainType.get();
                }
                if ((dirtyFlags & 0xd000L) != 0) {
                    if (viewModelShowChainTypeGet) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // read viewModel.showChainType.get() ? View.VISIBLE : View.GONE
                viewModelShowChainTypeViewVisibility = viewModelShowChainTypeGet ? android.view.View.VISIBLE : android.view.View.GONE;
            }
        }

        // Runs only on a full rebind. It applies localized labels and hints, theme colors, the
        // four text watchers and all ten click listeners. These never change with the view model,
        // so a profile or field change does not repeat them.
        if ((dirtyFlags & 0x8000L) != 0) {
            this.addressInput.setHint(org.welnovel.messenger.LocaleController.getString("enterAddressTip", R.string.wallet_enter_address_tip));
            this.addressInput.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawCoinTip"));
            this.addressInput.setHintTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawInputHint"));
            // Hooks amountListener into addressInput's text changes. The three nulls leave the
            // before, on and after callbacks unset, so only the inverse listener is notified.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.addressInput, null, null, null, amountListener);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.amountDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_daye9e9e9_night414141")));
            this.amountInput.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawCoinTip"));
            this.amountInput.setHintTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawInputHint"));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, recipientListener);
            this.btnAllBalance.setOnClickListener(maxAmountClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnAllBalance, org.welnovel.messenger.LocaleController.getString("all", R.string.wallet_all));
            this.btnAllBalance.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_light_color"));
            // Both clear buttons get the same rounded background with a 20dp corner radius,
            // converted to pixels for the current screen density.
            org.welnovel.ui.components.BindingAdapters.setBackground(this.btnClearAddress, org.welnovel.ui.ActionBar.Theme.createRoundRectDrawable(org.welnovel.messenger.AndroidUtilities.dp(20.0F), -5066062));
            this.btnClearAddress.setOnClickListener(pasteAddressClick);
            org.welnovel.ui.components.BindingAdapters.setBackground(this.btnClearMemo, org.welnovel.ui.ActionBar.Theme.createRoundRectDrawable(org.welnovel.messenger.AndroidUtilities.dp(20.0F), -5066062));
            // btnClearMemo is given selectCoinClick, whose id 6 leads to clearMemo in the click
            // dispatch.
            this.btnClearMemo.setOnClickListener(selectCoinClick);
            // btnPast is given pastMemoClick, whose id 3 leads to pastAddress; btnPastMemo is
            // given pastAmountClick, whose id 7 leads to pastMemo.
            this.btnPast.setOnClickListener(pastMemoClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPast, org.welnovel.messenger.LocaleController.getString("past", R.string.past));
            this.btnPastMemo.setOnClickListener(pastAmountClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnPastMemo, org.welnovel.messenger.LocaleController.getString("past", R.string.past));
            // btnScan goes through id 4 to scan. ivMemoInfo goes through id 5 to showMemoHelp, and
            // ivServiceFeeInfo through id 9 to showFeeHelp.
            this.btnScan.setOnClickListener(chainSwitchClick);
            this.ivMemoInfo.setOnClickListener(feeInfoClick);
            this.ivServiceFeeInfo.setOnClickListener(scanAddressClick);
            this.coinNameView.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            this.confirmButton.setOnClickListener(confirmClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, org.welnovel.messenger.LocaleController.getString("ConfirmWithdraw", R.string.ConfirmWithdraw));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.errorTextView, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawErrorBg")));
            this.errorTextView.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawError"));
            this.memoInput.setHint(org.welnovel.messenger.LocaleController.getString("memoTip", R.string.wallet_memo_tip));
            this.memoInput.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawCoinTip"));
            this.memoInput.setHintTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_walletWithdrawInputHint"));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.memoInput, null, null, null, memoListener);
            // selectLayout goes through id 1 to showCoinSelector, which also receives the clicked
            // view.
            this.selectLayout.setOnClickListener(chooseAddressClick);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tbLabelAddr, org.welnovel.messenger.LocaleController.getString("wallet_choose_address", R.string.wallet_choose_address));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tipsDivider, androidx.databinding.adapters.Converters.convertColorToDrawable(org.welnovel.ui.ActionBar.Theme.getColor("key_daye9e9e9_night414141")));
            this.tvArrival.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            this.tvArrivalUnit.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvChainLabel, org.welnovel.messenger.LocaleController.getString("wallet_deposit_chain_type", R.string.wallet_deposit_chain_type));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelAmount, org.welnovel.messenger.LocaleController.getString("PaymentQuantity", R.string.PaymentQuantity));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelArrival, org.welnovel.messenger.LocaleController.getString("amountOnArrival", R.string.wallet_amount_on_arrival));
            this.tvLabelArrival.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvLabelServiceFee, org.welnovel.messenger.LocaleController.getString("serviceFee", R.string.wallet_fee));
            this.tvLabelServiceFee.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            this.tvServiceFee.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            // The watcher on tvServiceFee copies each text change, including the ones made from
            // fee below, back into the view model.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvServiceFee, null, null, null, feeListener);
            this.tvServiceFeeUnit.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_global_general_text_color"));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvlabelUseable, org.welnovel.messenger.LocaleController.getString("wallet_available", R.string.wallet_available));
        }
        // Writes the address text and the clear button's visibility computed in the 0xc008
        // section. Both default to null and VISIBLE (0) only when that section did not run, and
        // then this block is skipped too.
        if ((dirtyFlags & 0xc008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressInput, viewModelAddressGet);
            this.btnClearAddress.setVisibility(viewModelAddressLengthViewVisibility);
        }
        // One corner background from the profile is shared by five layouts; the info icon is
        // shared by both info images. All are null when no profile is set.
        if ((dirtyFlags & 0xa000L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.addressLayout, clickHandlerBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.amountLayout, clickHandlerBackground);
            org.welnovel.ui.components.BindingAdapters.setImageDrawable(this.ivMemoInfo, clickHandlerIcon);
            org.welnovel.ui.components.BindingAdapters.setImageDrawable(this.ivServiceFeeInfo, clickHandlerIcon);
            org.welnovel.ui.components.BindingAdapters.setBackground(this.confirmButton, clickHandlerButtonBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.memoLayout, clickHandlerBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectLayout, clickHandlerBackground);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.tipsLayout, clickHandlerBackground);
        }
        // A null hint here clears amountInput's hint.
        if ((dirtyFlags & 0xc080L) != 0) {
            this.amountInput.setHint(viewModelMinWithdrawHint);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            // Writing the text fires amountInput's watcher, which stores the value back into
            // amount. setText skipping identical text ends that cycle.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountInput, viewModelAmountGet);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            this.btnClearMemo.setVisibility(viewModelMemoLengthViewVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoInput, viewModelMemoGet);
        }
        // Both chain views share one visibility value, so they always show or hide together.
        if ((dirtyFlags & 0xd000L) != 0) {
            this.chainContainer.setVisibility(viewModelShowChainTypeViewVisibility);
            this.tvChainLabel.setVisibility(viewModelShowChainTypeViewVisibility);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            this.chainGroup.setVisibility(viewModelShowMemoViewVisibility);
        }
        // The icon is loaded from the coin's picture URL. The full symbol goes to coinNameView and
        // tvUnit, and the unit before the first dash goes to both unit labels.
        if ((dirtyFlags & 0xc040L) != 0) {
            org.welnovel.ui.components.BindingAdapters.setImageUrl(this.coinIconView, urlImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinNameView, coinSymbol);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrivalUnit, coinUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceFeeUnit, coinUnit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvUnit, coinSymbol);
        }
        // confirmButton is disabled whenever confirmEnable is false, null or unreachable.
        if ((dirtyFlags & 0xc001L) != 0) {
            this.confirmButton.setEnabled(viewModelConfirmEnableGet);
        }
        if ((dirtyFlags & 0xc100L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorTextView, viewModelErrorTextGet);
        }
        // Visibility and text of errorTextView come from separate observables, so each can change
        // without the other.
        if ((dirtyFlags & 0xc020L) != 0) {
            this.errorTextView.setVisibility(viewModelShowErrorViewVisibility);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvArrival, viewModelAmountOnArrivalGet);
        }
        if ((dirtyFlags & 0xc004L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBalence, viewModelCurrentSelectedBalanceGet);
        }
        if ((dirtyFlags & 0xc010L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvServiceFee, viewModelFeeGet);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        android.view.View callbackArg_02 = callbackArg_0;
        WithdrawViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            // Id 8 comes from btnAllBalance.
            case 8: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.withdrawAll();
                }
                break;
            }
            // Id 1 comes from selectLayout; the clicked view is passed on.
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showCoinSelector(callbackArg_02);
                }
                break;
            }
            // Id 2 comes from btnClearAddress.
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearAddress();
                }
                break;
            }
            // Id 6 comes from btnClearMemo.
            case 6: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearMemo();
                }
                break;
            }
            // Id 3 comes from btnPast.
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.pastAddress();
                }
                break;
            }
            // Id 9 comes from ivServiceFeeInfo.
            case 9: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showFeeHelp();
                }
                break;
            }
            // Id 7 comes from btnPastMemo.
            case 7: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.pastMemo();
                }
                break;
            }
            // Id 4 comes from btnScan.
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.scan();
                }
                break;
            }
            // Id 5 comes from ivMemoInfo.
            case 5: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showMemoHelp();
                }
                break;
            }
            // Id 10 comes from confirmButton, whose enabled state follows confirmEnable, so a
            // disabled button never reaches this case.
            case 10: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.showPasswordInput();
                }
                break;
            }
        }
    }
}
