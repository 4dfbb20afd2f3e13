/*
 * Binds a LinearLayout holding four image buttons to a FunctionViewModel and a WalletProfile. Each
 * corner slot of the view model (leftTop, leftBottom, rightTop, rightBottom) supplies an
 * observable image URL, an observable click Consumer and an observable visibility flag. The
 * profile supplies one background resource that all four buttons share. Setters and observable
 * callbacks only OR a bit into mDirtyFlags under a lock and ask for a rebind. executeBindings
 * later takes and clears those bits, re-reads just the values behind the set bits, re-registers
 * listeners on the observables it read, and pushes the results to the matching buttons.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class WalletFunctionBindingImpl extends WalletFunctionBinding  {

    /**
     * Both are null: the layout has no included layouts and no extra views looked up by id, so
     * every bound view comes from the tagged positions that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView1;
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView2;
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView3;
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView4;
    /**
     * Pending-change bits, always read and written under synchronized(this). Bits 0x1 to 0x800
     * match local field ids 0 to 11 in onFieldChange order, 0x1000 is the profile, 0x2000 is the
     * view model and 0x4000 forces a full refresh. Starting at -1 (all bits set) makes
     * hasPendingBindings true even before the constructor's invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public WalletFunctionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 5 views: the root layout at index 0 and the four image buttons at
        // indexes 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WalletFunctionBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // 12 is the number of observables this binding can listen to at once, one for each local
        // field id 0 to 11 that onFieldChange handles.
        super(bindingComponent, root, 12
            );
        // The order of the bindings array fixes the roles: mboundView1 is the left-top button, 2
        // is left-bottom, 3 is right-top and 4 is right-bottom, as the executeBindings updates
        // show.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured; setRootTag then stores this
        // binding on the root so the binding can be found from that view later.
        this.mboundView0.setTag(null);
        this.mboundView1 = (org.welnovel.ui.components.BackupImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (org.welnovel.ui.components.BackupImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (org.welnovel.ui.components.BackupImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (org.welnovel.ui.components.BackupImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules a first full bind, so the views get their initial values even if no variable
        // is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing. 0x4000 is part of every mask tested in
                // executeBindings, so this bit alone re-reads all twelve observables and the
                // profile and refreshes every button.
                mDirtyFlags = 0x4000L;
        }
        // requestRebind is called after the lock is released; it schedules executeBindings instead
        // of running it here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is waiting for executeBindings, including a variable
            // change or an observable change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 18 are the ids that setProfile and setViewModel announce through
        // notifyPropertyChanged; for any other id the method returns false and changes nothing.
        // The casts throw ClassCastException if a value of the wrong type arrives under one of
        // these two ids.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.FunctionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        // The field is written outside the lock; only the dirty bit is synchronized. 0x1000
        // appears only in the 0x5000 masks, so a new profile refreshes the four backgrounds and
        // nothing else.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // This binding is observable itself, so listeners on it hear that variable 13 changed; the
        // rebind that follows consumes 0x1000.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.FunctionViewModel ViewModel) {
        // 0x2000 is in every view-model mask, so a new view model, or null, makes executeBindings
        // re-read and re-register all twelve observables of the four slots.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index that was passed to updateRegistration when the observable was
        // read in executeBindings. Each id maps to the dirty bit 1 << id; for example, id 6
        // (right-top image) sets 0x40. Returning true tells the base class that a rebind is
        // needed; an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLeftTopImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelLeftTopClick((androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>>) object, fieldId);
            case 2 :
                return onChangeViewModelLeftBottomImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRightTopClick((androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>>) object, fieldId);
            case 4 :
                return onChangeViewModelLeftBottomVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLeftBottomClick((androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>>) object, fieldId);
            case 6 :
                return onChangeViewModelRightTopImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelRightBottomClick((androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>>) object, fieldId);
            case 8 :
                return onChangeViewModelLeftTopVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelRightBottomImg((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelRightTopVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelRightBottomVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLeftTopImg(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftTopImg, int fieldId) {
        // fieldId 0 is the catch-all property id that ObservableField reports when set is called.
        // Any other property id is ignored, so nothing is marked dirty and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTopClick(androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>> ViewModelLeftTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBottomImg(androidx.databinding.ObservableField<java.lang.String> ViewModelLeftBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTopClick(androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>> ViewModelRightTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * ObservableBoolean follows the same rule: a set reports id 0 and marks 0x10, so only the
     * left-bottom visibility is re-applied.
     */
    private boolean onChangeViewModelLeftBottomVisible(androidx.databinding.ObservableBoolean ViewModelLeftBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftBottomClick(androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>> ViewModelLeftBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTopImg(androidx.databinding.ObservableField<java.lang.String> ViewModelRightTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBottomClick(androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>> ViewModelRightBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLeftTopVisible(androidx.databinding.ObservableBoolean ViewModelLeftTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBottomImg(androidx.databinding.ObservableField<java.lang.String> ViewModelRightBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightTopVisible(androidx.databinding.ObservableBoolean ViewModelRightTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRightBottomVisible(androidx.databinding.ObservableBoolean ViewModelRightBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared in one locked step. A change that lands while the views
        // are being updated sets fresh bits and leads to another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read once into locals, so the whole pass works on the same objects
        // even if a setter runs meanwhile.
        org.welnovel.ui.main.DigitalWalletView.WalletProfile profile = mProfile;
        // The starting values below are what reach the views when the profile, the view model, a
        // slot or an observable is null: background 0, no image URL, no click handler, and false
        // visibility, which later becomes GONE.
        int profileFunctionBtnBg = 0;
        int viewModelLeftTopVisibleInt = 0;
        androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>> viewModelRightBottomClick = null;
        androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>> viewModelLeftBottomClick = null;
        boolean viewModelRightTopVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftTopImg = null;
        boolean viewModelLeftTopVisibleGet = false;
        org.welnovel.ui.wallet.viewModel.FunctionViewModel.ControlWrapper viewModelLeftTop = null;
        java.lang.String viewModelRightBottomImgGet = null;
        org.welnovel.ui.wallet.viewModel.FunctionViewModel.ControlWrapper viewModelRightTop = null;
        androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>> viewModelLeftTopClick = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightTopImg = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLeftBottomImg = null;
        androidx.core.util.Consumer viewModelRightTopClickGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRightBottomImg = null;
        androidx.databinding.ObservableField<androidx.core.util.Consumer<android.view.View>> viewModelRightTopClick = null;
        int viewModelRightTopVisibleInt = 0;
        java.lang.String viewModelRightTopImgGet = null;
        java.lang.String viewModelLeftBottomImgGet = null;
        androidx.core.util.Consumer viewModelRightBottomClickGet = null;
        int viewModelLeftBottomVisibleInt = 0;
        org.welnovel.ui.wallet.viewModel.FunctionViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelLeftTopVisible = null;
        boolean viewModelLeftBottomVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelRightBottomVisible = null;
        boolean viewModelRightBottomVisibleGet = false;
        java.lang.String viewModelLeftTopImgGet = null;
        org.welnovel.ui.wallet.viewModel.FunctionViewModel.ControlWrapper viewModelRightBottom = null;
        androidx.databinding.ObservableBoolean viewModelLeftBottomVisible = null;
        org.welnovel.ui.wallet.viewModel.FunctionViewModel.ControlWrapper viewModelLeftBottom = null;
        androidx.core.util.Consumer viewModelLeftBottomClickGet = null;
        int viewModelRightBottomVisibleInt = 0;
        androidx.databinding.ObservableBoolean viewModelRightTopVisible = null;
        androidx.core.util.Consumer viewModelLeftTopClickGet = null;

        // 0x5000 means a new profile or a full invalidate. With a null profile the background
        // stays 0, and that 0 is still passed to setBgRes.
        if ((dirtyFlags & 0x5000L) != 0) {



                if (profile != null) {
                    // read profile.functionBtnBg
                    profileFunctionBtnBg = profile.getFunctionBtnBg();
                }
        }
        // 0x6fff is a new view model, a full invalidate or any of the twelve observable bits. Each
        // slot block below narrows this to its own three bits plus 0x6000.
        if ((dirtyFlags & 0x6fffL) != 0) {


            // 0x6a80 is 0x4000 | 0x2000 | 0x800 (visible) | 0x200 (img) | 0x80 (click), the three
            // right-bottom bits. The slot is fetched from the view model only when one of these
            // bits is set.
            if ((dirtyFlags & 0x6a80L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rightBottom
                        viewModelRightBottom = viewModel.getRightBottom();
                    }


                    if ((dirtyFlags & 0x6080L) != 0) {


                            if (viewModelRightBottom != null) {
                                // read viewModel.rightBottom.click
                                viewModelRightBottomClick = viewModelRightBottom.getClick();
                            }
                        // Registering under id 7 replaces any listener on the previously read
                        // click field, and null removes it, so the binding listens only to the
                        // field it just read. Without this call, a later set on this field would
                        // never reach onChangeViewModelRightBottomClick.
                        updateRegistration(7, viewModelRightBottomClick);


                            // The Consumer is read after registration, so a value set from now on
                            // triggers another pass.
                            if (viewModelRightBottomClick != null) {
                                // read viewModel.rightBottom.click.get()
                                viewModelRightBottomClickGet = viewModelRightBottomClick.get();
                            }
                    }
                    if ((dirtyFlags & 0x6200L) != 0) {


                            if (viewModelRightBottom != null) {
                                // read viewModel.rightBottom.img
                                viewModelRightBottomImg = viewModelRightBottom.getImg();
                            }
                        // Id 9 ties this image field to onChangeViewModelRightBottomImg and bit
                        // 0x200.
                        updateRegistration(9, viewModelRightBottomImg);


                            if (viewModelRightBottomImg != null) {
                                // read viewModel.rightBottom.img.get()
                                viewModelRightBottomImgGet = viewModelRightBottomImg.get();
                            }
                    }
                    if ((dirtyFlags & 0x6800L) != 0) {


                            if (viewModelRightBottom != null) {
                                // read viewModel.rightBottom.visible
                                viewModelRightBottomVisible = viewModelRightBottom.getVisible();
                            }
                        // Id 11 ties this visibility field to onChangeViewModelRightBottomVisible
                        // and bit 0x800.
                        updateRegistration(11, viewModelRightBottomVisible);


                            // A missing ObservableBoolean leaves the flag false, which becomes
                            // View.GONE below, so a slot without a visibility field hides its
                            // button and frees its layout space.
                            if (viewModelRightBottomVisible != null) {
                                // read viewModel.rightBottom.visible.get()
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


                            // read viewModel.rightBottom.visible.get() ? View.VISIBLE : View.GONE
                            viewModelRightBottomVisibleInt = ((viewModelRightBottomVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            // 0x6103 groups the left-top bits: img 0x1, click 0x2 and visible 0x100.
            if ((dirtyFlags & 0x6103L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.leftTop
                        viewModelLeftTop = viewModel.getLeftTop();
                    }


                    // Worked case: a new left-top URL makes onChangeViewModelLeftTopImg set 0x1.
                    // 0x1 passes the 0x6fff, 0x6103 and 0x6001 tests but fails 0x6002 and 0x6100.
                    // So only the image field is re-read, and only loadImageFromUrl on mboundView1
                    // runs.
                    if ((dirtyFlags & 0x6001L) != 0) {


                            if (viewModelLeftTop != null) {
                                // read viewModel.leftTop.img
                                viewModelLeftTopImg = viewModelLeftTop.getImg();
                            }
                        // Id 0 matches case 0 in onFieldChange, which sets bit 0x1.
                        updateRegistration(0, viewModelLeftTopImg);


                            if (viewModelLeftTopImg != null) {
                                // read viewModel.leftTop.img.get()
                                viewModelLeftTopImgGet = viewModelLeftTopImg.get();
                            }
                    }
                    if ((dirtyFlags & 0x6002L) != 0) {


                            if (viewModelLeftTop != null) {
                                // read viewModel.leftTop.click
                                viewModelLeftTopClick = viewModelLeftTop.getClick();
                            }
                        // Id 1 matches case 1, which sets bit 0x2.
                        updateRegistration(1, viewModelLeftTopClick);


                            if (viewModelLeftTopClick != null) {
                                // read viewModel.leftTop.click.get()
                                viewModelLeftTopClickGet = viewModelLeftTopClick.get();
                            }
                    }
                    if ((dirtyFlags & 0x6100L) != 0) {


                            if (viewModelLeftTop != null) {
                                // read viewModel.leftTop.visible
                                viewModelLeftTopVisible = viewModelLeftTop.getVisible();
                            }
                        // Id 8 matches case 8, which sets bit 0x100.
                        updateRegistration(8, viewModelLeftTopVisible);


                            if (viewModelLeftTopVisible != null) {
                                // read viewModel.leftTop.visible.get()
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


                            // read viewModel.leftTop.visible.get() ? View.VISIBLE : View.GONE
                            viewModelLeftTopVisibleInt = ((viewModelLeftTopVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            // 0x6448 groups the right-top bits: click 0x8, img 0x40 and visible 0x400.
            if ((dirtyFlags & 0x6448L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.rightTop
                        viewModelRightTop = viewModel.getRightTop();
                    }


                    if ((dirtyFlags & 0x6008L) != 0) {


                            if (viewModelRightTop != null) {
                                // read viewModel.rightTop.click
                                viewModelRightTopClick = viewModelRightTop.getClick();
                            }
                        // Id 3 matches case 3, which sets bit 0x8.
                        updateRegistration(3, viewModelRightTopClick);


                            if (viewModelRightTopClick != null) {
                                // read viewModel.rightTop.click.get()
                                viewModelRightTopClickGet = viewModelRightTopClick.get();
                            }
                    }
                    if ((dirtyFlags & 0x6040L) != 0) {


                            if (viewModelRightTop != null) {
                                // read viewModel.rightTop.img
                                viewModelRightTopImg = viewModelRightTop.getImg();
                            }
                        // Id 6 matches case 6, which sets bit 0x40.
                        updateRegistration(6, viewModelRightTopImg);


                            if (viewModelRightTopImg != null) {
                                // read viewModel.rightTop.img.get()
                                viewModelRightTopImgGet = viewModelRightTopImg.get();
                            }
                    }
                    if ((dirtyFlags & 0x6400L) != 0) {


                            if (viewModelRightTop != null) {
                                // read viewModel.rightTop.visible
                                viewModelRightTopVisible = viewModelRightTop.getVisible();
                            }
                        // Id 10 matches case 10, which sets bit 0x400.
                        updateRegistration(10, viewModelRightTopVisible);


                            if (viewModelRightTopVisible != null) {
                                // read viewModel.rightTop.visible.get()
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


                            // read viewModel.rightTop.visible.get() ? View.VISIBLE : View.GONE
                            viewModelRightTopVisibleInt = ((viewModelRightTopVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
            }
            // 0x6034 groups the left-bottom bits: img 0x4, visible 0x10 and click 0x20.
            if ((dirtyFlags & 0x6034L) != 0) {


                    if (viewModel != null) {
                        // read viewModel.leftBottom
                        viewModelLeftBottom = viewModel.getLeftBottom();
                    }


                    if ((dirtyFlags & 0x6004L) != 0) {


                            if (viewModelLeftBottom != null) {
                                // read viewModel.leftBottom.img
                                viewModelLeftBottomImg = viewModelLeftBottom.getImg();
                            }
                        // Id 2 matches case 2, which sets bit 0x4.
                        updateRegistration(2, viewModelLeftBottomImg);


                            if (viewModelLeftBottomImg != null) {
                                // read viewModel.leftBottom.img.get()
                                viewModelLeftBottomImgGet = viewModelLeftBottomImg.get();
                            }
                    }
                    if ((dirtyFlags & 0x6010L) != 0) {


                            if (viewModelLeftBottom != null) {
                                // read viewModel.leftBottom.visible
                                viewModelLeftBottomVisible = viewModelLeftBottom.getVisible();
                            }
                        // Id 4 matches case 4, which sets bit 0x10.
                        updateRegistration(4, viewModelLeftBottomVisible);


                            if (viewModelLeftBottomVisible != null) {
                                // read viewModel.leftBottom.visible.get()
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


                            // read viewModel.leftBottom.visible.get() ? View.VISIBLE : View.GONE
                            viewModelLeftBottomVisibleInt = ((viewModelLeftBottomVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    }
                    if ((dirtyFlags & 0x6020L) != 0) {


                            if (viewModelLeftBottom != null) {
                                // read viewModel.leftBottom.click
                                viewModelLeftBottomClick = viewModelLeftBottom.getClick();
                            }
                        // Id 5 matches case 5, which sets bit 0x20.
                        updateRegistration(5, viewModelLeftBottomClick);


                            if (viewModelLeftBottomClick != null) {
                                // read viewModel.leftBottom.click.get()
                                viewModelLeftBottomClickGet = viewModelLeftBottomClick.get();
                            }
                    }
            }
        }
        // Each view update uses the same mask as the read that produced its value. A property that
        // was not touched is not re-applied, and the view keeps what it already shows.
        if ((dirtyFlags & 0x6002L) != 0) {
            // The Consumer is handed over even when it is null, which happens whenever the
            // left-top slot or its click field is missing.
            org.welnovel.ui.components.BindingAdapterKt.setImgOnClick(this.mboundView1, viewModelLeftTopClickGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            // A null URL is passed on as well; what the view then shows depends on
            // loadImageFromUrl.
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView1, viewModelLeftTopImgGet);
        }
        if ((dirtyFlags & 0x5000L) != 0) {
            // One profile value sets the background of all four buttons, so a single profile
            // change updates them together.
            org.welnovel.ui.components.BindingAdapterKt.setBgRes(this.mboundView1, profileFunctionBtnBg);
            org.welnovel.ui.components.BindingAdapterKt.setBgRes(this.mboundView2, profileFunctionBtnBg);
            org.welnovel.ui.components.BindingAdapterKt.setBgRes(this.mboundView3, profileFunctionBtnBg);
            org.welnovel.ui.components.BindingAdapterKt.setBgRes(this.mboundView4, profileFunctionBtnBg);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            // The left-top visibility is set directly on the view as VISIBLE or GONE.
            this.mboundView1.setVisibility(viewModelLeftTopVisibleInt);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.setImgOnClick(this.mboundView2, viewModelLeftBottomClickGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView2, viewModelLeftBottomImgGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.mboundView2.setVisibility(viewModelLeftBottomVisibleInt);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.setImgOnClick(this.mboundView3, viewModelRightTopClickGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView3, viewModelRightTopImgGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.mboundView3.setVisibility(viewModelRightTopVisibleInt);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // The right-bottom button gets its handler, URL and visibility under the same three
            // masks used when reading them: 0x6080, 0x6200 and 0x6800.
            org.welnovel.ui.components.BindingAdapterKt.setImgOnClick(this.mboundView4, viewModelRightBottomClickGet);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView4, viewModelRightBottomImgGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            this.mboundView4.setVisibility(viewModelRightBottomVisibleInt);
        }
    }

}
