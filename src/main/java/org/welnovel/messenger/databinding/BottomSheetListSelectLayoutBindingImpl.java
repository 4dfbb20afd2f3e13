/*
 * Keeps the list-select bottom sheet in sync with its two variables. Profile supplies the colours,
 * drawables and close icon, and the dialog (self) supplies the done-button enabled state and the
 * click targets. Setters and the observed doneEnable boolean set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock and updates only the
 * views whose inputs changed. Clicks on the close icon and the done text go through two callback
 * objects into _internalCallbackOnClick, which reads self at click time, so replacing self needs
 * no listener change.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;

public class BottomSheetListSelectLayoutBindingImpl extends BottomSheetListSelectLayoutBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Index 6 of the bindings array is titleLayout, found by its ID; the other six views are
        // located by their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.titleLayout, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public BottomSheetListSelectLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6, hold every view the binding touches, including three that
        // stay private: the root, the done text and the list container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private BottomSheetListSelectLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked: slot 0, the doneEnable ObservableBoolean registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.FrameLayout) bindings[6]
            );
        this.close.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.selectListView.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        mCallback2 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        // This requests the first rebind, so all views get their initial state even before any
        // variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x8 alone is enough to refresh everything, because both update masks,
                // 0xa and 0xd, include that bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These are the same IDs that setProfile and setSelf pass to notifyPropertyChanged. Any
        // other ID returns false, telling the caller the variable does not belong to this layout.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog.Profile) variable);
        }
        else if (15 == variableId) {
            setSelf((org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfile(@Nullable org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x2 marks the profile-dependent views for the next executeBindings. The field is
            // written before the bit is set, so the rebind sees the new value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public void setSelf(@Nullable org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog Self) {
        this.mSelf = Self;
        synchronized(this) {
            // Bit 0x4 forces doneEnable to be read and registered again, because a new dialog
            // brings a different ObservableBoolean.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Returning true here lets the base class schedule a rebind for the changed
                // observable.
                return onChangeSelfDoneEnable((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelfDoneEnable(androidx.databinding.ObservableBoolean SelfDoneEnable, int fieldId) {
        // Only field ID 0 marks bit 0x1; any other property ID on the boolean is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and then zeroing the flags under the lock means a change made while binding
            // runs sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog.Profile profile = mProfile;
        org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog self = mSelf;
        int profileTypeListContainerBg = 0;
        android.graphics.drawable.GradientDrawable profileContainerRoundBg = null;
        android.graphics.drawable.Drawable profileCloseIcon = null;
        android.graphics.drawable.GradientDrawable profileBgDrawable = null;
        int profileMainTextColor = 0;
        android.content.res.ColorStateList profileDoneTextColor = null;
        ObservableBoolean selfDoneEnable = null;
        boolean selfDoneEnableGet = false;

        // 0xa combines profile (0x2) with the full refresh (0x8). For example, setProfile alone
        // leaves 0x2, and 0x2 & 0xa is non-zero, so only the styling is reloaded.
        if ((dirtyFlags & 0xaL) != 0) {



                if (profile != null) {
                    // read profile.closeIcon
                    profileCloseIcon = profile.getCloseIcon();
                    // read profile.typeListContainerBg
                    profileTypeListContainerBg = profile.getTypeListContainerBg();
                    // read profile.doneTextColor
                    profileDoneTextColor = profile.getDoneTextColor();
                    // read profile.mainTextColor
                    profileMainTextColor = profile.getMainTextColor();
                    // read profile.containerRoundBg
                    profileContainerRoundBg = profile.getContainerRoundBg();
                    // read profile.bgDrawable
                    profileBgDrawable = profile.getBgDrawable();
                }
        }
        // 0xd covers doneEnable (0x1), self (0x4) and the full refresh (0x8). A doneEnable toggle
        // leaves 0x1, which passes this mask but not 0xa, so only the enabled state is updated.
        if ((dirtyFlags & 0xdL) != 0) {



                if (self != null) {
                    // read self.doneEnable
                    selfDoneEnable = self.getDoneEnable();
                }
                // Registering on every pass moves the listener to the current dialog's
                // ObservableBoolean, and a null value drops the old registration.
                updateRegistration(0, selfDoneEnable);


                if (selfDoneEnable != null) {
                    // read self.doneEnable.get()
                    selfDoneEnableGet = selfDoneEnable.get();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.close, profileCloseIcon);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, profileBgDrawable);
            this.mboundView3.setTextColor(profileDoneTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView4, androidx.databinding.adapters.Converters.convertColorToDrawable(profileTypeListContainerBg));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectListView, profileContainerRoundBg);
            this.title.setTextColor(profileMainTextColor);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            this.close.setOnClickListener(mCallback2);
            // The label and both click listeners are set only under bit 0x8, meaning the first
            // pass or a pass after invalidateAll, since they depend on no variable.
            TextViewBindingAdapter.setText(this.mboundView3, LocaleController.getString("Done", R.string.Done));
            this.mboundView3.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With no dialog or no doneEnable, selfDoneEnableGet stays false and the done text is
            // disabled.
            this.mboundView3.setEnabled(selfDoneEnableGet);
        }
    }
    // callback impls: 1 closes the dialog, 2 completes the selection
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // self
                org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                // A null self at click time turns the click into a no-op.
                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {




                    self.dismiss();
                }
                break;
            }
            case 2: {
                // self
                org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog self = mSelf;
                // self != null
                boolean selfJavaLangObjectNull = false;



                selfJavaLangObjectNull = (self) != (null);
                if (selfJavaLangObjectNull) {




                    self.onComplete();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): self.doneEnable
        flag 1 (0x2L): profile
        flag 2 (0x4L): self
        flag 3 (0x8L): null
    flag mapping end*/
}
