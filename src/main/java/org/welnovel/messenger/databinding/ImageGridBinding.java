/*
 * Keeps four BackupImageView corners of a LinearLayout in step with a FunctionViewModel and a
 * WalletProfile through Android data binding. Setters and observable callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits under the
 * object lock, reads only the view-model paths whose bits are set, and re-registers their
 * observables. It then pushes image URL, click handler, visibility and background colour through
 * WalletBindingAdapters. Bits 0x1 to 0x800 follow local field ids 0 to 11 (bit = 1 << id), 0x1000
 * is the profile, 0x2000 the view model and 0x4000 a full invalidation.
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
import org.welnovel.ui.components.WalletBindingAdapters;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.FunctionViewModel;

/**
 * Binds the four corner images of a LinearLayout to a FunctionViewModel (image URL, click handler,
 * visibility) and to a profile background colour. All state changes go through the mDirtyFlags bit
 * set and are applied in executeBindings.
 */
public class ImageGridBinding extends WalletFunctionBinding  {

    /**
     * No included layouts, so mapBindings has no include slots to fill for this layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id-only views, the bindings array holds just the five tagged views indexed 0 to 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 0 of the bindings array; the shown code only clears its tag in the constructor.
     */
    @NonNull
    private final LinearLayout rootLayout;
    /**
     * Slots 1 to 4 hold the corners in the order left-top, left-bottom, right-top, right-bottom.
     * Each corner has its own URL, click and visibility bits, but all four share the one profile
     * background bit.
     */
    @NonNull
    private final BackupImageView leftTopImage;
    @NonNull
    private final BackupImageView leftBottomImage;
    @NonNull
    private final BackupImageView rightTopImage;
    @NonNull
    private final BackupImageView rightBottomImage;
    /**
     * Starts with every bit set, so hasPendingBindings reports true from construction. The
     * constructor's invalidateAll then replaces this with 0x4000, which still matches every mask
     * in executeBindings.
     */
    private long mDirtyFlags = -1L;

