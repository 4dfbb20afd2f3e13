/*
 * Keeps a four-slot image banner in step with a FunctionViewModel and a WalletProfile. Setting
 * either variable, or a change on any of the twelve observable img, click and visible fields under
 * the view model's four controls, ORs a bit into dirtyFlags and asks for a rebind. executeBindings
 * later takes and clears those bits under the object's lock, then re-reads and re-applies only
 * what the bits cover. The profile supplies one int placeholder shared by all four slots, while
 * each control supplies an image URL, a click handler and a visibility flag for its own slot. Each
 * pass re-registers listeners on the observables it re-reads, so replacing a control or the view
 * model moves change tracking to the new fields.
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
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.main.DigitalWalletView.WalletProfile;
import org.welnovel.ui.wallet.viewModel.FunctionViewModel;

/**
 * Binds four BackupImageView slots in a LinearLayout to the left-top, left-bottom, right-top and
 * right-bottom controls of a FunctionViewModel. The placeholder for all four is the WalletProfile's
 * function button background.
 */
public class CardBannerBinding  extends WalletFunctionBinding {

    /**
     * With no included layouts, null is handed to mapBindings, so only the root's own tagged views
     * are collected.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Null means no views are looked up by id; all five bound views come from the tag-indexed
     * array that mapBindings builds.
     */
    @androidx.annotation.Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Root LinearLayout, taken from index 0 of the mapped array.
     */
    @androidx.annotation.NonNull
    private final LinearLayout container;

    // One bit per observed field and per variable whose value still has to be bound
    private long dirtyFlags = -1L;
    /**
     * Slot bound to the view model's getLeftTop control; its img, click and visible fields are
     * registered as local field ids 0, 1 and 8.
     */
    @androidx.annotation.NonNull
    private final BackupImageView leftTopImage;
    /**
     * Slot bound to getLeftBottom; its img, click and visible fields use local field ids 2, 5 and
     * 4.
     */
    @androidx.annotation.NonNull
    private final BackupImageView leftBottomImage;
    /**
     * Slot bound to getRightTop; its img, click and visible fields use local field ids 6, 3 and
     * 10.
     */
    @androidx.annotation.NonNull
    private final BackupImageView rightTopImage;
    /**
     * Slot bound to getRightBottom; its img, click and visible fields use local field ids 9, 7 and
     * 11.
     */
    @androidx.annotation.NonNull
    private final BackupImageView rightBottomImage;

    /**
     * mapBindings walks the view tree under root and returns an array of 5 entries: the container
     * at index 0 and the four images at 1 to 4. The private constructor casts them in that order,
     * so a layout with a different view type in a slot fails with ClassCastException.
     */
    public CardBannerBinding(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }

