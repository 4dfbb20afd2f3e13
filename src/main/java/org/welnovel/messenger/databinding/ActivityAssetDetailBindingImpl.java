/*
 * Binds the asset detail screen's views to two inputs: a profile object that supplies label
 * strings, colors and drawables, and a view model that exposes observable fields and action
 * methods. Setters and field-change callbacks only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, reads only the inputs that a set bit touches,
 * and writes the matching views. Bits 0x1 to 0x2000 stand for the fourteen observed view model
 * fields, 0x4000 for the profile, 0x8000 for the view model and 0x10000 for a full refresh. Clicks
 * on seven views arrive through numbered callbacks and are forwarded to whichever view model is
 * current.
 */
package org.welnovel.messenger.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Implements the OnClickListener.Listener callback so that each numbered click listener built in
 * the constructor can route back into _internalCallbackOnClick with its own id.
 */
public class ActivityAssetDetailBindingImpl extends ActivityAssetDetailBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout includes no other layouts, so mapBindings receives no include
     * table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Stays null, so mapBindings gets no id-to-index table when it fills the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.TextView mboundView11;
    @NonNull
    private final android.widget.ImageView mboundView12;
    @NonNull
    private final android.widget.LinearLayout mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView14;
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * Colored with the divider color and hidden together with the withdraw row mboundView18, so
     * both disappear when withdrawEnable is HIDE.
     */
    @NonNull
    private final android.view.View mboundView17;
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView20;
    /**
     * Divider that shares the transfer row's visibility, so it goes away with mboundView22.
     */
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final android.widget.LinearLayout mboundView22;
    @NonNull
    private final android.widget.TextView mboundView24;
    /**
     * Divider that shares the otc row's visibility, so it goes away with mboundView26.
     */
    @NonNull
    private final android.view.View mboundView25;
    @NonNull
    private final android.widget.LinearLayout mboundView26;
    @NonNull
    private final android.widget.TextView mboundView28;
    /**
     * Buy button. Its text, visibility and text color all come from the bindings, and its click
     * goes to toFastBuyCoin.
     */
    @NonNull
    private final android.widget.Button mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Colored with the profile's divider color only; no visibility binding touches it.
     */
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback67;
    /**
     * Each callback carries a fixed id from 1 to 7 that _internalCallbackOnClick maps to one view
     * model action. The fields are final, so a view keeps the same listener instance across every
     * rebind.
     */
    private final android.view.View.OnClickListener mCallback70;
    private final android.view.View.OnClickListener mCallback68;
    private final android.view.View.OnClickListener mCallback65;
    private final android.view.View.OnClickListener mCallback64;
    private final android.view.View.OnClickListener mCallback66;
    private final android.view.View.OnClickListener mCallback69;
    
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with the
     * full-refresh bit alone. Every read and write happens under synchronized(this), because
     * setters and change callbacks can update it while a rebind is reading it.
     */
    private long mDirtyFlags = -1L;

    public ActivityAssetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // mapBindings walks the inflated tree and collects 30 views into an array indexed by their
        // layout position, then hands that array to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private ActivityAssetDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 14 is the number of observable slots the base class tracks, which matches the local
        // field ids 0 to 13 used by updateRegistration and onFieldChange. The four image views
        // from indices 15, 27, 23 and 19 are stored by the base class.
        super(bindingComponent, root, 14
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[19]
            );
        // Clearing the tag removes the marker used to locate this view during mapping, now that
        // the view is held in a field.
        this.chargeIcon.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.LinearLayout) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.widget.TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (android.widget.LinearLayout) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.view.View) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView26 = (android.widget.LinearLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (android.widget.TextView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.Button) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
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
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.otcIcon.setTag(null);
        this.transferIcon.setTag(null);
        this.withdrawIcon.setTag(null);
        // Attaches this binding to the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback67 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 4);
        mCallback70 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 7);
        mCallback68 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 5);
        mCallback65 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        mCallback64 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback66 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        mCallback69 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 6);
        // Marks everything dirty and schedules the first executeBindings pass. That pass attaches
        // the click listeners and applies any profile or view model already set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x10000 is part of every pending-bit mask in
                // executeBindings, so this single bit already forces every view to be written and
                // every observable to be registered again.
                mDirtyFlags = 0x10000L;
        }
        // Schedules executeBindings rather than running it now, so several invalidations in a row
        // collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a field change not yet applied. There are
            // no included child bindings that would also need to be asked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 13 and 18 are the binding ids of profile and viewModel, the same ids the setters
        // pass to notifyPropertyChanged. Any other id is left alone and reported as false, so the
        // caller knows this layout has no such variable.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.AssetDetailActivity.AssetDetailProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AssetDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.AssetDetailActivity.AssetDetailProfile Profile) {
        // The profile is stored before its bit is set, so a rebind that sees 0x4000 reads the new
        // object. The bit 0x4000 matches masks 0x14000, 0x1c040, 0x1c008 and 0x1d000. A new
        // profile therefore re-reads every profile getter and rebuilds the available text, the
        // pending text and the trend color.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x4000L;
        }
        // Tells observers of this binding that the profile variable changed, then schedules the
        // rebind on the base class.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetDetailViewModel ViewModel) {
        // Bit 0x8000 is in every view model mask but not in 0x14000. A new view model therefore
        // re-reads all fourteen observables and moves each listener slot onto its fields, while
        // the plain profile getters are not called again.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that was passed to updateRegistration when the observable was
        // attached. Slot N maps to dirty bit 1 << N, from 0x1 for transferEnable up to 0x2000 for
        // withdrawEnable. A true result makes the base class schedule a rebind. Unknown slots fall
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTransferEnable((androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState>) object, fieldId);
            case 1 :
                return onChangeViewModelBuyBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelBuyEnable((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelCoinTrend((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelQuotesSupport((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelPendingBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelChargeEnable((androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState>) object, fieldId);
            case 8 :
                return onChangeViewModelBalanceSymbol((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelOtcEnable((androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState>) object, fieldId);
            case 10 :
                return onChangeViewModelTotalBalance((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeViewModelCoinPrice((androidx.databinding.ObservableField<android.text.SpannableStringBuilder>) object, fieldId);
            case 12 :
                return onChangeViewModelCoinTrendStatus((androidx.databinding.ObservableBoolean) object, fieldId);
            case 13 :
                return onChangeViewModelWithdrawEnable((androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField and ObservableBoolean report set() as a change of BR._all, so only that id
     * marks the bit. Any other id leaves the flags untouched and returns false, which means no
     * rebind. Every handler below follows the same rule with its own bit.
     */
    private boolean onChangeViewModelTransferEnable(androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> ViewModelTransferEnable, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 drives only the buy button's text.
     */
    private boolean onChangeViewModelBuyBtnText(androidx.databinding.ObservableField<java.lang.String> ViewModelBuyBtnText, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 drives only the buy button's visibility.
     */
    private boolean onChangeViewModelBuyEnable(androidx.databinding.ObservableField<java.lang.Integer> ViewModelBuyEnable, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 is also inside mask 0x1c048. A balance change therefore re-reads profile.available
     * as well before the available text is rebuilt.
     */
    private boolean onChangeViewModelBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelBalance, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoinTrend(androidx.databinding.ObservableField<java.lang.String> ViewModelCoinTrend, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuotesSupport(androidx.databinding.ObservableBoolean ViewModelQuotesSupport, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 works like the balance bit: it re-reads profile.pending and rebuilds the pending
     * text.
     */
    private boolean onChangeViewModelPendingBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelPendingBalance, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 recomputes visibility, alpha and clickability of the charge row.
     */
    private boolean onChangeViewModelChargeEnable(androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> ViewModelChargeEnable, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBalanceSymbol(androidx.databinding.ObservableField<java.lang.String> ViewModelBalanceSymbol, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 recomputes visibility, alpha and clickability of the otc row and its divider.
     */
    private boolean onChangeViewModelOtcEnable(androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> ViewModelOtcEnable, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTotalBalance(androidx.databinding.ObservableField<java.lang.String> ViewModelTotalBalance, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 rewrites only the price text in mboundView10.
     */
    private boolean onChangeViewModelCoinPrice(androidx.databinding.ObservableField<android.text.SpannableStringBuilder> ViewModelCoinPrice, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 is inside mask 0x1d000. It rewrites the trend text color after choosing between
     * the profile's up and down colors.
     */
    private boolean onChangeViewModelCoinTrendStatus(androidx.databinding.ObservableBoolean ViewModelCoinTrendStatus, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2000 recomputes the withdraw row and its divider.
     */
    private boolean onChangeViewModelWithdrawEnable(androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> ViewModelWithdrawEnable, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the rebind the base class scheduled. Every view write is guarded by the mask of the
     * inputs it depends on, so only views whose inputs changed are touched.
     */
    @Override
    protected void executeBindings() {
        // Copies the pending bits and clears them under the lock. A change that arrives while
        // views are being written sets a fresh bit and schedules another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local, so the whole pass uses one profile and one view
        // model even if a setter runs meanwhile.
        org.welnovel.ui.wallet.AssetDetailActivity.AssetDetailProfile profile = mProfile;
        org.welnovel.ui.wallet.viewModel.AssetDetailViewModel viewModel = mViewModel;
        // When profile is null its getters are skipped, and views receive these defaults: null
        // text, no drawable and color 0.
        java.lang.String profileWithdraw = null;
        java.lang.String profileDeposit = null;
        java.lang.String profilePendingNewline = null;
        java.lang.String profileAvailableNewline = null;
        int profileHintColor = 0;
        android.graphics.drawable.Drawable profileWithdrawIcon = null;
        int profileBuyBtnTextColor = 0;
        android.graphics.drawable.Drawable profileOtcIcon = null;
        java.lang.String profileAssetConversion = null;
        java.lang.String profileTransfer = null;
        android.graphics.drawable.Drawable profileChargeIcon = null;
        android.graphics.drawable.Drawable profileItemBg = null;
        java.lang.String profileOtc = null;
        android.graphics.drawable.Drawable profileTransferIcon = null;
        int profileContentBgColor = 0;
        int profileTextColor = 0;
        int profileDividerColor = 0;
        int profileValueColor = 0;

        boolean viewModelCoinTrendStatusGet = false;
        float transferEnableAlpha = 0;
        java.lang.String viewModelBuyBtnTextGetValue = null;
        boolean withdrawEnableClickable = false;
        float otcEnableAlpha = 0;
        boolean transferEnableClickable = false;
        int viewModelBuyEnableGetValueInt = 0;
        java.lang.String availableBalanceText = null;
        int quotesSupportVisibility = 0;
        java.lang.String pendingBalanceText = null;
        float chargeEnableAlpha = 0;
        int chargeEnableVisibility = 0;
        java.lang.String viewModelBalanceSymbolGetValue = null;
        java.lang.String viewModelTotalBalanceGet = null;
        boolean otcEnableClickable = false;
        float withdrawEnableAlpha = 0;
        java.lang.String viewModelCoinTrendGet = null;
        android.text.SpannableStringBuilder viewModelCoinPriceGet = null;
        boolean chargeEnableClickable = false;
        int withdrawEnableVisibility = 0;
        int transferEnableVisibility = 0;
        int otcEnableVisibility = 0;

        // 0x1c048 covers full refresh, view model, profile, balance and pendingBalance. The
        // profile is read for its own change and also when balance or pendingBalance change,
        // because those texts join a profile label with a view model value.
        if ((dirtyFlags & 0x1c048L) != 0) {
            // 0x14000 means a full refresh or a new profile. Only then are the plain profile
            // getters called.
            if ((dirtyFlags & 0x14000L) != 0) {
                    if (profile != null) {
                        profileWithdraw = profile.getWithdraw();
                        profileDeposit = profile.getDeposit();
                        profileHintColor = profile.getHintColor();
                        profileWithdrawIcon = profile.getWithdrawIcon();
                        profileBuyBtnTextColor = profile.getBuyBtnTextColor();
                        profileOtcIcon = profile.getOtcIcon();
                        profileAssetConversion = profile.getAssetConversion();
                        profileValueColor = profile.getValueColor();
                        profileTextColor = profile.getTextColor();
                        profileTransfer = profile.getTransfer();
                        profileContentBgColor = profile.getContentBgColor();
                        profileChargeIcon = profile.getChargeIcon();
                        profileItemBg = profile.getItemBg();
                        profileOtc = profile.getOtc();
                        profileTransferIcon = profile.getTransferIcon();
                        profileDividerColor = profile.getDividerColor();
                    }
            }
            // Example: if profile.getPending() returns "Pending", the prefix is "Pending\n". With
            // a null profile, Java string concatenation turns null into the text "null", which
            // gives "null\n".
            if ((dirtyFlags & 0x1c040L) != 0) {
                    // read (profile.pending) + ("\n")
                    profilePendingNewline = (profile != null ? profile.getPending() : null) + "\n";
            }
            // Built the same way as the pending prefix, but from the available label. The balance
            // value is appended later, in the view model section.
            if ((dirtyFlags & 0x1c008L) != 0) {
                    // read (profile.available) + ("\n")
                    profileAvailableNewline = (profile != null ? profile.getAvailable() : null) + "\n";
            }
        }

        // 0x1ffff is any of the seventeen pending bits. Each block below tests its own observable
        // bit together with 0x18000, which is a full refresh or a new view model.
        if ((dirtyFlags & 0x1ffffL) != 0) {


            if ((dirtyFlags & 0x18001L) != 0) {
                    androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> viewModelTransferEnable = null;
                    org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState viewModelTransferEnableGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.transferEnable
                        viewModelTransferEnable = viewModel.getTransferEnable();
                    }
                    // Runs even when the field is null. A null field drops any listener still held
                    // in slot 0 from a previous view model's field. A real field starts listening,
                    // so a later set() reaches onFieldChange with slot 0.
                    updateRegistration(0, viewModelTransferEnable);

                    if (viewModelTransferEnable != null) {
                        // read viewModel.transferEnable.get()
                        viewModelTransferEnableGetValue = viewModelTransferEnable.get();
                    }

                    // Example: BtnState.DISABLE gives hide false, disable true and clickable
                    // false, so the row stays visible at alpha 0.5 and does not react to taps.
                    // ENABLE gives visible, alpha 1.0 and clickable. HIDE gives View.GONE. A null
                    // state, from a missing view model or an empty field, matches none of them:
                    // the row stays visible at full alpha but is not clickable.
                    boolean transferEnableHide = viewModelTransferEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.HIDE;
                    boolean transferEnableDisable = viewModelTransferEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.DISABLE;
                    transferEnableClickable = viewModelTransferEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.ENABLE;
                if((dirtyFlags & 0x18001L) != 0) {
                    if(transferEnableHide) {
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x8000000L;
                    }
                }
                if((dirtyFlags & 0x18001L) != 0) {
                    if(transferEnableDisable) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }

                    transferEnableVisibility = ((transferEnableHide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    transferEnableAlpha = ((transferEnableDisable) ? (0.5f) : (1.0f));
            }
            if ((dirtyFlags & 0x18002L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelBuyBtnText = null;

                    if (viewModel != null) {
                        // read viewModel.buyBtnText
                        viewModelBuyBtnText = viewModel.getBuyBtnText();
                    }
                    // Slot 1 follows the same register-or-drop rule as slot 0.
                    updateRegistration(1, viewModelBuyBtnText);

                    if (viewModelBuyBtnText != null) {
                        // read viewModel.buyBtnText.get()
                        viewModelBuyBtnTextGetValue = viewModelBuyBtnText.get();
                    }
            }
            if ((dirtyFlags & 0x18004L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Integer> viewModelBuyEnable = null;
                    java.lang.Integer viewModelBuyEnableGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.buyEnable
                        viewModelBuyEnable = viewModel.getBuyEnable();
                    }
                    updateRegistration(2, viewModelBuyEnable);

                    if (viewModelBuyEnable != null) {
                        // read viewModel.buyEnable.get()
                        viewModelBuyEnableGetValue = viewModelBuyEnable.get();
                    }

                    // safeUnbox turns a null Integer into 0. The value is later passed straight to
                    // setVisibility on the buy button, so 0 means View.VISIBLE, and the field has
                    // to hold a View visibility constant.
                    viewModelBuyEnableGetValueInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBuyEnableGetValue);
            }
            // The mask includes the profile bit, so a profile change rebuilds this text even when
            // balance itself did not change.
            if ((dirtyFlags & 0x1c008L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelBalance = null;
                    java.lang.String viewModelBalanceGet = null;

                    if (viewModel != null) {
                        // read viewModel.balance
                        viewModelBalance = viewModel.getBalance();
                    }
                    updateRegistration(3, viewModelBalance);

                    // Example: the prefix "Available\n" and the balance "12.5" give
                    // "Available\n12.5", which mboundView7 shows on two lines. A null balance
                    // appends the text "null".
                    if (viewModelBalance != null) {
                        // read viewModel.balance.get()
                        viewModelBalanceGet = viewModelBalance.get();
                    }

                    // read ((profile.available) + ("\n")) + (viewModel.balance.get())
                    availableBalanceText = profileAvailableNewline + viewModelBalanceGet;
            }
            if ((dirtyFlags & 0x18010L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelCoinTrend = null;

                    if (viewModel != null) {
                        // read viewModel.coinTrend
                        viewModelCoinTrend = viewModel.getCoinTrend();
                    }
                    updateRegistration(4, viewModelCoinTrend);

                    if (viewModelCoinTrend != null) {
                        // read viewModel.coinTrend.get()
                        viewModelCoinTrendGet = viewModelCoinTrend.get();
                    }
            }
            // true shows the image view mboundView12. false, or a missing field, removes it with
            // View.GONE.
            if ((dirtyFlags & 0x18020L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelQuotesSupport = null;
                    boolean viewModelQuotesSupportGet = false;

                    if (viewModel != null) {
                        // read viewModel.quotesSupport
                        viewModelQuotesSupport = viewModel.getQuotesSupport();
                    }
                    updateRegistration(5, viewModelQuotesSupport);

                    if (viewModelQuotesSupport != null) {
                        // read viewModel.quotesSupport.get()
                        viewModelQuotesSupportGet = viewModelQuotesSupport.get();
                    }
                if((dirtyFlags & 0x18020L) != 0) {
                    if(viewModelQuotesSupportGet) {
                            dirtyFlags |= 0x400000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000000L;
                    }
                }

                    // read viewModel.quotesSupport.get() ? View.VISIBLE : View.GONE
                    quotesSupportVisibility = ((viewModelQuotesSupportGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Built like the available text: the profile prefix from above plus the view model's
            // pending balance, written to mboundView8.
            if ((dirtyFlags & 0x1c040L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelPendingBalance = null;
                    java.lang.String viewModelPendingBalanceGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.pendingBalance
                        viewModelPendingBalance = viewModel.getPendingBalance();
                    }
                    updateRegistration(6, viewModelPendingBalance);

                    if (viewModelPendingBalance != null) {
                        // read viewModel.pendingBalance.get()
                        viewModelPendingBalanceGetValue = viewModelPendingBalance.get();
                    }

                    // read ((profile.pending) + ("\n")) + (viewModel.pendingBalance.get())
                    pendingBalanceText = profilePendingNewline + viewModelPendingBalanceGetValue;
            }
            // Same three-way BtnState mapping as transferEnable, applied here to the charge row
            // mboundView14, which has no divider of its own.
            if ((dirtyFlags & 0x18080L) != 0) {
                    androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> viewModelChargeEnable = null;
                    org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState viewModelChargeEnableGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.chargeEnable
                        viewModelChargeEnable = viewModel.getChargeEnable();
                    }
                    updateRegistration(7, viewModelChargeEnable);

                    if (viewModelChargeEnable != null) {
                        // read viewModel.chargeEnable.get()
                        viewModelChargeEnableGetValue = viewModelChargeEnable.get();
                    }

                    boolean chargeEnableHide = viewModelChargeEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.HIDE;
                    chargeEnableClickable = viewModelChargeEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.ENABLE;
                    boolean chargeEnableDisable = viewModelChargeEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.DISABLE;
                if((dirtyFlags & 0x18080L) != 0) {
                    if(chargeEnableHide) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                if((dirtyFlags & 0x18080L) != 0) {
                    if(chargeEnableDisable) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }

                    chargeEnableVisibility = ((chargeEnableHide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    chargeEnableAlpha = ((chargeEnableDisable) ? (0.5f) : (1.0f));
            }
            // The symbol is written to mboundView5, next to the total balance in mboundView4.
            if ((dirtyFlags & 0x18100L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelBalanceSymbol = null;

                    if (viewModel != null) {
                        // read viewModel.balanceSymbol
                        viewModelBalanceSymbol = viewModel.getBalanceSymbol();
                    }
                    updateRegistration(8, viewModelBalanceSymbol);

                    if (viewModelBalanceSymbol != null) {
                        // read viewModel.balanceSymbol.get()
                        viewModelBalanceSymbolGetValue = viewModelBalanceSymbol.get();
                    }
            }
            // Same three-way BtnState mapping, applied to the otc row mboundView26 and its divider
            // mboundView25.
            if ((dirtyFlags & 0x18200L) != 0) {
                    androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> viewModelOtcEnable = null;
                    org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState viewModelOtcEnableGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.otcEnable
                        viewModelOtcEnable = viewModel.getOtcEnable();
                    }
                    updateRegistration(9, viewModelOtcEnable);

                    if (viewModelOtcEnable != null) {
                        // read viewModel.otcEnable.get()
                        viewModelOtcEnableGetValue = viewModelOtcEnable.get();
                    }

                    otcEnableClickable = viewModelOtcEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.ENABLE;
                    boolean otcEnableHide = viewModelOtcEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.HIDE;
                    boolean otcEnableDisable = viewModelOtcEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.DISABLE;
                if((dirtyFlags & 0x18200L) != 0) {
                    if(otcEnableHide) {
                            dirtyFlags |= 0x1000000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000000L;
                    }
                }
                if((dirtyFlags & 0x18200L) != 0) {
                    if(otcEnableDisable) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }

                    otcEnableVisibility = ((otcEnableHide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    otcEnableAlpha = ((otcEnableDisable) ? (0.5f) : (1.0f));
            }
            // The total balance goes to mboundView4 as plain text. A null field leaves the view
            // with null text.
            if ((dirtyFlags & 0x18400L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelTotalBalance = null;

                    if (viewModel != null) {
                        // read viewModel.totalBalance
                        viewModelTotalBalance = viewModel.getTotalBalance();
                    }
                    updateRegistration(10, viewModelTotalBalance);

                    if (viewModelTotalBalance != null) {
                        // read viewModel.totalBalance.get()
                        viewModelTotalBalanceGet = viewModelTotalBalance.get();
                    }
            }
            if ((dirtyFlags & 0x18800L) != 0) {
                    androidx.databinding.ObservableField<android.text.SpannableStringBuilder> viewModelCoinPrice = null;

                    if (viewModel != null) {
                        // read viewModel.coinPrice
                        viewModelCoinPrice = viewModel.getCoinPrice();
                    }
                    updateRegistration(11, viewModelCoinPrice);

                    if (viewModelCoinPrice != null) {
                        // read viewModel.coinPrice.get()
                        viewModelCoinPriceGet = viewModelCoinPrice.get();
                    }
            }
            // The mask includes the profile bit because the resulting text color comes from the
            // profile's up or down color, not from the view model.
            if ((dirtyFlags & 0x1d000L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelCoinTrendStatus = null;

                    if (viewModel != null) {
                        // read viewModel.coinTrendStatus
                        viewModelCoinTrendStatus = viewModel.getCoinTrendStatus();
                    }
                    updateRegistration(12, viewModelCoinTrendStatus);

                    if (viewModelCoinTrendStatus != null) {
                        // read viewModel.coinTrendStatus.get()
                        viewModelCoinTrendStatusGet = viewModelCoinTrendStatus.get();
                    }
                // Sets one of two branch bits in the local copy, so that below only the profile
                // color chosen by the status is read. true sets 0x4000000 for upColor; false, or a
                // missing field, sets 0x2000000 for downColor.
                if((dirtyFlags & 0x1d000L) != 0) {
                    if(viewModelCoinTrendStatusGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
            }
            // Same three-way BtnState mapping, applied to the withdraw row mboundView18 and its
            // divider mboundView17.
            if ((dirtyFlags & 0x1a000L) != 0) {
                    androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState> viewModelWithdrawEnable = null;
                    org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState viewModelWithdrawEnableGetValue = null;

                    if (viewModel != null) {
                        // read viewModel.withdrawEnable
                        viewModelWithdrawEnable = viewModel.getWithdrawEnable();
                    }
                    updateRegistration(13, viewModelWithdrawEnable);

                    if (viewModelWithdrawEnable != null) {
                        // read viewModel.withdrawEnable.get()
                        viewModelWithdrawEnableGetValue = viewModelWithdrawEnable.get();
                    }

                    boolean withdrawEnableDisable = viewModelWithdrawEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.DISABLE;
                    withdrawEnableClickable = viewModelWithdrawEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.ENABLE;
                    boolean withdrawEnableHide = viewModelWithdrawEnableGetValue == org.welnovel.ui.wallet.viewModel.AssetDetailViewModel.BtnState.HIDE;
                if((dirtyFlags & 0x1a000L) != 0) {
                    if(withdrawEnableDisable) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                if((dirtyFlags & 0x1a000L) != 0) {
                    if(withdrawEnableHide) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }

                    withdrawEnableAlpha = ((withdrawEnableDisable) ? (0.5f) : (1.0f));
                    withdrawEnableVisibility = ((withdrawEnableHide) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }

        int profileDownColor = 0;
        int profileUpColor = 0;
        // 0x6000000 is either branch bit set above. A null profile leaves the color at 0, which is
        // fully transparent.
        if ((dirtyFlags & 0x6000000L) != 0) {

                if((dirtyFlags & 0x2000000L) != 0) {
                        if (profile != null) {
                            // read profile.downColor
                            profileDownColor = profile.getDownColor();
                        }
                }
                if((dirtyFlags & 0x4000000L) != 0) {
                        if (profile != null) {
                            // read profile.upColor
                            profileUpColor = profile.getUpColor();
                        }
                }
        }

        int coinTrendColor = 0;
        // Example: status true sets 0x4000000, so only profileUpColor is read and it becomes
        // coinTrendColor; status false reads only profileDownColor. Both start at 0, so the color
        // not read cannot leak into the result.
        if ((dirtyFlags & 0x1d000L) != 0) {
            // read viewModel.coinTrendStatus.get() ? profile.upColor : profile.downColor
            coinTrendColor = ((viewModelCoinTrendStatusGet) ? (profileUpColor) : (profileDownColor));
        }
        // batch finished

        if ((dirtyFlags & 0x14000L) != 0) {
            // api target 1

            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.chargeIcon, profileChargeIcon);
            // Profile-only writes. Background colors, text colors, labels and icons change only on
            // a full refresh or a new profile, never on a view model field change.
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView1, profileContentBgColor);
            // mboundView10 takes the hint color here while its text comes from coinPrice further
            // down, so the two update independently.
            this.mboundView10.setTextColor(profileHintColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView13, profileContentBgColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, profileDeposit);
            this.mboundView16.setTextColor(profileTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView17, profileDividerColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, profileAssetConversion);
            this.mboundView2.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, profileWithdraw);
            this.mboundView20.setTextColor(profileTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView21, profileDividerColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, profileTransfer);
            this.mboundView24.setTextColor(profileTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView25, profileDividerColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView28, profileOtc);
            this.mboundView28.setTextColor(profileTextColor);
            // Only the buy button's text color comes from the profile. Its text and visibility are
            // driven by view model fields.
            this.mboundView29.setTextColor(profileBuyBtnTextColor);
            this.mboundView4.setTextColor(profileValueColor);
            this.mboundView5.setTextColor(profileValueColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView6, profileDividerColor);
            this.mboundView7.setTextColor(profileHintColor);
            this.mboundView8.setTextColor(profileHintColor);
            // The price row's background is a profile drawable. The row's click listener is
            // attached separately, and only on a full refresh.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, profileItemBg);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.otcIcon, profileOtcIcon);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.transferIcon, profileTransferIcon);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.withdrawIcon, profileWithdrawIcon);
        }
        if ((dirtyFlags & 0x18800L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelCoinPriceGet);
        }
        if ((dirtyFlags & 0x18010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, viewModelCoinTrendGet);
        }
        // The trend text color is rewritten whenever the status, the profile or the view model
        // changes, using the color chosen above.
        if ((dirtyFlags & 0x1d000L) != 0) {
            // api target 1

            this.mboundView11.setTextColor(coinTrendColor);
        }
        if ((dirtyFlags & 0x18020L) != 0) {
            // api target 1

            this.mboundView12.setVisibility(quotesSupportVisibility);
        }
        // The unbraced if guards only setAlpha, which needs API 11; visibility and the click
        // binding always run. setOnClick attaches the listener and then applies the clickable
        // flag, so with DISABLE or a null state the row keeps its listener but is not clickable.
        if ((dirtyFlags & 0x18080L) != 0) {
            // api target 1

                if(getBuildSdkInt()>=11)
            this.mboundView14.setAlpha(chargeEnableAlpha);
            this.mboundView14.setVisibility(chargeEnableVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView14, mCallback66, chargeEnableClickable);
        }
        // Divider mboundView17 and row mboundView18 share one visibility, so hiding the withdraw
        // row also removes its divider.
        if ((dirtyFlags & 0x1a000L) != 0) {
            // api target 1

            this.mboundView17.setVisibility(withdrawEnableVisibility);
            this.mboundView18.setVisibility(withdrawEnableVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView18, mCallback67, withdrawEnableClickable);
                if(getBuildSdkInt()>=11)
            this.mboundView18.setAlpha(withdrawEnableAlpha);
        }
        // Divider mboundView21 and row mboundView22 share the transfer visibility. The alpha again
        // depends on API 11.
        if ((dirtyFlags & 0x18001L) != 0) {
            // api target 1

            this.mboundView21.setVisibility(transferEnableVisibility);
            this.mboundView22.setVisibility(transferEnableVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView22, mCallback68, transferEnableClickable);
                if(getBuildSdkInt()>=11)
            this.mboundView22.setAlpha(transferEnableAlpha);
        }
        // Divider mboundView25 and row mboundView26 share the otc visibility. The alpha again
        // depends on API 11.
        if ((dirtyFlags & 0x18200L) != 0) {
            // api target 1

            this.mboundView25.setVisibility(otcEnableVisibility);
            this.mboundView26.setVisibility(otcEnableVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.mboundView26, mCallback69, otcEnableClickable);
                if(getBuildSdkInt()>=11)
            this.mboundView26.setAlpha(otcEnableAlpha);
        }
        // Visibility is whatever integer buyEnable holds, with null already turned into 0 above.
        if ((dirtyFlags & 0x18004L) != 0) {
            // api target 1

            this.mboundView29.setVisibility(viewModelBuyEnableGetValueInt);
        }
        // A null buyBtnText field, or a missing view model, leaves the button with null text.
        if ((dirtyFlags & 0x18002L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView29, viewModelBuyBtnTextGetValue);
        }
        // Only the full-refresh bit attaches these three listeners, because their callbacks never
        // change and later passes can skip them. Unlike the rows bound through setOnClick, these
        // views get a plain listener with no clickable flag tied to view model state.
        if ((dirtyFlags & 0x10000L) != 0) {
            // api target 1

            this.mboundView29.setOnClickListener(mCallback70);
            this.mboundView3.setOnClickListener(mCallback64);
            this.mboundView9.setOnClickListener(mCallback65);
        }
        // The total balance text is written only when its field, the view model or a full refresh
        // is dirty.
        if ((dirtyFlags & 0x18400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTotalBalanceGet);
        }
        // Balance symbol text for mboundView5, under the same rule.
        if ((dirtyFlags & 0x18100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelBalanceSymbolGetValue);
        }
        // Writes the two-line available text built from the profile label and the balance.
        if ((dirtyFlags & 0x1c008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, availableBalanceText);
        }
        // Writes the two-line pending text built from the profile label and the pending balance.
        if ((dirtyFlags & 0x1c040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, pendingBalanceText);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        org.welnovel.ui.wallet.viewModel.AssetDetailViewModel viewModelSafe = null;

        // sourceId is the id given to each callback in the constructor: 1 changeCurrency on
        // mboundView3, 2 openKLinePage on mboundView9, 3 charge on mboundView14, 4 withdraw on
        // mboundView18, 5 transfer on mboundView22, 6 otc on mboundView26, 7 toFastBuyCoin on the
        // buy button. A click with no view model set does nothing, and an unknown id matches no
        // case.
        switch(sourceId) {
            case 4: {
                // Reading the field into a local once means a setViewModel call between the null
                // check and the method call cannot turn the call into one on null.
                viewModelSafe = mViewModel;
                // viewModel != null
                if (viewModelSafe != null) {
                    viewModelSafe.withdraw();
                }
                break;
            }
            case 7: {
                viewModelSafe = mViewModel;
                // viewModel != null
                if (viewModelSafe != null) {
                    viewModelSafe.toFastBuyCoin();
                }
                break;
            }
            case 5: {
                viewModelSafe = mViewModel;
                // viewModel != null
                if (viewModelSafe != null) {
                    viewModelSafe.transfer();
                }
                break;
            }
            case 2: {
                viewModelSafe = mViewModel;
                // viewModel != null
                if (viewModelSafe != null) {
                    viewModelSafe.openKLinePage();
                }
                break;
            }
            case 1: {
                viewModelSafe = mViewModel;
                // viewModel != null
                if (viewModelSafe != null) {
                    viewModelSafe.changeCurrency();
                }
                break;
            }
            case 3: {
                viewModelSafe = mViewModel;
                // viewModel != null
                if (viewModelSafe != null) {
                    viewModelSafe.charge();
                }
                break;
            }
            case 6: {
                viewModelSafe = mViewModel;
                // viewModel != null
                if (viewModelSafe != null) {
                    viewModelSafe.otc();
                }
                break;
            }
        }
    }
}