    /**
     * Asks mapBindings for five views found under root; the private constructor below unpacks that
     * array by index.
     */
    public ImageGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    /**
     * Each onChange method follows one pattern. onFieldChange calls it for its local id, and it
     * marks only its own bit when fieldId is 0, returning true so ViewDataBinding requests a
     * rebind. Any other fieldId returns false and leaves the flags as they were. Here local id 5
     * maps to bit 0x20.
     */
    private boolean onChangeLeftBottomClick(ObservableField<Consumer<View>> ViewModelLeftBottomClick, int fieldId) {
        if (fieldId == 0) {
            // Shares the lock with executeBindings, which reads and zeroes mDirtyFlags in one
            // step, so a bit set here after that snapshot survives for the next pass.
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 2 gives bit 0x4; bits follow the local id, not the corner, so one corner's bits are
     * scattered.
     */
    private boolean onChangeLeftBottomImg(ObservableField<String> ViewModelLeftBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLeftBottomVisible(ObservableBoolean ViewModelLeftBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLeftTopClick(ObservableField<Consumer<View>> ViewModelLeftTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLeftTopImg(ObservableField<String> ViewModelLeftTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Left-top visibility is registered as local id 8, hence 0x100 rather than a bit next to the
     * other left-top bits 0x1 and 0x2.
     */
    private boolean onChangeLeftTopVisible(ObservableBoolean ViewModelLeftTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightBottomClick(ObservableField<Consumer<View>> ViewModelRightBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightBottomImg(ObservableField<String> ViewModelRightBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local id 11 is the highest, so 0x800 is the top field bit; 0x1000 and up belong to the
     * variables and invalidation.
     */
    private boolean onChangeRightBottomVisible(ObservableBoolean ViewModelRightBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightTopClick(ObservableField<Consumer<View>> ViewModelRightTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightTopImg(ObservableField<String> ViewModelRightTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeRightTopVisible(ObservableBoolean ViewModelRightTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Only the background colour depends on the profile, because 0x1000 appears in mask 0x5000 and
     * not in any view-model mask. A new profile re-reads getFunctionBtnBg and repaints the four
     * backgrounds without re-reading view-model data. Id 13 is the same id setVariable routes
     * here.
     */
    @Override
    public void setProfile(@Nullable DigitalWalletView.WalletProfile Profile) {
        mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    /**
     * 0x2000 is part of 0x6fff and of every corner mask, so a new view model makes the next pass
     * re-read all twelve observables. Calling updateRegistration for each ties the local ids to
     * the new model's fields.
     */
    @Override
    public void setViewModel(@Nullable FunctionViewModel ViewModel) {
        mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * True for any set bit, including the initial -1 and the 0x4000 left by invalidateAll; false
     * only after executeBindings has cleared the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Assigns rather than ORs, which drops any other pending bits. Nothing is lost, since 0x4000
     * is in every mask (0x5000, 0x6fff and each corner mask), so the next pass recomputes and
     * reapplies every value.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * localFieldId is the id passed to updateRegistration in executeBindings, and the casts rely
     * on that pairing. For example, id 8 was registered with a visibility ObservableBoolean, so it
     * is cast back to one. Ids outside 0 to 11 return false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLeftTopImg((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeLeftTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 2:
                return onChangeLeftBottomImg((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeRightTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 4:
                return onChangeLeftBottomVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeLeftBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 6:
                return onChangeRightTopImg((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeRightBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 8:
                return onChangeLeftTopVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeRightBottomImg((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeRightTopVisible((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeRightBottomVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Returns false for any id other than 13 or 18, telling the caller this layout has no such
     * variable. A value of the wrong type for 13 or 18 fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (13 == variableId) {
            setProfile((DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((FunctionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Works in three stages: snapshot the flags, recompute only the values whose masks match,
        // then apply only those values to the views.
        long dirtyFlags = 0;
        // Taking and zeroing the flags in one locked step means a change that arrives while
        // binding sets a fresh bit and schedules another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a missing profile, view model, corner wrapper or observable
        // leaves behind. The result is a null URL, a null click handler, background 0 and
        // visibility false, which becomes View.GONE.
        java.lang.String viewModelLeftTopImgGet = null;
        int profileBgColor = 0;
        FunctionViewModel.ControlWrapper viewModelRightBottom = null;
        Consumer<View> viewModelLeftBottomClickGet = null;
        Consumer<View> viewModelRightTopClickGet = null;
        java.lang.String viewModelLeftBottomImgGet = null;
        ObservableBoolean viewModelLeftTopVisible = null;
        ObservableBoolean viewModelLeftBottomVisible = null;
        int viewModelLeftBottomVisibleBooleanViewVISIBLEViewGONE = 0;
        FunctionViewModel.ControlWrapper viewModelRightTop = null;
        int viewModelRightTopVisibleBooleanViewVISIBLEViewGONE = 0;
        java.lang.String viewModelRightTopImgGet = null;
        FunctionViewModel.ControlWrapper viewModelLeftTop = null;
        java.lang.String viewModelRightBottomImgGet = null;
        int viewModelLeftTopVisibleBooleanViewVISIBLEViewGONE = 0;
        // The two variables are read once. A setter running mid-pass changes only the fields, and
        // its newly set bit brings the new value in on the next pass.
        DigitalWalletView.WalletProfile profile = mProfile;
        FunctionViewModel viewModel = mViewModel;
        int viewModelRightBottomVisibleBooleanViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelRightBottomVisible = null;
        Consumer<View> viewModelLeftTopClickGet = null;
        FunctionViewModel.ControlWrapper viewModelLeftBottom = null;
        ObservableField<java.lang.String> viewModelRightBottomImg = null;
        ObservableBoolean viewModelRightTopVisible = null;
        ObservableField<Consumer<View>> viewModelRightBottomClick = null;
        ObservableField<java.lang.String> viewModelLeftTopImg = null;
        ObservableField<Consumer<View>> viewModelLeftTopClick = null;
        boolean viewModelLeftBottomVisibleBoolean = false;
        Consumer<View> viewModelRightBottomClickGet = null;
        boolean viewModelRightTopVisibleBoolean = false;
        boolean viewModelRightBottomVisibleBoolean = false;
        ObservableField<java.lang.String> viewModelLeftBottomImg = null;
        ObservableField<Consumer<View>> viewModelLeftBottomClick = null;
        boolean viewModelLeftTopVisibleBoolean = false;
        ObservableField<java.lang.String> viewModelRightTopImg = null;
        ObservableField<Consumer<View>> viewModelRightTopClick = null;

        // 0x5000 is the profile bit 0x1000 or the invalidation bit 0x4000.
        if ((dirtyFlags & 0x5000L) != 0) {



                // A null profile leaves profileBgColor at 0, and 0 is still handed to bindBgRes
                // for all four images.
                if (profile != null) {
                    // read Profile.bgColor
                    profileBgColor = profile.getFunctionBtnBg();
                }
        }
        // 0x6fff covers the view model, invalidation and all twelve field bits, so any
        // view-model-side change enters this block.
        if ((dirtyFlags & 0x6fffL) != 0) {


                // 0x6a80 is 0x4000 | 0x2000 | 0x800 | 0x200 | 0x80: a full invalidation, a new
                // view model, or the right-bottom visibility, image or click changing.
                if ((dirtyFlags & 0x6a80L) != 0) {

                        // read ViewModel.RightBottom
                        viewModelRightBottom = viewModel != null ? viewModel.getRightBottom() : null;

                        // 0x6080 narrows to the right-bottom click (0x80) plus the two bits that
                        // force everything.
                        if ((dirtyFlags & 0x6080L) != 0) {

                                if (viewModelRightBottom != null) {
                                    // read ViewModel.RightBottom.click
                                    viewModelRightBottomClick = viewModelRightBottom.getClick();
                                }
                                // Runs even when the observable is null, so local id 7 always
                                // tracks whatever click field the current wrapper exposes. A later
                                // set() on it then arrives in onFieldChange as case 7.
                                updateRegistration(7, viewModelRightBottomClick);


                                if (viewModelRightBottomClick != null) {
                                    // read ViewModel.RightBottom.click.get()
                                    viewModelRightBottomClickGet = viewModelRightBottomClick.get();
                                }
                        }
                        if ((dirtyFlags & 0x6200L) != 0) {

                                if (viewModelRightBottom != null) {
                                    // read ViewModel.RightBottom.img
                                    viewModelRightBottomImg = viewModelRightBottom.getImg();
                                }
                                updateRegistration(9, viewModelRightBottomImg);


                                if (viewModelRightBottomImg != null) {
                                    // read ViewModel.RightBottom.img.get()
                                    viewModelRightBottomImgGet = viewModelRightBottomImg.get();
                                }
                        }
                        // 0x6800 isolates right-bottom visibility. The boolean is turned into
                        // View.VISIBLE or View.GONE here, and the same mask guards setVisibility
                        // below.
                        if ((dirtyFlags & 0x6800L) != 0) {

                                if (viewModelRightBottom != null) {
                                    // read ViewModel.RightBottom.visible
                                    viewModelRightBottomVisible = viewModelRightBottom.getVisible();
                                }
                                updateRegistration(11, viewModelRightBottomVisible);


                                if (viewModelRightBottomVisible != null) {
                                    // read ViewModel.RightBottom.visible.get()
                                    viewModelRightBottomVisibleBoolean = viewModelRightBottomVisible.get();
                                }
                            if((dirtyFlags & 0x6800L) != 0) {
                                if(viewModelRightBottomVisibleBoolean) {
                                        dirtyFlags |= 0x40000L;
                                }
                                else {
                                        dirtyFlags |= 0x20000L;
                                }
                            }


                                // read ViewModel.RightBottom.visible.get() ? View.VISIBLE : View.GONE
                                viewModelRightBottomVisibleBooleanViewVISIBLEViewGONE = ((viewModelRightBottomVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                }


                // 0x6103 groups the left-top bits 0x100, 0x2 and 0x1 with the two force bits.
                // Example: set(true) on the left-top visible ObservableBoolean calls
                // onFieldChange(8, ..., 0), which sets 0x100. The pass then enters here and in the
                // 0x6100 branch, reads true and yields View.VISIBLE. Only the setVisibility
                // guarded by 0x6100 runs, and the other three corners are skipped.
                if ((dirtyFlags & 0x6103L) != 0) {

                        // read ViewModel.LeftTop
                        viewModelLeftTop = viewModel != null ? viewModel.getLeftTop() : null;

                        if ((dirtyFlags & 0x6001L) != 0) {

                                if (viewModelLeftTop != null) {
                                    // read ViewModel.LeftTop.img
                                    viewModelLeftTopImg = viewModelLeftTop.getImg();
                                }
                                // Registering under id 0 routes later URL changes of the left-top
                                // image to onChangeLeftTopImg, which sets 0x1.
                                updateRegistration(0, viewModelLeftTopImg);


                                if (viewModelLeftTopImg != null) {
                                    // read ViewModel.LeftTop.img.get()
                                    viewModelLeftTopImgGet = viewModelLeftTopImg.get();
                                }
                        }
                        if ((dirtyFlags & 0x6002L) != 0) {

                                if (viewModelLeftTop != null) {
                                    // read ViewModel.LeftTop.click
                                    viewModelLeftTopClick = viewModelLeftTop.getClick();
                                }
                                updateRegistration(1, viewModelLeftTopClick);


                                if (viewModelLeftTopClick != null) {
                                    // read ViewModel.LeftTop.click.get()
                                    viewModelLeftTopClickGet = viewModelLeftTopClick.get();
                                }
                        }
                        if ((dirtyFlags & 0x6100L) != 0) {

                                if (viewModelLeftTop != null) {
                                    // read ViewModel.LeftTop.visible
                                    viewModelLeftTopVisible = viewModelLeftTop.getVisible();
                                }
                                updateRegistration(8, viewModelLeftTopVisible);


                                if (viewModelLeftTopVisible != null) {
                                    // read ViewModel.LeftTop.visible.get()
                                    viewModelLeftTopVisibleBoolean = viewModelLeftTopVisible.get();
                                }
                            if((dirtyFlags & 0x6100L) != 0) {
                                if(viewModelLeftTopVisibleBoolean) {
                                        dirtyFlags |= 0x10000L;
                                }
                                else {
                                        dirtyFlags |= 0x8000L;
                                }
                            }


                                // read ViewModel.LeftTop.visible.get() ? View.VISIBLE : View.GONE
                                viewModelLeftTopVisibleBooleanViewVISIBLEViewGONE = ((viewModelLeftTopVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                }


                // 0x6448 groups the right-top bits 0x400, 0x40 and 0x8 with the two force bits.
                if ((dirtyFlags & 0x6448L) != 0) {

                        // read ViewModel.RightTop
                        viewModelRightTop = viewModel != null ? viewModel.getRightTop() : null;

                        if ((dirtyFlags & 0x6008L) != 0) {

                                if (viewModelRightTop != null) {
                                    // read ViewModel.RightTop.click
                                    viewModelRightTopClick = viewModelRightTop.getClick();
                                }
                                // Local id 3 belongs to this right-top click field, matching case
                                // 3 in onFieldChange.
                                updateRegistration(3, viewModelRightTopClick);


                                if (viewModelRightTopClick != null) {
                                    // read ViewModel.RightTop.click.get()
                                    viewModelRightTopClickGet = viewModelRightTopClick.get();
                                }
                        }
                        if ((dirtyFlags & 0x6040L) != 0) {

                                if (viewModelRightTop != null) {
                                    // read ViewModel.RightTop.img
                                    viewModelRightTopImg = viewModelRightTop.getImg();
                                }
                                updateRegistration(6, viewModelRightTopImg);


                                if (viewModelRightTopImg != null) {
                                    // read ViewModel.RightTop.img.get()
                                    viewModelRightTopImgGet = viewModelRightTopImg.get();
                                }
                        }
                        if ((dirtyFlags & 0x6400L) != 0) {

                                if (viewModelRightTop != null) {
                                    // read ViewModel.RightTop.visible
                                    viewModelRightTopVisible = viewModelRightTop.getVisible();
                                }
                                updateRegistration(10, viewModelRightTopVisible);


                                if (viewModelRightTopVisible != null) {
                                    // read ViewModel.RightTop.visible.get()
                                    viewModelRightTopVisibleBoolean = viewModelRightTopVisible.get();
                                }
                            if((dirtyFlags & 0x6400L) != 0) {
                                if(viewModelRightTopVisibleBoolean) {
                                        dirtyFlags |= 0x400000L;
                                }
                                else {
                                        dirtyFlags |= 0x200000L;
                                }
                            }


                                // read ViewModel.RightTop.visible.get() ? View.VISIBLE : View.GONE
                                viewModelRightTopVisibleBooleanViewVISIBLEViewGONE = ((viewModelRightTopVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                }


                // 0x6034 groups the left-bottom bits 0x20, 0x10 and 0x4 with the two force bits.
                if ((dirtyFlags & 0x6034L) != 0) {

                        // read ViewModel.LeftBottom
                        viewModelLeftBottom = viewModel != null ? viewModel.getLeftBottom() : null;

                        if ((dirtyFlags & 0x6004L) != 0) {

                                if (viewModelLeftBottom != null) {
                                    // read ViewModel.LeftBottom.img
                                    viewModelLeftBottomImg = viewModelLeftBottom.getImg();
                                }
                                updateRegistration(2, viewModelLeftBottomImg);


                                if (viewModelLeftBottomImg != null) {
                                    // read ViewModel.LeftBottom.img.get()
                                    viewModelLeftBottomImgGet = viewModelLeftBottomImg.get();
                                }
                        }
                        if ((dirtyFlags & 0x6010L) != 0) {

                                if (viewModelLeftBottom != null) {
                                    // read ViewModel.LeftBottom.visible
                                    viewModelLeftBottomVisible = viewModelLeftBottom.getVisible();
                                }
                                updateRegistration(4, viewModelLeftBottomVisible);


                                if (viewModelLeftBottomVisible != null) {
                                    // read ViewModel.LeftBottom.visible.get()
                                    viewModelLeftBottomVisibleBoolean = viewModelLeftBottomVisible.get();
                                }
                            if((dirtyFlags & 0x6010L) != 0) {
                                if(viewModelLeftBottomVisibleBoolean) {
                                        dirtyFlags |= 0x100000L;
                                }
                                else {
                                        dirtyFlags |= 0x80000L;
                                }
                            }


                                // read ViewModel.LeftBottom.visible.get() ? View.VISIBLE : View.GONE
                                viewModelLeftBottomVisibleBooleanViewVISIBLEViewGONE = ((viewModelLeftBottomVisibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                        }
                        // Left-bottom click is checked last in this group, but it depends only on
                        // its own bit 0x20 and the force bits, so the order within the group does
                        // not change results.
                        if ((dirtyFlags & 0x6020L) != 0) {

                                if (viewModelLeftBottom != null) {
                                    // read ViewModel.LeftBottom.click
                                    viewModelLeftBottomClick = viewModelLeftBottom.getClick();
                                }
                                updateRegistration(5, viewModelLeftBottomClick);


                                if (viewModelLeftBottomClick != null) {
                                    // read ViewModel.LeftBottom.click.get()
                                    viewModelLeftBottomClickGet = viewModelLeftBottomClick.get();
                                }
                        }
                }
        }
        // Each view update is guarded by the same mask that computed its value, so a view is
        // touched only when its input was recomputed. For example, a bare 0x1 reaches only
        // bindImgUrl on leftTopImage.
        if ((dirtyFlags & 0x6002L) != 0) {

            WalletBindingAdapters.bindImgClick(this.leftTopImage, viewModelLeftTopClickGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

            WalletBindingAdapters.bindImgUrl(this.leftTopImage, viewModelLeftTopImgGet);
        }
        // One colour is applied to all four images, so a profile change always repaints every
        // corner together.
        if ((dirtyFlags & 0x5000L) != 0) {

            WalletBindingAdapters.bindBgRes(this.leftTopImage, profileBgColor);
            WalletBindingAdapters.bindBgRes(this.leftBottomImage, profileBgColor);
            WalletBindingAdapters.bindBgRes(this.rightTopImage, profileBgColor);
            WalletBindingAdapters.bindBgRes(this.rightBottomImage, profileBgColor);
        }
        // Applies the VISIBLE or GONE value computed under the same 0x6100 mask; with no view
        // model this hides the image.
        if ((dirtyFlags & 0x6100L) != 0) {

            this.leftTopImage.setVisibility(viewModelLeftTopVisibleBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

            WalletBindingAdapters.bindImgClick(this.leftBottomImage, viewModelLeftBottomClickGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

            WalletBindingAdapters.bindImgUrl(this.leftBottomImage, viewModelLeftBottomImgGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            this.leftBottomImage.setVisibility(viewModelLeftBottomVisibleBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

            WalletBindingAdapters.bindImgClick(this.rightTopImage, viewModelRightTopClickGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

            WalletBindingAdapters.bindImgUrl(this.rightTopImage, viewModelRightTopImgGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            this.rightTopImage.setVisibility(viewModelRightTopVisibleBooleanViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

            WalletBindingAdapters.bindImgClick(this.rightBottomImage, viewModelRightBottomClickGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

            WalletBindingAdapters.bindImgUrl(this.rightBottomImage, viewModelRightBottomImgGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            this.rightBottomImage.setVisibility(viewModelRightBottomVisibleBooleanViewVISIBLEViewGONE);
        }
    }

    /**
     * Passes 12 to the base class as the number of local field slots, matching ids 0 to 11 used
     * with updateRegistration and onFieldChange.
     */
    private ImageGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 12
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, so the view is not matched by its
        // binding tag again.
        this.rootLayout.setTag(null);
        this.leftTopImage = (org.welnovel.ui.components.BackupImageView) bindings[1];
        this.leftTopImage.setTag(null);
        this.leftBottomImage = (org.welnovel.ui.components.BackupImageView) bindings[2];
        this.leftBottomImage.setTag(null);
        this.rightTopImage = (org.welnovel.ui.components.BackupImageView) bindings[3];
        this.rightTopImage.setTag(null);
        this.rightBottomImage = (org.welnovel.ui.components.BackupImageView) bindings[4];
        this.rightBottomImage.setTag(null);
        // Attaches this binding to the root view so the binding can later be looked up from that
        // view.
        setRootTag(root);
        // Called last, after all view fields are assigned, so the first executeBindings is a full
        // pass over every value.
        invalidateAll();
    }

}