    private CardBannerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 passed up is the count of local field ids that onFieldChange handles, 0 through
        // 11, each owning one low bit of dirtyFlags (id n is bit 1 << n).
        super(bindingComponent, root, 12
        );
        this.container = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured, because the tag only served to
        // locate it during mapBindings.
        this.container.setTag(null);
        this.leftTopImage = (BackupImageView) bindings[1];
        this.leftTopImage.setTag(null);
        this.leftBottomImage = (BackupImageView) bindings[2];
        this.leftBottomImage.setTag(null);
        this.rightTopImage = (BackupImageView) bindings[3];
        this.rightTopImage.setTag(null);
        this.rightBottomImage = (BackupImageView) bindings[4];
        this.rightBottomImage.setTag(null);
        // Links the root view back to this binding so the binding can be found again from the
        // view.
        setRootTag(root);
        // Overwrites the initial -1 in dirtyFlags with the single invalidate-all bit and schedules
        // the first pass. If no variable has been set by then, that pass reads a null view model
        // and profile, so every slot starts GONE with a null URL, a null click handler and
        // placeholder 0.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        // Read under the lock because setters and field-change callbacks write dirtyFlags while
        // holding the same lock.
        synchronized (this) {
            // Any set bit counts as pending, including the invalidate-all bit; only
            // executeBindings resets the field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because every mask tested in
            // executeBindings contains 0x4000, so this one bit forces every read and every view
            // update.
            dirtyFlags = 0x4000L;
        }
        // Schedules a binding pass instead of binding immediately; several invalidations before
        // that pass collapse into one.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Dispatch by variable id: 8 goes to setProfile and 12 to setViewModel, the same ids those
        // setters pass to notifyPropertyChanged. Null is accepted and stored. A value of the wrong
        // type throws ClassCastException. Any other id leaves state untouched and returns false,
        // so the caller can tell the variable was not taken.
        boolean variableSet = true;
        if (8 == variableId) {
            setProfile((WalletProfile) variable);
        }
        else if (12 == variableId) {
            setViewModel((FunctionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id is the first argument that executeBindings gave to updateRegistration
        // for that observable. Each handler ORs in bit 1 << id; for example, id 10 (right-top
        // visible) sets 0x400. An unknown id returns false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeLeftTopImg((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeLeftTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 2 :
                return onChangeLeftBottomImg((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeRightTopClick((ObservableField<Consumer<View>>) object, fieldId);
            case 4 :
                return onChangeLeftBottomVisible((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeLeftBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 6 :
                return onChangeRightTopImg((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeRightBottomClick((ObservableField<Consumer<View>>) object, fieldId);
            case 8 :
                return onChangeLeftTopVisible((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeRightBottomImg((ObservableField<String>) object, fieldId);
            case 10 :
                return onChangeRightTopVisible((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeRightBottomVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-object notification that ObservableField and ObservableBoolean
     * send when set, marks the slot dirty. Returning true lets the base class schedule a rebind.
     * Every handler below follows the same pattern with its own bit.
     */
    private boolean onChangeLeftTopImg(ObservableField<String> ViewModelLeftTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 joins mask 0x6002, which re-reads the left-top click field and re-applies setOnClick
     * on leftTopImage.
     */
    private boolean onChangeLeftTopClick(ObservableField<Consumer<View>> ViewModelLeftTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftBottomImg(ObservableField<String> ViewModelLeftBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 joins mask 0x6008 for the right-top click, which belongs to the right-top group
     * tested by 0x6448.
     */
    private boolean onChangeRightTopClick(ObservableField<Consumer<View>> ViewModelRightTopClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 drives only the left-bottom visibility read and setVisibility, through mask 0x6010.
     */
    private boolean onChangeLeftBottomVisible(ObservableBoolean ViewModelLeftBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftBottomClick(ObservableField<Consumer<View>> ViewModelLeftBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightTopImg(ObservableField<String> ViewModelRightTopImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightBottomClick(ObservableField<Consumer<View>> ViewModelRightBottomClick, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftTopVisible(ObservableBoolean ViewModelLeftTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x200 re-reads the right-bottom URL and re-applies setImageUrl, through mask 0x6200.
     */
    private boolean onChangeRightBottomImg(ObservableField<String> ViewModelRightBottomImg, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightTopVisible(ObservableBoolean ViewModelRightTopVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x800 is the highest field bit; with 0x80 and 0x200 it makes up the right-bottom group
     * tested by mask 0x6a80.
     */
    private boolean onChangeRightBottomVisible(ObservableBoolean ViewModelRightBottomVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setProfile(@androidx.annotation.Nullable WalletProfile Profile) {
        // mProfile is held by the superclass; it is stored before the bit is set, so the pass
        // triggered below reads the new profile.
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x1000 reaches only the placeholder step through mask 0x5000, so a new profile
            // never re-reads any control or its fields.
            dirtyFlags |= 0x1000L;
        }
        // Listeners on this binding hear about property 8 first; requestRebind then schedules the
        // pass that applies it.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable FunctionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2000 is part of 0x6fff and of every per-slot mask, so a new view model
            // re-reads and re-registers all twelve fields, while the placeholder step is skipped.
            dirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The local copy shadows the field so the whole pass works from one snapshot.
        long dirtyFlags = 0;
        synchronized(this) {
            // The copy and clear happen in one locked step. A field change that arrives mid-pass
            // sets bits in the cleared field and triggers another pass, so it is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into locals so a setter running concurrently cannot swap the objects partway
        // through the pass.
        WalletProfile profileModel = this.mProfile;
        FunctionViewModel walletFunctionModel = this.mViewModel;
        // These defaults stand whenever a link in the chain is null: placeholder 0, URL and click
        // null, and visible false, which becomes View.GONE.
        int profileModelPlaceholder = 0;
        FunctionViewModel.ControlWrapper walletFunctionModelFirst = null;
        FunctionViewModel.ControlWrapper walletFunctionModelSecond = null;
        FunctionViewModel.ControlWrapper walletFunctionModelThird = null;
        FunctionViewModel.ControlWrapper walletFunctionModelFourth = null;
        ObservableField<String> walletFunctionModelFirstImg = null;
        ObservableField<String> walletFunctionModelSecondImg = null;
        ObservableField<String> walletFunctionModelThirdImg = null;
        ObservableField<String> walletFunctionModelFourthImg = null;
        ObservableField<Consumer<View>> walletFunctionModelFirstClick = null;
        ObservableField<Consumer<View>> walletFunctionModelSecondClick = null;
        ObservableField<Consumer<View>> walletFunctionModelThirdClick = null;
        ObservableField<Consumer<View>> walletFunctionModelFourthClick = null;
        ObservableBoolean walletFunctionModelFirstVisible = null;
        ObservableBoolean walletFunctionModelSecondVisible = null;
        ObservableBoolean walletFunctionModelThirdVisible = null;
        ObservableBoolean walletFunctionModelFourthVisible = null;
        String walletFunctionModelFirstImgF = null;
        String walletFunctionModelSecondImgF = null;
        String walletFunctionModelThirdImgF = null;
        String walletFunctionModelFourthImgF = null;
        Consumer<View> walletFunctionModelFirstClickF = null;
        Consumer<View> walletFunctionModelSecondClickF = null;
        Consumer<View> walletFunctionModelThirdClickF = null;
        Consumer<View> walletFunctionModelFourthClickF = null;
        boolean walletFunctionModelFirstVisibleF = false;
        boolean walletFunctionModelSecondVisibleF = false;
        boolean walletFunctionModelThirdVisibleF = false;
        boolean walletFunctionModelFourthVisibleF = false;
        int walletFunctionModelFirstVisibleViewVISIBLEViewGONE = 0;
        int walletFunctionModelSecondVisibleViewVISIBLEViewGONE = 0;
        int walletFunctionModelThirdVisibleViewVISIBLEViewGONE = 0;
        int walletFunctionModelFourthVisibleViewVISIBLEViewGONE = 0;

        // 0x5000 is invalidate-all 0x4000 or profile 0x1000. A null profile keeps the placeholder
        // at 0, and 0 is still applied below.
        if ((dirtyFlags & 0x5000L) != 0) {

                if (profileModel != null) {
                    // read profileModel.placeholder
                    profileModelPlaceholder = profileModel.getFunctionBtnBg();
                }
        }
        // 0x6fff covers invalidate-all, view model and all twelve field bits; any of them requires
        // reading at least one control.
        if ((dirtyFlags & 0x6fffL) != 0) {

            // Right-bottom group: 0x6a80 is 0x6000 plus click 0x80, img 0x200 and visible 0x800.
            // The control is fetched again even when only one field changed, because locals do not
            // persist between passes.
            if ((dirtyFlags & 0x6a80L) != 0) {

                if (walletFunctionModel != null) {
                    // read walletFunctionModel.fourth
                    walletFunctionModelFourth = walletFunctionModel.getRightBottom();
                }
                // Runs for a new view model, invalidate-all, or a change on the right-bottom click
                // field (bit 0x80).
                if ((dirtyFlags & 0x6080L) != 0) {

                    if (walletFunctionModelFourth != null) {
                        // read walletFunctionModel.fourth.click
                        walletFunctionModelFourthClick = walletFunctionModelFourth.getClick();
                    }
                    // Moves the listener for id 7 onto the current observable. Passing null
                    // removes the old listener, so a control that has been detached stops
                    // triggering rebinds.
                    updateRegistration(7, walletFunctionModelFourthClick);

                    if (walletFunctionModelFourthClick != null) {
                        // read walletFunctionModel.fourth.click.get()
                        walletFunctionModelFourthClickF = walletFunctionModelFourthClick.get();
                    }
                }
                if ((dirtyFlags & 0x6200L) != 0) {

                    if (walletFunctionModelFourth != null) {
                        // read walletFunctionModel.fourth.img
                        walletFunctionModelFourthImg = walletFunctionModelFourth.getImg();
                    }
                    // Registration is refreshed before the value is read, so a change after this
                    // point still marks bit 0x200 for the next pass.
                    updateRegistration(9, walletFunctionModelFourthImg);

                    if (walletFunctionModelFourthImg != null) {
                        // read walletFunctionModel.fourth.img.get()
                        walletFunctionModelFourthImgF = walletFunctionModelFourthImg.get();
                    }
                }
                if ((dirtyFlags & 0x6800L) != 0) {

                    if (walletFunctionModelFourth != null) {
                        // read walletFunctionModel.fourth.visible
                        walletFunctionModelFourthVisible = walletFunctionModelFourth.getVisible();
                    }
                    // A null control or null visible field leaves the flag false, and the
                    // right-bottom slot is then hidden.
                    updateRegistration(11, walletFunctionModelFourthVisible);

                    if (walletFunctionModelFourthVisible != null) {
                        // read walletFunctionModel.fourth.visible.get()
                        walletFunctionModelFourthVisibleF = walletFunctionModelFourthVisible.get();
                    }
                    if ((dirtyFlags & 0x6800L) != 0) {
                        if (walletFunctionModelFourthVisibleF) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                    // read walletFunctionModel.fourth.visible.get() ? View.VISIBLE : View.GONE
                    walletFunctionModelFourthVisibleViewVISIBLEViewGONE = ((walletFunctionModelFourthVisibleF) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // Left-top group: 0x6103 is 0x6000 plus img 0x1, click 0x2 and visible 0x100.
            if ((dirtyFlags & 0x6103L) != 0) {

                if (walletFunctionModel != null) {
                    // read walletFunctionModel.first
                    walletFunctionModelFirst = walletFunctionModel.getLeftTop();
                }
                if ((dirtyFlags & 0x6001L) != 0) {

                    if (walletFunctionModelFirst != null) {
                        // read walletFunctionModel.first.img
                        walletFunctionModelFirstImg = walletFunctionModelFirst.getImg();
                    }
                    // Id 0 ties this URL field to onChangeLeftTopImg, so setting it later marks
                    // bit 0x1 and re-runs only this read and setImageUrl.
                    updateRegistration(0, walletFunctionModelFirstImg);

                    if (walletFunctionModelFirstImg != null) {
                        // read walletFunctionModel.first.img.get()
                        walletFunctionModelFirstImgF = walletFunctionModelFirstImg.get();
                    }
                }
                if ((dirtyFlags & 0x6002L) != 0) {

                    if (walletFunctionModelFirst != null) {
                        // read walletFunctionModel.first.click
                        walletFunctionModelFirstClick = walletFunctionModelFirst.getClick();
                    }
                    updateRegistration(1, walletFunctionModelFirstClick);

                    if (walletFunctionModelFirstClick != null) {
                        // read walletFunctionModel.first.click.get()
                        walletFunctionModelFirstClickF = walletFunctionModelFirstClick.get();
                    }
                }
                if ((dirtyFlags & 0x6100L) != 0) {

                    if (walletFunctionModelFirst != null) {
                        // read walletFunctionModel.first.visible
                        walletFunctionModelFirstVisible = walletFunctionModelFirst.getVisible();
                    }
                    // Id 8 ties the left-top visible flag to onChangeLeftTopVisible and bit 0x100.
                    updateRegistration(8, walletFunctionModelFirstVisible);

                    if (walletFunctionModelFirstVisible != null) {
                        // read walletFunctionModel.first.visible.get()
                        walletFunctionModelFirstVisibleF = walletFunctionModelFirstVisible.get();
                    }
                    if ((dirtyFlags & 0x6100L) != 0) {
                        if (walletFunctionModelFirstVisibleF) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    // read walletFunctionModel.first.visible.get() ? View.VISIBLE : View.GONE
                    walletFunctionModelFirstVisibleViewVISIBLEViewGONE = ((walletFunctionModelFirstVisibleF) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // Right-top group: 0x6448 is 0x6000 plus click 0x8, img 0x40 and visible 0x400. For
            // example, setting the right-top visible flag to false marks 0x400, which passes
            // 0x6fff and 0x6448 but only the 0x6400 block below. That block fetches getRightTop,
            // re-registers id 10 and reads false, giving GONE; later only
            // rightTopImage.setVisibility runs.
            if ((dirtyFlags & 0x6448L) != 0) {

                if (walletFunctionModel != null) {
                    // read walletFunctionModel.third
                    walletFunctionModelThird = walletFunctionModel.getRightTop();
                }
                if ((dirtyFlags & 0x6008L) != 0) {

                    if (walletFunctionModelThird != null) {
                        // read walletFunctionModel.third.click
                        walletFunctionModelThirdClick = walletFunctionModelThird.getClick();
                    }
                    updateRegistration(3, walletFunctionModelThirdClick);

                    if (walletFunctionModelThirdClick != null) {
                        // read walletFunctionModel.third.click.get()
                        walletFunctionModelThirdClickF = walletFunctionModelThirdClick.get();
                    }
                }
                if ((dirtyFlags & 0x6040L) != 0) {

                    if (walletFunctionModelThird != null) {
                        // read walletFunctionModel.third.img
                        walletFunctionModelThirdImg = walletFunctionModelThird.getImg();
                    }
                    updateRegistration(6, walletFunctionModelThirdImg);

                    if (walletFunctionModelThirdImg != null) {
                        // read walletFunctionModel.third.img.get()
                        walletFunctionModelThirdImgF = walletFunctionModelThirdImg.get();
                    }
                }
                if ((dirtyFlags & 0x6400L) != 0) {

                    if (walletFunctionModelThird != null) {
                        // read walletFunctionModel.third.visible
                        walletFunctionModelThirdVisible = walletFunctionModelThird.getVisible();
                    }
                    // Id 10 matches onChangeRightTopVisible, whose bit 0x400 leads back into this
                    // block.
                    updateRegistration(10, walletFunctionModelThirdVisible);

                    if (walletFunctionModelThirdVisible != null) {
                        // read walletFunctionModel.third.visible.get()
                        walletFunctionModelThirdVisibleF = walletFunctionModelThirdVisible.get();
                    }
                    if ((dirtyFlags & 0x6400L) != 0) {
                        if (walletFunctionModelThirdVisibleF) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                    // read walletFunctionModel.third.visible.get() ? View.VISIBLE : View.GONE
                    walletFunctionModelThirdVisibleViewVISIBLEViewGONE = ((walletFunctionModelThirdVisibleF) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            }
            // Left-bottom group: 0x6034 is 0x6000 plus img 0x4, visible 0x10 and click 0x20.
            if ((dirtyFlags & 0x6034L) != 0) {

                if (walletFunctionModel != null) {
                    // read walletFunctionModel.second
                    walletFunctionModelSecond = walletFunctionModel.getLeftBottom();
                }
                if ((dirtyFlags & 0x6004L) != 0) {

                    if (walletFunctionModelSecond != null) {
                        // read walletFunctionModel.second.img
                        walletFunctionModelSecondImg = walletFunctionModelSecond.getImg();
                    }
                    updateRegistration(2, walletFunctionModelSecondImg);

                    if (walletFunctionModelSecondImg != null) {
                        // read walletFunctionModel.second.img.get()
                        walletFunctionModelSecondImgF = walletFunctionModelSecondImg.get();
                    }
                }
                if ((dirtyFlags & 0x6010L) != 0) {

                    if (walletFunctionModelSecond != null) {
                        // read walletFunctionModel.second.visible
                        walletFunctionModelSecondVisible = walletFunctionModelSecond.getVisible();
                    }
                    // Id 4 matches onChangeLeftBottomVisible and bit 0x10.
                    updateRegistration(4, walletFunctionModelSecondVisible);

                    if (walletFunctionModelSecondVisible != null) {
                        // read walletFunctionModel.second.visible.get()
                        walletFunctionModelSecondVisibleF = walletFunctionModelSecondVisible.get();
                    }
                    if ((dirtyFlags & 0x6010L) != 0) {
                        if (walletFunctionModelSecondVisibleF) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                    // read walletFunctionModel.second.visible.get() ? View.VISIBLE : View.GONE
                    walletFunctionModelSecondVisibleViewVISIBLEViewGONE = ((walletFunctionModelSecondVisibleF) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                if ((dirtyFlags & 0x6020L) != 0) {

                    if (walletFunctionModelSecond != null) {
                        // read walletFunctionModel.second.click
                        walletFunctionModelSecondClick = walletFunctionModelSecond.getClick();
                    }
                    // Id 5 matches onChangeLeftBottomClick and bit 0x20.
                    updateRegistration(5, walletFunctionModelSecondClick);

                    if (walletFunctionModelSecondClick != null) {
                        // read walletFunctionModel.second.click.get()
                        walletFunctionModelSecondClickF = walletFunctionModelSecondClick.get();
                    }
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x6002L) != 0) {

              // Each view update uses the same mask as the read that produced its value, so views
              // only receive values computed in this pass. A missing handler is passed on as null.
              BindingAdapters.setOnClick(this.leftTopImage, walletFunctionModelFirstClickF);
        }
        if ((dirtyFlags & 0x6001L) != 0) {

              // A null URL is passed through when the control or its img field is absent.
              BindingAdapters.setImageUrl(this.leftTopImage, walletFunctionModelFirstImgF);
        }
        // One placeholder value serves all four slots. It is applied on invalidate-all or a
        // profile change; with a null profile each slot gets 0.
        if ((dirtyFlags & 0x5000L) != 0) {

                // read profileModel.placeholder
                BindingAdapters.setPlaceholder(this.leftTopImage, profileModelPlaceholder);
                BindingAdapters.setPlaceholder(this.leftBottomImage, profileModelPlaceholder);
                BindingAdapters.setPlaceholder(this.rightTopImage, profileModelPlaceholder);
                BindingAdapters.setPlaceholder(this.rightBottomImage, profileModelPlaceholder);
        }
        if ((dirtyFlags & 0x6100L) != 0) {

            // GONE rather than INVISIBLE, so a hidden slot takes no space in the LinearLayout and
            // the remaining slots close up.
            this.leftTopImage.setVisibility(walletFunctionModelFirstVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6020L) != 0) {

              BindingAdapters.setOnClick(this.leftBottomImage, walletFunctionModelSecondClickF);
        }
        if ((dirtyFlags & 0x6004L) != 0) {

              BindingAdapters.setImageUrl(this.leftBottomImage, walletFunctionModelSecondImgF);
        }
        if ((dirtyFlags & 0x6010L) != 0) {

            // Left-bottom visibility changes only on invalidate-all, a new view model or bit 0x10.
            this.leftBottomImage.setVisibility(walletFunctionModelSecondVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6008L) != 0) {

              BindingAdapters.setOnClick(this.rightTopImage, walletFunctionModelThirdClickF);
        }
        if ((dirtyFlags & 0x6040L) != 0) {

              BindingAdapters.setImageUrl(this.rightTopImage, walletFunctionModelThirdImgF);
        }
        if ((dirtyFlags & 0x6400L) != 0) {

            // Right-top visibility follows the 0x6400 read above.
            this.rightTopImage.setVisibility(walletFunctionModelThirdVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x6080L) != 0) {

              BindingAdapters.setOnClick(this.rightBottomImage, walletFunctionModelFourthClickF);
        }
        if ((dirtyFlags & 0x6200L) != 0) {

              BindingAdapters.setImageUrl(this.rightBottomImage, walletFunctionModelFourthImgF);
        }
        if ((dirtyFlags & 0x6800L) != 0) {

            // Right-bottom visibility is the last update of the pass; like the others, it skips
            // the view when its mask 0x6800 shows no change.
            this.rightBottomImage.setVisibility(walletFunctionModelFourthVisibleViewVISIBLEViewGONE);
        }
    }
}
