/*
 * Binds one asset row, made of a container with a background, three text views and an icon, to an
 * AssetItemViewModel, an AssetViewModel and a WalletProfile. Setters and observable-field
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes a
 * snapshot of those bits, clears them, and re-reads only the inputs whose bits are set. It then
 * re-registers observers on the fields it read and pushes the values into the views. While the
 * AssetViewModel's hideAsset is true, the count and price show "****". A click on the row calls
 * the view model's toAssetDetail with the item's data.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the Listener interface so that the click wrapper built in the constructor calls back
 * into _internalCallbackOnClick with source id 1.
 */
public class ItemAssetBindingImpl extends ItemAssetBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    /**
     * Both statics are null, so mapBindings fills its array only with the layout's tagged views,
     * which the constructor then reads back by index 0 to 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final org.welnovel.ui.components.BackupImageView mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback46;

    public ItemAssetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 5 sizes the bindings array, so bindings[0] through bindings[4] must be the
        // root and the four tagged children, in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemAssetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 matches the observable slots 0 to 4 that updateRegistration
        // and onFieldChange use.
        super(bindingComponent, root, 5
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears each view's tag once it has been mapped, leaving the tag free for other use.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (org.welnovel.ui.components.BackupImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback46 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial value of mDirtyFlags with only the invalidate-all bit and
        // schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x100 is part of every mask that executeBindings tests directly, and through the
                // 0x1b9 block it also sets a derived count bit and a derived price bit. So a full
                // invalidation refreshes every view and re-attaches the click listener.
                mDirtyFlags = 0x100L;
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

    /**
     * Maps variable ids 6, 13 and 18 to their setters. Any other id returns false, which tells the
     * caller that this layout has no such variable. A value of the wrong type throws
     * ClassCastException at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (6 == variableId) {
            setItemViewModel((org.welnovel.ui.wallet.viewModel.AssetItemViewModel) variable);
        }
        else if (13 == variableId) {
            setProfile((org.welnovel.ui.main.DigitalWalletView.WalletProfile) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.AssetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x20, which appears in the icon, name, count and price masks. Replacing the item
     * therefore refreshes all four of those views but not the profile styling.
     */
    public void setItemViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    /**
     * Sets bit 0x40, which appears only in the 0x140 mask. A new profile re-applies only the
     * background and the three text colors.
     */
    public void setProfile(@Nullable org.welnovel.ui.main.DigitalWalletView.WalletProfile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    /**
     * Sets bit 0x80, which is in the 0x1b9, 0x1b8 and 0x1a9 masks. hideAsset is re-read and the
     * count and price are re-derived. The click handler reads mViewModel at click time, so it uses
     * the new value at once.
     */
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AssetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number that was passed to updateRegistration. An unknown slot
     * returns false, so no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModelCoinPrice((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelCoinIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeItemViewModelCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelHideAsset((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeItemViewModelCoinCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 is the whole-value change that ObservableField and ObservableBoolean report on
     * set. Only that change marks the bit and returns true, which triggers a rebind. Any other
     * field id is ignored.
     */
    private boolean onChangeItemViewModelCoinPrice(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinIcon(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinName(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHideAsset(androidx.databinding.ObservableBoolean ViewModelHideAsset, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelCoinCount(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        org.welnovel.ui.wallet.viewModel.AssetItemViewModel itemViewModel = mItemViewModel;
        java.lang.String itemViewModelCoinCount = null;
        boolean viewModelHideAsset = false;
        java.lang.String itemViewModelCoinPrice = null;
        java.lang.String itemViewModelCoinIcon = null;
        java.lang.String itemViewModelCoinName = null;
        org.welnovel.ui.main.DigitalWalletView.WalletProfile profile = mProfile;
        int profileItemCoinPriceColor = 0;
        int profileItemCoinNameColor = 0;
        android.graphics.drawable.Drawable profileItemBg = null;
        org.welnovel.ui.wallet.viewModel.AssetViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinIconField = null;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinNameField = null;
        androidx.databinding.ObservableBoolean viewModelHideAssetField = null;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinPriceField = null;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelCoinCountField = null;

        if ((dirtyFlags & 0x122L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.coinIcon
                    itemViewModelCoinIconField = itemViewModel.getCoinIcon();
                }
                // Moves the slot-1 observer to the field that was just read, or drops it when the
                // field is null, so later icon changes come back through onFieldChange.
                updateRegistration(1, itemViewModelCoinIconField);

                if (itemViewModelCoinIconField != null) {
                    itemViewModelCoinIcon = itemViewModelCoinIconField.get();
                }
        }
        if ((dirtyFlags & 0x124L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.coinName
                    itemViewModelCoinNameField = itemViewModel.getCoinName();
                }
                updateRegistration(2, itemViewModelCoinNameField);

                if (itemViewModelCoinNameField != null) {
                    itemViewModelCoinName = itemViewModelCoinNameField.get();
                }
        }
        if ((dirtyFlags & 0x140L) != 0) {



                // When profile is null, the colors stay 0, which is transparent as an Android
                // color int, and the background stays null. Both are still applied below.
                if (profile != null) {
                    // read profile.getItemCoinPriceColor()
                    profileItemCoinPriceColor = profile.getItemCoinPriceColor();
                    // read profile.getItemCoinNameColor()
                    profileItemCoinNameColor = profile.getItemCoinNameColor();
                    // read profile.getItemBg()
                    profileItemBg = profile.getItemBg();
                }
        }
        // This mask covers every input of the count and price texts. A null viewModel leaves
        // hideAsset false, so the real values are shown.
        if ((dirtyFlags & 0x1b9L) != 0) {


                if (viewModel != null) {
                    // read viewModel.hideAsset
                    viewModelHideAssetField = viewModel.getHideAsset();
                }
                updateRegistration(3, viewModelHideAssetField);

                if (viewModelHideAssetField != null) {
                    viewModelHideAsset = viewModelHideAssetField.get();
                }
            // 0x1b8 leaves out the price bit 0x1, so a change to the price alone never touches the
            // count. Example: if hideAsset is true, 0x400 is set instead of 0x200, and the count
            // field is neither read nor re-registered.
            if((dirtyFlags & 0x1b8L) != 0) {
                if(viewModelHideAsset) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // 0x1a9 leaves out the count bit 0x10, so a change to the count alone never touches
            // the price. When the asset is shown, 0x800 makes the next block read the price field.
            if((dirtyFlags & 0x1a9L) != 0) {
                if(viewModelHideAsset) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        if ((dirtyFlags & 0x800L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.coinPrice
                    itemViewModelCoinPriceField = itemViewModel.getCoinPrice();
                }
                // While the asset is hidden, this block is skipped, so the slot-0 registration
                // keeps pointing at the previously read price field.
                updateRegistration(0, itemViewModelCoinPriceField);

                if (itemViewModelCoinPriceField != null) {
                    itemViewModelCoinPrice = itemViewModelCoinPriceField.get();
                }
        }
        if ((dirtyFlags & 0x200L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.coinCount
                    itemViewModelCoinCountField = itemViewModel.getCoinCount();
                }
                updateRegistration(4, itemViewModelCoinCountField);

                if (itemViewModelCoinCountField != null) {
                    itemViewModelCoinCount = itemViewModelCoinCountField.get();
                }
        }
        // Example: if hideAsset is true, the count text becomes "****" whatever the count field
        // holds, including null.
        if ((dirtyFlags & 0x1b8L) != 0) {
                // read viewModel.hideAsset ? "****" : itemViewModel.coinCount
                itemViewModelCoinCount = ((viewModelHideAsset) ? ("****") : (itemViewModelCoinCount));
        }
        if ((dirtyFlags & 0x1a9L) != 0) {
                // read viewModel.hideAsset ? "****" : itemViewModel.coinPrice
                itemViewModelCoinPrice = ((viewModelHideAsset) ? ("****") : (itemViewModelCoinPrice));
        }
        // batch finished
        if ((dirtyFlags & 0x140L) != 0) {
            // The name and count views share the name color, and the price view gets its own
            // color.
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.mboundView0, profileItemBg);
            this.mboundView1.setTextColor(profileItemCoinNameColor);
            this.mboundView2.setTextColor(profileItemCoinNameColor);
            this.mboundView3.setTextColor(profileItemCoinPriceColor);
        }
        if ((dirtyFlags & 0x100L) != 0) {
            // The callback object never changes, so the listener only needs setting on a full
            // invalidation.
            this.mboundView0.setOnClickListener(mCallback46);
        }
        if ((dirtyFlags & 0x124L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemViewModelCoinName);
        }
        if ((dirtyFlags & 0x1b8L) != 0) {
            // mboundView2 shows the count, or "****" while the asset is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemViewModelCoinCount);
        }
        if ((dirtyFlags & 0x1a9L) != 0) {
            // mboundView3 shows the price, or "****" while the asset is hidden.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemViewModelCoinPrice);
        }
        if ((dirtyFlags & 0x122L) != 0) {
            // Loads the icon URL into the BackupImageView. The URL is null when itemViewModel or
            // its icon field is null.
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView4, itemViewModelCoinIcon);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemViewModel
        org.welnovel.ui.wallet.viewModel.AssetItemViewModel itemViewModel = mItemViewModel;
        // viewModel
        org.welnovel.ui.wallet.viewModel.AssetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;



        // Copies both models into locals before the checks. The navigation runs only when both are
        // non-null, and sourceId is not consulted because this binding has a single callback.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (itemViewModelJavaLangObjectNull) {

            if (viewModelJavaLangObjectNull) {




                // Hands the item's data to the list-level view model, which handles opening the
                // asset detail.
                viewModel.toAssetDetail(itemViewModel.getData());
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.coinPrice
        flag 1 (0x2L): itemViewModel.coinIcon
        flag 2 (0x4L): itemViewModel.coinName
        flag 3 (0x8L): viewModel.hideAsset
        flag 4 (0x10L): itemViewModel.coinCount
        flag 5 (0x20L): itemViewModel
        flag 6 (0x40L): profile
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): invalidate all
        flag 9 (0x200L): viewModel.hideAsset ? "****" : itemViewModel.coinCount
        flag 10 (0x400L): viewModel.hideAsset ? "****" : itemViewModel.coinCount
        flag 11 (0x800L): viewModel.hideAsset ? "****" : itemViewModel.coinPrice
        flag 12 (0x1000L): viewModel.hideAsset ? "****" : itemViewModel.coinPrice
    flag mapping end*/
}
