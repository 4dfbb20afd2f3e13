/*
 * Binds a wallet asset card to a NewAssetViewModel. tvAmount shows the model's assetValue, the
 * showAmount icon switches between the invisible and visible drawables according to hideAsset, and
 * six views forward clicks to handlers on the model. Setters and observable callbacks OR bits into
 * mDirtyFlags under the object's lock and then ask for a rebind. executeBindings later takes and
 * clears those bits in one step and refreshes only the views whose inputs changed. Bit 0x10, set
 * by invalidateAll, also applies the fixed texts, theme colours, backgrounds and click listeners,
 * and clicks come back through _internalCallbackOnClick with the source id each listener was built
 * with.
 */
package org.welnovel.messenger.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;

/**
 * Acts as the Listener for every click wrapper it creates, so all six clickable views end in one
 * dispatch method keyed by source id.
 */
public class NewWalletAssetBindingImpl extends NewWalletAssetBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Only layout_asset is registered by id, at binding slot 9; the other nine slots are
        // filled by mapBindings from the layout's own tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_asset, 9);
    }

    private final FrameLayout mboundView0;
    private final View.OnClickListener mCallback27;
    private final View.OnClickListener mCallback23;
    private final View.OnClickListener mCallback24;
    private final View.OnClickListener mCallback25;
    private final View.OnClickListener mCallback26;
    private final View.OnClickListener mCallback22;
    /**
     * Bits: 0x1 means hideAsset changed, 0x2 means assetValue changed, 0x8 means the view model
     * was replaced and 0x10 means a full rebind. Starting at -1 makes hasPendingBindings true
     * until the constructor's invalidateAll narrows it to 0x10.
     */
    private long mDirtyFlags = -1L;

    public NewWalletAssetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the slot count: indices 0 to 8 are the tagged views cast in the private
        // constructor, and index 9 is layout_asset.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NewWalletAssetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable registrations: slot 0 tracks hideAsset and slot 1
        // tracks assetValue, matching the localFieldId cases in onFieldChange.
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[8]
                , (android.view.View) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[1]
        );
        // The tags used to find the views during mapBindings are cleared once the references are
        // held.
        this.btnDeposit.setTag(null);
        this.btnReceive.setTag(null);
        this.btnScan.setTag(null);
        this.btnWithDraw.setTag(null);
        this.functionBackgroundLayout.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showAmount.setTag(null);
        this.tvAmount.setTag(null);
        this.viewWalletTop.setTag(null);
        // Ties this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback27 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 6);
        mCallback23 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 2);
        mCallback24 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 3);
        mCallback25 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 4);
        mCallback26 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 5);
        mCallback22 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        // Must come after the listeners exist, because the full rebind it schedules installs them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigns instead of ORing because 0x10 is contained in every mask executeBindings
                // tests (0x19, 0x1a, 0x1b), so pending partial bits would add nothing.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit counts, including the initial -1 seen before invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than the two handled, so a caller that sets variables
        // generically can tell the value was not taken.
        boolean variableSet = true;
        // 13: profile, 18: viewModel
        if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.NewAssetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; unlike setViewModel, it sets no dirty bit and requests no rebind.
     */
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        this.mProfile = Profile;
    }

    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.NewAssetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 lies in both partial masks, so the next pass re-reads hideAsset and assetValue
            // from the new model and moves both registrations to its fields.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's viewModel property (id 18) before the rebind is
        // scheduled.
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. Returning true tells the base
        // class the change matters and a rebind should follow; unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelHideAsset((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelAssetValue((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelHideAsset(androidx.databinding.ObservableBoolean ViewModelHideAsset, int fieldId) {
        // Only fieldId 0, the whole-value change sent when the observable is set, marks bit 0x1;
        // notifications for other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAssetValue(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelAssetValue, int fieldId) {
        // Follows the same rule for assetValue, marking bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that lands while binding sets
        // fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelHideAsset = null;
        android.graphics.drawable.Drawable showAmountAndroidDrawableInvisibleShowAmountAndroidDrawableVisibleViewModelHideAssetGetDrawable = null;
        // Read once into a local so the whole pass uses one model, even if setViewModel runs
        // meanwhile.
        org.welnovel.ui.wallet.viewModel.NewAssetViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelAssetValueGet = null;
        boolean viewModelHideAssetGet = false;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelAssetValue = null;

        if ((dirtyFlags & 0x10L) != 0) {
            if (Theme.isDarkTheme()) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // 0x1b is 0x1|0x2|0x8|0x10; when none of these bits is set, the view model is not touched
        // at all.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 is 0x1|0x8|0x10, meaning hideAsset changed, a new model arrived, or a full
            // rebind is due. For example, a lone assetValue change (0x2) skips this block and
            // leaves the icon as it is.
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.hideAsset
                    viewModelHideAsset = viewModel.getHideAsset();
                }
                // Runs even with a null field, so a registration left from an earlier model is
                // dropped rather than kept listening.
                updateRegistration(0, viewModelHideAsset);


                // With a null model or field, the flag stays false and the visible drawable is
                // chosen below.
                if (viewModelHideAsset != null) {
                    // read viewModel.hideAsset.get()
                    viewModelHideAssetGet = viewModelHideAsset.get();
                }
                if(viewModelHideAssetGet) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }


                // read viewModel.hideAsset.get() ? @drawable/icon_wallet_invisible : @drawable/icon_wallet_visible
                showAmountAndroidDrawableInvisibleShowAmountAndroidDrawableVisibleViewModelHideAssetGetDrawable = viewModelHideAssetGet ?
                    androidx.appcompat.content.res.AppCompatResources.getDrawable(showAmount.getContext(), R.drawable.icon_wallet_invisible) : androidx.appcompat.content.res.AppCompatResources.getDrawable(showAmount.getContext(), R.drawable.icon_wallet_visible);
            }
            // 0x1a is 0x2|0x8|0x10, the assetValue counterpart of the mask above.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.assetValue
                    viewModelAssetValue = viewModel.getAssetValue();
                }
                // Like slot 0, this is called with null too, so an assetValue field from a
                // replaced model stops being observed.
                updateRegistration(1, viewModelAssetValue);


                // A null model or field leaves the text null, and tvAmount is given that null.
                if (viewModelAssetValue != null) {
                    // read viewModel.assetValue.get()
                    viewModelAssetValueGet = viewModelAssetValue.get();
                }
            }
        }
        // Runs only on a full rebind, because these texts, colours, backgrounds and listeners do
        // not depend on the view model, so field or model changes leave them alone. Theme values
        // are read at this moment, so a theme change shows only after another invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

                this.btnDeposit.setOnClickListener(mCallback26);
            // Each label is looked up by key with a resource fallback, and all four buttons share
            // one theme text colour.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnDeposit, org.welnovel.messenger.LocaleController.getString("Recharge", R.string.Recharge));
            this.btnDeposit.setTextColor(Theme.getColor("key_day333333_nightffffff"));
            this.btnReceive.setOnClickListener(mCallback25);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnReceive, org.welnovel.messenger.LocaleController.getString("CollectionCode", R.string.CollectionCode));
            this.btnReceive.setTextColor(Theme.getColor("key_day333333_nightffffff"));
            this.btnScan.setOnClickListener(mCallback24);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnScan, org.welnovel.messenger.LocaleController.getString("ScanForPay", R.string.ScanForPay));
            this.btnScan.setTextColor(Theme.getColor("key_day333333_nightffffff"));
            this.btnWithDraw.setOnClickListener(mCallback27);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.btnWithDraw, org.welnovel.messenger.LocaleController.getString("wallet_withdraw", R.string.wallet_withdraw));
            this.btnWithDraw.setTextColor(Theme.getColor("key_day333333_nightffffff"));
            // Sets a rounded 14dp background whose fill comes from the current theme colour key.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.functionBackgroundLayout, Theme.createRoundRectDrawable(org.welnovel.messenger.AndroidUtilities.dp(14), Theme.getColor("key_dayffffff_night1C1C1E")));
            this.showAmount.setOnClickListener(mCallback23);
            this.tvAmount.setOnClickListener(mCallback22);
            // Picks the day or night drawable from Theme.isDarkTheme() at bind time.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.viewWalletTop, Theme.isDarkTheme() ?
                androidx.appcompat.content.res.AppCompatResources.getDrawable(this.viewWalletTop.getContext(), R.drawable.bg_wallet_index_night) : androidx.appcompat.content.res.AppCompatResources.getDrawable(this.viewWalletTop.getContext(), R.drawable.bg_wallet_index_day));
        }
        // Uses the same mask that computed the drawable, so the icon is set only when the local
        // holds a freshly read value.
        if ((dirtyFlags & 0x19L) != 0) {

                androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.showAmount, showAmountAndroidDrawableInvisibleShowAmountAndroidDrawableVisibleViewModelHideAssetGetDrawable);
        }
        // Pairs the amount text with mask 0x1a in the same way.
        if ((dirtyFlags & 0x1aL) != 0) {

                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAmount, viewModelAssetValueGet);
        }
    }
    // Listener Callback
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case copies mViewModel into a local before the null check, so setViewModel on
        // another thread cannot null it between the check and the call. With no model set, a click
        // does nothing.
        switch(sourceId) {
            // Source 1 is the amount text.
            case 1: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.NewAssetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAssetClicked();
                }
                break;
            }
            // Source 2 is the showAmount icon.
            case 2: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.NewAssetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onAssetHideIconClicked();
                }
                break;
            }
            // Source 3 is btnScan.
            case 3: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.NewAssetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onScanClicked();
                }
                break;
            }
            // Source 4 is btnReceive.
            case 4: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.NewAssetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onReceiveMontyClicked();
                }
                break;
            }
            // Source 5 is btnDeposit, routed to onChargeClicked.
            case 5: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.NewAssetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onChargeClicked();
                }
                break;
            }
            // Source 6 is btnWithDraw.
            case 6: {
                // localize variables for thread safety
                // viewModel
                org.welnovel.ui.wallet.viewModel.NewAssetViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onWithdrawClicked();
                }
                break;
            }
        }
    }
}
