/*
 * Binds a wallet asset panel's views to two variables: a WalletProfile, which supplies texts and
 * colours, and an AssetViewModel, which supplies observable state and handles clicks. Setters and
 * observable-change hooks only set bits in mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits and writes only the affected values into the views. Each observable
 * read from the view model is registered under a fixed slot from 0 to 7, so a later change comes
 * back through onFieldChange to that slot's bit. Clicks on five views go through numbered
 * callbacks into _internalCallbackOnClick, which forwards them to whatever view model is set at
 * that moment.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.R;

public class WalletAssetBakBindingImpl extends WalletAssetBakBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression get fixed slots 22 and 23 in the
        // bindings array, after the tagged views in 0 to 21. This is why the constructor asks
        // mapBindings for 24 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBeneficiary, 22);
        sViewsWithIds.put(R.id.totalAssetContainer, 23);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each mboundViewN holds the view found at index N of the bindings array; the number is that
     * index and says nothing about order on screen.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.view.View mboundView11;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView12;
    @NonNull
    private final android.widget.TextView mboundView13;
    @NonNull
    private final android.widget.TextView mboundView15;
    @NonNull
    private final android.widget.TextView mboundView16;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView21;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView9;
    // click callbacks
    @NonNull
    private final android.view.View.OnClickListener mCallback15;
    @NonNull
    private final android.view.View.OnClickListener mCallback16;
    @NonNull
    private final android.view.View.OnClickListener mCallback17;
    @NonNull
    private final android.view.View.OnClickListener mCallback14;
    @NonNull
    private final android.view.View.OnClickListener mCallback18;

    /**
     * mapBindings walks the hierarchy under root and fills a 24-slot array, which the private
     * constructor then unpacks by index.
     */
    public WalletAssetBakBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private WalletAssetBakBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable slots. It matches localFieldId 0 to 7 in onFieldChange
        // and the slots passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 8
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[14]
            , (org.welnovel.ui.wallet.view.TextBannerView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[22]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[17]
            , (android.widget.LinearLayout) bindings[23]
            );
        // Clears the layout tag each bound view carried, after mapBindings has used it to place
        // the view in the array.
        this.announcementContainer.setTag(null);
        this.assetTotalTip.setTag(null);
        this.bottomStub.setTag(null);
        this.broadcast.setTag(null);
        this.cashBtnContainer.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.view.View) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView15 = (android.widget.TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.TextView) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView21 = (android.view.View) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView6 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.middleStub.setTag(null);
        this.topStub.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that view can
        // find it.
        setRootTag(root);
        // listeners
        mCallback15 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        // Each listener carries the sourceId that _internalCallbackOnClick switches on:
        // mCallback14 is 1, 15 is 2, 16 is 3, 17 is 4 and 18 is 5. The field suffix is not the id.
        mCallback16 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        mCallback17 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 4);
        mCallback14 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback18 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 5);
        // Runs last, after the listeners exist, because the first executeBindings attaches them
        // under bit 0x400.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x400 is part of every mask tested in executeBindings
                // (0x500, 0x6ff, 0x600 and each 0x6xx), so this one bit alone refreshes every view
                // and attaches the click listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including a lone 0x400 before the first pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id stores nothing and returns false, so the caller can tell the
        // variable was not accepted.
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

    @Override
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        // The reference is stored before the bit is set, so the rebind that follows reads the new
        // profile. Bit 0x100 only selects the profile block (mask 0x500) and leaves every
        // view-model value unread.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x200 is in every view-model mask (0x600 and up). Replacing the view model therefore
            // rereads all eight observables and moves each slot's registration onto the new
            // objects.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and slot n maps to dirty bit 1 <<
        // n. For example, slot 4 (assetUnit) sets 0x10. An unknown slot returns false and
        // schedules nothing.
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
    private boolean onChangeViewModelHideAsset(androidx.databinding.ObservableBoolean ViewModelHideAsset, int fieldId) {
        // fieldId 0 stands for a change of the whole observable, which is what a set on
        // ObservableBoolean reports. Any other id is ignored and returns false, so no rebind
        // follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowReceiveMoney(androidx.databinding.ObservableBoolean ViewModelShowReceiveMoney, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssetValue(androidx.databinding.ObservableField<java.lang.String> ViewModelAssetValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMyAsset(androidx.databinding.ObservableBoolean ViewModelMyAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssetUnit(androidx.databinding.ObservableField<java.lang.String> ViewModelAssetUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowAnnouncement(androidx.databinding.ObservableBoolean ViewModelShowAnnouncement, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBroadcasts(androidx.databinding.ObservableArrayList<org.welnovel.ui.wallet.model.WalletMainInfo.WalletBroadcast.WalletBroadcastInfo> ViewModelBroadcasts, int fieldId) {
        // The list is handled like the scalar fields: a change sets bit 0x40, and executeBindings
        // then hands the same list object to the banner again.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBroadcastAnimDelay(androidx.databinding.ObservableInt ViewModelBroadcastAnimDelay, int fieldId) {
        // Slot 7 maps to bit 0x80, the highest observable bit; the next bit, 0x100, belongs to the
        // profile.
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
        long dirtyFlags = 0;
        // Takes a snapshot of the flags and clears them under the lock. A change that arrives
        // while the views are being updated sets fresh bits and gets its own pass instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views whenever profile, viewModel or an observable is null:
        // null text, colour 0, false flags and a zero delay.
        java.lang.String profileWithdraw = null;
        java.lang.String profileDeposit = null;
        int profileAssetDividerColor = 0;
        java.lang.String profileTotalAsset = null;
        int profileAssetTextColor = 0;
        java.lang.String profileReceiveMoney = null;
        androidx.databinding.ObservableArrayList<org.welnovel.ui.wallet.model.WalletMainInfo.WalletBroadcast.WalletBroadcastInfo> viewModelBroadcasts = null;
        int viewModelBroadcastAnimDelayGet = 0;
        android.graphics.drawable.Drawable viewModelHideAssetGetDrawable = null;
        java.lang.String viewModelAssetValueGet = null;
        java.lang.String viewModelAssetUnitGet = null;
        org.welnovel.ui.wallet.viewModel.AssetViewModel viewModel = mViewModel;
        int viewModelShowReceiveMoneyGetViewVISIBLEViewGONE = 0;
        int viewModelShowAnnouncementGetViewVISIBLEViewGONE = 0;
        org.welnovel.ui.main.DigitalWalletView.WalletProfile profile = mProfile;
        androidx.databinding.ObservableBoolean viewModelHideAsset = null;
        boolean viewModelHideAssetGet = false;
        androidx.databinding.ObservableBoolean viewModelShowReceiveMoney = null;
        boolean viewModelShowReceiveMoneyGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelAssetValue = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelAssetUnit = null;
        androidx.databinding.ObservableBoolean viewModelShowAnnouncement = null;
        boolean viewModelShowAnnouncementGet = false;
        androidx.databinding.ObservableInt viewModelBroadcastAnimDelay = null;
        androidx.core.util.Consumer viewModelOnBroadcastClick = null;
        androidx.databinding.ObservableBoolean viewModelMyAsset = null;
        boolean viewModelMyAssetGet = false;
        int viewModelMyAssetGetViewVISIBLEViewGONE = 0;
        int viewModelMyAssetGetViewGONEViewVISIBLE = 0;

        // 0x500 is the profile bit 0x100 or the full-invalidate bit 0x400.
        if ((dirtyFlags & 0x500L) != 0) {
                if (profile != null) {
                    // read profile.withdraw
                    profileWithdraw = profile.getWithdraw();
                    // read profile.deposit
                    profileDeposit = profile.getDeposit();
                    // read profile.assetDividerColor
                    profileAssetDividerColor = profile.getAssetDividerColor();
                    // read profile.totalAsset
                    profileTotalAsset = profile.getTotalAsset();
                    // read profile.assetTextColor
                    profileAssetTextColor = profile.getAssetTextColor();
                    // read profile.receiveMoney
                    profileReceiveMoney = profile.getReceiveMoney();
                }
        }
        // Entered for the view-model bit 0x200, the invalidate bit 0x400 or any of the eight
        // observable bits. Each inner test is 0x600 plus one slot bit. For example, an assetValue
        // change sets 0x4: 0x4 & 0x604 is non-zero, so the value is reread, while 0x4 & 0x601 is
        // zero, so the eye drawable is left alone.
        if ((dirtyFlags & 0x6ffL) != 0) {
            if ((dirtyFlags & 0x601L) != 0) {
                if (viewModel != null) {
                    // read viewModel.hideAsset
                    viewModelHideAsset = viewModel.getHideAsset();
                }
                // Passing null, when there is no view model or no observable, drops any listener
                // held in slot 0. Passing an object makes it the one watched in that slot.
                updateRegistration(0, viewModelHideAsset);

                if (viewModelHideAsset != null) {
                    // read viewModel.hideAsset.get()
                    viewModelHideAssetGet = viewModelHideAsset.get();
                }
                if(viewModelHideAssetGet) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
                // read viewModel.hideAsset.get() ? btn_dw_home_assets_hide : btn_dw_home_assets_show
                viewModelHideAssetGetDrawable = ((viewModelHideAssetGet) ? (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.btn_dw_home_assets_hide)) : (androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView2.getContext(), R.drawable.btn_dw_home_assets_show)));
            }
            if ((dirtyFlags & 0x602L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showReceiveMoney
                    viewModelShowReceiveMoney = viewModel.getShowReceiveMoney();
                }
                updateRegistration(1, viewModelShowReceiveMoney);

                if (viewModelShowReceiveMoney != null) {
                    // read viewModel.showReceiveMoney.get()
                    viewModelShowReceiveMoneyGet = viewModelShowReceiveMoney.get();
                }
                if(viewModelShowReceiveMoneyGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                // read viewModel.showReceiveMoney.get() ? View.VISIBLE : View.GONE
                viewModelShowReceiveMoneyGetViewVISIBLEViewGONE = ((viewModelShowReceiveMoneyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x604L) != 0) {
                if (viewModel != null) {
                    // read viewModel.assetValue
                    viewModelAssetValue = viewModel.getAssetValue();
                }
                updateRegistration(2, viewModelAssetValue);

                if (viewModelAssetValue != null) {
                    // read viewModel.assetValue.get()
                    viewModelAssetValueGet = viewModelAssetValue.get();
                }
            }
            // onBroadcastClick is read as a plain property, not an observable. It is reread only
            // when the view model is replaced or everything is invalidated (mask 0x600), so
            // changing it inside the same view model does not reach the banner.
            if ((dirtyFlags & 0x600L) != 0 && viewModel != null) {
                // read viewModel.onBroadcastClick
                viewModelOnBroadcastClick = viewModel.getOnBroadcastClick();
            }
            if ((dirtyFlags & 0x608L) != 0) {
                if (viewModel != null) {
                    // read viewModel.myAsset
                    viewModelMyAsset = viewModel.getMyAsset();
                }
                updateRegistration(3, viewModelMyAsset);

                if (viewModelMyAsset != null) {
                    // read viewModel.myAsset.get()
                    viewModelMyAssetGet = viewModelMyAsset.get();
                }
                // myAsset drives two opposite visibilities. True shows topStub, middleStub and
                // bottomStub and hides cashBtnContainer and mboundView1; false, including a null
                // view model, does the reverse.
                if(viewModelMyAssetGet) {
                        dirtyFlags |= 0x4000L | 0x100000L;
                }
                else {
                        dirtyFlags |= 0x2000L | 0x80000L;
                }
                // read viewModel.myAsset.get() ? View.VISIBLE : View.GONE
                viewModelMyAssetGetViewVISIBLEViewGONE = ((viewModelMyAssetGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.myAsset.get() ? View.GONE : View.VISIBLE
                viewModelMyAssetGetViewGONEViewVISIBLE = ((viewModelMyAssetGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
            if ((dirtyFlags & 0x610L) != 0) {
                if (viewModel != null) {
                    // read viewModel.assetUnit
                    viewModelAssetUnit = viewModel.getAssetUnit();
                }
                updateRegistration(4, viewModelAssetUnit);

                if (viewModelAssetUnit != null) {
                    // read viewModel.assetUnit.get()
                    viewModelAssetUnitGet = viewModelAssetUnit.get();
                }
            }
            if ((dirtyFlags & 0x620L) != 0) {
                if (viewModel != null) {
                    // read viewModel.showAnnouncement
                    viewModelShowAnnouncement = viewModel.getShowAnnouncement();
                }
                updateRegistration(5, viewModelShowAnnouncement);

                if (viewModelShowAnnouncement != null) {
                    // read viewModel.showAnnouncement.get()
                    viewModelShowAnnouncementGet = viewModelShowAnnouncement.get();
                }
                if(viewModelShowAnnouncementGet) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
                // read viewModel.showAnnouncement.get() ? View.VISIBLE : View.GONE
                viewModelShowAnnouncementGetViewVISIBLEViewGONE = ((viewModelShowAnnouncementGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x640L) != 0) {
                // The list is only registered and passed along whole; no get() is needed, unlike
                // the scalar observables.
                if (viewModel != null) {
                    // read viewModel.broadcasts
                    viewModelBroadcasts = viewModel.getBroadcasts();
                }
                updateRegistration(6, viewModelBroadcasts);
            }
            if ((dirtyFlags & 0x680L) != 0) {
                if (viewModel != null) {
                    // read viewModel.broadcastAnimDelay
                    viewModelBroadcastAnimDelay = viewModel.getBroadcastAnimDelay();
                }
                // Slot 7 watches the delay, so changing its value reaches the banner without
                // touching the broadcast list.
                updateRegistration(7, viewModelBroadcastAnimDelay);

                if (viewModelBroadcastAnimDelay != null) {
                    // read viewModel.broadcastAnimDelay.get()
                    viewModelBroadcastAnimDelayGet = viewModelBroadcastAnimDelay.get();
                }
            }
        }
        // Each write below uses the same mask as the read that computed its value. This keeps a
        // view from receiving a default that was never computed in this pass.
        if ((dirtyFlags & 0x620L) != 0) {
            this.announcementContainer.setVisibility(viewModelShowAnnouncementGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // One text colour goes to six text views. The divider colour is turned into a drawable
            // by convertColorToDrawable and set as the background of four views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.assetTotalTip, profileTotalAsset);
            this.assetTotalTip.setTextColor(profileAssetTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, profileWithdraw);
            this.mboundView10.setTextColor(profileAssetTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView11, androidx.databinding.adapters.Converters.convertColorToDrawable(profileAssetDividerColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, profileReceiveMoney);
            this.mboundView13.setTextColor(profileAssetTextColor);
            this.mboundView15.setTextColor(profileAssetTextColor);
            this.mboundView16.setTextColor(profileAssetTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView20, androidx.databinding.adapters.Converters.convertColorToDrawable(profileAssetDividerColor));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView21, androidx.databinding.adapters.Converters.convertColorToDrawable(profileAssetDividerColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, profileDeposit);
            this.mboundView7.setTextColor(profileAssetTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView8, androidx.databinding.adapters.Converters.convertColorToDrawable(profileAssetDividerColor));
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.bottomStub.setVisibility(viewModelMyAssetGetViewVISIBLEViewGONE);
            this.cashBtnContainer.setVisibility(viewModelMyAssetGetViewGONEViewVISIBLE);
            this.mboundView1.setVisibility(viewModelMyAssetGetViewGONEViewVISIBLE);
            this.middleStub.setVisibility(viewModelMyAssetGetViewVISIBLEViewGONE);
            this.topStub.setVisibility(viewModelMyAssetGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            // setLooperClick and the two setLooperRes calls are chosen by argument type: a
            // Consumer, an int delay and an observable list. Each runs only under its own bit.
            org.welnovel.ui.components.BindingAdapterKt.setLooperClick(this.broadcast, viewModelOnBroadcastClick);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.setLooperRes(this.broadcast, viewModelBroadcastAnimDelayGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.setLooperRes(this.broadcast, viewModelBroadcasts);
        }
        // The listeners are attached only on a full invalidate, which in practice is the first
        // pass after the constructor. They read mViewModel at click time, so a new view model
        // needs no re-attach.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView0.setOnClickListener(mCallback14);
            this.mboundView12.setOnClickListener(mCallback18);
            this.mboundView2.setOnClickListener(mCallback15);
            this.mboundView6.setOnClickListener(mCallback16);
            this.mboundView9.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            // mboundView12 is both clickable (source 5) and hidden or shown by showReceiveMoney.
            this.mboundView12.setVisibility(viewModelShowReceiveMoneyGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView15, viewModelAssetValueGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView16, viewModelAssetUnitGet);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            // Written last, under the hideAsset mask 0x601, using the drawable picked in the read
            // phase.
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, viewModelHideAssetGetDrawable);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        org.welnovel.ui.wallet.viewModel.AssetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // mViewModel is read again at click time, and a null view model turns every click into a
        // no-op. Source 1 comes from mboundView0, 2 from mboundView2, 3 from mboundView6, 4 from
        // mboundView9 and 5 from mboundView12.
        switch(sourceId) {
            case 5: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 5 is the receive-money row mboundView12.
                    viewModel.onReceiveMontyClicked();
                }
                break;
            }
            case 1: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAssetClicked();
                }
                break;
            }
            case 3: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 3 is mboundView6.
                    viewModel.onChargeClicked();
                }
                break;
            }
            case 4: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 4 is mboundView9.
                    viewModel.onWithdrawClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                viewModel = mViewModel;
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAssetHideIconClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
