/*
 * Keeps four BackupImageView tiles inside a LinearLayout in step with a FunctionViewModelMain and
 * a WalletProfile. Setters and observable callbacks only set bits in dirtyFlags under the object
 * lock and ask for a rebind. executeBindings later takes and clears those bits in one step, then
 * reads and applies only what they select. Each tile reads a ControlWrapper from the view model
 * (getLeftTop, getRightTop, getLeftBottom, getRightBottom), and that wrapper's image string, click
 * consumer and visible flag are each watched through a numbered listener slot from 0 to 11. That
 * slot number is the one onFieldChange receives. The profile supplies one background value shared
 * by all four tiles.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.util.Consumer;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.WalletBindingAdapters;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.FunctionViewModelMain;

public class ImageGridBinding2 extends WalletFunctionMainBinding {

    /**
     * Null because the layout includes no other bound layouts; mapBindings receives it as is.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Null because no views are looked up by id alone; the five bound views all come from the
     * bindings array.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds;

    // Bits 0x1-0x800 mark the observed fields, 0x1000 the profile, 0x2000 the view model, 0x4000 a full rebind.
    private long dirtyFlags = -1L;
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;

    @androidx.annotation.NonNull
    private final BackupImageView leftBottomImage;
    @androidx.annotation.NonNull
    private final BackupImageView leftTopImage;
    @androidx.annotation.NonNull
    private final BackupImageView rightBottomImage;
    @androidx.annotation.NonNull
    private final BackupImageView rightTopImage;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The field starts at -1, with every bit set, so this reports pending work until the
            // first executeBindings clears it.
            if (this.dirtyFlags != 0) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: the 0x4000 bit alone matches every mask tested in
            // executeBindings, so older bits need not be kept.
            dirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    public ImageGridBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings collects the five bound views under root into an array that the private
        // constructor unpacks by position.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }

    private ImageGridBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 is the number of observable listener slots the base class holds, matching
        // localFieldId 0 to 11 in onFieldChange and the indices passed to updateRegistration.
        super(bindingComponent, root, 12
                );
        // The index order is fixed: 0 root, 1 left top, 2 left bottom, 3 right top, 4 right
        // bottom. A mismatch would make a cast fail or bind the wrong tile.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.leftTopImage = (BackupImageView) bindings[1];
        this.leftTopImage.setTag(null);
        this.leftBottomImage = (BackupImageView) bindings[2];
        this.leftBottomImage.setTag(null);
        this.rightTopImage = (BackupImageView) bindings[3];
        this.rightTopImage.setTag(null);
        this.rightBottomImage = (BackupImageView) bindings[4];
        this.rightBottomImage.setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first executeBindings reads every field, registers every
        // listener and sets every background.
        invalidateAll();
    }

    @Override
    public void setProfile(@androidx.annotation.Nullable DigitalWalletView.WalletProfile Profile) {
        mProfile = Profile;
        synchronized (this) {
            // Setting 0x1000 alone reaches only the background step in executeBindings, because
            // none of the view-model masks contain it.
            dirtyFlags |= 0x1000L;
        }
        // Id 13 is the same variable id that setVariable routes here, so property callbacks on
        // this binding hear of the new profile.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable FunctionViewModelMain ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            // 0x2000 is in every view-model mask but not in 0x5000, so a new view model re-reads
            // all twelve fields and rebinds clicks, images and visibility while leaving the
            // backgrounds as they are.
            dirtyFlags |= 0x2000L;
        }
        // Id 18 matches the id that setVariable routes to this setter.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftTopImg((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftBottomImg((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeViewModelRightTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 4 :
                return onChangeViewModelLeftBottomVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLeftBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 6 :
                return onChangeViewModelRightTopImg((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelRightBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 8 :
                return onChangeViewModelLeftTopVisible((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelRightBottomImg((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeViewModelRightTopVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelRightBottomVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Only fieldId 0, a change of the whole observable value, sets the bit and returns true to
     * report the change; any other fieldId is ignored. Slot 0 sets 0x1, which selects the left-top
     * image read and bindImgUrl (mask 0x6001).
     */
    private boolean onChangeViewModelLeftTopImg(ObservableField<String> ViewModelLeftTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 1 sets 0x2, which selects the left-top click read and its bindImgClick (mask 0x6002).
     */
    private boolean onChangeViewModelLeftTopClick(ObservableField<Consumer<View>> ViewModelLeftTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 2 sets 0x4, which selects the left-bottom image read and bindImgUrl (mask 0x6004).
     */
    private boolean onChangeViewModelLeftBottomImg(ObservableField<String> ViewModelLeftBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 3 sets 0x8, which selects the right-top click (mask 0x6008).
     */
    private boolean onChangeViewModelRightTopClick(ObservableField<Consumer<View>> ViewModelRightTopClick,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 sets 0x10, which selects left-bottom visibility (mask 0x6010).
     */
    private boolean onChangeViewModelLeftBottomVisible(ObservableBoolean ViewModelLeftBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 5 sets 0x20, which selects the left-bottom click (mask 0x6020).
     */
    private boolean onChangeViewModelLeftBottomClick(ObservableField<Consumer<View>> ViewModelLeftBottomClick,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 6 sets 0x40, which selects the right-top image (mask 0x6040).
     */
    private boolean onChangeViewModelRightTopImg(ObservableField<String> ViewModelRightTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 sets 0x80, which selects the right-bottom click (mask 0x6080).
     */
    private boolean onChangeViewModelRightBottomClick(ObservableField<Consumer<View>> ViewModelRightBottomClick,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 sets 0x100, which selects left-top visibility (mask 0x6100).
     */
    private boolean onChangeViewModelLeftTopVisible(ObservableBoolean ViewModelLeftTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 9 sets 0x200, which selects the right-bottom image (mask 0x6200).
     */
    private boolean onChangeViewModelRightBottomImg(ObservableField<String> ViewModelRightBottomImg,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 10 sets 0x400, which selects right-top visibility (mask 0x6400).
     */
    private boolean onChangeViewModelRightTopVisible(ObservableBoolean ViewModelRightTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 11 sets 0x800, which selects right-bottom visibility (mask 0x6800).
     */
    private boolean onChangeViewModelRightBottomVisible(ObservableBoolean ViewModelRightBottomVisible,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Id 13 goes to setProfile and id 18 goes to setViewModel. Any other id returns false and
        // leaves state untouched, so the caller can tell that the variable does not belong to this
        // binding.
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((DigitalWalletView.WalletProfile) variable);
        } else if (18 == variableId) {
            setViewModel((FunctionViewModelMain) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the bits under the lock. A change that arrives while the views are
        // being updated then sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DigitalWalletView.WalletProfile profile = mProfile;
        FunctionViewModelMain viewModel = mViewModel;
        int profileColor;
        // 0x5000 means a profile change or a full rebind; with no profile the value falls back to
        // 0. Example: after setProfile alone the bits are 0x1000, which misses 0x6fff, so the
        // whole view-model block is skipped and only the four bindBgRes calls run.
        if ((dirtyFlags & 0x5000L) != 0L && profile != null) {
            profileColor = profile.getFunctionBtnBg();
        } else {
            profileColor = 0;
        }
        // leftBottomClick starts as null because its branch further down assigns it only when the
        // click field exists.
        Consumer<View> leftBottomClick = null;
        String leftTopImg;
        int rightTopVisibility;
        String leftBottomImg;
        String rightBottomImg;
        int leftBottomVisibility;
        Consumer<View> rightBottomClick;
        Consumer<View> rightTopClick;
        String rightTopImg;
        Consumer<View> leftTopClick;
        int leftTopVisibility;
        int rightBottomVisibility;
        // 0x6fff covers any of the twelve field bits, a new view model or a full rebind. Without
        // any of these, every local keeps its empty default, and none of the view-model apply
        // steps fire because they test the same bits.
        if ((0x6fffL & dirtyFlags) != 0L) {
            // 0x6a80 combines the right-bottom click (0x80), image (0x200) and visible (0x800)
            // bits, so this wrapper is fetched only when one of them needs reading.
            if ((dirtyFlags & 0x6a80L) != 0L) {
                // read ViewModel.fourthControl
                FunctionViewModelMain.ControlWrapper fourthControl;
                if (viewModel != null) {
                    // A null view model or wrapper yields null fields. These read as a null image
                    // and click and as a hidden tile.
                    fourthControl = viewModel.getRightBottom();
                } else {
                    fourthControl = null;
                }
                if ((dirtyFlags & 0x6080L) != 0L) {
                    ObservableField<Consumer<View>> rightBottomClickField;
                    if (fourthControl != null) {
                        rightBottomClickField = fourthControl.getClick();
                    } else {
                        rightBottomClickField = null;
                    }
                    // Points listener slot 7 at the field the wrapper now holds, so a replaced
                    // field is watched from here on and its changes come back as localFieldId 7.
                    updateRegistration(7, rightBottomClickField);
                    if (rightBottomClickField != null) {
                        rightBottomClick = rightBottomClickField.get();
                    } else {
                        rightBottomClick = null;
                    }
                } else {
                    rightBottomClick = null;
                }
                if ((dirtyFlags & 0x6200L) != 0L) {
                    ObservableField<String> rightBottomImgField;
                    if (fourthControl != null) {
                        rightBottomImgField = fourthControl.getImg();
                    } else {
                        rightBottomImgField = null;
                    }
                    updateRegistration(9, rightBottomImgField);
                    if (rightBottomImgField != null) {
                        rightBottomImg = rightBottomImgField.get();
                    } else {
                        rightBottomImg = null;
                    }
                } else {
                    rightBottomImg = null;
                }
                long visibleFlags = dirtyFlags & 0x6800L;
                // A missing observable counts as false, so the tile becomes GONE, not INVISIBLE,
                // and takes no room in the LinearLayout.
                if (visibleFlags != 0L) {
                    ObservableBoolean rightBottomVisible;
                    if (fourthControl != null) {
                        rightBottomVisible = fourthControl.getVisible();
                    } else {
                        rightBottomVisible = null;
                    }
                    updateRegistration(11, rightBottomVisible);
                    boolean visible;
                    if (rightBottomVisible != null) {
                        visible = rightBottomVisible.get();
                    } else {
                        visible = false;
                    }
                    if (visibleFlags != 0L) {
                        dirtyFlags |= visible ? 0x40000L : 0x20000L;
                    }
                    if (!visible) {
                        rightBottomVisibility = View.GONE;
                    } else {
                        rightBottomVisibility = View.VISIBLE;
                    }
                } else {
                    // This 0 is never applied, because setVisibility on this tile runs only when
                    // 0x6800 matches, and in that case the branch above has set the value.
                    rightBottomVisibility = 0;
                }
            } else {
                rightBottomVisibility = 0;
                rightBottomClick = null;
                rightBottomImg = null;
            }
            // 0x6103 combines the left-top image (0x1), click (0x2) and visible (0x100) bits.
            if ((0x6103L & dirtyFlags) != 0L) {
                // read ViewModel.firstControl
                FunctionViewModelMain.ControlWrapper firstControl;
                if (viewModel != null) {
                    firstControl = viewModel.getLeftTop();
                } else {
                    firstControl = null;
                }
                if ((dirtyFlags & 0x6001L) != 0L) {
                    ObservableField<String> leftTopImgField;
                    if (firstControl != null) {
                        leftTopImgField = firstControl.getImg();
                    } else {
                        leftTopImgField = null;
                    }
                    // Slot 0 follows the left-top image field, matching the first case of
                    // onFieldChange.
                    updateRegistration(0, leftTopImgField);
                    if (leftTopImgField != null) {
                        leftTopImg = leftTopImgField.get();
                    } else {
                        leftTopImg = null;
                    }
                } else {
                    leftTopImg = null;
                }
                if ((dirtyFlags & 0x6002L) != 0L) {
                    ObservableField<Consumer<View>> leftTopClickField;
                    if (firstControl != null) {
                        leftTopClickField = firstControl.getClick();
                    } else {
                        leftTopClickField = null;
                    }
                    updateRegistration(1, leftTopClickField);
                    if (leftTopClickField != null) {
                        leftTopClick = leftTopClickField.get();
                    } else {
                        leftTopClick = null;
                    }
                } else {
                    leftTopClick = null;
                }
                long visibleFlags = dirtyFlags & 0x6100L;
                if (visibleFlags != 0L) {
                    ObservableBoolean leftTopVisible;
                    if (firstControl != null) {
                        leftTopVisible = firstControl.getVisible();
                    } else {
                        leftTopVisible = null;
                    }
                    updateRegistration(8, leftTopVisible);
                    boolean visible;
                    if (leftTopVisible != null) {
                        visible = leftTopVisible.get();
                    } else {
                        visible = false;
                    }
                    if (visibleFlags != 0L) {
                        dirtyFlags |= visible ? 0x10000L : 0x8000L;
                    }
                    if (!visible) {
                        leftTopVisibility = View.GONE;
                    } else {
                        leftTopVisibility = View.VISIBLE;
                    }
                } else {
                    leftTopVisibility = 0;
                }
            } else {
                leftTopClick = null;
                leftTopImg = null;
                leftTopVisibility = 0;
            }
            // 0x6448 combines the right-top click (0x8), image (0x40) and visible (0x400) bits.
            if ((dirtyFlags & 0x6448L) != 0L) {
                // read ViewModel.secondControl
                FunctionViewModelMain.ControlWrapper secondControl;
                if (viewModel != null) {
                    secondControl = viewModel.getRightTop();
                } else {
                    secondControl = null;
                }
                if ((dirtyFlags & 0x6008L) != 0L) {
                    ObservableField<Consumer<View>> rightTopClickField;
                    if (secondControl != null) {
                        rightTopClickField = secondControl.getClick();
                    } else {
                        rightTopClickField = null;
                    }
                    updateRegistration(3, rightTopClickField);
                    if (rightTopClickField != null) {
                        rightTopClick = rightTopClickField.get();
                    } else {
                        rightTopClick = null;
                    }
                } else {
                    rightTopClick = null;
                }
                if ((dirtyFlags & 0x6040L) != 0L) {
                    ObservableField<String> rightTopImgField;
                    if (secondControl != null) {
                        rightTopImgField = secondControl.getImg();
                    } else {
                        rightTopImgField = null;
                    }
                    updateRegistration(6, rightTopImgField);
                    if (rightTopImgField != null) {
                        rightTopImg = rightTopImgField.get();
                    } else {
                        rightTopImg = null;
                    }
                } else {
                    rightTopImg = null;
                }
                long visibleFlags = dirtyFlags & 0x6400L;
                if (visibleFlags != 0L) {
                    ObservableBoolean rightTopVisible;
                    if (secondControl != null) {
                        rightTopVisible = secondControl.getVisible();
                    } else {
                        rightTopVisible = null;
                    }
                    updateRegistration(10, rightTopVisible);
                    boolean visible;
                    if (rightTopVisible != null) {
                        visible = rightTopVisible.get();
                    } else {
                        visible = false;
                    }
                    if (visibleFlags != 0L) {
                        dirtyFlags |= visible ? 0x400000L : 0x200000L;
                    }
                    if (!visible) {
                        rightTopVisibility = View.GONE;
                    } else {
                        rightTopVisibility = View.VISIBLE;
                    }
                } else {
                    rightTopVisibility = 0;
                }
            } else {
                rightTopClick = null;
                rightTopImg = null;
                rightTopVisibility = 0;
            }
            // 0x6034 combines the left-bottom image (0x4), visible (0x10) and click (0x20) bits.
            if ((0x6034L & dirtyFlags) != 0L) {
                // read ViewModel.thirdControl
                FunctionViewModelMain.ControlWrapper thirdControl;
                if (viewModel != null) {
                    thirdControl = viewModel.getLeftBottom();
                } else {
                    thirdControl = null;
                }
                if ((dirtyFlags & 0x6004L) != 0L) {
                    ObservableField<String> leftBottomImgField;
                    if (thirdControl != null) {
                        leftBottomImgField = thirdControl.getImg();
                    } else {
                        leftBottomImgField = null;
                    }
                    updateRegistration(2, leftBottomImgField);
                    if (leftBottomImgField != null) {
                        leftBottomImg = leftBottomImgField.get();
                    } else {
                        leftBottomImg = null;
                    }
                } else {
                    leftBottomImg = null;
                }
                long visibleFlags = dirtyFlags & 0x6010L;
                if (visibleFlags != 0L) {
                    ObservableBoolean leftBottomVisible;
                    if (thirdControl != null) {
                        leftBottomVisible = thirdControl.getVisible();
                    } else {
                        leftBottomVisible = null;
                    }
                    updateRegistration(4, leftBottomVisible);
                    boolean visible;
                    if (leftBottomVisible != null) {
                        visible = leftBottomVisible.get();
                    } else {
                        visible = false;
                    }
                    if (visibleFlags != 0L) {
                        dirtyFlags |= visible ? 0x100000L : 0x80000L;
                    }
                    if (!visible) {
                        leftBottomVisibility = View.GONE;
                    } else {
                        leftBottomVisibility = View.VISIBLE;
                    }
                } else {
                    leftBottomVisibility = 0;
                }
                if ((dirtyFlags & 0x6020L) != 0L) {
                    ObservableField<Consumer<View>> leftBottomClickField;
                    if (thirdControl != null) {
                        leftBottomClickField = thirdControl.getClick();
                    } else {
                        leftBottomClickField = null;
                    }
                    updateRegistration(5, leftBottomClickField);
                    if (leftBottomClickField != null) {
                        leftBottomClick = leftBottomClickField.get();
                    }
                }
            } else {
                leftBottomClick = null;
                leftBottomImg = null;
                leftBottomVisibility = 0;
            }
        } else {
            leftTopClick = null;
            leftBottomClick = null;
            rightTopClick = null;
            rightTopImg = null;
            leftTopImg = null;
            rightBottomClick = null;
            leftBottomImg = null;
            rightBottomImg = null;
            leftBottomVisibility = 0;
            rightTopVisibility = 0;
            rightBottomVisibility = 0;
            leftTopVisibility = 0;
        }
        // Each view is touched only under the same mask that read its value. Example: a new
        // left-top image string sets 0x1; 0x6fff and 0x6103 match, so only that field is re-read
        // and re-registered. Of the steps here, only bindImgUrl on leftTopImage at 0x6001 runs,
        // leaving the other tiles and the backgrounds untouched.
        if ((dirtyFlags & 0x6002L) != 0L) {
            WalletBindingAdapters.bindImgClick(this.leftTopImage, leftTopClick);
        }
        if ((dirtyFlags & 0x6001L) != 0L) {
            WalletBindingAdapters.bindImgUrl(this.leftTopImage, leftTopImg);
        }
        if ((dirtyFlags & 0x5000L) != 0L) {
            // One profile value goes to all four tiles, so they always share a background after a
            // profile change or full rebind.
            WalletBindingAdapters.bindBgRes(this.leftTopImage, profileColor);
            WalletBindingAdapters.bindBgRes(this.leftBottomImage, profileColor);
            WalletBindingAdapters.bindBgRes(this.rightTopImage, profileColor);
            WalletBindingAdapters.bindBgRes(this.rightBottomImage, profileColor);
        }
        if ((dirtyFlags & 0x6100L) != 0L) {
            this.leftTopImage.setVisibility(leftTopVisibility);
        }
        if ((dirtyFlags & 0x6020L) != 0L) {
            WalletBindingAdapters.bindImgClick(this.leftBottomImage, leftBottomClick);
        }
        if ((dirtyFlags & 0x6004L) != 0L) {
            WalletBindingAdapters.bindImgUrl(this.leftBottomImage, leftBottomImg);
        }
        if ((0x6010L & dirtyFlags) != 0L) {
            this.leftBottomImage.setVisibility(leftBottomVisibility);
        }
        if ((dirtyFlags & 0x6008L) != 0L) {
            WalletBindingAdapters.bindImgClick(this.rightTopImage, rightTopClick);
        }
        if ((0x6040L & dirtyFlags) != 0L) {
            WalletBindingAdapters.bindImgUrl(this.rightTopImage, rightTopImg);
        }
        if ((0x6400L & dirtyFlags) != 0L) {
            this.rightTopImage.setVisibility(rightTopVisibility);
        }
        if ((dirtyFlags & 0x6080L) != 0L) {
            WalletBindingAdapters.bindImgClick(this.rightBottomImage, rightBottomClick);
        }
        if ((dirtyFlags & 0x6200L) != 0L) {
            WalletBindingAdapters.bindImgUrl(this.rightBottomImage, rightBottomImg);
        }
        if ((dirtyFlags & 0x6800L) != 0L) {
            this.rightBottomImage.setVisibility(rightBottomVisibility);
        }
    }

	 static {
	        // Both stay null: this layout has no included layouts and no views mapped by id alone.
	        includedLayouts = null;
	        viewsWithIds = null;
	    }

}
