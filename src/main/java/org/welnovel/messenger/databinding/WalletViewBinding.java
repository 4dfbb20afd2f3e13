/*
 * Keeps the asset detail screen's views in step with two inputs: a view model of observable
 * fields, and a handler object that supplies labels, colors and drawables. Setters and
 * field-change callbacks only OR bits into the shared mDirtyFlags under a lock and then ask for a
 * rebind. executeBindings later copies and clears those bits and touches only the views whose
 * masks match. Bits 0x1 to 0x800 stand for the twelve observed fields, 0x1000 for the handler,
 * 0x2000 for the view model and 0x4000 for a full refresh. Clicks from six rows come back through
 * _internalCallbackOnClick and are passed to the view model when one is set.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.wallet.AssetDetailActivity;
import org.welnovel.ui.wallet.viewModel.AssetDetailViewModel;

/**
 * Binds the asset detail layout to an AssetDetailViewModel and a
 * AssetDetailActivity.AssetDetailProfile handler. The view model drives values and the state of
 * the action rows, and the handler drives labels, colors and drawables.
 */
public class WalletViewBinding extends ActivityAssetDetailBinding implements ClickCallback.Listener {

    /**
     * Both are null because the layout has no included layouts and no extra views to find by id,
     * so mapBindings finds every view from its binding tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final NestedScrollView scrollView;
    @NonNull
    private final LinearLayout headerLayout;
    /**
     * Shows viewModel.coinPrice, a styled SpannableStringBuilder, in the handler's hint color.
     */
    @NonNull
    private final TextView coinPriceView;
    @NonNull
    private final TextView coinTrendView;
    @NonNull
    private final ImageView quotesSupportIcon;
    @NonNull
    private final LinearLayout balanceLayout;
    /**
     * Row driven by viewModel.chargeEnable; its click (source id 3) calls charge().
     */
    @NonNull
    private final LinearLayout chargeLayout;
    @NonNull
    private final TextView transferText;
    @NonNull
    private final View transferDivider;
    /**
     * Row whose visibility, alpha and clickability follow viewModel.withdrawEnable, and whose
     * click (source id 4) calls withdraw().
     */
    @NonNull
    private final LinearLayout transferLayout;
    /**
     * Shows the handler's asset conversion label, not a view model value; the total balance itself
     * goes to pendingBalanceText.
     */
    @NonNull
    private final TextView totalBalanceText;
    @NonNull
    private final TextView otcText;
    @NonNull
    private final View otcDivider;
    /**
     * Row driven by viewModel.transferEnable; its click (source id 5) calls transfer().
     */
    @NonNull
    private final LinearLayout otcLayout;
    @NonNull
    private final TextView withdrawText;
    @NonNull
    private final View withdrawDivider;
    /**
     * Row driven by viewModel.otcEnable; its click (source id 6) calls otc().
     */
    @NonNull
    private final LinearLayout withdrawLayout;
    @NonNull
    private final TextView withdrawLabel;
    /**
     * Has no state field; its click (source id 1) calls changeCurrency().
     */
    @NonNull
    private final LinearLayout depositLayout;
    @NonNull
    private final TextView pendingBalanceText;
    @NonNull
    private final TextView balanceSymbolText;
    @NonNull
    private final View balanceDivider;
    /**
     * Shows two lines: the handler's available label, then viewModel.balance.
     */
    @NonNull
    private final TextView coinPriceLabel;
    /**
     * Shows the handler's pending label on one line and viewModel.pendingBalance on the next.
     */
    @NonNull
    private final TextView quotesText;

    /**
     * Takes the handler's item background and, when clicked (source id 2), calls openKLinePage().
     */
    @NonNull
    private final LinearLayout sendLayout;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mListener4;
    /**
     * Each listener is built once in the constructor with its own source id, so the same instance
     * is reused on every rebind; executeBindings only changes which rows accept clicks.
     */
    @Nullable
    private final android.view.View.OnClickListener mListener1;
    @Nullable
    private final android.view.View.OnClickListener mListener2;
    @Nullable
    private final android.view.View.OnClickListener mListener5;
    @Nullable
    private final android.view.View.OnClickListener mListener3;
    @Nullable
    private final android.view.View.OnClickListener mListener6;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * 30 is the number of tagged views in the layout, filling indices 0 to 29 of the array used by
     * the private constructor; the buy button at 29 is left as the layout draws it.
     */
    public WalletViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and returns the tagged views in an array indexed by tag
        // number, which the private constructor casts by position; if the layout renumbers its
        // tags, those indices must change with it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }

