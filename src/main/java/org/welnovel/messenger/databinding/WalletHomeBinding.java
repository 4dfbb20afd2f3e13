/*
 * Keeps the wallet home views in step with a WalletProfile and an AssetViewModel by tracking what
 * changed in a bit mask and applying only the affected updates. Setters and observable-change
 * callbacks OR bits into mDirtyFlags and request a rebind; executeBindings later takes and clears
 * the mask, reads only the values whose bits are set, re-registers the view model's observables,
 * and pushes the results into the views. Bits 0x1 to 0x80 stand for the eight observables, 0x100
 * for the profile, 0x200 for the view model and 0x400 for a full rebind. Clicks come back through
 * six ClickCallback listeners and are forwarded to whichever view model is current at click time.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.messenger.R;
import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.view.TextBannerView;
import org.welnovel.ui.wallet.viewModel.AssetViewModel;

import org.welnovel.ui.wallet.model.WalletMainInfo;

/**
 * Binds the wallet home layout to two variables: a DigitalWalletView.WalletProfile for labels, colours
 * and icons, and an AssetViewModel for wallet state. Six click ids are routed back to the wallet
 * view model.
 */
public class WalletHomeBinding extends WalletAssetBinding implements ClickCallback.Listener {
  /**
   * Null because the layout has no included bindings for mapBindings to resolve.
   */
  @androidx.annotation.Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Views that mapBindings locates by their id rather than by a binding tag, mapped to their slot
   * in the bindings array.
   */
  @androidx.annotation.Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 26 is the last of the 27 slots built in the constructor and is passed to the base class
    // as its sixth view.
    sViewsWithIds.put(R.id.ivBeneficiary, 26);
  }

  // dirty flags, all set until the first binding
  private long mDirtyFlags = -1L;

  // views
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout rootLayout;
  /**
   * The fields below are views only this class touches; each is pulled from a fixed slot of the
   * bindings array in the private constructor.
   */
  @androidx.annotation.NonNull
  private final android.widget.ImageView assetToggle;
  @androidx.annotation.NonNull
  private final TextView assetUnitLabel;
  @androidx.annotation.NonNull
  private final View beneficiaryDivider;
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout topCard;
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout hideAssetButton;
  @androidx.annotation.NonNull
  private final android.widget.ImageView hideAssetIcon;
  @androidx.annotation.NonNull
  private final TextView hideAssetLabel;
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout myAssetButton;
  @androidx.annotation.NonNull
  private final android.widget.ImageView myAssetIcon;
  @androidx.annotation.NonNull
  private final TextView myAssetLabel;
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout announcementButton;
  @androidx.annotation.NonNull
  private final android.widget.ImageView announcementIcon;
  @androidx.annotation.NonNull
  private final TextView announcementLabel;
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout receiveMoneyButton;
  @androidx.annotation.NonNull
  private final TextView receiveMoneyLabel;
  @androidx.annotation.NonNull
  private final android.widget.LinearLayout showAnnouncementButton;
  @androidx.annotation.NonNull
  private final TextView showAnnouncementLabel;
  /**
   * Shows the view model's asset value string, from bindings slot 9.
   */
  @androidx.annotation.NonNull
  private final TextView receiveMoneyText;
  // listeners
  @androidx.annotation.Nullable
  private final View.OnClickListener mCallback162;
  /**
   * Each listener is made once in the constructor and carries its own source id (mCallback161 has
   * 1, up to mCallback166 with 6), which _internalCallbackOnClick switches on.
   */
  @androidx.annotation.Nullable
  private final View.OnClickListener mCallback165;
  @androidx.annotation.Nullable
  private final View.OnClickListener mCallback163;
  @androidx.annotation.Nullable
  private final View.OnClickListener mCallback166;
  @androidx.annotation.Nullable
  private final View.OnClickListener mCallback164;
  @androidx.annotation.Nullable
  private final View.OnClickListener mCallback161;

  public WalletHomeBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // mapBindings walks the inflated tree once and fills a 27-slot array with the tagged views and
    // the id-listed view, so no later findViewById is needed.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
  }
  private WalletHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 8 is the number of observable slots, matching localFieldId 0 to 7 in onFieldChange and
    // the updateRegistration calls in executeBindings.
    super(bindingComponent, root, 8
      , (android.widget.LinearLayout) bindings[2]
      , (TextView) bindings[13]
      , (android.view.View) bindings[11]
      , (TextBannerView) bindings[3]
      , (android.widget.LinearLayout) bindings[4]
      , (android.widget.ImageView) bindings[26]
      , (android.view.View) bindings[14]
      , (android.view.View) bindings[12]
      );
    // Clearing the tags mapBindings used to find each view leaves the tag free for other uses.
    this.announcementContainer.setTag(null);
    this.assetTotalTip.setTag(null);
    this.bottomStub.setTag(null);
    this.broadcast.setTag(null);
    this.cashBtnContainer.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.assetToggle = (android.widget.ImageView) bindings[1];
    this.assetToggle.setTag(null);
    this.assetUnitLabel = (TextView) bindings[10];
    this.assetUnitLabel.setTag(null);
    this.beneficiaryDivider = (android.view.View) bindings[15];
    this.beneficiaryDivider.setTag(null);
    this.hideAssetButton = (android.widget.LinearLayout) bindings[17];
    this.hideAssetButton.setTag(null);
    this.hideAssetIcon = (android.widget.ImageView) bindings[18];
    this.hideAssetIcon.setTag(null);
    this.hideAssetLabel = (TextView) bindings[19];
    this.hideAssetLabel.setTag(null);
    this.myAssetButton = (android.widget.LinearLayout) bindings[20];
    this.myAssetButton.setTag(null);
    this.myAssetIcon = (android.widget.ImageView) bindings[21];
    this.myAssetIcon.setTag(null);
    this.myAssetLabel = (TextView) bindings[22];
    this.myAssetLabel.setTag(null);
    this.announcementButton = (android.widget.LinearLayout) bindings[23];
    this.announcementButton.setTag(null);
    this.announcementIcon = (android.widget.ImageView) bindings[24];
    this.announcementIcon.setTag(null);
    this.announcementLabel = (TextView) bindings[25];
    this.announcementLabel.setTag(null);
    this.receiveMoneyButton = (android.widget.LinearLayout) bindings[5];
    this.receiveMoneyButton.setTag(null);
    this.receiveMoneyLabel = (TextView) bindings[6];
    this.receiveMoneyLabel.setTag(null);
    this.showAnnouncementButton = (android.widget.LinearLayout) bindings[7];
    this.showAnnouncementButton.setTag(null);
    this.showAnnouncementLabel = (TextView) bindings[8];
    this.showAnnouncementLabel.setTag(null);
    this.topCard = (android.widget.LinearLayout) bindings[16];
    this.topCard.setTag(null);
    this.receiveMoneyText = (TextView) bindings[9];
    this.receiveMoneyText.setTag(null);
    this.middleStub.setTag(null);
    this.topStub.setTag(null);
    // Stores this binding on the root so the library can find it again from the view.
    setRootTag(root);
    // listeners
    mCallback162 = new ClickCallback(this, 2);
    mCallback165 = new ClickCallback(this, 5);
    mCallback163 = new ClickCallback(this, 3);
    mCallback166 = new ClickCallback(this, 6);
    mCallback164 = new ClickCallback(this, 4);
    mCallback161 = new ClickCallback(this, 1);
    // Marks everything dirty so the first executeBindings fills every view and attaches the
    // listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // The mask is replaced by exactly 0x400 rather than OR-ed; every block in executeBindings
        // tests a mask containing 0x400 (0x500, 0x600, 0x601 and so on), so all of them run on the
        // next pass.
        mDirtyFlags = 1024L;
    }
    // Arranges for executeBindings to run later instead of binding now.
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit means a pass is still owed; the lock is needed because setters and observable
      // callbacks write the same mask.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // 8 and 12 are the variable ids also sent with notifyPropertyChanged below; any other id
    // returns false so the caller knows this layout has no such variable.
    if (8 == variableId) {
      setProfile((DigitalWalletView.WalletProfile) variable);
    }
    else if (12 == variableId) {
      setViewModel((AssetViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setProfile(@androidx.annotation.Nullable DigitalWalletView.WalletProfile Profile) {
    // The field is written before the bit is set so the pass that sees 0x100 reads the new
    // profile.
    this.mProfile = Profile;
    synchronized(this) {
        // 0x100 lies only inside the 0x500 mask, so a new profile refreshes labels, colors and
        // icons while view-model bindings and listeners are left alone.
        mDirtyFlags |= 0x100L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@androidx.annotation.Nullable AssetViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
        // 0x200 is part of every 0x6xx mask, so each view-model observable is fetched again and
        // re-registered; the 0x500 and 0x400 blocks do not run, keeping the profile output and
        // listeners as they are.
        mDirtyFlags |= 0x200L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration in executeBindings; the cast type must
    // match what was registered in that slot, and unknown slots return false.
    switch (localFieldId) {
        case 0 :
            return onChangeHideAsset((ObservableBoolean) object, fieldId);
        case 1 :
            return onChangeShowReceiveMoney((ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeAssetValue((ObservableField<String>) object, fieldId);
        case 3 :
            return onChangeMyAsset((ObservableBoolean) object, fieldId);
        case 4 :
            return onChangeAssetUnit((ObservableField<String>) object, fieldId);
        case 5 :
            return onChangeShowAnnouncement((ObservableBoolean) object, fieldId);
        case 6 :
            return onChangeBroadcasts((ObservableList<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo>) object, fieldId);
        case 7 :
            return onChangeBroadcastAnimDelay((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeHideAsset(ObservableBoolean ViewModelHideAsset, int fieldId) {
    // fieldId 0 is the whole-value change an observable sends; any other id is ignored and returns
    // false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShowReceiveMoney(ObservableBoolean ViewModelShowReceiveMoney, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAssetValue(ObservableField<String> ViewModelAssetValue, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeMyAsset(ObservableBoolean ViewModelMyAsset, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAssetUnit(ObservableField<String> ViewModelAssetUnit, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeShowAnnouncement(ObservableBoolean ViewModelShowAnnouncement, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x40 makes the 0x640 block re-register the list and pass it to the broadcast view again.
   */
  private boolean onChangeBroadcasts(ObservableList<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo> ViewModelBroadcasts, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 0x80 selects the 0x680 block, which re-reads the delay and passes it to the broadcast
   * view.
   */
  private boolean onChangeBroadcastAnimDelay(ObservableInt ViewModelBroadcastAnimDelay, int fieldId) {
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
    // The mask is read and cleared under the lock, so a change that arrives during this pass sets
    // fresh bits for the next one instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Local copies keep the whole pass on one profile and one view model even if a setter runs
    // meanwhile.
    DigitalWalletView.WalletProfile mainViewModel = mProfile;
    AssetViewModel walletViewModel = mViewModel;
    // These defaults are what reach the views when the profile or view model is null: null text,
    // color 0, no drawable, false flags, GONE for visibility-driven views.
    String mainViewModelAnnouncementLabel = null;
    String mainViewModelMyAssetLabel = null;
    int mainViewModelItemTextColor = 0;
    int mainViewModelDividerColor = 0;
    Drawable mainViewModelTopCardBackground = null;
    String mainViewModelAssetTotalTip = null;
    int mainViewModelTextColor = 0;
    Drawable mainViewModelAnnouncementIcon = null;
    String mainViewModelHideAssetLabel = null;
    String mainViewModelShowAnnouncementLabel = null;
    Drawable mainViewModelHideAssetIcon = null;
    Drawable mainViewModelMyAssetIcon = null;
    String mainViewModelReceiveMoneyLabel = null;
    ObservableBoolean walletViewModelHideAsset = null;
    boolean walletViewModelHideAssetGet = false;
    Drawable walletViewModelHideAssetDrawable = null;
    ObservableBoolean walletViewModelShowReceiveMoney = null;
    boolean walletViewModelShowReceiveMoneyGet = false;
    int walletViewModelShowReceiveMoneyVisibility = 0;
    ObservableField<String> walletViewModelAssetValue = null;
    String walletViewModelAssetValueGet = null;
    androidx.core.util.Consumer<String> walletViewModelBroadcast = null;
    ObservableBoolean walletViewModelMyAsset = null;
    boolean walletViewModelMyAssetGet = false;
    int walletViewModelMyAssetVisibility = 0;
    int walletViewModelMyAssetHiddenVisibility = 0;
    ObservableField<String> walletViewModelAssetUnit = null;
    String walletViewModelAssetUnitGet = null;
    ObservableBoolean walletViewModelShowAnnouncement = null;
    boolean walletViewModelShowAnnouncementGet = false;
    int walletViewModelShowAnnouncementVisibility = 0;
    androidx.databinding.ObservableArrayList<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo> walletViewModelBroadcasts = null;
    ObservableInt walletViewModelBroadcastAnimDelay = null;
    int walletViewModelBroadcastAnimDelayGet = 0;

    // 0x500 means the profile was set or a full rebind is due.
    if ((dirtyFlags & 0x500L) != 0) {
        if (mainViewModel != null) {
            // read mainViewModel texts, colors and drawables
            mainViewModelAnnouncementLabel = mainViewModel.getWithdraw();
            mainViewModelMyAssetLabel = mainViewModel.getDeposit();
            mainViewModelItemTextColor = mainViewModel.getGeneralTextColor();
            mainViewModelDividerColor = mainViewModel.getAssetDividerColor();
            mainViewModelTopCardBackground = mainViewModel.getItemBg();
            mainViewModelAssetTotalTip = mainViewModel.getTotalAsset();
            mainViewModelTextColor = mainViewModel.getAssetTextColor();
            mainViewModelAnnouncementIcon = mainViewModel.getWithDrawDrawable();
            mainViewModelHideAssetLabel = mainViewModel.getScan();
            mainViewModelShowAnnouncementLabel = mainViewModel.getWallet();
            mainViewModelHideAssetIcon = mainViewModel.getScanDrawable();
            mainViewModelMyAssetIcon = mainViewModel.getRechargeDrawable();
            mainViewModelReceiveMoneyLabel = mainViewModel.getReceiveMoney();
        }
    }

    // 0x6ff covers all eight observable bits, a new view model and a full rebind, so a pass caused
    // only by setProfile skips this whole section.
    if ((dirtyFlags & 0x6ffL) != 0) {
        if ((dirtyFlags & 0x601L) != 0) {
                if (walletViewModel != null) {
                    // read walletViewModel.HideAsset
                    walletViewModelHideAsset = walletViewModel.getHideAsset();
                }
                // Ties slot 0 to the current observable, dropping the previous one; with null the
                // slot is emptied so a discarded view model no longer triggers rebinds. Later
                // changes come back through onFieldChange case 0.
                updateRegistration(0, walletViewModelHideAsset);
                // If the observable is missing the flag stays false and assetToggle gets
                // btn_dw_home_assets_show; true picks btn_dw_home_assets_hide.
                if (walletViewModelHideAsset != null) {
                    walletViewModelHideAssetGet = walletViewModelHideAsset.get();
                }
                if((dirtyFlags & 0x601L) != 0) {
                    if(walletViewModelHideAssetGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                // read walletViewModel.HideAsset ? btn_dw_home_assets_hide : btn_dw_home_assets_show
                walletViewModelHideAssetDrawable = ((walletViewModelHideAssetGet) ? (AppCompatResources.getDrawable(this.assetToggle.getContext(), R.drawable.btn_dw_home_assets_hide)) : (AppCompatResources.getDrawable(this.assetToggle.getContext(), R.drawable.btn_dw_home_assets_show)));
        }
        // true gives VISIBLE and false gives GONE for receiveMoneyButton, applied in the 0x602
        // block below.
        if ((dirtyFlags & 0x602L) != 0) {
                if (walletViewModel != null) {
                    // read walletViewModel.ShowReceiveMoney
                    walletViewModelShowReceiveMoney = walletViewModel.getShowReceiveMoney();
                }
                updateRegistration(1, walletViewModelShowReceiveMoney);
                if (walletViewModelShowReceiveMoney != null) {
                    walletViewModelShowReceiveMoneyGet = walletViewModelShowReceiveMoney.get();
                }
                if((dirtyFlags & 0x602L) != 0) {
                    if(walletViewModelShowReceiveMoneyGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                walletViewModelShowReceiveMoneyVisibility = ((walletViewModelShowReceiveMoneyGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The string ends up in receiveMoneyText; a null observable or value sets null text.
        if ((dirtyFlags & 0x604L) != 0) {
                if (walletViewModel != null) {
                    // read walletViewModel.AssetValue
                    walletViewModelAssetValue = walletViewModel.getAssetValue();
                }
                updateRegistration(2, walletViewModelAssetValue);
                if (walletViewModelAssetValue != null) {
                    walletViewModelAssetValueGet = walletViewModelAssetValue.get();
                }
        }
        // The click consumer is not observable, so it is read again only when the view model is
        // replaced or on a full rebind; swapping the consumer inside the same view model is not
        // picked up here.
        if ((dirtyFlags & 0x600L) != 0) {
                if (walletViewModel != null) {
                    // read wallet.Broadcast
                    walletViewModelBroadcast = walletViewModel.getOnBroadcastClick();
                }
        }
        // One flag drives two opposite visibilities: true shows the three stubs and hides
        // cashBtnContainer, false does the reverse.
        if ((dirtyFlags & 0x608L) != 0) {
                if (walletViewModel != null) {
                    // read walletViewModel.MyAsset
                    walletViewModelMyAsset = walletViewModel.getMyAsset();
                }
                updateRegistration(3, walletViewModelMyAsset);
                if (walletViewModelMyAsset != null) {
                    walletViewModelMyAssetGet = walletViewModelMyAsset.get();
                }
                if((dirtyFlags & 0x608L) != 0) {
                    if(walletViewModelMyAssetGet) {
                            dirtyFlags |= 0x4000L;
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x20000L;
                    }
                }
                walletViewModelMyAssetVisibility = ((walletViewModelMyAssetGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                walletViewModelMyAssetHiddenVisibility = ((walletViewModelMyAssetGet) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // The unit string goes to assetUnitLabel in the 0x610 block below.
        if ((dirtyFlags & 0x610L) != 0) {
                if (walletViewModel != null) {
                    // read walletViewModel.AssetUnit
                    walletViewModelAssetUnit = walletViewModel.getAssetUnit();
                }
                updateRegistration(4, walletViewModelAssetUnit);
                if (walletViewModelAssetUnit != null) {
                    walletViewModelAssetUnitGet = walletViewModelAssetUnit.get();
                }
        }
        // true gives VISIBLE and false gives GONE for announcementContainer, applied in the 0x620
        // block below.
        if ((dirtyFlags & 0x620L) != 0) {
                if (walletViewModel != null) {
                    // read walletViewModel.ShowAnnouncement
                    walletViewModelShowAnnouncement = walletViewModel.getShowAnnouncement();
                }
                updateRegistration(5, walletViewModelShowAnnouncement);
                if (walletViewModelShowAnnouncement != null) {
                    walletViewModelShowAnnouncementGet = walletViewModelShowAnnouncement.get();
                }
                if((dirtyFlags & 0x620L) != 0) {
                    if(walletViewModelShowAnnouncementGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                walletViewModelShowAnnouncementVisibility = ((walletViewModelShowAnnouncementGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The list is only registered, not copied; the same list object is handed to the broadcast
        // view in the 0x640 block below.
        if ((dirtyFlags & 0x640L) != 0) {
                if (walletViewModel != null) {
                    // read walletViewModel.Broadcasts
                    walletViewModelBroadcasts = walletViewModel.getBroadcasts();
                }
                updateRegistration(6, walletViewModelBroadcasts);
        }
        // The delay falls back to 0 when the view model or its observable is null.
        if ((dirtyFlags & 0x680L) != 0) {
                if (walletViewModel != null) {
                    // read walletViewModel.BroadcastAnimDelay
                    walletViewModelBroadcastAnimDelay = walletViewModel.getBroadcastAnimDelay();
                }
                updateRegistration(7, walletViewModelBroadcastAnimDelay);
                if (walletViewModelBroadcastAnimDelay != null) {
                    walletViewModelBroadcastAnimDelayGet = walletViewModelBroadcastAnimDelay.get();
                }
        }
    }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0) {
            // With no view model this is GONE, from the false default.
            this.announcementContainer.setVisibility(walletViewModelShowAnnouncementVisibility);
        }
        // assetTotalTip, receiveMoneyLabel and showAnnouncementLabel take the asset text color,
        // while the hide, my-asset and announcement labels share the general text color.
        if ((dirtyFlags & 0x500L) != 0) {
            TextViewBindingAdapter.setText(this.assetTotalTip, mainViewModelAssetTotalTip);
            this.assetTotalTip.setTextColor(mainViewModelTextColor);
            // The divider color int is wrapped in a ColorDrawable and set as the divider's
            // background.
            ViewBindingAdapter.setBackground(this.beneficiaryDivider, Converters.convertColorToDrawable(mainViewModelDividerColor));
            BindingAdapters.setBackground(this.topCard, mainViewModelTopCardBackground);
            BindingAdapters.setIcon(this.hideAssetIcon, mainViewModelHideAssetIcon);
            TextViewBindingAdapter.setText(this.hideAssetLabel, mainViewModelHideAssetLabel);
            this.hideAssetLabel.setTextColor(mainViewModelItemTextColor);
            BindingAdapters.setIcon(this.myAssetIcon, mainViewModelMyAssetIcon);
            TextViewBindingAdapter.setText(this.myAssetLabel, mainViewModelMyAssetLabel);
            this.myAssetLabel.setTextColor(mainViewModelItemTextColor);
            BindingAdapters.setIcon(this.announcementIcon, mainViewModelAnnouncementIcon);
            TextViewBindingAdapter.setText(this.announcementLabel, mainViewModelAnnouncementLabel);
            this.announcementLabel.setTextColor(mainViewModelItemTextColor);
            TextViewBindingAdapter.setText(this.receiveMoneyLabel, mainViewModelReceiveMoneyLabel);
            this.receiveMoneyLabel.setTextColor(mainViewModelTextColor);
            TextViewBindingAdapter.setText(this.showAnnouncementLabel, mainViewModelShowAnnouncementLabel);
            this.showAnnouncementLabel.setTextColor(mainViewModelTextColor);
        }
        // For example, MyAsset true makes bottomStub, middleStub and topStub VISIBLE and
        // cashBtnContainer GONE.
        if ((dirtyFlags & 0x608L) != 0) {
            this.bottomStub.setVisibility(walletViewModelMyAssetVisibility);
            this.cashBtnContainer.setVisibility(walletViewModelMyAssetHiddenVisibility);
            this.middleStub.setVisibility(walletViewModelMyAssetVisibility);
            this.topStub.setVisibility(walletViewModelMyAssetVisibility);
        }
        // On a full rebind the broadcast view receives the click consumer, then the delay, then
        // the list, in that order.
        if ((dirtyFlags & 0x600L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.setLooperClick(this.broadcast, walletViewModelBroadcast);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.setLooperRes(this.broadcast, walletViewModelBroadcastAnimDelayGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.setLooperRes(this.broadcast, walletViewModelBroadcasts);
        }
        if ((dirtyFlags & 0x400L) != 0) {
            // Listeners are attached only on a full rebind. They read mViewModel at click
            // time, so swapping the view model needs no new listener.
            this.assetToggle.setOnClickListener(mCallback161);
            this.hideAssetButton.setOnClickListener(mCallback164);
            this.myAssetButton.setOnClickListener(mCallback165);
            this.announcementButton.setOnClickListener(mCallback166);
            this.receiveMoneyButton.setOnClickListener(mCallback162);
            this.showAnnouncementButton.setOnClickListener(mCallback163);
        }
        // Set whenever HideAsset changes, so the toggle icon follows the flag without a full
        // rebind.
        if ((dirtyFlags & 0x601L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.assetToggle, walletViewModelHideAssetDrawable);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            TextViewBindingAdapter.setText(this.assetUnitLabel, walletViewModelAssetUnitGet);
        }
        // receiveMoneyButton is GONE when ShowReceiveMoney is false or the view model is null.
        if ((dirtyFlags & 0x602L) != 0) {
            this.receiveMoneyButton.setVisibility(walletViewModelShowReceiveMoneyVisibility);
        }
        // Only AssetValue changes, a new view model, or a full rebind update this text.
        if ((dirtyFlags & 0x604L) != 0) {
            TextViewBindingAdapter.setText(this.receiveMoneyText, walletViewModelAssetValueGet);
        }
  }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {

        // sourceId is the number each ClickCallback was built with; ids outside 1 to 6 match no
        // case and nothing happens.
        switch(sourceId) {
            case 1 : {
                // walletViewModel
                AssetViewModel walletViewModel = mViewModel;
                // walletViewModel != null
                boolean walletViewModelJavaLangObjectNull = false;

                // The view model is read at click time, so a click before setViewModel or after
                // setViewModel(null) is ignored.
                walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
                if (walletViewModelJavaLangObjectNull) {

                    // Id 1 comes from assetToggle.
                    walletViewModel.onAssetHideIconClicked();
                }
                break;
            }
            case 2 : {
                // walletViewModel
                AssetViewModel walletViewModel = mViewModel;
                // walletViewModel != null
                boolean walletViewModelJavaLangObjectNull = false;

                walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
                if (walletViewModelJavaLangObjectNull) {

                    // Id 2 comes from receiveMoneyButton.
                    walletViewModel.onReceiveMontyClicked();
                }
                break;
            }
            case 3 : {
                // walletViewModel
                AssetViewModel walletViewModel = mViewModel;
                // walletViewModel != null
                boolean walletViewModelJavaLangObjectNull = false;

                walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
                if (walletViewModelJavaLangObjectNull) {

                    // Id 3 comes from showAnnouncementButton.
                    walletViewModel.onAssetClicked();
                }
                break;
            }
            case 4 : {
                // walletViewModel
                AssetViewModel walletViewModel = mViewModel;
                // walletViewModel != null
                boolean walletViewModelJavaLangObjectNull = false;

                walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
                if (walletViewModelJavaLangObjectNull) {

                    // Id 4 comes from hideAssetButton.
                    walletViewModel.onScanClicked();
                }
                break;
            }
            case 5 : {
                // walletViewModel
                AssetViewModel walletViewModel = mViewModel;
                // walletViewModel != null
                boolean walletViewModelJavaLangObjectNull = false;

                walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
                if (walletViewModelJavaLangObjectNull) {

                    // Id 5 comes from myAssetButton.
                    walletViewModel.onChargeClicked();
                }
                break;
            }
            case 6 : {
                // walletViewModel
                AssetViewModel walletViewModel = mViewModel;
                // walletViewModel != null
                boolean walletViewModelJavaLangObjectNull = false;

                walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
                if (walletViewModelJavaLangObjectNull) {

                    // Id 6 comes from announcementButton.
                    walletViewModel.onWithdrawClicked();
                }
                break;
            }
        }
    }
}
