/*
 * Binds the wallet login screen's views to two variables: a WalletLoginProfile that supplies
 * texts, colors and drawables, and a WalletLoginViewModel whose five ObservableBoolean fields show
 * or hide five layouts. Setters and observable changes OR bits into mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits and touches only the views whose
 * inputs changed. Four click listeners, built once in the constructor, route through
 * _internalCallbackOnClick to view model methods and read mViewModel at click time. The
 * constructor ends with invalidateAll so that the first pass sets every view and attaches the
 * listeners.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.messenger.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so that each of the four OnClickListener instances can call
 * back into _internalCallbackOnClick with the source id it was built with.
 */
public class WalletLoginActivityBindingImpl extends WalletLoginActivityBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // This lists views that have an id but no binding expression. img_phone gets slot 28, the
        // last of the 29 slots passed to mapBindings, and reaches the base class as its second
        // view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_phone, 28);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN is held only by this class and is taken from slot N of the bindings array
     * in the constructor.
     */
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final TextView mboundView13;
    @NonNull
    private final TextView mboundView16;
    @NonNull
    private final TextView mboundView19;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView20;
    @NonNull
    private final TextView mboundView21;
    @NonNull
    private final TextView mboundView22;
    @NonNull
    private final TextView mboundView23;
    @NonNull
    private final TextView mboundView24;
    @NonNull
    private final TextView mboundView26;
    @NonNull
    private final TextView mboundView27;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final ImageView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView7;
    @NonNull
    private final TextView mboundView9;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    /**
     * The callback field numbers differ from the source ids they carry: mCallback6 carries 1,
     * mCallback7 carries 2, mCallback8 carries 3 and mCallback9 carries 4.
     */
    private final android.view.View.OnClickListener mCallback9;
    private final android.view.View.OnClickListener mCallback8;
    private final android.view.View.OnClickListener mCallback7;

    public WalletLoginActivityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an array of 29 slots, indices 0 to
        // 28, using layout tags and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    private WalletLoginActivityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable fields this binding tracks, which matches local field
        // ids 0 to 4 in onFieldChange. The remaining arguments hand views to the base class by
        // slot index.
        super(bindingComponent, root, 5
            , (android.widget.EditText) bindings[15]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[12]
            );
        // Clearing each tag removes the marker that mapBindings used to locate the view, so no
        // bound view keeps that tag afterwards.
        this.editBackupMnemonic.setTag(null);
        this.layoutBindingPt.setTag(null);
        this.layoutMnemonic.setTag(null);
        this.layoutRecoveryKey.setTag(null);
        this.llObtainSecretKey.setTag(null);
        this.llSecretKeyStorage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView13 = (TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView19 = (TextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (TextView) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (TextView) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView23 = (TextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView24 = (TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (TextView) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView27 = (TextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.tvAccessExistingSecretKey.setTag(null);
        this.tvMnemonicHint.setTag(null);
        this.tvThisDevice.setTag(null);
        // setRootTag stores this binding on the root view so the binding can be found again from
        // that view.
        setRootTag(root);
        // listeners
        mCallback6 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback9 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 4);
        mCallback8 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        mCallback7 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        // This runs after all four listeners exist. It sets bit 0x80, so the first executeBindings
        // fills every view and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. Bit 0x80 is part of every mask tested in
                // executeBindings (0xa0, 0xc1, 0xc2, 0xc4, 0xc8, 0xd0 and 0xdf), so this one bit
                // forces every branch. It also replaces the all-ones value the field holds before
                // the constructor body runs.
                mDirtyFlags = 0x80L;
        }
        // This schedules the pass instead of running it, so several invalidations before the next
        // frame lead to a single executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including an observable change or setter call that has not been
            // bound yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 13 and 18 are accepted. Any other id returns false, telling the caller the
        // variable does not belong to this layout. A value of the wrong type makes the cast throw
        // ClassCastException.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.logins.WalletLoginActivity.WalletLoginProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.logins.viewmodel.WalletLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the profile, marks bit 0x20 and notifies property 13. The views change on the
     * scheduled pass, not inside this call. With a null profile, the next pass applies null texts
     * and drawables and color 0 everywhere.
     */
    public void setProfile(@Nullable org.welnovel.ui.logins.WalletLoginActivity.WalletLoginProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is part of masks 0xc1 through 0xd0, so a new view model makes the next pass re-read
     * all five observables and move the listener registrations to them. The click callbacks need
     * no change because they read mViewModel when clicked.
     */
    public void setViewModel(@Nullable org.welnovel.ui.logins.viewmodel.WalletLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids 0 to 4 are the slots given to updateRegistration in executeBindings. The
        // return value tells the base class whether a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsShowBingPt((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelIsShowSecretKeyRecovered((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelIsShowEnterMnemonic((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelIsShowObtainsSecretKey((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsShowGenerateSecretKey((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        // An id outside 0 to 4 is ignored and causes no rebind.
        return false;
    }
    private boolean onChangeViewModelIsShowBingPt(androidx.databinding.ObservableBoolean ViewModelIsShowBingPt, int fieldId) {
        // Only field id 0, meaning the whole value changed, marks bit 0x1. Any other id returns
        // false, so nothing is rebound.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowSecretKeyRecovered(androidx.databinding.ObservableBoolean ViewModelIsShowSecretKeyRecovered, int fieldId) {
        // Same rule as for isShowBingPt, but it marks bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowEnterMnemonic(androidx.databinding.ObservableBoolean ViewModelIsShowEnterMnemonic, int fieldId) {
        // Same rule, marking bit 0x4.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowObtainsSecretKey(androidx.databinding.ObservableBoolean ViewModelIsShowObtainsSecretKey, int fieldId) {
        // Same rule, marking bit 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsShowGenerateSecretKey(androidx.databinding.ObservableBoolean ViewModelIsShowGenerateSecretKey, int fieldId) {
        // Same rule, marking bit 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The pending bits are copied and cleared under the lock. A change that arrives during
        // this pass therefore sets fresh bits and is bound on a later pass rather than lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secretKeyRecoveredTip = null;
        int profileTextHintColors = 0;
        // The fields are read once into locals, so a setter called mid-pass cannot mix two
        // profiles or two view models within one pass.
        org.welnovel.ui.logins.WalletLoginActivity.WalletLoginProfile profile = mProfile;
        java.lang.String profileGenerateNewAccount = null;
        androidx.databinding.ObservableBoolean viewModelIsShowBingPt = null;
        java.lang.String profileFewSeconds = null;
        android.graphics.drawable.Drawable profileSupportIcon = null;
        java.lang.String profileSecretKeyStorageTip = null;
        java.lang.String profileGenerateSecretKey = null;
        androidx.databinding.ObservableBoolean viewModelIsShowSecretKeyRecovered = null;
        int viewModelIsShowSecretKeyRecoveredViewVISIBLEViewGONE = 0;
        int viewModelIsShowBingPtViewVISIBLEViewGONE = 0;
        int viewModelIsShowEnterMnemonicViewVISIBLEViewGONE = 0;
        int profileTextHintColor = 0;
        androidx.databinding.ObservableBoolean viewModelIsShowEnterMnemonic = null;
        java.lang.String profileThisDevice = null;
        org.welnovel.ui.logins.viewmodel.WalletLoginViewModel viewModel = mViewModel;
        java.lang.String profileThisDeviceTip = null;
        java.lang.String profilePotatoAccountBinding = null;
        java.lang.String profilePotatoAccountBindingTip = null;
        android.graphics.drawable.Drawable profileGenerateSecretKeybg = null;
        java.lang.String profile_Default = null;
        boolean viewModelIsShowBingPtGet = false;
        int profileTextColor = 0;
        androidx.databinding.ObservableBoolean viewModelIsShowObtainsSecretKey = null;
        java.lang.String profileEnterＭnemonic = null;
        boolean viewModelIsShowSecretKeyRecoveredGet = false;
        int viewModelIsShowGenerateSecretKeyViewVISIBLEViewGONE = 0;
        java.lang.String profileBindPT = null;
        boolean viewModelIsShowEnterMnemonicGet = false;
        java.lang.String profileSecretKeyTip = null;
        int viewModelIsShowObtainsSecretKeyViewVISIBLEViewGONE = 0;
        int profileTextBlueColor = 0;
        androidx.databinding.ObservableBoolean viewModelIsShowGenerateSecretKey = null;
        java.lang.String profileEnterＭnemonicTip = null;
        java.lang.String profileEnterＭnemonicTips = null;
        boolean viewModelIsShowGenerateSecretKeyGet = false;
        java.lang.String secretKeyRecovered = null;
        java.lang.String profileObtainSecretKey = null;
        boolean viewModelIsShowObtainsSecretKeyGet = false;
        java.lang.String profileAccessExistingSecretKey = null;
        java.lang.String profileSecretKeyStorage = null;

        // 0xa0 is a profile change (0x20) or a full invalidation (0x80). For example, a pass with
        // only 0x1 set skips every profile read and leaves all texts and colors untouched.
        if ((dirtyFlags & 0xa0L) != 0) {



                // With a null profile, the strings and drawables stay null and the colors stay 0,
                // and all of them are still applied further down.
                if (profile != null) {
                    // read profile.secretKeyRecoveredTip
                    secretKeyRecoveredTip = profile.getSecretKeyRecoveredTip();
                    // read profile.textHintColors
                    profileTextHintColors = profile.getTextHintColors();
                    // read profile.generateNewAccount
                    profileGenerateNewAccount = profile.getGenerateNewAccount();
                    // read profile.fewSeconds
                    profileFewSeconds = profile.getFewSeconds();
                    // read profile.supportIcon
                    profileSupportIcon = profile.getSupportIcon();
                    // read profile.secretKeyStorageTip
                    profileSecretKeyStorageTip = profile.getSecretKeyStorageTip();
                    // read profile.generateSecretKey
                    profileGenerateSecretKey = profile.getGenerateSecretKey();
                    // read profile.textHintColor
                    profileTextHintColor = profile.getTextHintColor();
                    // read profile.thisDevice
                    profileThisDevice = profile.getThisDevice();
                    // read profile.thisDeviceTip
                    profileThisDeviceTip = profile.getThisDeviceTip();
                    // read profile.potatoAccountBinding
                    profilePotatoAccountBinding = profile.getPotatoAccountBinding();
                    // read profile.generateSecretKeybg
                    profileGenerateSecretKeybg = profile.getGenerateSecretKeybg();
                    // read profile.default
                    profile_Default = profile.getDefault();
                    // read profile.textColor
                    profileTextColor = profile.getTextColor();
                    // read profile.BindPT
                    profileBindPT = profile.getBindPT();
                    // read profile.secretKeyTip
                    profileSecretKeyTip = profile.getSecretKeyTip();
                    // read profile.textBlueColor
                    profileTextBlueColor = profile.getTextBlueColor();
                    // read profile.enterＭnemonicTip
                    profileEnterＭnemonicTip = profile.getEnterＭnemonicTip();
                    // read profile.secretKeyRecovered
                    secretKeyRecovered = profile.getSecretKeyRecovered();
                    // read profile.ObtainSecretKey
                    profileObtainSecretKey = profile.getObtainSecretKey();
                    // read profile.AccessExistingSecretKey
                    profileAccessExistingSecretKey = profile.getAccessExistingSecretKey();
                    // read profile.enterＭnemonic
                    profileEnterＭnemonic = profile.getEnterＭnemonic();
                    // read profile.potatoAccountBindingTip
                    profilePotatoAccountBindingTip = profile.getPotatoAccountBindingTip();
                    // read profile.enterＭnemonicTips
                    profileEnterＭnemonicTips = profile.getEnterＭnemonicTips();
                    // read profile.secretKeyStorage
                    profileSecretKeyStorage = profile.getSecretKeyStorage();
                }
            }
            // 0xdf is every bit from 0x1 to 0x80 except 0x20. A profile-only change (0x20)
            // therefore skips all view model work.
            if ((dirtyFlags & 0xdfL) != 0) {


                    // 0xc1 means a full invalidation (0x80), a new view model (0x40) or a change
                    // to isShowBingPt (0x1). The other four blocks use 0xc2, 0xc4, 0xc8 and 0xd0
                    // in the same way for their own bit.
                    if ((dirtyFlags & 0xc1L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isShowBingPt
                            viewModelIsShowBingPt = viewModel.isShowBingPt();
                        }
                        // updateRegistration listens on this observable under local id 0 and drops
                        // the listener on whatever was registered there before. Passing null only
                        // removes the old listener, so a null view model stops further updates.
                        updateRegistration(0, viewModelIsShowBingPt);

                        // A null view model or observable leaves the value at false.
                        if (viewModelIsShowBingPt != null) {
                            // read viewModel.isShowBingPt.get()
                            viewModelIsShowBingPtGet = viewModelIsShowBingPt.get();
                        }
                    if((dirtyFlags & 0xc1L) != 0) {
                        if(viewModelIsShowBingPtGet) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }
                        // 0 is View.VISIBLE and 8 is View.GONE. For example, a null view model
                        // gives 8, and layoutBindingPt is hidden.
                        viewModelIsShowBingPtViewVISIBLEViewGONE = viewModelIsShowBingPtGet ? 0 : 8;
                    }
                    if ((dirtyFlags & 0xc2L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isShowSecretKeyRecovered
                            viewModelIsShowSecretKeyRecovered = viewModel.isShowSecretKeyRecovered();
                        }
                        // Slot 1, matched by case 1 in onFieldChange.
                        updateRegistration(1, viewModelIsShowSecretKeyRecovered);

                        if (viewModelIsShowSecretKeyRecovered != null) {
                            // read viewModel.isShowSecretKeyRecovered.get()
                            viewModelIsShowSecretKeyRecoveredGet = viewModelIsShowSecretKeyRecovered.get();
                        }
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(viewModelIsShowSecretKeyRecoveredGet) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        viewModelIsShowSecretKeyRecoveredViewVISIBLEViewGONE = viewModelIsShowSecretKeyRecoveredGet ? 0 : 8;
                    }
                    if ((dirtyFlags & 0xc4L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isShowEnterMnemonic
                            viewModelIsShowEnterMnemonic = viewModel.isShowEnterMnemonic();
                        }
                        // Slot 2, matched by case 2 in onFieldChange.
                        updateRegistration(2, viewModelIsShowEnterMnemonic);

                        if (viewModelIsShowEnterMnemonic != null) {
                            // read viewModel.isShowEnterMnemonic.get()
                            viewModelIsShowEnterMnemonicGet = viewModelIsShowEnterMnemonic.get();
                        }
                    if((dirtyFlags & 0xc4L) != 0) {
                        if(viewModelIsShowEnterMnemonicGet) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                    }
                        viewModelIsShowEnterMnemonicViewVISIBLEViewGONE = viewModelIsShowEnterMnemonicGet ? 0 : 8;
                    }
                    if ((dirtyFlags & 0xc8L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isShowObtainsSecretKey
                            viewModelIsShowObtainsSecretKey = viewModel.isShowObtainsSecretKey();
                        }
                        // Slot 3, matched by case 3 in onFieldChange.
                        updateRegistration(3, viewModelIsShowObtainsSecretKey);

                        if (viewModelIsShowObtainsSecretKey != null) {
                            // read viewModel.isShowObtainsSecretKey.get()
                            viewModelIsShowObtainsSecretKeyGet = viewModelIsShowObtainsSecretKey.get();
                        }
                    if((dirtyFlags & 0xc8L) != 0) {
                        if(viewModelIsShowObtainsSecretKeyGet) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                        viewModelIsShowObtainsSecretKeyViewVISIBLEViewGONE = viewModelIsShowObtainsSecretKeyGet ? 0 : 8;
                    }
                    if ((dirtyFlags & 0xd0L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isShowGenerateSecretKey
                            viewModelIsShowGenerateSecretKey = viewModel.isShowGenerateSecretKey();
                        }
                        // Slot 4, matched by case 4 in onFieldChange.
                        updateRegistration(4, viewModelIsShowGenerateSecretKey);

                        if (viewModelIsShowGenerateSecretKey != null) {
                            // read viewModel.isShowGenerateSecretKey.get()
                            viewModelIsShowGenerateSecretKeyGet = viewModelIsShowGenerateSecretKey.get();
                        }
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(viewModelIsShowGenerateSecretKeyGet) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }
                        // A false value, including the case of a missing view model, gives 8 and
                        // hides llSecretKeyStorage below.
                        viewModelIsShowGenerateSecretKeyViewVISIBLEViewGONE = viewModelIsShowGenerateSecretKeyGet ? 0 : 8;
                    }
            }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {

            // Each visibility is applied under the same mask that computed it, so the local's
            // initial 0 (VISIBLE) is never applied without a fresh read.
            this.layoutBindingPt.setVisibility(viewModelIsShowBingPtViewVISIBLEViewGONE);
        }
        // These blocks do not follow bit order; each view is matched by its mask. For example,
        // 0xc4 (isShowEnterMnemonic) drives layoutMnemonic, and 0xc2 (isShowSecretKeyRecovered)
        // drives layoutRecoveryKey.
        if ((dirtyFlags & 0xc4L) != 0) {

            this.layoutMnemonic.setVisibility(viewModelIsShowEnterMnemonicViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.layoutRecoveryKey.setVisibility(viewModelIsShowSecretKeyRecoveredViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            this.llObtainSecretKey.setVisibility(viewModelIsShowObtainsSecretKeyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            this.llSecretKeyStorage.setVisibility(viewModelIsShowGenerateSecretKeyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xa0L) != 0) {

            // editBackupMnemonic receives the profile text only as a hint, so what the user has
            // typed is not replaced when the profile changes.
            this.editBackupMnemonic.setHint(profileEnterＭnemonic);
            // TextViewBindingAdapter.setText skips the update when the new text equals the current
            // text, so a rebind with unchanged strings causes no relayout.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, profileSecretKeyStorageTip);
            // A color of 0, which a null profile yields, is fully transparent, so such text
            // becomes invisible.
            this.mboundView10.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, profile_Default);
            this.mboundView11.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, profileThisDeviceTip);
            this.mboundView13.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, profileEnterＭnemonicTip);
            this.mboundView16.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView19, secretKeyRecovered);
            this.mboundView19.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, profileObtainSecretKey);
            this.mboundView2.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView20, secretKeyRecoveredTip);
            this.mboundView20.setTextColor(profileTextHintColor);
            // mboundView21 and mboundView22 get only a color here; this binding never sets their
            // text.
            this.mboundView21.setTextColor(profileTextColor);
            this.mboundView22.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView23, profileGenerateNewAccount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView24, profileBindPT);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView26, profilePotatoAccountBinding);
            this.mboundView26.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView27, profilePotatoAccountBindingTip);
            this.mboundView27.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, profileSecretKeyTip);
            this.mboundView3.setTextColor(profileTextHintColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView4, profileSupportIcon);
            // mboundView5 takes both its background and its text from the profile. It is also the
            // view wired to callback id 1, which calls generateSecretKey.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView5, profileGenerateSecretKeybg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, profileGenerateSecretKey);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, profileFewSeconds);
            this.mboundView7.setTextColor(profileTextHintColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, profileSecretKeyStorage);
            this.mboundView9.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAccessExistingSecretKey, profileAccessExistingSecretKey);
            // tvAccessExistingSecretKey is the only view that uses the blue color. It is also
            // wired to callback id 2.
            this.tvAccessExistingSecretKey.setTextColor(profileTextBlueColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMnemonicHint, profileEnterＭnemonicTips);
            // tvMnemonicHint alone uses textHintColors rather than textHintColor.
            this.tvMnemonicHint.setTextColor(profileTextHintColors);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvThisDevice, profileThisDevice);
            this.tvThisDevice.setTextColor(profileTextColor);
        }
        // Listeners are attached only when 0x80 is set, which happens on the first pass and after
        // invalidateAll. A setter call alone never reattaches them.
        if ((dirtyFlags & 0x80L) != 0) {

            this.mboundView23.setOnClickListener(mCallback8);
            this.mboundView24.setOnClickListener(mCallback9);
            this.mboundView5.setOnClickListener(mCallback6);
            this.tvAccessExistingSecretKey.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        org.welnovel.ui.logins.viewmodel.WalletLoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is the number each callback was built with: 1 from mboundView5, 2 from
        // tvAccessExistingSecretKey, 3 from mboundView23 and 4 from mboundView24.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // If no view model is set, the click is dropped without effect.
                if (viewModelJavaLangObjectNull) {


                    // For example, a tap on mboundView5 arrives through mCallback6, whose id is 1.
                    viewModel.generateSecretKey();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from mboundView24 through mCallback9.
                    viewModel.nextBindingPt();
                }
                break;
            }
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from mboundView23 through mCallback8.
                    viewModel.nextSetPasswordActivity();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Reached from tvAccessExistingSecretKey through mCallback7.
                    viewModel.nextMnemonicActivity();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isShowBingPt
        flag 1 (0x2L): viewModel.isShowSecretKeyRecovered
        flag 2 (0x4L): viewModel.isShowEnterMnemonic
        flag 3 (0x8L): viewModel.isShowObtainsSecretKey
        flag 4 (0x10L): viewModel.isShowGenerateSecretKey
        flag 5 (0x20L): profile
        flag 6 (0x40L): viewModel
        flag 7 (0x80L): null
        flag 8 (0x100L): viewModel.isShowBingPt ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isShowBingPt ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isShowGenerateSecretKey ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isShowGenerateSecretKey ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isShowSecretKeyRecovered ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): viewModel.isShowSecretKeyRecovered ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): viewModel.isShowObtainsSecretKey ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): viewModel.isShowObtainsSecretKey ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.isShowEnterMnemonic ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.isShowEnterMnemonic ? View.VISIBLE : View.GONE
    flag mapping end*/
}
