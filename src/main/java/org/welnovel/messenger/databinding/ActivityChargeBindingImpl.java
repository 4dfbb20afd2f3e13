/*
 * Keeps the views of a deposit screen in step with a ChargeViewModel and a
 * ChargeActivity.ChargeProfile through the AndroidX data binding runtime. Setting either object,
 * or a change in any of the eleven observables on the view model, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings later takes and clears those bits under a lock, reads only
 * the values whose bits are set, and writes them into the matching views. Clicks on eight views
 * come back through numbered callback listeners to _internalCallbackOnClick, which calls the view
 * model, while a long press on the QR image goes through OnLongClickListenerImpl. The constructor
 * must end with invalidateAll so that the first pass fills every view.
 */
package org.welnovel.messenger.databinding;

import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BindingAdapterKt;

/**
 * Bit layout of mDirtyFlags: bits 0x1 to 0x400 are the eleven view model observables in slot
 * order, from 0x1 for showAddressSwitch up to 0x400 for memo. Bit 0x800 is profile, 0x1000 is
 * viewModel and 0x2000 is a full refresh. Bits from 0x4000 up are set only on the local copy
 * inside executeBindings, to record which side of a condition was taken.
 */
public class ActivityChargeBindingImpl extends ActivityChargeBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Always null, since no included layouts are mapped.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression. mapBindings stores each one at the
        // given slot, 34 to 39, of its 40-slot array, and the private constructor hands all six to
        // the base class.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 34);
        sViewsWithIds.put(R.id.chainSwitchContainer, 35);
        sViewsWithIds.put(R.id.tvLayout, 36);
        sViewsWithIds.put(R.id.btnLayout, 37);
        sViewsWithIds.put(R.id.barrierMemo, 38);
        sViewsWithIds.put(R.id.snackView, 39);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Views with no field in the base class. The number in each name is its slot in the bindings
     * array, so mboundView10 is bindings[10]. This one is the NORMAL address-type label, and its
     * text color follows the selection.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Indicator under the NORMAL option. It is VISIBLE only while NORMAL is the active type.
     */
    @NonNull
    private final android.view.View mboundView11;
    /**
     * Tapping this sends id 3, which switches to BITPAY.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    /**
     * BITPAY label, recolored with the selection.
     */
    @NonNull
    private final android.widget.TextView mboundView13;
    /**
     * BITPAY indicator.
     */
    @NonNull
    private final android.view.View mboundView14;
    /**
     * Tapping this sends id 4, which switches to LEGACY.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView15;
    /**
     * LEGACY label, recolored with the selection.
     */
    @NonNull
    private final android.widget.TextView mboundView16;
    /**
     * LEGACY indicator.
     */
    @NonNull
    private final android.view.View mboundView17;
    /**
     * Coin icon, loaded from the URL string in viewModel.coinIcon.
     */
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView2;
    /**
     * Icon of the save action, taken from profile.saveDrawable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView24;
    /**
     * Caption of the save action, set to the localized "Save" text and colored with
     * profile.buttonColor.
     */
    @NonNull
    private final android.widget.TextView mboundView25;
    /**
     * Tapping this sends id 8, which copies the address.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView27;
    /**
     * Icon of the copy action, taken from profile.copyDrawable.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatImageView mboundView28;
    /**
     * Caption of the copy action, set to the localized "Copy" text.
     */
    @NonNull
    private final android.widget.TextView mboundView29;
    /**
     * Coin name text.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Rule text, colored with profile.ruleContentColor.
     */
    @NonNull
    private final android.widget.TextView mboundView33;
    /**
     * Tapping this sends id 2, which switches to NORMAL.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    // dirty flag
    private long mDirtyFlags = -1L;

    // listeners
    private org.welnovel.messenger.databinding.ActivityChargeBindingImpl.OnLongClickListenerImpl mViewModelSaveQrCodeForLongClickAndroidViewViewOnLongClickListener;
    /**
     * Each click listener wraps this binding together with a source id. The id, not the field
     * name, picks the branch in _internalCallbackOnClick. mCallback29 to mCallback36 carry ids 1
     * to 8 in order. This one carries id 2 and is set on mboundView9.
     */
    private final android.view.View.OnClickListener mCallback30;
    /**
     * Id 4, set on mboundView15.
     */
    private final android.view.View.OnClickListener mCallback32;
    /**
     * Id 3, set on mboundView12.
     */
    private final android.view.View.OnClickListener mCallback31;
    /**
     * Id 7, set on btnSave.
     */
    private final android.view.View.OnClickListener mCallback35;
    /**
     * Id 8, set on mboundView27.
     */
    private final android.view.View.OnClickListener mCallback36;
    /**
     * Id 5, set on btnCopyAddress.
     */
    private final android.view.View.OnClickListener mCallback33;
    /**
     * Id 1, set on selectLayout.
     */
    private final android.view.View.OnClickListener mCallback29;
    /**
     * Id 6, set on btnCopyMemo.
     */
    private final android.view.View.OnClickListener mCallback34;

    /**
     * Entry point for inflation. mapBindings walks the root and fills a 40-slot array with the
     * tagged views and with the views named in sViewsWithIds. The private constructor then unpacks
     * that array.
     */
    public ActivityChargeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private ActivityChargeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 passed up is the number of observable slots. It must match cases 0 to 10 in
        // onFieldChange and the slot numbers given to updateRegistration in executeBindings.
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.Barrier) bindings[38]
            , (android.widget.FrameLayout) bindings[26]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.FrameLayout) bindings[23]
            , (android.widget.HorizontalScrollView) bindings[7]
            , (android.widget.LinearLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (androidx.core.widget.NestedScrollView) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (org.welnovel.ui.components.SnackView) bindings[39]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[36]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[32]
            );
        // Tags written in the layout only served to find the views during mapBindings. Clearing
        // them leaves each view's tag free for other use.
        this.addrTypeLayout.setTag(null);
        this.btnCopy.setTag(null);
        this.btnCopyAddress.setTag(null);
        this.btnCopyMemo.setTag(null);
        this.btnSave.setTag(null);
        this.chainLayout.setTag(null);
        this.container.setTag(null);
        this.ivArrow.setTag(null);
        this.ivQrCode.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.view.View) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.LinearLayout) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.view.View) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView2 = (org.welnovel.ui.components.BackupImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView24 = (androidx.appcompat.widget.AppCompatImageView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView25 = (android.widget.TextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (android.widget.LinearLayout) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView28 = (androidx.appcompat.widget.AppCompatImageView) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (android.widget.TextView) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView33 = (android.widget.TextView) bindings[33];
        this.mboundView33.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.minLayout.setTag(null);
        this.selectLayout.setTag(null);
        this.tvLabelMin.setTag(null);
        this.tvLabelSelectChainType.setTag(null);
        this.tvMainAddress.setTag(null);
        this.tvMemo.setTag(null);
        this.tvMin.setTag(null);
        // Links the root view back to this binding object.
        setRootTag(root);
        // listeners
        mCallback30 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        mCallback32 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 4);
        mCallback31 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        mCallback35 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 7);
        mCallback36 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 8);
        mCallback33 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 5);
        mCallback29 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback34 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 6);
        // Must come last. It sets only the 0x2000 bit, and every mask that guards a view write in
        // executeBindings contains that bit, so the first pass writes every view, listener, string
        // and theme color.
        invalidateAll();
    }

    /**
     * Replaces the flags rather than OR-ing into them. Pending bits are dropped, but nothing is
     * lost, because 0x2000 alone makes executeBindings recompute everything. This is the only
     * place that sets 0x2000, so the static styling block runs only after this call.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Returns true while any bit is set. mDirtyFlags starts at -1L and the constructor's
     * invalidateAll narrows it to 0x2000, so a new binding reports pending work until its first
     * executeBindings.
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
     * Sets a layout variable by its numeric id. Id 13 goes to setProfile and id 18 to
     * setViewModel. Any other id is ignored and the method returns false. Passing an object of the
     * wrong type for 13 or 18 throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.ChargeActivity.ChargeProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.ChargeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the field before setting bit 0x800, so the rebind that follows reads the new profile.
     * The lock guards only the flag word, and mProfile is written outside it. A null profile makes
     * the next pass write color 0 and null drawables to the views styled by the profile.
     */
    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.ChargeActivity.ChargeProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        // Tells anyone watching this binding that variable 13 changed. The rebind is requested
        // separately on the next line.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Follows the same sequence as setProfile, using bit 0x1000. Every view model mask includes
     * 0x1000, so a new view model makes the next pass re-read all eleven observables and move each
     * registration slot to the new observables. It also refreshes the QR long-click listener.
     */
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.ChargeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration: 0 showAddressSwitch, 1 showChainSwitcher, 2 ruleContent, 3 qrCodeImage,
     * 4 activeAddrType, 5 coinName, 6 minRecharge, 7 showMemo, 8 mainAddress, 9 coinIcon, 10 memo.
     * Returning true tells the base class that a rebind is needed. Unknown slots return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowAddressSwitch((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowChainSwitcher((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelRuleContent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelQrCodeImage((androidx.databinding.ObservableField<android.graphics.Bitmap>) object, fieldId);
            case 4 :
                return onChangeViewModelActiveAddrType((androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType>) object, fieldId);
            case 5 :
                return onChangeViewModelCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelMinRecharge((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowMemo((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelMainAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelCoinIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelMemo((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below follows the same rule. Only fieldId 0, which the data binding library
     * sends when the whole observable changed, sets the slot's bit: 0x1 here, doubling per slot up
     * to 0x400 for memo. Any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelShowAddressSwitch(androidx.databinding.ObservableBoolean ViewModelShowAddressSwitch, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowChainSwitcher(androidx.databinding.ObservableBoolean ViewModelShowChainSwitcher, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRuleContent(androidx.databinding.ObservableField<java.lang.String> ViewModelRuleContent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQrCodeImage(androidx.databinding.ObservableField<android.graphics.Bitmap> ViewModelQrCodeImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelActiveAddrType(androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType> ViewModelActiveAddrType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoinName(androidx.databinding.ObservableField<java.lang.String> ViewModelCoinName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMinRecharge(androidx.databinding.ObservableField<java.lang.String> ViewModelMinRecharge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowMemo(androidx.databinding.ObservableBoolean ViewModelShowMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMainAddress(androidx.databinding.ObservableField<java.lang.String> ViewModelMainAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCoinIcon(androidx.databinding.ObservableField<java.lang.String> ViewModelCoinIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMemo(androidx.databinding.ObservableField<java.lang.String> ViewModelMemo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it computes values first and then writes views, and each step is
     * guarded by a mask of the bits that affect it. It starts by swapping mDirtyFlags to 0 under
     * the lock, so changes that arrive during the pass set fresh bits and schedule another pass
     * instead of being lost. Example: a change to viewModel.coinName sets only 0x20. The only
     * write mask that contains 0x20 alone is 0x3020, so the pass re-reads coinName and updates
     * mboundView3's text, leaving every other view untouched.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads both variables once into locals, so the whole pass uses one consistent pair even
        // if a setter runs meanwhile.
        org.welnovel.ui.wallet.ChargeActivity.ChargeProfile profile = mProfile;
        org.welnovel.ui.wallet.viewModel.ChargeViewModel viewModel = mViewModel;
        // These defaults are what the views receive when profile, viewModel or an observable is
        // null: 0 for colors, false for flags, and null for text, drawables and bitmaps.
        android.graphics.drawable.Drawable profileMoreIcon = null;
        int profileButtonColor = 0;
        int profileRuleContentColor = 0;
        int profileCopyTextColor = 0;
        android.graphics.drawable.Drawable profileCopyDrawable = null;
        android.graphics.drawable.Drawable profileSaveDrawable = null;
        int profileAddressColor = 0;
        int profileAddressSwitchNormalColor = 0;
        int profileAddressSwitchSelectedColor = 0;
        androidx.databinding.ObservableBoolean viewModelShowAddressSwitch = null;
        boolean viewModelShowAddressSwitchGet = false;
        int viewModelShowAddressSwitchViewVisibility = 0;
        androidx.databinding.ObservableBoolean viewModelShowChainSwitcher = null;
        boolean viewModelShowChainSwitcherGet = false;
        int viewModelShowChainSwitcherViewVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelRuleContent = null;
        java.lang.String viewModelRuleContentGet = null;
        androidx.databinding.ObservableField<android.graphics.Bitmap> viewModelQrCodeImage = null;
        android.graphics.Bitmap viewModelQrCodeImageGet = null;
        org.welnovel.messenger.databinding.ActivityChargeBindingImpl.OnLongClickListenerImpl viewModelSaveQrCodeForLongClickAndroidViewViewOnLongClickListener = null;
        androidx.databinding.ObservableField<org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType> viewModelActiveAddrType = null;
        org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType viewModelActiveAddrTypeGet = null;
        boolean viewModelActiveAddrTypeIsBitpay = false;
        boolean viewModelActiveAddrTypeIsNormal = false;
        boolean viewModelActiveAddrTypeIsLegacy = false;
        int viewModelActiveAddrTypeIsBitpayViewVisibility = 0;
        int viewModelActiveAddrTypeIsNormalViewVisibility = 0;
        int viewModelActiveAddrTypeIsLegacyViewVisibility = 0;
        int viewModelActiveAddrTypeIsBitpayTextColor = 0;
        int viewModelActiveAddrTypeIsNormalTextColor = 0;
        int viewModelActiveAddrTypeIsLegacyTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoinName = null;
        java.lang.String viewModelCoinNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMinRecharge = null;
        java.lang.String viewModelMinRechargeGet = null;
        androidx.databinding.ObservableBoolean viewModelShowMemo = null;
        boolean viewModelShowMemoGet = false;
        android.graphics.drawable.Drawable viewModelShowMemoBackgroundDrawable = null;
        int viewModelShowMemoViewVisibilityGone = 0;
        int viewModelShowMemoViewVisibility = 0;
        int viewModelShowMemoViewGravity = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelMainAddress = null;
        java.lang.String viewModelMainAddressGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoinIcon = null;
        java.lang.String viewModelCoinIconGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMemo = null;
        java.lang.String viewModelMemoGet = null;

        // Profile values are needed when the profile changed (0x800) or on a full refresh
        // (0x2000). With a null profile they keep their defaults, and the write block under 0x2800
        // applies those defaults anyway.
        if ((dirtyFlags & 0x2800L) != 0) {
                if (profile != null) {
                    // read profile.moreIcon
                    profileMoreIcon = profile.getMoreIcon();
                    // read profile.buttonColor
                    profileButtonColor = profile.getButtonColor();
                    // read profile.ruleContentColor
                    profileRuleContentColor = profile.getRuleContentColor();
                    // read profile.copyTextColor
                    profileCopyTextColor = profile.getCopyTextColor();
                    // read profile.copyDrawable
                    profileCopyDrawable = profile.getCopyDrawable();
                    // read profile.saveDrawable
                    profileSaveDrawable = profile.getSaveDrawable();
                    // read profile.addressColor
                    profileAddressColor = profile.getAddressColor();
                }
        }
        // Entered when any of the fourteen low bits is set. Each inner block then narrows the test
        // to its own observable bit plus 0x1000 (new view model) and 0x2000 (full refresh).
        if ((dirtyFlags & 0x3fffL) != 0) {


                // Every observable below follows this pattern. The code fetches the observable
                // from the view model, registers it in its slot so later changes arrive at
                // onFieldChange, and then reads its current value. With a null view model the
                // observable is null, the slot is registered with null, and the value stays at its
                // default. Here a false value hides addrTypeLayout with GONE.
                if ((dirtyFlags & 0x3001L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showAddressSwitch
                            viewModelShowAddressSwitch = viewModel.getShowAddressSwitch();
                        }
                        updateRegistration(0, viewModelShowAddressSwitch);


                        if (viewModelShowAddressSwitch != null) {
                            // read viewModel.showAddressSwitch.get()
                            viewModelShowAddressSwitchGet = viewModelShowAddressSwitch.get();
                        }
                    // Records the side of the condition that was taken in a high bit of the local
                    // dirtyFlags only. These bits never reach mDirtyFlags.
                    if((dirtyFlags & 0x3001L) != 0) {
                        if(viewModelShowAddressSwitchGet) {
                                dirtyFlags |= 0x2000000000L;
                        }
                        else {
                                dirtyFlags |= 0x1000000000L;
                        }
                    }


                    // read viewModel.showAddressSwitch ? View.VISIBLE : View.GONE
                    viewModelShowAddressSwitchViewVisibility = ((viewModelShowAddressSwitchGet) ? (View.VISIBLE) : (View.GONE));
                }
                // One value drives both chainLayout and tvLabelSelectChainType, so the label and
                // the switcher appear and disappear together.
                if ((dirtyFlags & 0x3002L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showChainSwitcher
                            viewModelShowChainSwitcher = viewModel.getShowChainSwitcher();
                        }
                        updateRegistration(1, viewModelShowChainSwitcher);


                        if (viewModelShowChainSwitcher != null) {
                            // read viewModel.showChainSwitcher.get()
                            viewModelShowChainSwitcherGet = viewModelShowChainSwitcher.get();
                        }
                    if((dirtyFlags & 0x3002L) != 0) {
                        if(viewModelShowChainSwitcherGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }


                    // read viewModel.showChainSwitcher ? View.VISIBLE : View.GONE
                    viewModelShowChainSwitcherViewVisibility = ((viewModelShowChainSwitcherGet) ? (View.VISIBLE) : (View.GONE));
                }
                // A null rule string is passed to mboundView33 as it is.
                if ((dirtyFlags & 0x3004L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.ruleContent
                            viewModelRuleContent = viewModel.getRuleContent();
                        }
                        updateRegistration(2, viewModelRuleContent);


                        if (viewModelRuleContent != null) {
                            // read viewModel.ruleContent.get()
                            viewModelRuleContentGet = viewModelRuleContent.get();
                        }
                }
                // The bitmap goes straight to ivQrCode. A null observable, a null value or a null
                // view model all pass null.
                if ((dirtyFlags & 0x3008L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.qrCodeImage
                            viewModelQrCodeImage = viewModel.getQrCodeImage();
                        }
                        updateRegistration(3, viewModelQrCodeImage);


                        if (viewModelQrCodeImage != null) {
                            // read viewModel.qrCodeImage.get()
                            viewModelQrCodeImageGet = viewModelQrCodeImage.get();
                        }
                }
                // 0x3000 means the view model object itself changed, or a full refresh is running.
                // The long-click listener depends only on that object, not on any observable. One
                // OnLongClickListenerImpl is created on first use and reused afterwards. With a
                // null view model the assignment is skipped, the local stays null, and ivQrCode
                // loses its long-click listener at the write step.
                if ((dirtyFlags & 0x3000L) != 0) {


                        if (viewModel != null) {
                            // read (viewModel)::saveQrCodeForLongClick
                            viewModelSaveQrCodeForLongClickAndroidViewViewOnLongClickListener = ((mViewModelSaveQrCodeForLongClickAndroidViewViewOnLongClickListener == null) ? (mViewModelSaveQrCodeForLongClickAndroidViewViewOnLongClickListener = new org.welnovel.messenger.databinding.ActivityChargeBindingImpl.OnLongClickListenerImpl()) : mViewModelSaveQrCodeForLongClickAndroidViewViewOnLongClickListener).setValue(viewModel);
                        }
                }
                // The mask includes profile (0x800) as well as the observable's 0x10, because the
                // three label colors combine the active type with profile colors. The indicator
                // visibilities depend only on the type, which is why some checks below use the
                // narrower 0x3010.
                if ((dirtyFlags & 0x3810L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.activeAddrType
                            viewModelActiveAddrType = viewModel.getActiveAddrType();
                        }
                        updateRegistration(4, viewModelActiveAddrType);


                        if (viewModelActiveAddrType != null) {
                            // read viewModel.activeAddrType.get()
                            viewModelActiveAddrTypeGet = viewModelActiveAddrType.get();
                        }


                        // read viewModel.activeAddrType.get() == org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.BITPAY
                        viewModelActiveAddrTypeIsBitpay = (viewModelActiveAddrTypeGet) == (org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.BITPAY);
                        // read viewModel.activeAddrType.get() == org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.NORMAL
                        viewModelActiveAddrTypeIsNormal = (viewModelActiveAddrTypeGet) == (org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.NORMAL);
                        // read viewModel.activeAddrType.get() == org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.LEGACY
                        viewModelActiveAddrTypeIsLegacy = (viewModelActiveAddrTypeGet) == (org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.LEGACY);
                    // These are reference comparisons, so a null type matches none of the three.
                    // All indicators then go INVISIBLE and all labels get the normal color. The
                    // flags set under 0x3810 feed the color reads further down: 0x800000 or
                    // 0x400000 for BITPAY true or false, 0x200000000 or 0x100000000 for NORMAL,
                    // and 0x20000000 or 0x10000000 for LEGACY.
                    if((dirtyFlags & 0x3810L) != 0) {
                        if(viewModelActiveAddrTypeIsBitpay) {
                                dirtyFlags |= 0x800000L;
                        }
                        else {
                                dirtyFlags |= 0x400000L;
                        }
                    }
                    // Records the same outcomes again, in a separate set of bits, for the checks
                    // guarded by 0x3010.
                    if((dirtyFlags & 0x3010L) != 0) {
                        if(viewModelActiveAddrTypeIsBitpay) {
                                dirtyFlags |= 0x8000000L;
                        }
                        else {
                                dirtyFlags |= 0x4000000L;
                        }
                    }
                    if((dirtyFlags & 0x3810L) != 0) {
                        if(viewModelActiveAddrTypeIsNormal) {
                                dirtyFlags |= 0x200000000L;
                        }
                        else {
                                dirtyFlags |= 0x100000000L;
                        }
                    }
                    if((dirtyFlags & 0x3010L) != 0) {
                        if(viewModelActiveAddrTypeIsNormal) {
                                dirtyFlags |= 0x800000000L;
                        }
                        else {
                                dirtyFlags |= 0x400000000L;
                        }
                    }
                    if((dirtyFlags & 0x3010L) != 0) {
                        if(viewModelActiveAddrTypeIsLegacy) {
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100000L;
                        }
                    }
                    if((dirtyFlags & 0x3810L) != 0) {
                        if(viewModelActiveAddrTypeIsLegacy) {
                                dirtyFlags |= 0x20000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000000L;
                        }
                    }

                    // INVISIBLE rather than GONE keeps the space of the unselected indicators in
                    // the layout.
                    if((dirtyFlags & 0x3010L) != 0) {
                        // read viewModel.activeAddrType.get() == org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.BITPAY ? View.VISIBLE : View.INVISIBLE
                        viewModelActiveAddrTypeIsBitpayViewVisibility = ((viewModelActiveAddrTypeIsBitpay) ? (View.VISIBLE) : (View.INVISIBLE));
                        // read viewModel.activeAddrType.get() == org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.NORMAL ? View.VISIBLE : View.INVISIBLE
                        viewModelActiveAddrTypeIsNormalViewVisibility = ((viewModelActiveAddrTypeIsNormal) ? (View.VISIBLE) : (View.INVISIBLE));
                        // read viewModel.activeAddrType.get() == org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.LEGACY ? View.VISIBLE : View.INVISIBLE
                        viewModelActiveAddrTypeIsLegacyViewVisibility = ((viewModelActiveAddrTypeIsLegacy) ? (View.VISIBLE) : (View.INVISIBLE));
                    }
                }
                if ((dirtyFlags & 0x3020L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.coinName
                            viewModelCoinName = viewModel.getCoinName();
                        }
                        updateRegistration(5, viewModelCoinName);


                        if (viewModelCoinName != null) {
                            // read viewModel.coinName.get()
                            viewModelCoinNameGet = viewModelCoinName.get();
                        }
                }
                if ((dirtyFlags & 0x3040L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.minRecharge
                            viewModelMinRecharge = viewModel.getMinRecharge();
                        }
                        updateRegistration(6, viewModelMinRecharge);


                        if (viewModelMinRecharge != null) {
                            // read viewModel.minRecharge.get()
                            viewModelMinRechargeGet = viewModelMinRecharge.get();
                        }
                }
                // One flag switches the address card between two layouts. When true, the memo and
                // the two separate copy buttons show, btnCopy is GONE, the address and memo get no
                // background, and the address aligns to start and center-vertical. When false,
                // tvMemo and both separate copy buttons are GONE, btnCopy shows, and the address
                // gets the rounded key_walletChargeAddressBg background with centered text.
                if ((dirtyFlags & 0x3080L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.showMemo
                            viewModelShowMemo = viewModel.getShowMemo();
                        }
                        updateRegistration(7, viewModelShowMemo);


                        if (viewModelShowMemo != null) {
                            // read viewModel.showMemo.get()
                            viewModelShowMemoGet = viewModelShowMemo.get();
                        }
                    if((dirtyFlags & 0x3080L) != 0) {
                        if(viewModelShowMemoGet) {
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                                dirtyFlags |= 0x80000000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x1000000L;
                                dirtyFlags |= 0x40000000L;
                        }
                    }


                    // read viewModel.showMemo ? null : rounded key_walletChargeAddressBg background
                    viewModelShowMemoBackgroundDrawable = (viewModelShowMemoGet) ? null : Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_walletChargeAddressBg"));
                    // read viewModel.showMemo ? View.GONE : View.VISIBLE
                    viewModelShowMemoViewVisibilityGone = ((viewModelShowMemoGet) ? View.GONE : View.VISIBLE);
                    // read viewModel.showMemo ? View.VISIBLE : View.GONE
                    viewModelShowMemoViewVisibility = ((viewModelShowMemoGet) ? View.VISIBLE : View.GONE);
                    // read viewModel.showMemo ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER
                    viewModelShowMemoViewGravity = ((viewModelShowMemoGet) ? (Gravity.START | Gravity.CENTER_VERTICAL) : (Gravity.CENTER));
                }
                // The address string is written to tvMainAddress as it is, null included.
                if ((dirtyFlags & 0x3100L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.mainAddress
                            viewModelMainAddress = viewModel.getMainAddress();
                        }
                        updateRegistration(8, viewModelMainAddress);


                        if (viewModelMainAddress != null) {
                            // read viewModel.mainAddress.get()
                            viewModelMainAddressGet = viewModelMainAddress.get();
                        }
                }
                // The URL string goes to BindingAdapterKt.loadImageFromUrl for mboundView2, null
                // included.
                if ((dirtyFlags & 0x3200L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.coinIcon
                            viewModelCoinIcon = viewModel.getCoinIcon();
                        }
                        updateRegistration(9, viewModelCoinIcon);


                        if (viewModelCoinIcon != null) {
                            // read viewModel.coinIcon.get()
                            viewModelCoinIconGet = viewModelCoinIcon.get();
                        }
                }
                // The memo string goes to tvMemo, which is visible only when showMemo is true.
                if ((dirtyFlags & 0x3400L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.memo
                            viewModelMemo = viewModel.getMemo();
                        }
                        updateRegistration(10, viewModelMemo);


                        if (viewModelMemo != null) {
                            // read viewModel.memo.get()
                            viewModelMemoGet = viewModelMemo.get();
                        }
                }
        }
        // Reads the two switch colors only when some branch needs them. 0x110400000 is the three
        // "not active" flags, which need the normal color; 0x220800000 is the three "active"
        // flags, which need the selected color. Example: type NORMAL sets 0x200000000, 0x400000
        // and 0x10000000, so both colors are read. A null type sets only "not active" flags, so
        // only the normal color is read and the selected color stays 0.
        if ((dirtyFlags & 0x330c00000L) != 0) {
                if (((dirtyFlags & 0x110400000L) != 0) && (profile != null)) {
                    // read profile.addressSwitchNormalColor
                    profileAddressSwitchNormalColor = profile.getAddressSwitchNormalColor();
                }
                if (((dirtyFlags & 0x220800000L) != 0) && (profile != null)) {
                    // read profile.addressSwitchSelectedColor
                    profileAddressSwitchSelectedColor = profile.getAddressSwitchSelectedColor();
                }
        }
        // Shares the 0x3810 mask with the type read, so a change of profile alone also recolors
        // the three labels.
        if ((dirtyFlags & 0x3810L) != 0) {
                // selected address type gets the selected color, the others the normal one
                viewModelActiveAddrTypeIsLegacyTextColor = ((viewModelActiveAddrTypeIsLegacy) ? (profileAddressSwitchSelectedColor) : (profileAddressSwitchNormalColor));
                viewModelActiveAddrTypeIsNormalTextColor = ((viewModelActiveAddrTypeIsNormal) ? (profileAddressSwitchSelectedColor) : (profileAddressSwitchNormalColor));
                viewModelActiveAddrTypeIsBitpayTextColor = ((viewModelActiveAddrTypeIsBitpay) ? (profileAddressSwitchSelectedColor) : (profileAddressSwitchNormalColor));
        }
        // batch finished
        if ((dirtyFlags & 0x3001L) != 0) {
            // Only view writes follow. Each one sits under the same mask that was used to compute
            // its value, so a view is touched only when one of its inputs changed.
            this.addrTypeLayout.setVisibility(viewModelShowAddressSwitchViewVisibility);
        }
        // Static styling, click listeners and localized strings. Only invalidateAll sets 0x2000,
        // so the theme colors and strings read here stay in place until invalidateAll is called
        // again.
        if ((dirtyFlags & 0x2000L) != 0) {
            ViewBindingAdapter.setBackground(this.btnCopy, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_walletChargeCopyBg")));
            ViewBindingAdapter.setBackground(this.btnCopyAddress, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_walletChargeCopyBg")));
            this.btnCopyAddress.setOnClickListener(mCallback33);
            TextViewBindingAdapter.setText(this.btnCopyAddress, LocaleController.getString("wallet_copy_address", R.string.wallet_copy_address));
            ViewBindingAdapter.setBackground(this.btnCopyMemo, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_walletChargeCopyBg")));
            this.btnCopyMemo.setOnClickListener(mCallback34);
            TextViewBindingAdapter.setText(this.btnCopyMemo, LocaleController.getString("CopyMemo", R.string.CopyMemo));
            ViewBindingAdapter.setBackground(this.btnSave, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_walletChargeCopyBg")));
            this.btnSave.setOnClickListener(mCallback35);
            ViewBindingAdapter.setBackground(this.container, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_dayffffff_night1C1C1E")));
            ViewBindingAdapter.setBackground(this.mboundView11, Theme.createRoundRectDrawable(AndroidUtilities.dp(2), Theme.getColor("key_global_theme_color")));
            // The three address-type options: mboundView9 picks NORMAL (id 2), mboundView12 picks
            // BITPAY (id 3) and mboundView15 picks LEGACY (id 4).
            this.mboundView12.setOnClickListener(mCallback31);
            ViewBindingAdapter.setBackground(this.mboundView14, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_walletChargeAddressSwitchSelected")));
            this.mboundView15.setOnClickListener(mCallback32);
            ViewBindingAdapter.setBackground(this.mboundView17, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_walletChargeAddressSwitchSelected")));
            TextViewBindingAdapter.setText(this.mboundView25, LocaleController.getString("Save", R.string.Save));
            this.mboundView27.setOnClickListener(mCallback36);
            TextViewBindingAdapter.setText(this.mboundView29, LocaleController.getString("Copy", R.string.Copy));
            this.mboundView3.setTextColor(Theme.getColor("key_walletChargeCoinName"));
            this.mboundView9.setOnClickListener(mCallback30);
            ViewBindingAdapter.setBackground(this.minLayout, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_dayffffff_night1C1C1E")));
            ViewBindingAdapter.setBackground(this.selectLayout, Theme.createRoundRectDrawable(AndroidUtilities.dp(10), Theme.getColor("key_dayffffff_night1C1C1E")));
            // Id 1: tapping this opens the coin selector through the view model.
            this.selectLayout.setOnClickListener(mCallback29);
            TextViewBindingAdapter.setText(this.tvLabelMin, LocaleController.getString("MinimumRecharge", R.string.MinimumRecharge));
            this.tvLabelMin.setTextColor(Theme.getColor("key_global_general_text_color"));
            TextViewBindingAdapter.setText(this.tvLabelSelectChainType, LocaleController.getString("chainType", R.string.wallet_deposit_chain_type));
            this.tvLabelSelectChainType.setTextColor(Theme.getColor("key_global_general_text_color"));
        }
        // btnCopy always gets the opposite visibility to btnCopyAddress and btnCopyMemo, so
        // exactly one of the two copy options is shown.
        if ((dirtyFlags & 0x3080L) != 0) {
            this.btnCopy.setVisibility(viewModelShowMemoViewVisibilityGone);
            this.btnCopyAddress.setVisibility(viewModelShowMemoViewVisibility);
            this.btnCopyMemo.setVisibility(viewModelShowMemoViewVisibility);
            ViewBindingAdapter.setBackground(this.tvMainAddress, viewModelShowMemoBackgroundDrawable);
            this.tvMainAddress.setGravity(viewModelShowMemoViewGravity);
            ViewBindingAdapter.setBackground(this.tvMemo, viewModelShowMemoBackgroundDrawable);
            this.tvMemo.setVisibility(viewModelShowMemoViewVisibility);
        }
        // Profile styling. The two copy buttons share copyTextColor, the Save and Copy captions
        // share buttonColor, and tvMainAddress and tvMemo share addressColor.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.btnCopyAddress.setTextColor(profileCopyTextColor);
            this.btnCopyMemo.setTextColor(profileCopyTextColor);
            BindingAdapterKt.setImageDrawable(this.ivArrow, profileMoreIcon);
            BindingAdapterKt.setImageDrawable(this.mboundView24, profileSaveDrawable);
            this.mboundView25.setTextColor(profileButtonColor);
            BindingAdapterKt.setImageDrawable(this.mboundView28, profileCopyDrawable);
            this.mboundView29.setTextColor(profileButtonColor);
            this.mboundView33.setTextColor(profileRuleContentColor);
            this.tvMainAddress.setTextColor(profileAddressColor);
            this.tvMemo.setTextColor(profileAddressColor);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            this.chainLayout.setVisibility(viewModelShowChainSwitcherViewVisibility);
            this.tvLabelSelectChainType.setVisibility(viewModelShowChainSwitcherViewVisibility);
        }
        // Runs when the bitmap observable, the view model or a full refresh changed.
        if ((dirtyFlags & 0x3008L) != 0) {
            BindingAdapterKt.setImageBitmap(this.ivQrCode, viewModelQrCodeImageGet);
        }
        // Installs the cached listener, or clears it with null when there is no view model.
        if ((dirtyFlags & 0x3000L) != 0) {
            this.ivQrCode.setOnLongClickListener(viewModelSaveQrCodeForLongClickAndroidViewViewOnLongClickListener);
        }
        // mboundView10, 13 and 16 are the NORMAL, BITPAY and LEGACY labels. They match the order
        // of their indicators 11, 14 and 17 below.
        if ((dirtyFlags & 0x3810L) != 0) {
            this.mboundView10.setTextColor(viewModelActiveAddrTypeIsNormalTextColor);
            this.mboundView13.setTextColor(viewModelActiveAddrTypeIsBitpayTextColor);
            this.mboundView16.setTextColor(viewModelActiveAddrTypeIsLegacyTextColor);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            this.mboundView11.setVisibility(viewModelActiveAddrTypeIsNormalViewVisibility);
            this.mboundView14.setVisibility(viewModelActiveAddrTypeIsBitpayViewVisibility);
            this.mboundView17.setVisibility(viewModelActiveAddrTypeIsLegacyViewVisibility);
        }
        // A null URL is passed on unchanged.
        if ((dirtyFlags & 0x3200L) != 0) {
            BindingAdapterKt.loadImageFromUrl(this.mboundView2, viewModelCoinIconGet);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelCoinNameGet);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView33, viewModelRuleContentGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(this.tvMainAddress, viewModelMainAddressGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            TextViewBindingAdapter.setText(this.tvMemo, viewModelMemoGet);
        }
        // tvMin shows the minRecharge string as it is. Its label is set in the static block.
        if ((dirtyFlags & 0x3040L) != 0) {
            TextViewBindingAdapter.setText(this.tvMin, viewModelMinRechargeGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        org.welnovel.ui.wallet.viewModel.ChargeViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // Dispatches by the id each listener was built with (see the mCallback fields). The view
        // model is read once into a local, and when it is null every click is dropped silently.
        // Ids 5 and 8 both call copyAddr, so btnCopyAddress and mboundView27 copy the same
        // address. Ids 2, 3 and 4 differ only in the AddrType they pass to switchAddrType. Unknown
        // ids do nothing.
        switch (sourceId) {
            // Id 7 comes from btnSave. This tap path is separate from the long press on ivQrCode,
            // which calls saveQrCodeForLongClick.
            case 7: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.saveQrCode()
                    viewModel.saveQrCode();
                }
                break;
            }
            // Id 2, from mboundView9.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.switchAddrType(org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.NORMAL)
                    viewModel.switchAddrType(org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.NORMAL);
                }
                break;
            }
            // Id 6, from btnCopyMemo, which is visible only while showMemo is true.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.copyMemo()
                    viewModel.copyMemo();
                }
                break;
            }
            // Id 8, from mboundView27.
            case 8: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.copyAddr()
                    viewModel.copyAddr();
                }
                break;
            }
            // Id 3, from mboundView12.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.switchAddrType(org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.BITPAY)
                    viewModel.switchAddrType(org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.BITPAY);
                }
                break;
            }
            // Id 5, from btnCopyAddress.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.copyAddr()
                    viewModel.copyAddr();
                }
                break;
            }
            // Id 1, from selectLayout.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.showCoinSelector()
                    viewModel.showCoinSelector();
                }
                break;
            }
            // Id 4, from mboundView15.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    // viewModel.switchAddrType(org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.LEGACY)
                    viewModel.switchAddrType(org.welnovel.ui.wallet.viewModel.ChargeViewModel.AddrType.LEGACY);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnLongClickListenerImpl implements android.view.View.OnLongClickListener{
        /**
         * The view model this listener forwards to. Each setValue call replaces it, so the single
         * cached instance targets the view model from the latest non-null set.
         */
        private org.welnovel.ui.wallet.viewModel.ChargeViewModel value;
        /**
         * Returns this for a non-null view model and null otherwise, so the caller can use the
         * result directly as the listener. The field is written in both cases.
         */
        public org.welnovel.messenger.databinding.ActivityChargeBindingImpl.OnLongClickListenerImpl setValue(org.welnovel.ui.wallet.viewModel.ChargeViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        /**
         * Forwards the press and returns whatever saveQrCodeForLongClick returns, and under
         * Android's contract true marks the long press as consumed. value is not null when this
         * runs, because executeBindings installs the listener only after setValue with a non-null
         * view model.
         */
        @Override
        public boolean onLongClick(android.view.View arg0) {
            return this.value.saveQrCodeForLongClick(arg0);
        }
    }
}