    private WalletViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observable fields this binding can watch, matching local ids 0 to 11
        // in onFieldChange and updateRegistration. The four image views at indices 15, 27, 23 and
        // 19 are handed to the superclass, which holds their fields.
        super(bindingComponent, root, 12
                , (ImageView) bindings[15]
                , (ImageView) bindings[27]
                , (ImageView) bindings[23]
                , (ImageView) bindings[19]
        );
        // Each view's binding tag is cleared once the view is held in a field, since the tags are
        // only needed for the mapping step.
        this.chargeIcon.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[1];
        this.headerLayout.setTag(null);
        this.coinPriceView = (TextView) bindings[10];
        this.coinPriceView.setTag(null);
        this.coinTrendView = (TextView) bindings[11];
        this.coinTrendView.setTag(null);
        this.quotesSupportIcon = (ImageView) bindings[12];
        this.quotesSupportIcon.setTag(null);
        this.balanceLayout = (LinearLayout) bindings[13];
        this.balanceLayout.setTag(null);
        this.chargeLayout = (LinearLayout) bindings[14];
        this.chargeLayout.setTag(null);
        this.transferText = (TextView) bindings[16];
        this.transferText.setTag(null);
        this.transferDivider = (View) bindings[17];
        this.transferDivider.setTag(null);
        this.transferLayout = (LinearLayout) bindings[18];
        this.transferLayout.setTag(null);
        this.totalBalanceText = (TextView) bindings[2];
        this.totalBalanceText.setTag(null);
        this.otcText = (TextView) bindings[20];
        this.otcText.setTag(null);
        this.otcDivider = (View) bindings[21];
        this.otcDivider.setTag(null);
        this.otcLayout = (LinearLayout) bindings[22];
        this.otcLayout.setTag(null);
        this.withdrawText = (TextView) bindings[24];
        this.withdrawText.setTag(null);
        this.withdrawDivider = (View) bindings[25];
        this.withdrawDivider.setTag(null);
        this.withdrawLayout = (LinearLayout) bindings[26];
        this.withdrawLayout.setTag(null);
        this.withdrawLabel = (TextView) bindings[28];
        this.withdrawLabel.setTag(null);
        this.depositLayout = (LinearLayout) bindings[3];
        this.depositLayout.setTag(null);
        this.pendingBalanceText = (TextView) bindings[4];
        this.pendingBalanceText.setTag(null);
        this.balanceSymbolText = (TextView) bindings[5];
        this.balanceSymbolText.setTag(null);
        this.balanceDivider = (View) bindings[6];
        this.balanceDivider.setTag(null);
        this.coinPriceLabel = (TextView) bindings[7];
        this.coinPriceLabel.setTag(null);
        this.quotesText = (TextView) bindings[8];
        this.quotesText.setTag(null);
        this.sendLayout = (LinearLayout) bindings[9];
        this.sendLayout.setTag(null);
        this.otcIcon.setTag(null);
        this.transferIcon.setTag(null);
        this.withdrawIcon.setTag(null);
        // setRootTag marks the root view with this binding so the binding can be looked up from
        // the view.
        setRootTag(root);
        // listeners
        mListener4 = new ClickCallback(this, 4);
        // The numbers passed here are the source ids switched on in _internalCallbackOnClick: 1
        // for depositLayout, 2 for sendLayout, 3 for chargeLayout, 4 for transferLayout, 5 for
        // otcLayout and 6 for withdrawLayout.
        mListener1 = new ClickCallback(this, 1);
        mListener2 = new ClickCallback(this, 2);
        mListener5 = new ClickCallback(this, 5);
        mListener3 = new ClickCallback(this, 3);
        mListener6 = new ClickCallback(this, 6);
        // invalidateAll replaces the initial -1 flag value with only the full-refresh bit 0x4000
        // and requests the first rebind, so every view is bound once even before any variable is
        // set.
        invalidateAll();
    }

    /**
     * Reached through onFieldChange for local id 6. A field id of 0 means the whole observable
     * changed, so bit 0x40 is set under the same lock executeBindings uses, and true tells the
     * base class to schedule a rebind. Any other field id returns false and leaves the flags
     * untouched.
     */
    private boolean onChangeViewModelBalance(ObservableField<String> ViewModelBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 11, the balance symbol, on bit 0x800.
     */
    private boolean onChangeViewModelBalanceSymbol(ObservableField<java.lang.String> ViewModelBalanceSymbol, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 10, chargeEnable, on bit 0x400.
     */
    private boolean onChangeViewModelChargeEnable(ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> ViewModelChargeEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 3, coinPrice, on bit 0x8.
     */
    private boolean onChangeViewModelCoinPrice(ObservableField<SpannableStringBuilder> ViewModelCoinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 7, coinTrend, on bit 0x80.
     */
    private boolean onChangeViewModelCoinTrend(ObservableField<String> ViewModelCoinTrend, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 4, coinTrendStatus, on bit 0x10; this bit also makes the trend
     * text be recolored.
     */
    private boolean onChangeViewModelCoinTrendStatus(ObservableBoolean ViewModelCoinTrendStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 1, otcEnable, on bit 0x2.
     */
    private boolean onChangeViewModelOtcEnable(ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> ViewModelOtcEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 9, pendingBalance, on bit 0x200.
     */
    private boolean onChangeViewModelPendingBalance(ObservableField<String> ViewModelPendingBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 8, quotesSupport, on bit 0x100.
     */
    private boolean onChangeViewModelQuotesSupport(ObservableBoolean ViewModelQuotesSupport, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 2, totalBalance, on bit 0x4.
     */
    private boolean onChangeViewModelTotalBalance(ObservableField<String> ViewModelTotalBalance, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 0, transferEnable, on bit 0x1.
     */
    private boolean onChangeViewModelTransferEnable(ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> ViewModelTransferEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Same pattern for local id 5, withdrawEnable, on bit 0x20.
     */
    private boolean onChangeViewModelWithdrawEnable(ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> ViewModelWithdrawEnable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 8 maps to the handler and 12 to the view model. Any other id is ignored and
     * reported with false, and an object of the wrong class for id 8 or 12 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (8 == variableId) {
            setProfile((org.welnovel.ui.wallet.AssetDetailActivity.AssetDetailProfile) variable);
        } else if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AssetDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set, including the full-refresh bit, means executeBindings has work left;
        // the flags are read under the lock because setters and field callbacks write them under
        // the same lock.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing drops any finer bits already pending, which loses
            // nothing because 0x4000 is part of every mask that guards a view update in
            // executeBindings.
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    /**
     * Receives clicks from the six ClickCallback listeners. The view model is read once into a
     * local so every case tests and calls the same instance; with no view model every click is
     * dropped, and an unknown source id does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        final org.welnovel.ui.wallet.viewModel.AssetDetailViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;
        // viewModel != null
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Which method runs depends on the source id, not on the layout name: id 4 is attached to
        // transferLayout yet calls withdraw(), id 5 on otcLayout calls transfer(), and id 6 on
        // withdrawLayout calls otc().
        switch (sourceId) {
            case 1: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.changeCurrency();
                }
                break;
            }
            case 2: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.openKLinePage();
                }
                break;
            }
            case 3: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.charge();
                }
                break;
            }
            case 4: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.withdraw();
                }
                break;
            }
            case 5: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.transfer();
                }
                break;
            }
            case 6: {
                if (viewModelJavaLangObjectNull) {
                    viewModel.otc();
                }
                break;
            }
        }
    }

    /**
     * Sends a change from a registered observable to its handler by the local id given to
     * updateRegistration in executeBindings. Each unchecked cast relies on that id always being
     * registered with the same observable type, and ids outside 0 to 11 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelTransferEnable((ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelOtcEnable((ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelTotalBalance((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelCoinPrice((ObservableField<SpannableStringBuilder>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelCoinTrendStatus((ObservableBoolean) object, fieldId);
            }
            case 5: {
                return onChangeViewModelWithdrawEnable((ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelBalance((ObservableField<String>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelCoinTrend((ObservableField<String>) object, fieldId);
            }
            case 8: {
                return onChangeViewModelQuotesSupport((ObservableBoolean) object, fieldId);
            }
            case 9: {
                return onChangeViewModelPendingBalance((ObservableField<String>) object, fieldId);
            }
            case 10: {
                return onChangeViewModelChargeEnable((ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState>) object, fieldId);
            }
            case 11: {
                return onChangeViewModelBalanceSymbol((ObservableField<java.lang.String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Storing the handler and setting bit 0x1000 makes the next pass rebind every handler-driven
     * label, color and drawable, plus the balance, pending and trend-color texts whose masks
     * include 0x1000. notifyPropertyChanged(8) lets observers of the binding itself see the
     * change.
     */
    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.AssetDetailActivity.AssetDetailProfile assetHandler) {
        this.mProfile = assetHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    /**
     * Bit 0x2000 is in every view-model mask, so the next pass reads every observable of the new
     * model again and moves each registration off the previous model's field. A null model leaves
     * all ids unregistered: texts become null, the four action rows show at alpha 1 but
     * unclickable, and quotesSupportIcon is hidden.
     */
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    /**
     * First copies and clears the shared flags, so changes that arrive during the pass schedule
     * another one. Then computes values only for the groups whose bits are set and applies them to
     * views in a fixed order.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals so the whole pass works with one handler and
        // one model.
        AssetDetailActivity.AssetDetailProfile assetHandler = mProfile;
        AssetDetailViewModel viewModel = mViewModel;
        String viewModelBalanceSymbolGet = null;
        String assetHandlerWithdraw;
        String assetHandlerDeposit;
        int assetHandlerHintColor;
        String assetHandlerAvailableLine;
        String assetHandlerPendingLine;
        int assetHandlerFocusItemBgColor;
        Drawable assetHandlerRechargeIcon;
        Drawable assetHandlerCornerBg;
        String assetHandlerOtc;
        Drawable assetHandlerOtcIcon;
        String assetHandlerAssetConversion;
        Drawable assetHandlerTransferIcon;
        Drawable assetHandlerCoinIcon;
        String assetHandlerTransfer;
        int assetHandlerTextColor;
        int assetHandlerDividerColor;
        int assetHandlerValueColor;

        // 0x7240 covers full refresh, the view model, the handler, balance and pendingBalance, the
        // only cases that need handler values. For example, a balance change alone sets 0x40, so
        // this block runs, the 0x5000 branch is skipped and only the available line is rebuilt.
        if ((dirtyFlags & 0x7240L) != 0) {
            // Handler labels, colors and drawables are fetched only on a full refresh or a new
            // handler. The value of getWithdrawIcon is kept in assetHandlerCoinIcon and later
            // drawn into withdrawIcon, and getContentBgColor feeds both header and balance
            // backgrounds.
            if ((dirtyFlags & 0x5000L) != 0 && assetHandler != null) {
                assetHandlerWithdraw = assetHandler.getWithdraw();
                assetHandlerDeposit = assetHandler.getDeposit();
                assetHandlerHintColor = assetHandler.getHintColor();
                assetHandlerCoinIcon = assetHandler.getWithdrawIcon();
                assetHandlerTransfer = assetHandler.getTransfer();
                assetHandlerFocusItemBgColor = assetHandler.getContentBgColor();
                assetHandlerRechargeIcon = assetHandler.getChargeIcon();
                assetHandlerCornerBg = assetHandler.getItemBg();
                assetHandlerOtc = assetHandler.getOtc();
                assetHandlerOtcIcon = assetHandler.getOtcIcon();
                assetHandlerAssetConversion = assetHandler.getAssetConversion();
                assetHandlerTransferIcon = assetHandler.getTransferIcon();
                assetHandlerValueColor = assetHandler.getValueColor();
                assetHandlerTextColor = assetHandler.getTextColor();
                assetHandlerDividerColor = assetHandler.getDividerColor();
            } else {
                assetHandlerHintColor = 0;
                assetHandlerFocusItemBgColor = 0;
                assetHandlerValueColor = 0;
                assetHandlerTextColor = 0;
                assetHandlerDividerColor = 0;
                assetHandlerWithdraw = null;
                assetHandlerDeposit = null;
                assetHandlerCoinIcon = null;
                assetHandlerTransfer = null;
                assetHandlerRechargeIcon = null;
                assetHandlerCornerBg = null;
                assetHandlerOtc = null;
                assetHandlerOtcIcon = null;
                assetHandlerAssetConversion = null;
                assetHandlerTransferIcon = null;
            }
            // read assetHandler.available + "\n"
            assetHandlerAvailableLine = (dirtyFlags & 0x7040L) != 0 ? (assetHandler != null ? assetHandler.getAvailable() : null) + ("\n") : null;
            // read assetHandler.pending + "\n"
            assetHandlerPendingLine = (dirtyFlags & 0x7200L) != 0 ? (assetHandler != null ? assetHandler.getPending() : null) + ("\n") : null;
        } else {
            // No handler-related bit is set here, so none of these values is read later in this
            // pass.
            assetHandlerHintColor = 0;
            assetHandlerWithdraw = null;
            assetHandlerDeposit = null;
            assetHandlerCoinIcon = null;
            assetHandlerPendingLine = null;
            assetHandlerTransfer = null;
            assetHandlerAvailableLine = null;
            assetHandlerRechargeIcon = null;
            assetHandlerCornerBg = null;
            assetHandlerOtc = null;
            assetHandlerOtcIcon = null;
            assetHandlerAssetConversion = null;
            assetHandlerTransferIcon = null;
            assetHandlerFocusItemBgColor = 0;
            assetHandlerValueColor = 0;
            assetHandlerTextColor = 0;
            assetHandlerDividerColor = 0;
        }
        // chargeAlpha starts at 0 because its else branch below does not assign it; it is only
        // applied under the same 0x6400 bits that do assign it.
        float chargeAlpha = 0f;
        boolean chargeEnabled;
        String balanceText;
        boolean otcEnabled;
        boolean transferEnabled;
        float otcAlpha;
        String viewModelTotalBalanceGet;
        SpannableStringBuilder viewModelCoinPriceGet;
        boolean viewModelCoinTrendStatusGet;
        boolean withdrawEnabled;
        int quotesSupportVisibility;
        String pendingBalanceLine;
        float withdrawAlpha;
        int chargeVisibility;
        String viewModelCoinTrendGet;
        float transferAlpha;
        int withdrawVisibility;
        int transferVisibility;
        int otcVisibility;

        // 0x7fff is every field, variable and full-refresh bit, so this block runs whenever there
        // is pending work.
        if ((dirtyFlags & 0x7fffL) != 0) {
            // 0x6001 means full refresh, new view model or a transferEnable change. HIDE gives
            // GONE with clicks off; DISABLE gives VISIBLE at alpha 0.5 with clicks off; ENABLE
            // gives VISIBLE at alpha 1 with clicks on; a null state gives VISIBLE at alpha 1 with
            // clicks off.
            if ((dirtyFlags & 0x6001L) != 0) {
                // read viewModel.transferEnable
                ObservableField<AssetDetailViewModel.BtnState> viewModelTransferEnable = viewModel != null ? viewModel.getTransferEnable() : null;
                // updateRegistration(0, …) replaces whatever was watched under local id 0, so
                // reading through a new model also stops listening to the old model's field.
                updateRegistration(0, viewModelTransferEnable);
                AssetDetailViewModel.BtnState viewModelTransferEnableGet = viewModelTransferEnable != null ? viewModelTransferEnable.get() : null;
                boolean transferHidden = viewModelTransferEnableGet == AssetDetailViewModel.BtnState.HIDE;
                transferEnabled = viewModelTransferEnableGet == AssetDetailViewModel.BtnState.ENABLE;
                boolean transferDisabled = viewModelTransferEnableGet == AssetDetailViewModel.BtnState.DISABLE;
                if ((dirtyFlags & 0x6001L) != 0) {
                    // These high bits record, in the local copy only, which branch was taken; they
                    // never reach mDirtyFlags.
                    dirtyFlags |= transferHidden ? 4194304L : 2097152L;
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    dirtyFlags |= transferDisabled ? 16777216L : 8388608L;
                }
                transferVisibility = transferHidden ? View.GONE : View.VISIBLE;
                transferAlpha = transferDisabled ? 0.5f : 1f;
            } else {
                transferAlpha = 0f;
                transferVisibility = 0;
                transferEnabled = false;
            }
            // Same rules for otcEnable under local id 1; the results drive withdrawLayout and
            // withdrawDivider.
            if ((dirtyFlags & 0x6002L) != 0) {
                // read viewModel.otcEnable
                ObservableField<AssetDetailViewModel.BtnState> viewModelOtcEnable = viewModel != null ? viewModel.getOtcEnable() : null;
                updateRegistration(1, viewModelOtcEnable);
                AssetDetailViewModel.BtnState viewModelOtcEnableGet = viewModelOtcEnable != null ? viewModelOtcEnable.get() : null;
                otcEnabled = viewModelOtcEnableGet == AssetDetailViewModel.BtnState.ENABLE;
                boolean otcHidden = viewModelOtcEnableGet == AssetDetailViewModel.BtnState.HIDE;
                boolean otcDisabled = viewModelOtcEnableGet == AssetDetailViewModel.BtnState.DISABLE;
                if ((dirtyFlags & 0x6002L) != 0) {
                    dirtyFlags |= otcHidden ? 17179869184L : 8589934592L;
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                    dirtyFlags |= otcDisabled ? 67108864L : 33554432L;
                }
                otcVisibility = otcHidden ? View.GONE : View.VISIBLE;
                otcAlpha = otcDisabled ? 0.5f : 1f;
            } else {
                otcVisibility = 0;
                otcAlpha = 0f;
                otcEnabled = false;
            }
            // totalBalance under local id 2 feeds pendingBalanceText.
            if ((dirtyFlags & 0x6004L) != 0) {
                // read viewModel.totalBalance
                ObservableField<String> viewModelTotalBalance = viewModel != null ? viewModel.getTotalBalance() : null;
                updateRegistration(2, viewModelTotalBalance);
                viewModelTotalBalanceGet = viewModelTotalBalance != null ? viewModelTotalBalance.get() : null;
            } else {
                viewModelTotalBalanceGet = null;
            }
            // coinPrice under local id 3 feeds coinPriceView.
            if ((dirtyFlags & 0x6008L) != 0) {
                // read viewModel.coinPrice
                ObservableField<SpannableStringBuilder> viewModelCoinPrice = viewModel != null ? viewModel.getCoinPrice() : null;
                updateRegistration(3, viewModelCoinPrice);
                viewModelCoinPriceGet = viewModelCoinPrice != null ? viewModelCoinPrice.get() : null;
            } else {
                viewModelCoinPriceGet = null;
            }
            // The handler bit is in this mask because the chosen color comes from the handler. Bit
            // 0x100000 records an up trend and 0x80000 a down trend, so that only the matching
            // handler color is fetched below; a missing observable reads as false and selects the
            // down color.
            if ((dirtyFlags & 0x7010L) != 0) {
                // read viewModel.coinTrendStatus
                ObservableBoolean viewModelCoinTrendStatus = viewModel != null ? viewModel.getCoinTrendStatus() : null;
                updateRegistration(4, viewModelCoinTrendStatus);
                viewModelCoinTrendStatusGet = viewModelCoinTrendStatus != null ? viewModelCoinTrendStatus.get() : false;
                if ((dirtyFlags & 0x7010L) != 0) {
                    if (viewModelCoinTrendStatusGet) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }
            } else {
                viewModelCoinTrendStatusGet = false;
            }
            // withdrawEnable under local id 5, with the same state rules, drives transferLayout
            // and transferDivider.
            if ((dirtyFlags & 0x6020L) != 0) {
                // read viewModel.withdrawEnable
                ObservableField<AssetDetailViewModel.BtnState> viewModelWithdrawEnable = viewModel != null ? viewModel.getWithdrawEnable() : null;
                updateRegistration(5, viewModelWithdrawEnable);
                AssetDetailViewModel.BtnState viewModelWithdrawEnableGet = viewModelWithdrawEnable != null ? viewModelWithdrawEnable.get() : null;
                boolean withdrawHidden = viewModelWithdrawEnableGet == AssetDetailViewModel.BtnState.HIDE;
                boolean withdrawDisabled = viewModelWithdrawEnableGet == AssetDetailViewModel.BtnState.DISABLE;
                withdrawEnabled = viewModelWithdrawEnableGet == AssetDetailViewModel.BtnState.ENABLE;
                if ((dirtyFlags & 0x6020L) != 0) {
                    dirtyFlags |= withdrawHidden ? 262144L : 131072L;
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                    dirtyFlags |= withdrawDisabled ? 1073741824L : 536870912L;
                }
                withdrawVisibility = withdrawHidden ? View.GONE : View.VISIBLE;
                withdrawAlpha = withdrawDisabled ? 0.5f : 1f;
            } else {
                withdrawEnabled = false;
                withdrawVisibility = 0;
                withdrawAlpha = 0f;
            }
            // The handler bit is in this mask because the text joins the handler's available label
            // with the balance. For example, label Available and balance 12.5 give Available, a
            // line break, then 12.5; string concatenation writes a null label or value as the text
            // null.
            if ((dirtyFlags & 0x7040L) != 0) {
                // read assetHandler.available + "\n" + viewModel.balance.get()
                ObservableField<String> viewModelBalance = viewModel != null ? viewModel.getBalance() : null;
                updateRegistration(6, viewModelBalance);
                balanceText = (assetHandlerAvailableLine) + (viewModelBalance != null ? viewModelBalance.get() : null);
            } else {
                balanceText = null;
            }
            // coinTrend under local id 7 feeds the text of coinTrendView.
            if ((dirtyFlags & 0x6080L) != 0) {
                // read viewModel.coinTrend
                ObservableField<String> viewModelCoinTrend = viewModel != null ? viewModel.getCoinTrend() : null;
                updateRegistration(7, viewModelCoinTrend);
                viewModelCoinTrendGet = viewModelCoinTrend != null ? viewModelCoinTrend.get() : null;
            } else {
                viewModelCoinTrendGet = null;
            }
            // quotesSupport under local id 8: true shows quotesSupportIcon, while false or a
            // missing observable hides it with GONE.
            if ((dirtyFlags & 0x6100L) != 0) {
                // read viewModel.quotesSupport
                ObservableBoolean viewModelQuotesSupport = viewModel != null ? viewModel.getQuotesSupport() : null;
                updateRegistration(8, viewModelQuotesSupport);
                boolean viewModelQuotesSupportGet = viewModelQuotesSupport != null ? viewModelQuotesSupport.get() : false;
                if ((dirtyFlags & 0x6100L) != 0) {
                    dirtyFlags |= viewModelQuotesSupportGet ? 4294967296L : 2147483648L;
                }
                quotesSupportVisibility = viewModelQuotesSupportGet ? View.VISIBLE : View.GONE;
            } else {
                quotesSupportVisibility = 0;
            }
            // Same join for the handler's pending label and pendingBalance, shown in quotesText.
            if ((dirtyFlags & 0x7200L) != 0) {
                // read assetHandler.pending + "\n" + viewModel.pendingBalance.get()
                ObservableField<String> viewModelPendingBalance = viewModel != null ? viewModel.getPendingBalance() : null;
                updateRegistration(9, viewModelPendingBalance);
                pendingBalanceLine = (assetHandlerPendingLine) + (viewModelPendingBalance != null ? viewModelPendingBalance.get() : null);
            } else {
                pendingBalanceLine = null;
            }
            // chargeEnable under local id 10, with the same state rules, drives chargeLayout.
            if ((dirtyFlags & 0x6400L) != 0) {
                // read viewModel.chargeEnable
                ObservableField<AssetDetailViewModel.BtnState> viewModelChargeEnable = viewModel != null ? viewModel.getChargeEnable() : null;
                updateRegistration(10, viewModelChargeEnable);
                AssetDetailViewModel.BtnState viewModelChargeEnableGet = viewModelChargeEnable != null ? viewModelChargeEnable.get() : null;
                boolean chargeHidden = viewModelChargeEnableGet == AssetDetailViewModel.BtnState.HIDE;
                boolean chargeDisabled = viewModelChargeEnableGet == AssetDetailViewModel.BtnState.DISABLE;
                chargeEnabled = viewModelChargeEnableGet == AssetDetailViewModel.BtnState.ENABLE;
                if ((dirtyFlags & 0x6400L) != 0) {
                    dirtyFlags |= chargeHidden ? 268435456L : 134217728L;
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    dirtyFlags |= chargeDisabled ? 65536L : 32768L;
                }
                chargeVisibility = chargeHidden ? View.GONE : View.VISIBLE;
                chargeAlpha = chargeDisabled ? 0.5f : 1f;
            } else {
                // chargeAlpha keeps its initial 0 here; it is only used when the bits that assign
                // it are set.
                chargeEnabled = false;
                chargeVisibility = 0;
            }
            // balanceSymbol under local id 11; the local keeps its initial null when the
            // observable is missing.
            if ((dirtyFlags & 0x6800L) != 0) {
                // read viewModel.balanceSymbol
                ObservableField<String> viewModelBalanceSymbol = viewModel != null ? viewModel.getBalanceSymbol() : null;
                updateRegistration(11, viewModelBalanceSymbol);
                if (viewModelBalanceSymbol != null) {
                    viewModelBalanceSymbolGet = viewModelBalanceSymbol.get();
                }
            }
        } else {
            // Reached only when no bit of 0x7fff is set; none of these defaults reaches a view,
            // because every view update below also needs one of those bits.
            viewModelCoinTrendStatusGet = false;
            quotesSupportVisibility = 0;
            chargeEnabled = false;
            viewModelCoinTrendGet = null;
            viewModelCoinPriceGet = null;
            viewModelTotalBalanceGet = null;
            viewModelBalanceSymbolGet = null;
            balanceText = null;
            pendingBalanceLine = null;
            chargeAlpha = 0f;
            chargeVisibility = 0;
            withdrawVisibility = 0;
            otcAlpha = 0f;
            otcVisibility = 0;
            transferAlpha = 0f;
            transferVisibility = 0;
            withdrawAlpha = 0f;
            withdrawEnabled = false;
            transferEnabled = false;
            otcEnabled = false;
        }
        int assetHandlerQuotationDownColor;
        int assetHandlerQuotationUpColor;
        // Only the color matching the trend status is read: for an up trend the down color stays 0
        // and the reverse, and with a null handler both are 0.
        if ((dirtyFlags & 0x180000L) != 0) {
            assetHandlerQuotationDownColor = (dirtyFlags & 0x80000L) != 0 && assetHandler != null ? assetHandler.getDownColor() : 0;
            assetHandlerQuotationUpColor = (dirtyFlags & 0x100000L) != 0 && assetHandler != null ? assetHandler.getUpColor() : 0;
        } else {
            assetHandlerQuotationUpColor = 0;
            assetHandlerQuotationDownColor = 0;
        }
        // viewModel.coinTrendStatus.get() ? assetHandler.quotationUpColor : assetHandler.quotationDownColor
        int coinTrendColor;
        // Status true picks the up color read above and false the down color. With no handler the
        // text color becomes 0, which is fully transparent.
        if ((dirtyFlags & 0x7010L) != 0) {
            coinTrendColor = viewModelCoinTrendStatusGet ? assetHandlerQuotationUpColor : assetHandlerQuotationDownColor;
        } else {
            coinTrendColor = 0;
        }
        // Handler-driven appearance is applied only on a full refresh or a new handler. The labels
        // do not follow view names: transferText gets the deposit label, otcText the withdraw
        // label, withdrawText the transfer label and withdrawLabel the otc label.
        if ((dirtyFlags & 0x5000L) != 0) {
            BindingAdapters.setImageDrawable(this.chargeIcon, assetHandlerRechargeIcon);
            BindingAdapters.setBackgroundColor(this.headerLayout, assetHandlerFocusItemBgColor);
            this.coinPriceView.setTextColor(assetHandlerHintColor);
            BindingAdapters.setBackgroundColor(this.balanceLayout, assetHandlerFocusItemBgColor);
            TextViewBindingAdapter.setText(this.transferText, assetHandlerDeposit);
            this.transferText.setTextColor(assetHandlerTextColor);
            BindingAdapters.setBackgroundColor(this.transferDivider, assetHandlerDividerColor);
            TextViewBindingAdapter.setText(this.totalBalanceText, assetHandlerAssetConversion);
            this.totalBalanceText.setTextColor(assetHandlerTextColor);
            TextViewBindingAdapter.setText(this.otcText, assetHandlerWithdraw);
            this.otcText.setTextColor(assetHandlerTextColor);
            BindingAdapters.setBackgroundColor(this.otcDivider, assetHandlerDividerColor);
            TextViewBindingAdapter.setText(this.withdrawText, assetHandlerTransfer);
            this.withdrawText.setTextColor(assetHandlerTextColor);
            BindingAdapters.setBackgroundColor(this.withdrawDivider, assetHandlerDividerColor);
            TextViewBindingAdapter.setText(this.withdrawLabel, assetHandlerOtc);
            this.withdrawLabel.setTextColor(assetHandlerTextColor);
            this.pendingBalanceText.setTextColor(assetHandlerValueColor);
            this.balanceSymbolText.setTextColor(assetHandlerValueColor);
            BindingAdapters.setBackgroundColor(this.balanceDivider, assetHandlerDividerColor);
            this.coinPriceLabel.setTextColor(assetHandlerHintColor);
            this.quotesText.setTextColor(assetHandlerHintColor);
            ViewBindingAdapter.setBackground(this.sendLayout, assetHandlerCornerBg);
            BindingAdapters.setImageDrawable(this.otcIcon, assetHandlerOtcIcon);
            BindingAdapters.setImageDrawable(this.transferIcon, assetHandlerTransferIcon);
            BindingAdapters.setImageDrawable(this.withdrawIcon, assetHandlerCoinIcon);
        }
        // Each view model value below is pushed only when its own field bit, a new model or a full
        // refresh is pending.
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.coinPriceView, viewModelCoinPriceGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            TextViewBindingAdapter.setText(this.coinTrendView, viewModelCoinTrendGet);
        }
        // Trend color is applied again on handler, model or status changes, since any of them can
        // change the chosen color.
        if ((dirtyFlags & 0x7010L) != 0) {
            this.coinTrendView.setTextColor(coinTrendColor);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.quotesSupportIcon.setVisibility(quotesSupportVisibility);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            // View.setAlpha exists from API 11, so alpha is skipped on older builds while
            // visibility and clicks still apply.
            if (getBuildSdkInt() >= 11) {
                // api target 11
                this.chargeLayout.setAlpha(chargeAlpha);
            }
            this.chargeLayout.setVisibility(chargeVisibility);
            // setOnClick sets the listener and the clickable flag together, so a DISABLE, HIDE or
            // null state leaves the row unclickable.
            ViewBindingAdapter.setOnClick(this.chargeLayout, mListener3, chargeEnabled);
        }
        // The withdraw state governs transferLayout and transferDivider, so both are hidden
        // together when that state is HIDE.
        if ((dirtyFlags & 0x6020L) != 0) {
            this.transferDivider.setVisibility(withdrawVisibility);
            this.transferLayout.setVisibility(withdrawVisibility);
            ViewBindingAdapter.setOnClick(this.transferLayout, mListener4, withdrawEnabled);
            if (getBuildSdkInt() >= 11) {
                // api target 11
                this.transferLayout.setAlpha(withdrawAlpha);
            }
        }
        // The transfer state governs otcLayout and otcDivider, and clicks on the row call
        // transfer().
        if ((dirtyFlags & 0x6001L) != 0) {
            this.otcDivider.setVisibility(transferVisibility);
            this.otcLayout.setVisibility(transferVisibility);
            ViewBindingAdapter.setOnClick(this.otcLayout, mListener5, transferEnabled);
            if (getBuildSdkInt() >= 11) {
                // api target 11
                this.otcLayout.setAlpha(transferAlpha);
            }
        }
        // The otc state governs withdrawLayout and withdrawDivider, and clicks on the row call
        // otc().
        if ((dirtyFlags & 0x6002L) != 0) {
            this.withdrawDivider.setVisibility(otcVisibility);
            this.withdrawLayout.setVisibility(otcVisibility);
            ViewBindingAdapter.setOnClick(this.withdrawLayout, mListener6, otcEnabled);
            if (getBuildSdkInt() >= 11) {
                // api target 11
                this.withdrawLayout.setAlpha(otcAlpha);
            }
        }
        // These two rows have no state field, so their listeners are attached only on a full
        // refresh and they stay clickable whatever the model holds.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.depositLayout.setOnClickListener(mListener1);
            this.sendLayout.setOnClickListener(mListener2);
        }
        // pendingBalanceText shows totalBalance, not pendingBalance.
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.pendingBalanceText, viewModelTotalBalanceGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            TextViewBindingAdapter.setText(this.balanceSymbolText, viewModelBalanceSymbolGet);
        }
        // Both two-line texts are applied again when the handler, the model or their own field
        // changes.
        if ((dirtyFlags & 0x7040L) != 0) {
            TextViewBindingAdapter.setText(this.coinPriceLabel, balanceText);
        }
        if ((dirtyFlags & 0x7200L) != 0) {
            TextViewBindingAdapter.setText(this.quotesText, pendingBalanceLine);
        }
    }
}
