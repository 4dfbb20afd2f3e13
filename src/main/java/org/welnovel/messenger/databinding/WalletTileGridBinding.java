/*
 * Binds a four-tile grid of BackupImageViews to two bound variables: a UserProfile, whose padding
 * is applied to all four tiles, and a WalletFunctionViewModel, whose first to fourth
 * TileItemViewModels supply each tile's image, click handler and visibility. Setting a variable,
 * or a change in one of the twelve observables registered from the tiles, sets a bit in
 * mDirtyFlags and asks for a rebind. executeBindings takes and clears those bits under the lock,
 * re-reads only the values behind the set bits and updates only the matching views. invalidateAll
 * sets a single bit that every mask in executeBindings includes, so it forces a full pass.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.main.MainProfiles.UserProfile;
import org.welnovel.ui.wallet.viewModel.WalletFunctionViewModel;
import org.welnovel.ui.wallet.viewModel.WalletFunctionViewModel.TileItemViewModel;

/**
 * Tile order on screen: first control is left top, second is right top, third is left bottom,
 * fourth is right bottom.
 */
public class WalletTileGridBinding extends WalletFunctionMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: the layout has no included layouts and no extra id-to-slot table, so
        // mapBindings fills the view slots only from the views' binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Shows the wallet model's first control; padding comes from the main model.
     */
    @NonNull
    private final BackupImageView leftTopImage;
    /**
     * Shows the wallet model's third control.
     */
    @NonNull
    private final BackupImageView leftBottomImage;
    /**
     * Shows the wallet model's second control.
     */
    @NonNull
    private final BackupImageView rightTopImage;
    /**
     * Shows the wallet model's fourth control.
     */
    @NonNull
    private final BackupImageView rightBottomImage;

    public WalletTileGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an array of five views, indexed 0 to 4, which the private
        // constructor casts in order to the root layout and the four tiles.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WalletTileGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the count of observable slots, one per local field id 0 to 11 handled by
        // onFieldChange and passed to updateRegistration in executeBindings.
        super(bindingComponent, root, 12
        );
        this.rootLayout = (LinearLayout) bindings[0];
        // Each tag is cleared after mapping because the tag only served to find the view; leaving
        // it set would leave the binding marker on the view.
        this.rootLayout.setTag(null);
        this.leftTopImage = (BackupImageView) bindings[1];
        this.leftTopImage.setTag(null);
        this.leftBottomImage = (BackupImageView) bindings[2];
        this.leftBottomImage.setTag(null);
        this.rightTopImage = (BackupImageView) bindings[3];
        this.rightTopImage.setTag(null);
        this.rightBottomImage = (BackupImageView) bindings[4];
        this.rightBottomImage.setTag(null);
        // The root is tagged with this binding before the first rebind is scheduled.
        setRootTag(root);
        // The field initializer of mDirtyFlags has already run by this point, so the value written
        // by invalidateAll replaces its all-ones start value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigned rather than OR-ed: bit 0x4000 is part of every mask tested in
                // executeBindings (0x5000, 0x6fff and each 0x6xxx), so this one bit makes the next
                // pass re-read and re-apply everything.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a variable set but not yet bound, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 8 and 12 are the same ids the two setters below pass to notifyPropertyChanged; each
        // setter casts, so a variable of the wrong type for its id throws ClassCastException.
        if (8 == variableId) {
            setMainViewModel((UserProfile) variable);
        }
        else if (12 == variableId) {
            setWalletViewModel((WalletFunctionViewModel) variable);
        }
        else {
            // Any other id is left alone and reported as not set, so the caller can tell this
            // layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the dirty bit: slot n maps to bit 1 << n, e.g. slot 9 (fourth
        // control's image) to 0x200. Ids outside 0 to 11 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftTopImg((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftBottomImg((ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRightTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 4 :
                return onChangeViewModelLeftBottomVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLeftBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 6 :
                return onChangeViewModelRightTopImg((ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelRightBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 8 :
                return onChangeViewModelLeftTopVisible((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelRightBottomImg((ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelRightTopVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelRightBottomVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftTopImg(ObservableField<java.lang.String> ViewModelLeftTopImg, int fieldId) {
        // Only a fieldId of 0 marks the slot dirty and returns true; a change reported for any
        // other property id of the observable is ignored and causes no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    // OR-ed so bits already set by other changes since the last pass are kept; the
                    // lock matches the one executeBindings uses to take and clear the flags.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTopClick(ObservableField<Consumer<View>> ViewModelLeftTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBottomImg(ObservableField<java.lang.String> ViewModelLeftBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTopClick(ObservableField<Consumer<View>> ViewModelRightTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBottomVisible(ObservableBoolean ViewModelLeftBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBottomClick(ObservableField<Consumer<View>> ViewModelLeftBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTopImg(ObservableField<java.lang.String> ViewModelRightTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBottomClick(ObservableField<Consumer<View>> ViewModelRightBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTopVisible(ObservableBoolean ViewModelLeftTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBottomImg(ObservableField<java.lang.String> ViewModelRightBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTopVisible(ObservableBoolean ViewModelRightTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBottomVisible(ObservableBoolean ViewModelRightBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setMainViewModel(@Nullable UserProfile Profile) {
        // The field is written before the flag is set, so the pass that sees bit 0x1000 reads the
        // new profile.
        this.mainViewModel = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Lets observers of this binding's own properties see that variable 8 changed.
        notifyPropertyChanged(8);
        // The rebind is only requested here; the views change when executeBindings next runs.
        super.requestRebind();
    }
    @Override
    public void setWalletViewModel(@Nullable WalletFunctionViewModel ViewModel) {
        this.walletViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is in every 0x6xxx mask, so a new wallet model re-reads all four tiles'
            // images, clicks and visibility, but not the padding, whose mask 0x5000 lacks it.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a change that arrives while
            // this pass runs sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfile mainViewModel = this.mainViewModel;
        WalletFunctionViewModel walletViewModel = this.walletViewModel;
        // Stays 0 when the main model is null, so the tiles then get a padding of 0.
        int androidxDatabindingViewDataBindingSafeUnboxMainViewModelGetPadding = 0;
        String viewModelLeftTopImgGet = null;
        String viewModelLeftBottomImgGet = null;
        String viewModelRightTopImgGet = null;
        String viewModelRightBottomImgGet = null;
        Consumer<View> viewModelLeftTopClickGet = null;
        Consumer<View> viewModelLeftBottomClickGet = null;
        Consumer<View> viewModelRightTopClickGet = null;
        Consumer<View> viewModelRightBottomClickGet = null;
        int viewModelLeftTopImageVISIBLEViewGONE = 0;
        int viewModelLeftBottomImageVISIBLEViewGONE = 0;
        int viewModelRightTopImageVISIBLEViewGONE = 0;
        int viewModelRightBottomImageVISIBLEViewGONE = 0;

        // Padding is read only after setMainViewModel (0x1000) or invalidateAll (0x4000).
        if ((dirtyFlags & 0x5000L) != 0 && mainViewModel != null) {
            // read mainViewModel.padding
            androidxDatabindingViewDataBindingSafeUnboxMainViewModelGetPadding = mainViewModel.getPadding();
        }
        // 0x6fff covers all twelve tile slot bits plus the wallet model and invalidateAll bits;
        // when only the main model changed (0x1000) this whole tile section is skipped.
        if ((dirtyFlags & 0x6fffL) != 0) {

                // 0x6a80 is the fourth control's click (0x80), image (0x200) and visible (0x800)
                // bits plus 0x2000 and 0x4000; a null wallet model leaves the control null and so
                // every value below null or false.
                if ((dirtyFlags & 0x6a80L) != 0) {
                        TileItemViewModel walletViewModelFourthControl = null;
                        if (walletViewModel != null) {
                            // read walletViewModel.fourthControl
                            walletViewModelFourthControl = walletViewModel.getFourthControl();
                        }

                        if ((dirtyFlags & 0x6080L) != 0) {
                                ObservableField<Consumer<View>> viewModelRightBottomClick = null;
                                if (walletViewModelFourthControl != null) {
                                    // read walletViewModel.fourthControl.click
                                    viewModelRightBottomClick = walletViewModelFourthControl.getClick();
                                }
                                // Runs even when the observable is null: registering in slot 7
                                // replaces whatever that slot watched before, so an observable
                                // from an earlier tile model stops marking this binding dirty.
                                updateRegistration(7, viewModelRightBottomClick);
                                if (viewModelRightBottomClick != null) {
                                    viewModelRightBottomClickGet = viewModelRightBottomClick.get();
                                }
                        }
                        if ((dirtyFlags & 0x6200L) != 0) {
                                ObservableField<String> viewModelRightBottomImg = null;
                                if (walletViewModelFourthControl != null) {
                                    // read walletViewModel.fourthControl.img
                                    viewModelRightBottomImg = walletViewModelFourthControl.getImg();
                                }
                                // Slot 9 is registered only when its own bit, the wallet bit or
                                // the invalidate bit is set, so a click change on the same tile
                                // leaves this registration untouched.
                                updateRegistration(9, viewModelRightBottomImg);
                                if (viewModelRightBottomImg != null) {
                                    viewModelRightBottomImgGet = viewModelRightBottomImg.get();
                                }
                        }
                        if ((dirtyFlags & 0x6800L) != 0) {
                                ObservableBoolean viewModelRightBottomVisible = null;
                                if (walletViewModelFourthControl != null) {
                                    // read walletViewModel.fourthControl.visible
                                    viewModelRightBottomVisible = walletViewModelFourthControl.getVisible();
                                }
                                // Slot 11 watches the fourth control's visible flag; its changes
                                // come back through onFieldChange as bit 0x800.
                                updateRegistration(11, viewModelRightBottomVisible);
                                boolean viewModelRightBottomVisibleGet = false;
                                if (viewModelRightBottomVisible != null) {
                                    viewModelRightBottomVisibleGet = viewModelRightBottomVisible.get();
                                }
                                if((dirtyFlags & 0x6800L) != 0) {
                                    if(viewModelRightBottomVisibleGet) {
                                            dirtyFlags |= 0x40000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x20000L;
                                    }
                                }

                                // read walletViewModel.fourthControl.visible? View.VISIBLE : View.GONE
                                viewModelRightBottomImageVISIBLEViewGONE = ((viewModelRightBottomVisibleGet) ? (View.VISIBLE) : (View.GONE));
                        }
                }

                // 0x6103 groups the first control's image (0x1), click (0x2) and visible (0x100)
                // bits. Example: a new first-control image sets only 0x1, so this block and the
                // 0x6001 branch run, the click and visible branches are skipped and only setImage
                // on leftTopImage follows.
                if ((dirtyFlags & 0x6103L) != 0) {
                        TileItemViewModel walletViewModelFirstControl = null;
                        if (walletViewModel != null) {
                            // read walletViewModel.firstControl
                            walletViewModelFirstControl = walletViewModel.getFirstControl();
                        }

                        // The first control's image goes to local slot 0, matching bit 0x1 in
                        // onFieldChange.
                        if ((dirtyFlags & 0x6001L) != 0) {
                                ObservableField<String> viewModelLeftTopImg = null;
                                if (walletViewModelFirstControl != null) {
                                    // read walletViewModel.firstControl.img
                                    viewModelLeftTopImg = walletViewModelFirstControl.getImg();
                                }
                                // Re-registering before reading means a later change to this image
                                // is reported through slot 0.
                                updateRegistration(0, viewModelLeftTopImg);
                                if (viewModelLeftTopImg != null) {
                                    viewModelLeftTopImgGet = viewModelLeftTopImg.get();
                                }
                        }
                        if ((dirtyFlags & 0x6002L) != 0) {
                                ObservableField<Consumer<View>> viewModelLeftTopClick = null;
                                if (walletViewModelFirstControl != null) {
                                    // read walletViewModel.firstControl.click
                                    viewModelLeftTopClick = walletViewModelFirstControl.getClick();
                                }
                                updateRegistration(1, viewModelLeftTopClick);
                                if (viewModelLeftTopClick != null) {
                                    viewModelLeftTopClickGet = viewModelLeftTopClick.get();
                                }
                        }
                        // The first control's visibility uses slot 8, bit 0x100.
                        if ((dirtyFlags & 0x6100L) != 0) {
                                ObservableBoolean viewModelLeftTopVisible = null;
                                if (walletViewModelFirstControl != null) {
                                    // read walletViewModel.firstControl.visible
                                    viewModelLeftTopVisible = walletViewModelFirstControl.getVisible();
                                }
                                updateRegistration(8, viewModelLeftTopVisible);
                                boolean viewModelLeftTopVisibleGet = false;
                                if (viewModelLeftTopVisible != null) {
                                    viewModelLeftTopVisibleGet = viewModelLeftTopVisible.get();
                                }
                                if((dirtyFlags & 0x6100L) != 0) {
                                    if(viewModelLeftTopVisibleGet) {
                                            dirtyFlags |= 0x10000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x8000L;
                                    }
                                }

                                // read walletViewModel.firstControl.visible? View.VISIBLE : View.GONE
                                viewModelLeftTopImageVISIBLEViewGONE = ((viewModelLeftTopVisibleGet) ? (View.VISIBLE) : (View.GONE));
                        }
                }

                // 0x6448 groups the second control's click (0x8), image (0x40) and visible (0x400)
                // bits; these values go to the right top tile.
                if ((dirtyFlags & 0x6448L) != 0) {
                        TileItemViewModel walletViewModelSecondControl = null;
                        if (walletViewModel != null) {
                            // read walletViewModel.secondControl
                            walletViewModelSecondControl = walletViewModel.getSecondControl();
                        }

                        if ((dirtyFlags & 0x6008L) != 0) {
                                ObservableField<Consumer<View>> viewModelRightTopClick = null;
                                if (walletViewModelSecondControl != null) {
                                    // read walletViewModel.secondControl.click
                                    viewModelRightTopClick = walletViewModelSecondControl.getClick();
                                }
                                updateRegistration(3, viewModelRightTopClick);
                                if (viewModelRightTopClick != null) {
                                    viewModelRightTopClickGet = viewModelRightTopClick.get();
                                }
                        }
                        if ((dirtyFlags & 0x6040L) != 0) {
                                ObservableField<String> viewModelRightTopImg = null;
                                if (walletViewModelSecondControl != null) {
                                    // read walletViewModel.secondControl.img
                                    viewModelRightTopImg = walletViewModelSecondControl.getImg();
                                }
                                updateRegistration(6, viewModelRightTopImg);
                                if (viewModelRightTopImg != null) {
                                    viewModelRightTopImgGet = viewModelRightTopImg.get();
                                }
                        }
                        if ((dirtyFlags & 0x6400L) != 0) {
                                ObservableBoolean viewModelRightTopVisible = null;
                                if (walletViewModelSecondControl != null) {
                                    // read walletViewModel.secondControl.visible
                                    viewModelRightTopVisible = walletViewModelSecondControl.getVisible();
                                }
                                updateRegistration(10, viewModelRightTopVisible);
                                boolean viewModelRightTopVisibleGet = false;
                                if (viewModelRightTopVisible != null) {
                                    viewModelRightTopVisibleGet = viewModelRightTopVisible.get();
                                }
                                if((dirtyFlags & 0x6400L) != 0) {
                                    if(viewModelRightTopVisibleGet) {
                                            dirtyFlags |= 0x400000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x200000L;
                                    }
                                }

                                // read walletViewModel.secondControl.visible? View.VISIBLE : View.GONE
                                viewModelRightTopImageVISIBLEViewGONE = ((viewModelRightTopVisibleGet) ? (View.VISIBLE) : (View.GONE));
                        }
                }

                // 0x6034 groups the third control's image (0x4), visible (0x10) and click (0x20)
                // bits; these values go to the left bottom tile.
                if ((dirtyFlags & 0x6034L) != 0) {
                        TileItemViewModel walletViewModelThirdControl = null;
                        if (walletViewModel != null) {
                            // read walletViewModel.thirdControl
                            walletViewModelThirdControl = walletViewModel.getThirdControl();
                        }

                        if ((dirtyFlags & 0x6004L) != 0) {
                                ObservableField<String> viewModelLeftBottomImg = null;
                                if (walletViewModelThirdControl != null) {
                                    // read walletViewModel.thirdControl.img
                                    viewModelLeftBottomImg = walletViewModelThirdControl.getImg();
                                }
                                // Slot 2, bit 0x4, watches the third control's image.
                                updateRegistration(2, viewModelLeftBottomImg);
                                if (viewModelLeftBottomImg != null) {
                                    viewModelLeftBottomImgGet = viewModelLeftBottomImg.get();
                                }
                        }
                        if ((dirtyFlags & 0x6010L) != 0) {
                                ObservableBoolean viewModelLeftBottomVisible = null;
                                if (walletViewModelThirdControl != null) {
                                    // read walletViewModel.thirdControl.visible
                                    viewModelLeftBottomVisible = walletViewModelThirdControl.getVisible();
                                }
                                updateRegistration(4, viewModelLeftBottomVisible);
                                boolean viewModelLeftBottomVisibleGet = false;
                                if (viewModelLeftBottomVisible != null) {
                                    viewModelLeftBottomVisibleGet = viewModelLeftBottomVisible.get();
                                }
                                if((dirtyFlags & 0x6010L) != 0) {
                                    if(viewModelLeftBottomVisibleGet) {
                                            dirtyFlags |= 0x100000L;
                                    }
                                    else {
                                            dirtyFlags |= 0x80000L;
                                    }
                                }

                                // read walletViewModel.thirdControl.visible? View.VISIBLE : View.GONE
                                viewModelLeftBottomImageVISIBLEViewGONE = ((viewModelLeftBottomVisibleGet) ? (View.VISIBLE) : (View.GONE));
                        }
                        if ((dirtyFlags & 0x6020L) != 0) {
                                ObservableField<Consumer<View>> viewModelLeftBottomClick = null;
                                if (walletViewModelThirdControl != null) {
                                    // read walletViewModel.thirdControl.click
                                    viewModelLeftBottomClick = walletViewModelThirdControl.getClick();
                                }
                                updateRegistration(5, viewModelLeftBottomClick);
                                if (viewModelLeftBottomClick != null) {
                                    viewModelLeftBottomClickGet = viewModelLeftBottomClick.get();
                                }
                        }
                }
        }

                // Each view setter below uses the same mask as the read that produced its value,
                // so a value left null or 0 because its read was skipped is never written to a
                // view.
                if ((dirtyFlags & 0x6002L) != 0) {
                    // A null handler is passed on as is when the control or its click observable
                    // is missing.
                    BindingAdapters.setClick(this.leftTopImage, viewModelLeftTopClickGet);
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    BindingAdapters.setImage(this.leftTopImage, viewModelLeftTopImgGet);
                }
                // All four tiles always get the same padding value from the main model.
                if ((dirtyFlags & 0x5000L) != 0) {
                    BindingAdapters.setPadding(this.leftTopImage, androidxDatabindingViewDataBindingSafeUnboxMainViewModelGetPadding);
                    BindingAdapters.setPadding(this.leftBottomImage, androidxDatabindingViewDataBindingSafeUnboxMainViewModelGetPadding);
                    BindingAdapters.setPadding(this.rightTopImage, androidxDatabindingViewDataBindingSafeUnboxMainViewModelGetPadding);
                    BindingAdapters.setPadding(this.rightBottomImage, androidxDatabindingViewDataBindingSafeUnboxMainViewModelGetPadding);
                }
                // Visibility is written directly on the view; images and clicks go through
                // BindingAdapters.
                if ((dirtyFlags & 0x6100L) != 0) {
                    this.leftTopImage.setVisibility(viewModelLeftTopImageVISIBLEViewGONE);
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                    BindingAdapters.setClick(this.leftBottomImage, viewModelLeftBottomClickGet);
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                    BindingAdapters.setImage(this.leftBottomImage, viewModelLeftBottomImgGet);
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                    this.leftBottomImage.setVisibility(viewModelLeftBottomImageVISIBLEViewGONE);
                }
                if ((dirtyFlags & 0x6008L) != 0) {
                    BindingAdapters.setClick(this.rightTopImage, viewModelRightTopClickGet);
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                    BindingAdapters.setImage(this.rightTopImage, viewModelRightTopImgGet);
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    this.rightTopImage.setVisibility(viewModelRightTopImageVISIBLEViewGONE);
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                    BindingAdapters.setClick(this.rightBottomImage, viewModelRightBottomClickGet);
                }
                if ((dirtyFlags & 0x6200L) != 0) {
                    BindingAdapters.setImage(this.rightBottomImage, viewModelRightBottomImgGet);
                }
                if ((dirtyFlags & 0x6800L) != 0) {
                    // Last setter: the right bottom tile's visibility follows the fourth control,
                    // under bits 0x800, 0x2000 or 0x4000.
                    this.rightBottomImage.setVisibility(viewModelRightBottomImageVISIBLEViewGONE);
                }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.leftTopImg
        flag 1 (0x2L): viewModel.leftTopClick
        flag 2 (0x4L): viewModel.leftBottomImg
        flag 3 (0x8L): viewModel.rightTopClick
        flag 4 (0x10L): viewModel.leftBottomVisible
        flag 5 (0x20L): viewModel.leftBottomClick
        flag 6 (0x40L): viewModel.rightTopImg
        flag 7 (0x80L): viewModel.rightBottomClick
        flag 8 (0x100L): viewModel.leftTopVisible
        flag 9 (0x200L): viewModel.rightBottomImg
        flag 10 (0x400L): viewModel.rightTopVisible
        flag 11 (0x800L): viewModel.rightBottomVisible
        flag 12 (0x1000L): mainViewModel
        flag 13 (0x2000L): walletViewModel
        flag 14 (0x4000L): null
        flag 15 (0x8000L): viewModel.leftTopVisible? View.VISIBLE : View.GONE
        flag 16 (0x10000L): viewModel.leftTopVisible? View.VISIBLE : View.GONE
        flag 17 (0x20000L): viewModel.rightBottomVisible? View.VISIBLE : View.GONE
        flag 18 (0x40000L): viewModel.rightBottomVisible? View.VISIBLE : View.GONE
        flag 19 (0x80000L): viewModel.leftBottomVisible? View.VISIBLE : View.GONE
        flag 20 (0x100000L): viewModel.leftBottomVisible? View.VISIBLE : View.GONE
        flag 21 (0x200000L): viewModel.rightTopVisible? View.VISIBLE : View.GONE
        flag 22 (0x400000L): viewModel.rightTopVisible? View.VISIBLE : View.GONE
    flag mapping end*/
}
