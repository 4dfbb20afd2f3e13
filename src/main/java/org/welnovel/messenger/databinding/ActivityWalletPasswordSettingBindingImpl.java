/*
 * Binds the wallet password settings screen: a profile object supplies colors, one icon and four
 * row labels, and a view model supplies a hasPassword flag and the four click actions. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes
 * and clears those bits and updates only the view groups whose bits were set. The view model's
 * hasPassword ObservableBoolean is registered as local field 0, so a change to it sets bit 0x1
 * through onFieldChange and follows the same path. Four click wrappers carry source ids 1 to 4,
 * which _internalCallbackOnClick maps to view model actions.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.wallet.WalletSettingActivity;
import org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel;

/**
 * Implements OnClickListener.Listener so each wrapper listener built in the constructor calls back
 * into _internalCallbackOnClick with its own id.
 */
public class ActivityWalletPasswordSettingBindingImpl extends ActivityWalletPasswordSettingBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no extra id map, every bound view comes from the sixteen tagged
     * positions 0 to 15 collected by mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final TextView mboundView10;
    @NonNull
    private final ImageView mboundView11;
    @NonNull
    private final android.view.View mboundView12;
    @NonNull
    private final LinearLayout mboundView13;
    @NonNull
    private final TextView mboundView14;
    @NonNull
    private final ImageView mboundView15;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final LinearLayout mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final ImageView mboundView7;
    @NonNull
    private final android.view.View mboundView8;
    @NonNull
    private final LinearLayout mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback87;
    @Nullable
    private final android.view.View.OnClickListener mCallback88;
    @Nullable
    private final android.view.View.OnClickListener mCallback85;
    @Nullable
    private final android.view.View.OnClickListener mCallback86;
    /**
     * Bit meanings: 0x1 is a hasPassword value change, 0x2 a new profile, 0x4 a new view model and
     * 0x8 a full invalidation. It is read and written only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityWalletPasswordSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 16 views indexed by tag number, which
        // the private constructor then casts to the expected view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityWalletPasswordSettingBindingImpl(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The 1 is the number of observable local fields, and the only one is
        // viewModel.hasPassword in slot 0.
        super(bindingComponent, root, 1);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing each tag once the view is captured leaves the view's tag free for other uses.
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (LinearLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ImageView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.view.View) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view so a later bind or lookup on that view finds this
        // instance.
        setRootTag(root);
        // listeners
        mCallback87 = new OnClickListener(this, 3);
        mCallback88 = new OnClickListener(this, 4);
        mCallback85 = new OnClickListener(this, 1);
        mCallback86 = new OnClickListener(this, 2);
        // Sets 0x8 so the first executeBindings pass binds every group, including the click
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x8 lies in both the 0xa and 0xd masks and
                // already implies every other bit.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13: profile, 18: viewModel
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.WalletSettingActivity.WalletSettingProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable WalletSettingActivity.WalletSettingProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x2 matches only the 0xa mask, so a new profile re-reads colors and labels
            // without touching visibility.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that property 13 (profile) changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WalletPasswordSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 matches the 0xd mask, so the new view model's hasPassword is fetched,
            // re-registered and applied to row visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the one filled by updateRegistration(0, ...) in executeBindings. Any other
        // slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHasPassword((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHasPassword(ObservableBoolean ViewModelHasPassword, int fieldId) {
        // Field id 0 means the observable's value as a whole changed. Returning true marks the
        // binding for another executeBindings pass.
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
            // Copying and clearing under the lock means a change that arrives during binding sets
            // fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String profileSetPassword = null;
        int profileTextColor = 0;
        int profileBackgroundColor = 0;
        java.lang.String viewModelResetPassword = null;
        int profileContentBgColor = 0;
        android.graphics.drawable.Drawable profileMoreIcon = null;
        java.lang.String viewModelPayWithoutPassword = null;
        androidx.databinding.ObservableBoolean viewModelHasPasswordObservable = null;
        boolean viewModelHasPassword = false;
        java.lang.String profileModifyPassword = null;

        org.welnovel.ui.wallet.WalletSettingActivity.WalletSettingProfile profile = mProfile;
        org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel viewModel = mViewModel;
        int viewModelHasPasswordMboundView13Int8 = 0;
        int viewModelHasPasswordMboundView1Int8 = 0;

        // Mask 0xa is the profile bit or full invalidation. With a null profile the defaults stay,
        // so colors bind as 0 and texts and icon as null.
        if ((dirtyFlags & 0xaL) != 0) {



                if (profile != null) {
                    // read profile.backgroundColor
                    profileBackgroundColor = profile.getBackgroundColor();
                    // read profile.moreIcon
                    profileMoreIcon = profile.getMoreIcon();
                    // read profile.textColor
                    profileTextColor = profile.getTextColor();
                    // read profile.setPassword
                    profileSetPassword = profile.getSetPassword();
                    // read profile.contentBgColor
                    profileContentBgColor = profile.getContentBgColor();
                    // read profile.resetPassword
                    viewModelResetPassword = profile.getResetPassword();
                    // read profile.payWithoutPassword
                    viewModelPayWithoutPassword = profile.getPayWithoutPassword();
                    // read profile.modifyPassword
                    profileModifyPassword = profile.getModifyPassword();
                }
        }
        // Mask 0xd is a hasPassword change, a new view model or full invalidation.
        if ((dirtyFlags & 0xdL) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasPassword
                    viewModelHasPasswordObservable = viewModel.getHasPassword();
                }
                // Runs even when the observable is null, so slot 0 always tracks the current view
                // model's flag in place of any earlier one.
                updateRegistration(0, viewModelHasPasswordObservable);

                if (viewModelHasPasswordObservable != null) {
                    // read viewModel.hasPassword.get()
                    viewModelHasPassword = viewModelHasPasswordObservable.get();
                }

            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModelHasPassword) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            // A null view model or null flag leaves hasPassword false, so row 1 shows and rows 5,
            // 9 and 13 are hidden, the same as having no password.
            viewModelHasPasswordMboundView1Int8 = (viewModelHasPassword) ? android.view.View.GONE : android.view.View.VISIBLE;
            viewModelHasPasswordMboundView13Int8 = (viewModelHasPassword) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // The outer view and the separators 4, 8 and 12 take backgroundColor, while rows 1, 5,
            // 9 and 13 take contentBgColor. Every label gets textColor and every arrow image the
            // same moreIcon.
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView0, profileBackgroundColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView1, profileContentBgColor);
            this.mboundView10.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, viewModelResetPassword);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView11, profileMoreIcon);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView12, profileBackgroundColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView13, profileContentBgColor);
            this.mboundView14.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelPayWithoutPassword);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView15, profileMoreIcon);
            this.mboundView2.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, profileSetPassword);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView3, profileMoreIcon);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView4, profileBackgroundColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView5, profileContentBgColor);
            this.mboundView6.setTextColor(profileTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, profileModifyPassword);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView7, profileMoreIcon);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView8, profileBackgroundColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView9, profileContentBgColor);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a password set, row 1 is GONE and rows 5, 9 and 13 are VISIBLE. Without
            // one, it is the reverse.
            this.mboundView1.setVisibility(viewModelHasPasswordMboundView1Int8);
            // Rows 5, 9 and 13 share one computed value, so they always appear or disappear
            // together.
            this.mboundView13.setVisibility(viewModelHasPasswordMboundView13Int8);
            this.mboundView5.setVisibility(viewModelHasPasswordMboundView13Int8);
            this.mboundView9.setVisibility(viewModelHasPasswordMboundView13Int8);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only under bit 0x8, since the wrapper objects never change. A
            // new view model is picked up at click time instead.
            this.mboundView1.setOnClickListener(mCallback85);
            this.mboundView13.setOnClickListener(mCallback88);
            this.mboundView5.setOnClickListener(mCallback86);
            this.mboundView9.setOnClickListener(mCallback87);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel viewModel = mViewModel;
        // The view model is read once into a local, so the null check and the call use the same
        // object even if setViewModel runs in between.
        boolean viewModelJavaLangObjectNull = false;



        // An unknown id does nothing, and every branch ignores the click when no view model is
        // set.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.setPassword();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.modify();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.forget();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.payWithoutPassword();
                }
                break;
            }
        }
    }

}
