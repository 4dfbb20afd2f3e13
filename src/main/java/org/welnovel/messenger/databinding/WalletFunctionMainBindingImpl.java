/*
 * Binds a layout of four image buttons under a root LinearLayout to a WalletProfile and a
 * FunctionViewModelMain. The setters and the observable-change callbacks each set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears those bits and reads
 * only the values whose bits are set. It re-registers listeners on the observables it reads, then
 * pushes image URLs, click handlers, visibility and one shared background resource to the four
 * views. The profile supplies only the background; each corner's image, click and visible
 * observables come from that corner's ControlWrapper on the view model.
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
import org.welnovel.ui.components.BindingAdapterKt;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.FunctionViewModelMain;

/**
 * Concrete binding behind WalletFunctionMainBinding, which declares the mProfile and mViewModel
 * fields this class writes.
 */
public class WalletFunctionMainBindingImpl extends WalletFunctionMainBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Both are null: the layout includes no other layouts and needs no extra id lookups, so
        // mapBindings finds its views only through the five bound slots.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Root of the layout, slot 0 of the mapped bindings array; it is tagged and cleared but never
     * updated in executeBindings.
     */
    private final LinearLayout mboundView0;
    /**
     * The four corner buttons come from slots 1 to 4. Each gets its own image, click and
     * visibility, but all four share the profile's background.
     */
    private final BackupImageView layoutLeftTop;
    private final BackupImageView layoutLeftBottom;
    private final BackupImageView layoutRightTop;
    private final BackupImageView layoutRightBottom;
    /**
     * Starts with every bit set, so pending bindings are reported from construction on; the
     * constructor's invalidateAll then replaces the value with 0x4000. The bit meanings are listed
     * at the end of the class.
     */
    private long mDirtyFlags = -1L;

    /**
     * @param bindingComponent the binding component
     * @param root             the root view holding the layout views
     */
    public WalletFunctionMainBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects five views into an array in a fixed order: the root at index 0,
        // then left-top, left-bottom, right-top and right-bottom. The private constructor relies
        // on that order for its casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private WalletFunctionMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Twelve local observable slots, one per id 0 to 11 used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 12);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Tags set on the views while mapping are cleared once each view is captured, so they do
        // not linger on the views.
        this.mboundView0.setTag(null);
        this.layoutLeftTop = (BackupImageView) bindings[1];
        this.layoutLeftTop.setTag(null);
        this.layoutLeftBottom = (BackupImageView) bindings[2];
        this.layoutLeftBottom.setTag(null);
        this.layoutRightTop = (BackupImageView) bindings[3];
        this.layoutRightTop.setTag(null);
        this.layoutRightBottom = (BackupImageView) bindings[4];
        this.layoutRightBottom.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings pass to read and apply every value even before any
        // variable is set.
        invalidateAll();
    }

    /**
     * Marks all bindings dirty and requests a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment rather than an OR is enough, because every mask tested in
            // executeBindings (0x5000, 0x6fff and each 0x6xxx) includes bit 0x4000. This single
            // bit therefore triggers every read and every view update.
            mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    /**
     * @return true if any binding is still dirty, otherwise false.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, including the invalidate-all bit, so this stays true from
            // invalidateAll until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the variable with the given id (13 = profile, 18 = viewModel).
     *
     * @param variableId the id of the variable
     * @param variable   the new value
     * @return true if the variable was set, false if this binding has no variable with the given id
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // An object of the wrong type for id 13 or 18 fails the cast with a ClassCastException;
        // null passes through and is accepted.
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
    public void setProfile(@Nullable DigitalWalletView.WalletProfile Profile) {
        // The profile bit 0x1000 is only in the background mask 0x5000. Replacing the profile
        // therefore reapplies the four backgrounds and leaves image, click and visibility bindings
        // untouched.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FunctionViewModelMain viewModel) {
        // Bit 0x2000 is in every view-model mask (0x6xxx). A new view model therefore makes
        // executeBindings fetch all four wrappers again and move all twelve observable
        // registrations onto the new objects.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * Called when one of the registered observables has changed.
     *
     * @param localFieldId     The local id of the observable that was changed.
     * @param object           The observable that has changed.
     * @param fieldId          The field that changed.
     * @return true if the change requires a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration, and the matching dirty bit is 1
        // shifted left by that slot. For example, a change from slot 6 (rightTop.img) sets 0x40,
        // and only the right-top image reload runs on the next pass.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLeftTopImg((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelLeftTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 2:
                return onChangeViewModelLeftBottomImg((ObservableField<String>) object, fieldId);
            case 3:
                return onChangeViewModelRightTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 4:
                return onChangeViewModelLeftBottomVisible((ObservableBoolean) object, fieldId);
            case 5:
                return onChangeViewModelLeftBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 6:
                return onChangeViewModelRightTopImg((ObservableField<String>) object, fieldId);
            case 7:
                return onChangeViewModelRightBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 8:
                return onChangeViewModelLeftTopVisible((ObservableBoolean) object, fieldId);
            case 9:
                return onChangeViewModelRightBottomImg((ObservableField<String>) object, fieldId);
            case 10:
                return onChangeViewModelRightTopVisible((ObservableBoolean) object, fieldId);
            case 11:
                return onChangeViewModelRightBottomVisible((ObservableBoolean) object, fieldId);
        }
        // An unknown slot marks nothing and asks for no rebind.
        return false;
    }

    /**
     * fieldId 0 is the whole-value change an ObservableField or ObservableBoolean reports. Only
     * that sets the bit and returns true; any other fieldId is ignored. The eleven methods below
     * follow the same pattern, each with its own bit.
     */
    private boolean onChangeViewModelLeftTopImg(ObservableField<String> ViewModelLeftTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLeftTopClick(ObservableField<Consumer<View>> ViewModelLeftTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLeftBottomImg(ObservableField<String> ViewModelLeftBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRightTopClick(ObservableField<Consumer<View>> ViewModelRightTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 4 maps to bit 0x10, which drives only the left-bottom visibility read and setVisibility
     * call.
     */
    private boolean onChangeViewModelLeftBottomVisible(ObservableBoolean ViewModelLeftBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLeftBottomClick(ObservableField<Consumer<View>> ViewModelLeftBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRightTopImg(ObservableField<String> ViewModelRightTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRightBottomClick(ObservableField<Consumer<View>> ViewModelRightBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 8 maps to bit 0x100, the left-top visibility. Note that the slot order is not grouped
     * by corner.
     */
    private boolean onChangeViewModelLeftTopVisible(ObservableBoolean ViewModelLeftTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRightBottomImg(ObservableField<String> ViewModelRightBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRightTopVisible(ObservableBoolean ViewModelRightTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRightBottomVisible(ObservableBoolean ViewModelRightBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock. A change arriving while views are being
        // updated then sets fresh bits and schedules another pass instead of being wiped by a
        // later clear.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Snapshots of the variables, so a setter running mid-pass cannot mix two models into one
        // update; such a setter has already set its own bit for the next pass.
        DigitalWalletView.WalletProfile profile = mProfile;
        FunctionViewModelMain viewModel = mViewModel;
        // Stays 0 when the profile is null, and that 0 is what setBgRes receives for all four
        // buttons.
        int functionBtnBg = 0;
        FunctionViewModelMain.ControlWrapper viewModelLeftTop = null;
        FunctionViewModelMain.ControlWrapper viewModelLeftBottom = null;
        FunctionViewModelMain.ControlWrapper viewModelRightTop = null;
        FunctionViewModelMain.ControlWrapper viewModelRightBottom = null;
        ObservableField<String> viewModelLeftTopImgObservable = null;
        ObservableField<String> viewModelLeftBottomImgObservable = null;
        ObservableField<String> viewModelRightTopImgObservable = null;
        ObservableField<String> viewModelRightBottomImgObservable = null;
        ObservableField<Consumer<View>> viewModelLeftTopClickObservable = null;
        ObservableField<Consumer<View>> viewModelLeftBottomClickObservable = null;
        ObservableField<Consumer<View>> viewModelRightTopClickObservable = null;
        ObservableField<Consumer<View>> viewModelRightBottomClickObservable = null;
        ObservableBoolean viewModelLeftTopVisibleObservable = null;
        ObservableBoolean viewModelLeftBottomVisibleObservable = null;
        ObservableBoolean viewModelRightTopVisibleObservable = null;
        ObservableBoolean viewModelRightBottomVisibleObservable = null;
        String viewModelLeftTopImg = null;
        String viewModelLeftBottomImg = null;
        String viewModelRightTopImg = null;
        String viewModelRightBottomImg = null;
        Consumer<View> viewModelLeftTopClick = null;
        Consumer<View> viewModelLeftBottomClick = null;
        Consumer<View> viewModelRightTopClick = null;
        Consumer<View> viewModelRightBottomClick = null;
        // A visible flag stays false when its wrapper or observable is null, so that corner
        // resolves to View.GONE.
        boolean viewModelLeftTopVisible = false;
        boolean viewModelLeftBottomVisible = false;
        boolean viewModelRightTopVisible = false;
        boolean viewModelRightBottomVisible = false;
        int viewModelLeftTopViewVISIBLEViewGONE = 0;
        int viewModelLeftBottomViewVISIBLEViewGONE = 0;
        int viewModelRightTopViewVISIBLEViewGONE = 0;
        int viewModelRightBottomViewVISIBLEViewGONE = 0;

        // 0x5000 combines the profile bit 0x1000 with the invalidate bit 0x4000.
        if ((dirtyFlags & 0x5000L) != 0) {
            if (profile != null) {
                // read profile.functionBtnBg
                functionBtnBg = profile.getFunctionBtnBg();
            }
        }
        // 0x6fff covers the view-model bit, the invalidate bit and all twelve observable bits
        // (0x0fff). A profile-only change skips this whole block.
        if ((dirtyFlags & 0x6fffL) != 0) {
            // 0x6a80 is the right-bottom click, image and visible bits (0x80, 0x200, 0x800) plus
            // 0x6000. The wrapper is fetched once here and shared by the three reads below.
            if ((dirtyFlags & 0x6a80L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rightBottom
                    viewModelRightBottom = viewModel.getRightBottom();
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                    // read viewModel.rightBottom.click
                    viewModelRightBottomClickObservable = viewModelRightBottom != null ? viewModelRightBottom.getClick() : null;
                    // Moves the listener in slot 7 onto the observable just read, so its later
                    // changes reach onFieldChange case 7. A null observable leaves the local click
                    // value null.
                    updateRegistration(7, viewModelRightBottomClickObservable);
                    if (viewModelRightBottomClickObservable != null) {
                        viewModelRightBottomClick = viewModelRightBottomClickObservable.get();
                    }
                }
                if ((dirtyFlags & 0x6200L) != 0) {
                    // read viewModel.rightBottom.img
                    viewModelRightBottomImgObservable = viewModelRightBottom != null ? viewModelRightBottom.getImg() : null;
                    updateRegistration(9, viewModelRightBottomImgObservable);
                    if (viewModelRightBottomImgObservable != null) {
                        viewModelRightBottomImg = viewModelRightBottomImgObservable.get();
                    }
                }
                if ((dirtyFlags & 0x6800L) != 0) {
                    // read viewModel.rightBottom.visible
                    viewModelRightBottomVisibleObservable = viewModelRightBottom != null ? viewModelRightBottom.getVisible() : null;
                    updateRegistration(11, viewModelRightBottomVisibleObservable);
                    if (viewModelRightBottomVisibleObservable != null) {
                        viewModelRightBottomVisible = viewModelRightBottomVisibleObservable.get();
                    }
                    // Records in the local flags which branch was taken, using bits 18 and 17 of
                    // the flag mapping.
                    if (viewModelRightBottomVisible) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                    // Worked example: visible true gives View.VISIBLE (0). False, or a missing
                    // wrapper or observable, gives View.GONE (8), which removes the button from
                    // the row's layout.
                    viewModelRightBottomViewVISIBLEViewGONE = viewModelRightBottomVisible ? View.VISIBLE : View.GONE;
                }
            }
            // 0x6103 is the left-top image, click and visible bits (0x1, 0x2, 0x100) plus 0x6000.
            if ((dirtyFlags & 0x6103L) != 0) {
                if (viewModel != null) {
                    // read viewModel.leftTop
                    viewModelLeftTop = viewModel.getLeftTop();
                }
                if ((dirtyFlags & 0x6001L) != 0) {
                    // read viewModel.leftTop.img
                    viewModelLeftTopImgObservable = viewModelLeftTop != null ? viewModelLeftTop.getImg() : null;
                    updateRegistration(0, viewModelLeftTopImgObservable);
                    if (viewModelLeftTopImgObservable != null) {
                        viewModelLeftTopImg = viewModelLeftTopImgObservable.get();
                    }
                }
                if ((dirtyFlags & 0x6002L) != 0) {
                    // read viewModel.leftTop.click
                    viewModelLeftTopClickObservable = viewModelLeftTop != null ? viewModelLeftTop.getClick() : null;
                    updateRegistration(1, viewModelLeftTopClickObservable);
                    if (viewModelLeftTopClickObservable != null) {
                        viewModelLeftTopClick = viewModelLeftTopClickObservable.get();
                    }
                }
                if ((dirtyFlags & 0x6100L) != 0) {
                    // read viewModel.leftTop.visible
                    viewModelLeftTopVisibleObservable = viewModelLeftTop != null ? viewModelLeftTop.getVisible() : null;
                    updateRegistration(8, viewModelLeftTopVisibleObservable);
                    if (viewModelLeftTopVisibleObservable != null) {
                        viewModelLeftTopVisible = viewModelLeftTopVisibleObservable.get();
                    }
                    if (viewModelLeftTopVisible) {
                        // Bits 16 and 15 record the left-top outcome in the same way as the
                        // right-bottom pair.
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                    viewModelLeftTopViewVISIBLEViewGONE = viewModelLeftTopVisible ? View.VISIBLE : View.GONE;
                }
            }
            // 0x6448 is the right-top click, image and visible bits (0x8, 0x40, 0x400) plus
            // 0x6000.
            if ((dirtyFlags & 0x6448L) != 0) {
                if (viewModel != null) {
                    // read viewModel.rightTop
                    viewModelRightTop = viewModel.getRightTop();
                }
                if ((dirtyFlags & 0x6008L) != 0) {
                    // read viewModel.rightTop.click
                    viewModelRightTopClickObservable = viewModelRightTop != null ? viewModelRightTop.getClick() : null;
                    updateRegistration(3, viewModelRightTopClickObservable);
                    if (viewModelRightTopClickObservable != null) {
                        viewModelRightTopClick = viewModelRightTopClickObservable.get();
                    }
                }
                if ((dirtyFlags & 0x6040L) != 0) {
                    // read viewModel.rightTop.img
                    viewModelRightTopImgObservable = viewModelRightTop != null ? viewModelRightTop.getImg() : null;
                    updateRegistration(6, viewModelRightTopImgObservable);
                    if (viewModelRightTopImgObservable != null) {
                        viewModelRightTopImg = viewModelRightTopImgObservable.get();
                    }
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    // read viewModel.rightTop.visible
                    viewModelRightTopVisibleObservable = viewModelRightTop != null ? viewModelRightTop.getVisible() : null;
                    updateRegistration(10, viewModelRightTopVisibleObservable);
                    if (viewModelRightTopVisibleObservable != null) {
                        viewModelRightTopVisible = viewModelRightTopVisibleObservable.get();
                    }
                    if (viewModelRightTopVisible) {
                        dirtyFlags |= 0x400000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                    }
                    viewModelRightTopViewVISIBLEViewGONE = viewModelRightTopVisible ? View.VISIBLE : View.GONE;
                }
            }
            // 0x6034 is the left-bottom image, visible and click bits (0x4, 0x10, 0x20) plus
            // 0x6000.
            if ((dirtyFlags & 0x6034L) != 0) {
                if (viewModel != null) {
                    // read viewModel.leftBottom
                    viewModelLeftBottom = viewModel.getLeftBottom();
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                    // read viewModel.leftBottom.img
                    viewModelLeftBottomImgObservable = viewModelLeftBottom != null ? viewModelLeftBottom.getImg() : null;
                    updateRegistration(2, viewModelLeftBottomImgObservable);
                    if (viewModelLeftBottomImgObservable != null) {
                        viewModelLeftBottomImg = viewModelLeftBottomImgObservable.get();
                    }
                }
                if ((dirtyFlags & 0x6010L) != 0) {
                    // read viewModel.leftBottom.visible
                    viewModelLeftBottomVisibleObservable = viewModelLeftBottom != null ? viewModelLeftBottom.getVisible() : null;
                    updateRegistration(4, viewModelLeftBottomVisibleObservable);
                    if (viewModelLeftBottomVisibleObservable != null) {
                        viewModelLeftBottomVisible = viewModelLeftBottomVisibleObservable.get();
                    }
                    if (viewModelLeftBottomVisible) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                    viewModelLeftBottomViewVISIBLEViewGONE = viewModelLeftBottomVisible ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x6020L) != 0) {
                    // read viewModel.leftBottom.click
                    viewModelLeftBottomClickObservable = viewModelLeftBottom != null ? viewModelLeftBottom.getClick() : null;
                    updateRegistration(5, viewModelLeftBottomClickObservable);
                    if (viewModelLeftBottomClickObservable != null) {
                        viewModelLeftBottomClick = viewModelLeftBottomClickObservable.get();
                    }
                }
            }
        }
        // Each view update reuses the mask of the read that produced its value, so a view is
        // touched only when its value was just read. For example, a rightTop.img change sets only
        // 0x40, and only loadImageFromUrl on layoutRightTop runs below.
        if ((dirtyFlags & 0x6002L) != 0) {
            BindingAdapterKt.setImgOnClick(this.layoutLeftTop, viewModelLeftTopClick);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            BindingAdapterKt.loadImageFromUrl(this.layoutLeftTop, viewModelLeftTopImg);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // The same profile value goes to all four buttons, and 0 is passed when the profile is
            // null.
            BindingAdapterKt.setBgRes(this.layoutLeftTop, functionBtnBg);
            BindingAdapterKt.setBgRes(this.layoutLeftBottom, functionBtnBg);
            BindingAdapterKt.setBgRes(this.layoutRightTop, functionBtnBg);
            BindingAdapterKt.setBgRes(this.layoutRightBottom, functionBtnBg);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // A view whose visibility bit is clear keeps its current visibility, because the 0
            // default is never applied.
            this.layoutLeftTop.setVisibility(viewModelLeftTopViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            BindingAdapterKt.setImgOnClick(this.layoutLeftBottom, viewModelLeftBottomClick);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            BindingAdapterKt.loadImageFromUrl(this.layoutLeftBottom, viewModelLeftBottomImg);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.layoutLeftBottom.setVisibility(viewModelLeftBottomViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            BindingAdapterKt.setImgOnClick(this.layoutRightTop, viewModelRightTopClick);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            BindingAdapterKt.loadImageFromUrl(this.layoutRightTop, viewModelRightTopImg);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.layoutRightTop.setVisibility(viewModelRightTopViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            BindingAdapterKt.setImgOnClick(this.layoutRightBottom, viewModelRightBottomClick);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            BindingAdapterKt.loadImageFromUrl(this.layoutRightBottom, viewModelRightBottomImg);
        }
        // Applied last, like each corner's visibility, after the click and image updates for that
        // button.
        if ((dirtyFlags & 0x6800L) != 0) {
            this.layoutRightBottom.setVisibility(viewModelRightBottomViewVISIBLEViewGONE);
        }
    }

    /* flag mapping
        flag 0 (0x1L): viewModel.leftTop.img
        flag 1 (0x2L): viewModel.leftTop.click
        flag 2 (0x4L): viewModel.leftBottom.img
        flag 3 (0x8L): viewModel.rightTop.click
        flag 4 (0x10L): viewModel.leftBottom.visible
        flag 5 (0x20L): viewModel.leftBottom.click
        flag 6 (0x40L): viewModel.rightTop.img
        flag 7 (0x80L): viewModel.rightBottom.click
        flag 8 (0x100L): viewModel.leftTop.visible
        flag 9 (0x200L): viewModel.rightBottom.img
        flag 10 (0x400L): viewModel.rightTop.visible
        flag 11 (0x800L): viewModel.rightBottom.visible
        flag 12 (0x1000L): profile
        flag 13 (0x2000L): viewModel
        flag 14 (0x4000L): invalidate all
        flag 15 (0x8000L): viewModel.leftTop.visible is false
        flag 16 (0x10000L): viewModel.leftTop.visible is true
        flag 17 (0x20000L): viewModel.rightBottom.visible is false
        flag 18 (0x40000L): viewModel.rightBottom.visible is true
        flag 19 (0x80000L): viewModel.leftBottom.visible is false
        flag 20 (0x100000L): viewModel.leftBottom.visible is true
        flag 21 (0x200000L): viewModel.rightTop.visible is false
        flag 22 (0x400000L): viewModel.rightTop.visible is true
    flag mapping end*/
}
