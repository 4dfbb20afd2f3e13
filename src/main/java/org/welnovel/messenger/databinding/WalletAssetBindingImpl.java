/*
 * Connects a wallet asset card to two inputs: a WalletProfile that supplies texts, colors and
 * drawables, and an AssetViewModel that supplies observable asset state, broadcasts and click
 * handlers. The setters and the observable-change callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes those bits, clears them under the lock, recomputes
 * only the affected values and writes them to the views. In mDirtyFlags, bits 0x1 to 0x80 track
 * the eight observed view-model fields, 0x100 the profile, 0x200 the view model, and 0x400 a full
 * refresh. Six click listeners share one callback that dispatches on a source id to the matching
 * view-model method.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.R;

/**
 * Implements the OnClickListener.Listener callback, so each of the six listener objects built in
 * the constructor calls back into _internalCallbackOnClick with its own source id.
 */
public class WalletAssetBindingImpl extends WalletAssetBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout includes no other binding layouts, so mapBindings has no included
     * views to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps a view id to a slot in the bindings array, for views located by id rather than by a
        // binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        // Puts ivBeneficiary in slot 26, which the private constructor casts to ImageView and
        // passes to the superclass.
        sViewsWithIds.put(R.id.ivBeneficiary, 26);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Shows the drawable chosen from viewModel.hideAsset and carries the click listener with
     * source id 1.
     */
    @NonNull
    private final android.widget.ImageView hideAssetIcon;
    @NonNull
    private final android.widget.TextView assetUnitView;
    @NonNull
    private final android.view.View assetDividerView;
    @NonNull
    private final android.widget.LinearLayout itemBgLayout;
    @NonNull
    private final android.widget.LinearLayout scanContainer;
    @NonNull
    private final android.widget.ImageView scanIcon;
    @NonNull
    private final android.widget.TextView scanText;
    @NonNull
    private final android.widget.LinearLayout rechargeContainer;
    @NonNull
    private final android.widget.ImageView rechargeIcon;
    @NonNull
    private final android.widget.TextView rechargeText;
    @NonNull
    private final android.widget.LinearLayout withdrawContainer;
    @NonNull
    private final android.widget.ImageView withdrawIcon;
    @NonNull
    private final android.widget.TextView withdrawText;
    @NonNull
    private final android.widget.LinearLayout receiveMoneyContainer;
    @NonNull
    private final android.widget.TextView receiveMoneyText;
    @NonNull
    private final android.widget.LinearLayout walletContainer;
    @NonNull
    private final android.widget.TextView walletText;
    @NonNull
    private final android.widget.TextView assetValueView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback79;
    /**
     * Click listener with source id 1, attached to hideAssetIcon. Like the other five listener
     * fields, it is built once in the constructor and attached only when the 0x400 bit is
     * processed.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback76;
    @Nullable
    private final android.view.View.OnClickListener mCallback77;
    @Nullable
    private final android.view.View.OnClickListener mCallback80;
    @Nullable
    private final android.view.View.OnClickListener mCallback78;
    @Nullable
    private final android.view.View.OnClickListener mCallback81;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * Passes 27 as the slot count because the view indices used below run from 0 to 26.
     * mapBindings fills the array by walking the root's view tree.
     */
    public WalletAssetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    /**
     * The 8 passed to super is the number of observable slots. It matches the eight cases in
     * onFieldChange and the registration slots 0 to 7 used in executeBindings.
     */
    private WalletAssetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[11]
            , (org.welnovel.ui.wallet.view.TextBannerView) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[26]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[12]
            );
        // Each view's binding tag has served its purpose once the view is captured, so it is set
        // to null here and below.
        this.announcementContainer.setTag(null);
        this.assetTotalTip.setTag(null);
        this.bottomStub.setTag(null);
        this.broadcast.setTag(null);
        this.cashBtnContainer.setTag(null);
        // Slot 0 is the root layout itself. Every other slot is a child found during mapping.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.hideAssetIcon = (android.widget.ImageView) bindings[1];
        this.hideAssetIcon.setTag(null);
        this.assetUnitView = (android.widget.TextView) bindings[10];
        this.assetUnitView.setTag(null);
        this.assetDividerView = (android.view.View) bindings[15];
        this.assetDividerView.setTag(null);
        this.itemBgLayout = (android.widget.LinearLayout) bindings[16];
        this.itemBgLayout.setTag(null);
        this.scanContainer = (android.widget.LinearLayout) bindings[17];
        this.scanContainer.setTag(null);
        this.scanIcon = (android.widget.ImageView) bindings[18];
        this.scanIcon.setTag(null);
        this.scanText = (android.widget.TextView) bindings[19];
        this.scanText.setTag(null);
        this.rechargeContainer = (android.widget.LinearLayout) bindings[20];
        this.rechargeContainer.setTag(null);
        this.rechargeIcon = (android.widget.ImageView) bindings[21];
        this.rechargeIcon.setTag(null);
        this.rechargeText = (android.widget.TextView) bindings[22];
        this.rechargeText.setTag(null);
        this.withdrawContainer = (android.widget.LinearLayout) bindings[23];
        this.withdrawContainer.setTag(null);
        this.withdrawIcon = (android.widget.ImageView) bindings[24];
        this.withdrawIcon.setTag(null);
        this.withdrawText = (android.widget.TextView) bindings[25];
        this.withdrawText.setTag(null);
        this.receiveMoneyContainer = (android.widget.LinearLayout) bindings[5];
        this.receiveMoneyContainer.setTag(null);
        this.receiveMoneyText = (android.widget.TextView) bindings[6];
        this.receiveMoneyText.setTag(null);
        this.walletContainer = (android.widget.LinearLayout) bindings[7];
        this.walletContainer.setTag(null);
        this.walletText = (android.widget.TextView) bindings[8];
        this.walletText.setTag(null);
        this.assetValueView = (android.widget.TextView) bindings[9];
        this.assetValueView.setTag(null);
        this.middleStub.setTag(null);
        this.topStub.setTag(null);
        // Tags the root view so that a later bind lookup on the same view can find this binding
        // instead of building a new one.
        setRootTag(root);
        // listeners
        mCallback79 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 4);
        mCallback76 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback77 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        mCallback80 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 5);
        mCallback78 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        mCallback81 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 6);
        // Marks everything dirty so that the first executeBindings writes every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the value instead of ORing it. This is enough because every mask tested
                // in executeBindings includes 0x400; for example, 0x400 & 0x604 is non-zero, so
                // the assetValue block runs.
                mDirtyFlags = 0x400L;
        }
        // Schedules executeBindings instead of running it inline, so several invalidations before
        // the next frame share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit left from a setter, a field change or invalidateAll means executeBindings
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 13 (profile) or 18 (view model), so a caller can tell
     * that this layout does not use the variable. Passing an object of the wrong type for 13 or 18
     * fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AssetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets only 0x100. Among the masks in executeBindings, only 0x500 contains that bit, so a
     * profile change refreshes just the texts, colors and drawables and never re-reads the view
     * model.
     */
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        // Notifies observers of this binding's own bindable property 13 before the rebind is
        // requested.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets 0x200, which is part of every view-model mask (0x6ff, 0x601 to 0x680, 0x600). Swapping
     * the view model therefore re-reads every view-model field and moves each observable
     * registration to the new instance.
     */
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings gave updateRegistration, and slot n maps
        // to dirty bit 1 << n. For example, slot 4 (assetUnit) sets 0x10. Returning true tells the
        // framework to schedule a rebind. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHideAsset((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelShowReceiveMoney((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelAssetValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelMyAsset((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelAssetUnit((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelShowAnnouncement((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelBroadcasts((androidx.databinding.ObservableArrayList<org.welnovel.ui.wallet.model.WalletMainInfo.WalletBroadcast.WalletBroadcastInfo>) object, fieldId);
            case 7 :
                return onChangeViewModelBroadcastAnimDelay((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change marks the bit. Any other field id is ignored and returns false,
     * so no rebind is requested.
     */
    private boolean onChangeViewModelHideAsset(androidx.databinding.ObservableBoolean ViewModelHideAsset, int fieldId) {
        // 0 is BR._all
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1. It sets 0x2, which the 0x602 blocks use to recompute and apply
     * receiveMoneyContainer's visibility.
     */
    private boolean onChangeViewModelShowReceiveMoney(androidx.databinding.ObservableBoolean ViewModelShowReceiveMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2. It sets 0x4, which drives the 0x604 blocks that refresh the asset value text.
     */
    private boolean onChangeViewModelAssetValue(androidx.databinding.ObservableField<java.lang.String> ViewModelAssetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3. It sets 0x8, which the 0x608 blocks use to toggle the three stubs and the cash
     * button container.
     */
    private boolean onChangeViewModelMyAsset(androidx.databinding.ObservableBoolean ViewModelMyAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4. It sets 0x10, which refreshes the asset unit text through the 0x610 blocks.
     */
    private boolean onChangeViewModelAssetUnit(androidx.databinding.ObservableField<java.lang.String> ViewModelAssetUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5. It sets 0x20, which re-evaluates the announcement container's visibility through the
     * 0x620 blocks.
     */
    private boolean onChangeViewModelShowAnnouncement(androidx.databinding.ObservableBoolean ViewModelShowAnnouncement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6. It sets 0x40, so the broadcasts list is handed to the banner view again.
     */
    private boolean onChangeViewModelBroadcasts(androidx.databinding.ObservableArrayList<org.welnovel.ui.wallet.model.WalletMainInfo.WalletBroadcast.WalletBroadcastInfo> ViewModelBroadcasts, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7. It sets 0x80, which re-reads the banner's animation delay through the 0x680 blocks.
     */
    private boolean onChangeViewModelBroadcastAnimDelay(androidx.databinding.ObservableInt ViewModelBroadcastAnimDelay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Works in two phases. The first computes every needed value from the snapshot of dirty
        // bits. The second writes only the views whose mask intersects that snapshot.
        long dirtyFlags = 0;
        // Copying and clearing under the same lock means a change that arrives during binding sets
        // a fresh bit for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileWithdraw = null;
        androidx.databinding.ObservableBoolean viewModelHideAsset = null;
        androidx.databinding.ObservableBoolean viewModelShowReceiveMoney = null;
        java.lang.String profileDeposit = null;
        int profileGeneralTextColor = 0;
        int profileAssetDividerColor = 0;
        android.graphics.drawable.Drawable viewModelHideDrawable = null;
        android.graphics.drawable.Drawable profileItemBg = null;
        java.lang.String profileTotalAsset = null;
        int profileAssetTextColor = 0;
        int viewModelMyAssetViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable profileWithDrawDrawable = null;
        java.lang.String profileScan = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAssetValue = null;
        java.lang.String viewModelAssetValueGet = null;
        java.lang.String profileWallet = null;
        int viewModelMyAssetViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableBoolean viewModelMyAsset = null;
        java.lang.String viewModelAssetUnitValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAssetUnit = null;
        org.welnovel.ui.wallet.viewModel.AssetViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelShowAnnouncement = null;
        int viewModelShowReceiveMoneyViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableArrayList<org.welnovel.ui.wallet.model.WalletMainInfo.WalletBroadcast.WalletBroadcastInfo> viewModelBroadcasts = null;
        org.welnovel.ui.main.DigitalWalletView.WalletProfile profile = mProfile;
        androidx.core.util.Consumer<java.lang.String> viewModelOnBroadcastClick = null;
        java.lang.String profileReceiveMoney = null;
        android.graphics.drawable.Drawable profileScanDrawable = null;
        int viewModelShowAnnouncementViewVISIBLEViewGONE = 0;
        android.graphics.drawable.Drawable profileRechargeDrawable = null;
        androidx.databinding.ObservableInt viewModelBroadcastAnimDelay = null;
        int viewModelBroadcastAnimDelayGet = 0;

        // 0x500 is the profile bit or a full refresh. If profile is null, every value keeps its
        // default of null or 0, so the texts are cleared and color 0 is applied.
        if ((dirtyFlags & 0x500L) != 0) {



                if (profile != null) {
                    // read profile.withdraw
                    profileWithdraw = profile.getWithdraw();
                    // read profile.deposit
                    profileDeposit = profile.getDeposit();
                    // read profile.generalTextColor
                    profileGeneralTextColor = profile.getGeneralTextColor();
                    // read profile.assetDividerColor
                    profileAssetDividerColor = profile.getAssetDividerColor();
                    // read profile.itemBg
                    profileItemBg = profile.getItemBg();
                    // read profile.totalAsset
                    profileTotalAsset = profile.getTotalAsset();
                    // read profile.assetTextColor
                    profileAssetTextColor = profile.getAssetTextColor();
                    // read profile.withDrawDrawable
                    profileWithDrawDrawable = profile.getWithDrawDrawable();
                    // read profile.scan
                    profileScan = profile.getScan();
                    // read profile.wallet
                    profileWallet = profile.getWallet();
                    // read profile.scanDrawable
                    profileScanDrawable = profile.getScanDrawable();
                    // read profile.rechargeDrawable
                    profileRechargeDrawable = profile.getRechargeDrawable();
                    // read profile.receiveMoney
                    profileReceiveMoney = profile.getReceiveMoney();
                }


        }
        // 0x6ff covers the eight field bits, the view-model bit and the full-refresh bit. If none
        // is set, the whole view-model section is skipped.
        if ((dirtyFlags & 0x6ffL) != 0) {


                // 0x601 means hideAsset changed, the view model was replaced, or a full refresh is
                // running.
                if ((dirtyFlags & 0x601L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hideAsset
                            viewModelHideAsset = viewModel.getHideAsset();
                        }
                        // Runs even when the observable is null, so a registration left from an
                        // earlier view model is dropped. After this, changes to this observable
                        // reach onFieldChange as slot 0.
                        updateRegistration(0, viewModelHideAsset);


                        // Defaults to false, so a missing view model or observable produces the
                        // "show" drawable.
                        boolean viewModelHideAssetGet = false;
                        if (viewModelHideAsset != null) {
                            // read viewModel.hideAsset.get()
                            viewModelHideAssetGet = viewModelHideAsset.get();
                        }
                        if((dirtyFlags & 0x601L) != 0) {
                            if(viewModelHideAssetGet) {
                                    dirtyFlags |= 0x100000L;
                            }
                            else {
                                    dirtyFlags |= 0x80000L;
                            }
                        }


                        if (viewModelHideAssetGet) {
                                // read viewModel.hideAsset.get() ? @drawable/btn_dw_home_assets_hide : @drawable/btn_dw_home_assets_show
                                viewModelHideDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(hideAssetIcon.getContext(), R.drawable.btn_dw_home_assets_hide);
                        } else {
                                // read viewModel.hideAsset.get() ? @drawable/btn_dw_home_assets_hide : @drawable/btn_dw_home_assets_show
                                viewModelHideDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(hideAssetIcon.getContext(), R.drawable.btn_dw_home_assets_show);
                        }
                }
                if ((dirtyFlags & 0x602L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showReceiveMoney
                            viewModelShowReceiveMoney = viewModel.getShowReceiveMoney();
                        }
                        // Registers slot 1, so later changes to showReceiveMoney set bit 0x2.
                        updateRegistration(1, viewModelShowReceiveMoney);


                        // Defaults to false, so a missing view model hides receiveMoneyContainer
                        // (GONE).
                        boolean viewModelShowReceiveMoneyGet = false;
                        if (viewModelShowReceiveMoney != null) {
                            // read viewModel.showReceiveMoney.get()
                            viewModelShowReceiveMoneyGet = viewModelShowReceiveMoney.get();
                        }
                        if((dirtyFlags & 0x602L) != 0) {
                            if(viewModelShowReceiveMoneyGet) {
                                    dirtyFlags |= 0x1000L;
                            }
                            else {
                                    dirtyFlags |= 0x800L;
                            }
                        }


                        if (viewModelShowReceiveMoneyGet) {
                                // read viewModel.showReceiveMoney.get() ? View.VISIBLE : View.GONE
                                viewModelShowReceiveMoneyViewVISIBLEViewGONE = View.VISIBLE;
                        } else {
                                // read viewModel.showReceiveMoney.get() ? View.VISIBLE : View.GONE
                                viewModelShowReceiveMoneyViewVISIBLEViewGONE = View.GONE;
                        }
                }
                if ((dirtyFlags & 0x604L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.assetValue
                            viewModelAssetValue = viewModel.getAssetValue();
                        }
                        // Registers slot 2. If either the view model or its field is null, the
                        // text is set to null.
                        updateRegistration(2, viewModelAssetValue);


                        if (viewModelAssetValue != null) {
                            // read viewModel.assetValue.get()
                            viewModelAssetValueGet = viewModelAssetValue.get();
                        }
                }
                // 0x620 covers a showAnnouncement change, a view-model swap or a full refresh. A
                // false or missing value yields GONE.
                if ((dirtyFlags & 0x620L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.showAnnouncement
                            viewModelShowAnnouncement = viewModel.getShowAnnouncement();
                        }
                        updateRegistration(5, viewModelShowAnnouncement);


                        boolean viewModelShowAnnouncementGet = false;
                        if (viewModelShowAnnouncement != null) {
                            // read viewModel.showAnnouncement.get()
                            viewModelShowAnnouncementGet = viewModelShowAnnouncement.get();
                        }
                        if((dirtyFlags & 0x620L) != 0) {
                            if(viewModelShowAnnouncementGet) {
                                    dirtyFlags |= 0x10000L;
                            }
                            else {
                                    dirtyFlags |= 0x8000L;
                            }
                        }


                        if (viewModelShowAnnouncementGet) {
                                // read viewModel.showAnnouncement.get() ? View.VISIBLE : View.GONE
                                viewModelShowAnnouncementViewVISIBLEViewGONE = View.VISIBLE;
                        } else {
                                // read viewModel.showAnnouncement.get() ? View.VISIBLE : View.GONE
                                viewModelShowAnnouncementViewVISIBLEViewGONE = View.GONE;
                        }
                }
                // onBroadcastClick is not observed and gets no registration slot. It is re-read
                // only when the view model is swapped or on a full refresh (mask 0x600).
                if ((dirtyFlags & 0x600L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.onBroadcastClick
                            viewModelOnBroadcastClick = viewModel.getOnBroadcastClick();
                        }
                }
                // One boolean drives two opposite visibilities. For example, myAsset true gives
                // VISIBLE for the three stubs and GONE for cashBtnContainer, and false gives the
                // reverse.
                if ((dirtyFlags & 0x608L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.myAsset
                            viewModelMyAsset = viewModel.getMyAsset();
                        }
                        updateRegistration(3, viewModelMyAsset);


                        // Defaults to false, so without a view model the stubs are GONE and the
                        // cash button container is VISIBLE.
                        boolean viewModelMyAssetGet = false;
                        if (viewModelMyAsset != null) {
                            // read viewModel.myAsset.get()
                            viewModelMyAssetGet = viewModelMyAsset.get();
                        }
                        if((dirtyFlags & 0x608L) != 0) {
                            if(viewModelMyAssetGet) {
                                    dirtyFlags |= 0x40000L;
                            }
                            else {
                                    dirtyFlags |= 0x20000L;
                            }
                        }
                        if((dirtyFlags & 0x608L) != 0) {
                            if(viewModelMyAssetGet) {
                                    dirtyFlags |= 0x4000L;
                            }
                            else {
                                    dirtyFlags |= 0x2000L;
                            }
                        }


                        // read viewModel.myAsset.get() ? View.VISIBLE : View.GONE
                        viewModelMyAssetViewVISIBLEViewGONE = ((viewModelMyAssetGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        // read viewModel.myAsset.get() ? View.GONE : View.VISIBLE
                        viewModelMyAssetViewGONEViewVISIBLE = ((viewModelMyAssetGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }
                if ((dirtyFlags & 0x610L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.assetUnit
                            viewModelAssetUnit = viewModel.getAssetUnit();
                        }
                        // Registers slot 4, so later assetUnit changes set bit 0x10 and only the
                        // unit text is rewritten.
                        updateRegistration(4, viewModelAssetUnit);


                        if (viewModelAssetUnit != null) {
                            // read viewModel.assetUnit.get()
                            viewModelAssetUnitValue = viewModelAssetUnit.get();
                        }
                }
                if ((dirtyFlags & 0x640L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.broadcasts
                            viewModelBroadcasts = viewModel.getBroadcasts();
                        }
                        // The list is registered so that list changes mark bit 0x40. The list
                        // itself is passed unchanged to the banner adapter.
                        updateRegistration(6, viewModelBroadcasts);
                }
                if ((dirtyFlags & 0x680L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.broadcastAnimDelay
                            viewModelBroadcastAnimDelay = viewModel.getBroadcastAnimDelay();
                        }
                        // Registers slot 7. If either the view model or the observable is null,
                        // the delay stays 0.
                        updateRegistration(7, viewModelBroadcastAnimDelay);


                        if (viewModelBroadcastAnimDelay != null) {
                            // read viewModel.broadcastAnimDelay.get()
                            viewModelBroadcastAnimDelayGet = viewModelBroadcastAnimDelay.get();
                        }
                }
        }
        // The apply phase starts here. Each block tests the same mask as its compute block, so a
        // view is written only with a value computed in this pass.
        if ((dirtyFlags & 0x620L) != 0) {

            this.announcementContainer.setVisibility(viewModelShowAnnouncementViewVISIBLEViewGONE);
        }
        // Colors are split between two profile values. assetTextColor goes to the total-asset tip,
        // the receive-money text and the wallet text. generalTextColor goes to the scan, recharge
        // and withdraw texts.
        if ((dirtyFlags & 0x500L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assetTotalTip, profileTotalAsset);
            this.assetTotalTip.setTextColor(profileAssetTextColor);
            // The divider color is an int, so it is wrapped in a drawable before it is set as the
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.assetDividerView, androidx.databinding.adapters.Converters.convertColorToDrawable(profileAssetDividerColor));
            // The item background, the three action icons and the texts come from the profile
            // only, so a view-model change never touches them.
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.itemBgLayout, profileItemBg);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.scanIcon, profileScanDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.scanText, profileScan);
            this.scanText.setTextColor(profileGeneralTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.rechargeIcon, profileRechargeDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rechargeText, profileDeposit);
            this.rechargeText.setTextColor(profileGeneralTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.withdrawIcon, profileWithDrawDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.withdrawText, profileWithdraw);
            this.withdrawText.setTextColor(profileGeneralTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.receiveMoneyText, profileReceiveMoney);
            this.receiveMoneyText.setTextColor(profileAssetTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.walletText, profileWallet);
            this.walletText.setTextColor(profileAssetTextColor);
        }
        // topStub, middleStub and bottomStub always share one visibility, and cashBtnContainer
        // always gets the opposite one.
        if ((dirtyFlags & 0x608L) != 0) {

            this.bottomStub.setVisibility(viewModelMyAssetViewVISIBLEViewGONE);
            this.cashBtnContainer.setVisibility(viewModelMyAssetViewGONEViewVISIBLE);
            this.middleStub.setVisibility(viewModelMyAssetViewVISIBLEViewGONE);
            this.topStub.setVisibility(viewModelMyAssetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x600L) != 0) {

            // Gives the banner the consumer from the view model. A null view model passes null.
            org.welnovel.ui.components.BindingAdapterKt.setLooperClick(this.broadcast, viewModelOnBroadcastClick);
        }
        // When both are dirty, the delay is applied to the banner before the list. The two
        // setLooperRes calls differ in argument type: an int delay here and the broadcast list
        // below.
        if ((dirtyFlags & 0x680L) != 0) {

            org.welnovel.ui.components.BindingAdapterKt.setLooperRes(this.broadcast, viewModelBroadcastAnimDelayGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            org.welnovel.ui.components.BindingAdapterKt.setLooperRes(this.broadcast, viewModelBroadcasts);
        }
        // The listeners never change, so they are attached only during a full refresh. Scan,
        // recharge and withdraw use ids 4, 5 and 6; receive money uses 2; the wallet container
        // uses 3.
        if ((dirtyFlags & 0x400L) != 0) {

            this.hideAssetIcon.setOnClickListener(mCallback76);
            this.scanContainer.setOnClickListener(mCallback79);
            this.rechargeContainer.setOnClickListener(mCallback80);
            this.withdrawContainer.setOnClickListener(mCallback81);
            this.receiveMoneyContainer.setOnClickListener(mCallback77);
            this.walletContainer.setOnClickListener(mCallback78);
        }
        // Applies the drawable computed in the 0x601 block. Without a view model, that is the
        // "show" drawable.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.hideAssetIcon, viewModelHideDrawable);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assetUnitView, viewModelAssetUnitValue);
        }
        // Without a view model, this is GONE, the default of the 0x602 block.
        if ((dirtyFlags & 0x602L) != 0) {

            this.receiveMoneyContainer.setVisibility(viewModelShowReceiveMoneyViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assetValueView, viewModelAssetValueGet);
        }
    }
    /**
     * Reads mViewModel once into a local, so the null check and the call use the same instance
     * even if setViewModel runs at the same time. A null view model makes every click do nothing,
     * and an id outside 1 to 6 is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        org.welnovel.ui.wallet.viewModel.AssetViewModel viewModel = mViewModel;



        switch(sourceId) {
            // Source id 1, from hideAssetIcon, toggles asset hiding through the view model.
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAssetHideIconClicked();
                }
                break;
            }
            // Source id 2, from receiveMoneyContainer.
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onReceiveMontyClicked();
                }
                break;
            }
            // Source id 3, from walletContainer, calls onAssetClicked.
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onAssetClicked();
                }
                break;
            }
            // Source id 4, from scanContainer.
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onScanClicked();
                }
                break;
            }
            // Source id 5, from rechargeContainer, calls onChargeClicked.
            case 5: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onChargeClicked();
                }
                break;
            }
            // Source id 6, from withdrawContainer.
            case 6: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onWithdrawClicked();
                }
                break;
            }
        }
    }
}
