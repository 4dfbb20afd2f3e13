/*
 * Keeps a set of dirty bits and turns them into view updates on the next rebind. setProfile and
 * setViewModel store their object, set a bit and request a rebind. The view model's two observable
 * strings are registered as local fields 0 and 1, and when either changes it sets its own bit
 * through onFieldChange. executeBindings takes and clears the bits under a lock, then rereads and
 * applies only the groups of views those bits cover. Clicks on four row containers come back
 * through _internalCallbackOnClick with a source id and go to the view model if one is set.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binds the wallet settings layout. Twenty views are captured by index, and the password dot by
 * id. A profile supplies their colors, icons, labels and the dot's visibility, and a view model
 * supplies two observable strings and four click actions.
 */
public class ActivityWalletSettingBindingImpl extends ActivityWalletSettingBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts. The dot has an id and no binding tag, so mapBindings finds
        // it through sViewsWithIds, at index 20.
        sIncludes = null;
        // Index 20 is one past the last tagged view, so the dot fills the slot that the private
        // constructor casts to DotCounterView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(org.welnovel.messenger.R.id.dotView, 20);
    }

    /**
     * Each field holds the view that mapBindings put at the index in its name, so mboundView12 is
     * bindings[12]; none is ever reassigned after the constructor.
     */
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.LinearLayout mboundView1;
    private final View mboundView10;
    private final android.widget.LinearLayout mboundView11;
    private final android.widget.ImageView mboundView12;
    private final android.widget.TextView mboundView13;
    private final android.widget.TextView mboundView14;
    private final android.widget.ImageView mboundView15;
    private final android.widget.LinearLayout mboundView16;
    private final android.widget.ImageView mboundView17;
    private final android.widget.TextView mboundView18;
    private final android.widget.ImageView mboundView19;
    private final android.widget.ImageView mboundView2;
    private final android.widget.TextView mboundView3;
    private final android.widget.ImageView mboundView4;
    private final android.widget.LinearLayout mboundView5;
    private final android.widget.ImageView mboundView6;
    private final android.widget.TextView mboundView7;
    private final android.widget.TextView mboundView8;
    private final android.widget.ImageView mboundView9;

    /**
     * The public entry for an inflated root: the view tree is walked once and the resulting array
     * goes to the private constructor.
     */
    public ActivityWalletSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 21 covers the mboundView fields, indices 0 to 19, and the dot at 20. With a
        // smaller count, the missing entries stay null and the setTag calls below throw.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }

    private ActivityWalletSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers, slots 0 and 1 in
        // onFieldChange; the dot view is handed to the parent, which exposes it as dotView.
        super(bindingComponent, root, 2
            , (org.welnovel.ui.myviews.DotCounterView) bindings[20]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mapBindings found this view by its binding tag; the tag is cleared once the view is held
        // in a field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (View) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.ImageView) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.TextView) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (android.widget.LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (android.widget.ImageView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView19 = (android.widget.ImageView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        // Stores this binding on the root view, so a later lookup of the binding for that root
        // returns this same object.
        setRootTag(root);
        // listeners
        mCallback92 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        // The number given to each listener is the source id that _internalCallbackOnClick
        // switches on: 1 opens the wallet page, 2 the currency picker, 3 the coin picker and 4
        // online service.
        mCallback93 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 4);
        mCallback90 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        mCallback91 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        // Narrows the all-ones starting flags to 0x10, so the first executeBindings reads every
        // value and also attaches the click listeners, which happens in no other pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x10 is part of every mask tested in executeBindings, so each group of views is
            // rebound; the old bits are overwritten rather than merged because 0x10 already covers
            // them.
            mDirtyFlags = 0x10L;
        }
        // Schedules executeBindings to run later instead of touching the views here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means executeBindings still has work; it resets the field to 0 when it
            // starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 13 is the id that setProfile reports through notifyPropertyChanged and 18 the one
        // setViewModel reports; any other id returns false so the caller learns the variable is
        // not part of this layout.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.WalletSettingActivity.WalletSettingProfile) variable);
        } else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.WalletSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.WalletSettingActivity.WalletSettingProfile Profile) {
        this.mProfile = Profile;
        // Bit 0x4 makes the next pass reread every profile getter; a null profile leaves null
        // texts and icons, colors of 0 and a dot visibility of 0, which is View.VISIBLE.
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Lets listeners on this binding see that the profile property changed.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.WalletSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x8 makes the next pass fetch both observable strings from the new model and move
        // slots 0 and 1 onto them.
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the getSelectedCurrency
        // observable, 1 for the getDefaultCurrency one; returning true tells the base class a
        // rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelCurrency((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeViewModelQuotationDes((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelCurrency(androidx.databinding.ObservableField<java.lang.String> ViewModelCurrency, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableField.set reports; any other id is
        // ignored and returns false, so no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelQuotationDes(androidx.databinding.ObservableField<java.lang.String> ViewModelQuotationDes, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing happen in one locked step, so a change that arrives while views
            // are being updated sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These null and zero starting values are what reach the views when the profile or view
        // model is null.
        androidx.databinding.ObservableField<java.lang.String> viewModelCurrency = null;
        java.lang.String viewModelCurrencyGet = null;
        android.graphics.drawable.Drawable profileCurrencyIcon = null;
        org.welnovel.ui.wallet.WalletSettingActivity.WalletSettingProfile profile = mProfile;
        androidx.databinding.ObservableField<java.lang.String> viewModelQuotationDes = null;
        java.lang.String viewModelQuotationDesGet = null;
        int profileBackgroundColor = 0;
        android.graphics.drawable.Drawable profileQuotationIcon = null;
        int profileTextHintColor = 0;
        android.graphics.drawable.Drawable profileMoreIcon = null;
        org.welnovel.ui.wallet.viewModel.WalletSettingViewModel viewModel = mViewModel;
        int profileTextColor = 0;
        int profileContentBgColor = 0;
        java.lang.String profileSecurity = null;
        android.graphics.drawable.Drawable profileSecurityIcon = null;
        java.lang.String profileStyle = null;
        android.graphics.drawable.Drawable profileSupportIcon = null;
        java.lang.String profileCurrencyUnit = null;
        java.lang.String profileSupport = null;
        int profileDotVisibility = 0;

        // Mask 0x14 is the profile bit plus the full-rebind bit. Example: after setProfile alone
        // the flags are 0x4, and 0x4 & 0x14 = 0x4 while 0x4 & 0x1b = 0, so only the profile groups
        // run.
        if ((dirtyFlags & 0x14L) != 0) {

            if (profile != null) {
                // read profile.supportIcon
                profileSupportIcon = profile.getSupportIcon();
                // read profile.moreIcon
                profileMoreIcon = profile.getMoreIcon();
                // read profile.currencyUnit
                profileCurrencyUnit = profile.getCurrencyUnit();
                // read profile.backgroundColor
                profileBackgroundColor = profile.getBackgroundColor();
                // read profile.quotationIcon
                profileQuotationIcon = profile.getQuotationIcon();
                // read profile.security
                profileSecurity = profile.getSecurity();
                // read profile.textColor
                profileTextColor = profile.getTextColor();
                // read profile.securityIcon
                profileSecurityIcon = profile.getSecurityIcon();
                // read profile.contentBgColor
                profileContentBgColor = profile.getContentBgColor();
                // read profile.style
                profileStyle = profile.getStyle();
                // read profile.currencyIcon
                profileCurrencyIcon = profile.getCurrencyIcon();
                // read profile.textHintColor
                profileTextHintColor = profile.getTextHintColor();
                // read profile.support
                profileSupport = profile.getSupport();
                // read profile.dotVisibility
                profileDotVisibility = profile.getDotVisibility();
            }
        }
        // 0x1b joins both field bits, the view model bit and the full-rebind bit; the two inner
        // masks split it so that one observable changing rereads only that one. Example: flags 0x1
        // pass 0x19 but 0x1 & 0x1a is 0.
        if ((dirtyFlags & 0x1bL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.currency
                            viewModelCurrency = viewModel.getSelectedCurrency();
                        }
                        // Moves slot 0 onto this observable and drops the one it watched before;
                        // it runs even for a null model so that an old model's field stops
                        // triggering rebinds.
                        updateRegistration(0, viewModelCurrency);


                        // A null observable leaves the text null, which clears mboundView8 below.
                        if (viewModelCurrency != null) {
                            // read viewModel.currency.get()
                            viewModelCurrencyGet = viewModelCurrency.get();
                        }
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.quotationDes
                            viewModelQuotationDes = viewModel.getDefaultCurrency();
                        }
                        // Slot 1 follows the getDefaultCurrency observable, whose value is shown
                        // in mboundView14.
                        updateRegistration(1, viewModelQuotationDes);


                        if (viewModelQuotationDes != null) {
                            // read viewModel.quotationDes.get()
                            viewModelQuotationDesGet = viewModelQuotationDes.get();
                        }
            }
        }
        // Uses the same 0x14 mask as the read block, so every value applied here was just read, or
        // is a default when the profile is null.
        if ((dirtyFlags & 0x14L) != 0) {

            this.dotView.setVisibility(profileDotVisibility);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView1, profileContentBgColor);
            // mboundView10 takes the page background color, while the four row containers 1, 5, 11
            // and 16 take the content color.
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView10, profileBackgroundColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView11, profileContentBgColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView12, profileQuotationIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView13, profileStyle);
            this.mboundView13.setTextColor(profileTextColor);
            // Only the hint color of mboundView14 and mboundView8 comes from the profile; their
            // text is set from the view model further down.
            this.mboundView14.setTextColor(profileTextHintColor);
            // The more icon goes on the trailing image of each row: 4, 9, 15 and 19.
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView15, profileMoreIcon);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView16, profileContentBgColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView17, profileSupportIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView18, profileSupport);
            this.mboundView18.setTextColor(profileTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView19, profileMoreIcon);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView2, profileSecurityIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, profileSecurity);
            this.mboundView3.setTextColor(profileTextColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView4, profileMoreIcon);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView5, profileContentBgColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView6, profileCurrencyIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, profileCurrencyUnit);
            this.mboundView7.setTextColor(profileTextColor);
            this.mboundView8.setTextColor(profileTextHintColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView9, profileMoreIcon);
        }
        // Listeners are attached only on the full-rebind bit; later profile or model changes skip
        // this, yet clicks still reach the current model because the callback reads mViewModel at
        // click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView1.setOnClickListener(mCallback90);
            this.mboundView11.setOnClickListener(mCallback92);
            this.mboundView16.setOnClickListener(mCallback93);
            this.mboundView5.setOnClickListener(mCallback91);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs when the getDefaultCurrency field changes, the model changes or a full rebind
            // happens.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView14, viewModelQuotationDesGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Shows the value of the getSelectedCurrency observable under the same three triggers.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelCurrencyGet);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the number each listener got in the constructor: container 1 maps to 1,
        // container 5 to 2, container 11 to 3 and container 16 to 4.
        switch(sourceId) {
            case 1: {
                org.welnovel.ui.wallet.viewModel.WalletSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, a click does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openWalletPage();
                }
                break;
            }
            case 2: {
                org.welnovel.ui.wallet.viewModel.WalletSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showCurrencyPicker();
                }
                break;
            }
            case 3: {
                org.welnovel.ui.wallet.viewModel.WalletSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showCoinPicker();
                }
                break;
            }
            case 4: {
                org.welnovel.ui.wallet.viewModel.WalletSettingViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openOnlineService();
                }
                break;
            }
        }
    }
    // Listeners
    private final android.view.View.OnClickListener mCallback92;
    private final android.view.View.OnClickListener mCallback93;
    private final android.view.View.OnClickListener mCallback90;
    private final android.view.View.OnClickListener mCallback91;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
