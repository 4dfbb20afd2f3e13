/*
 * Binds one asset row: coin name, count and price texts plus an icon come from an
 * AssetItemViewModel, text colors and background come from a WalletProfile, and a hide flag from
 * AssetViewModel masks the count and price. Setters and observable callbacks only set bits in
 * dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * recomputes what they touch and updates only the affected views. mItemViewModel, mProfile and
 * mViewModel are inherited from ItemAssetBinding. A click on the row passes the item's data to
 * AssetViewModel.toAssetDetail, but only when both view models are set.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.ObservableField;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.main.DigitalWalletView.WalletProfile;
import org.welnovel.ui.wallet.viewModel.AssetItemViewModel;
import org.welnovel.ui.wallet.viewModel.AssetViewModel;

public class CoinItemBinding2 extends ItemAssetBinding implements ClickCallback.Listener
{
    /**
     * Both are null because the layout has no included layouts and no id-only views, so
     * mapBindings collects just the five tagged views.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @androidx.annotation.Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = null;

    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark observable changes for price, icon, name, hide and
     * count. Bits 0x20, 0x40 and 0x80 mark new item view model, profile and view model, and 0x100
     * forces a full rebind. The field is read and written only under the lock on this.
     */
    private long dirtyFlags = -1L;

    @androidx.annotation.NonNull
    private final ConstraintLayout rootLayout;

    @androidx.annotation.NonNull
    private final TextView firstText;

    @androidx.annotation.NonNull
    private final TextView secondText;

    @androidx.annotation.NonNull
    private final TextView thirdText;

    @androidx.annotation.NonNull
    private final BackupImageView iconImage;

    @androidx.annotation.Nullable
    private final View.OnClickListener clickListener;

    public CoinItemBinding2(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root)
    {
        // mapBindings returns the tagged views in a five-entry array, which the private
        // constructor unpacks by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEWS_WITH_IDS));
    }

    private CoinItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 5 passed to super is the number of observable registration slots; these are the
        // local field ids 0 to 4 used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Each setTag(null) clears the tag the layout used for view mapping once the view is
        // captured.
        this.rootLayout.setTag(null);
        this.firstText = (TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (TextView) bindings[2];
        this.secondText.setTag(null);
        this.thirdText = (TextView) bindings[3];
        this.thirdText.setTag(null);
        this.iconImage = (BackupImageView) bindings[4];
        this.iconImage.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickCallback(this, 1);
        // invalidate target to trigger first binding
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            return (dirtyFlags != 0);
        }
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this)
        {
            dirtyFlags = 0x100L;
        }

        requestRebind();
    }

    /**
     * Each variable id here matches the id its setter passes to notifyPropertyChanged. An unknown
     * id returns false and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)
    {
        boolean variableSet = true;
        if(5 == variableId)
        {

            setItemViewModel((AssetItemViewModel) variable);
        }
        else if(8 == variableId)
        {

            setProfile((WalletProfile) variable);
        }
        else if(12 == variableId)
        {

            setViewModel((AssetViewModel) variable);
        }
        else
        {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * @return true if the listener changed value
     */
    private boolean onCoinCountChanged(ObservableField<String> ItemViewModelCoinCount, int fieldId)
    {
        // Only field id 0 marks the price bit and reports a change; any other id returns false and
        // leaves the flags unchanged.
        switch(fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * @return true if the listener changed value
     */
    private boolean onCoinIconChanged(ObservableField<String> ItemViewModelCoinIcon, int fieldId)
    {
        switch(fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * @return true if the listener changed value
     */
    private boolean onCoinNameChanged(ObservableField<String> ItemViewModelCoinName, int fieldId)
    {
        switch(fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * @return true if the listener changed value
     */
    private boolean onCoinPriceChanged(ObservableField<String> ItemViewModelCoinPrice, int fieldId)
    {
        switch(fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }

        return false;
    }

    /**
     * @return true if the listener changed value
     */
    private boolean onHideAssetChanged(ObservableBoolean ViewModelHideAsset, int fieldId)
    {
        switch(fieldId)
        {
            case 0:
            {
                synchronized(this)
                {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }

        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId)
    {
        // localFieldId is the slot each observable was registered under in executeBindings: 0
        // price, 1 icon, 2 name, 3 hide, 4 count. Each slot is routed to the handler that sets the
        // matching dirty bit.
        switch(localFieldId)
        {
            case 0:
            {
                return onCoinPriceChanged((ObservableField<String>) object, fieldId);
            }
            case 1:
            {
                return onCoinIconChanged((ObservableField<String>) object, fieldId);
            }
            case 2:
            {
                return onCoinNameChanged((ObservableField<String>) object, fieldId);
            }
            case 3:
            {
                return onHideAssetChanged((ObservableBoolean) object, fieldId);
            }
            case 4:
            {
                return onCoinCountChanged((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    @Override
    public void setItemViewModel(@androidx.annotation.Nullable AssetItemViewModel ItemViewModel)
    {
        // The reference is stored before the bit is set, so the next executeBindings always sees
        // the new model. Registrations to the old model's observables are replaced only when that
        // pass calls updateRegistration.
        this.mItemViewModel = ItemViewModel;
        synchronized(this)
        {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setProfile(@androidx.annotation.Nullable WalletProfile Profile)
    {
        this.mProfile = Profile;
        synchronized(this)
        {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable AssetViewModel ViewModel)
    {
        this.mViewModel = ViewModel;
        synchronized(this)
        {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings()
    {
        // The flags are snapshotted and cleared under the lock. A change that arrives while
        // binding is running therefore sets fresh bits for another pass instead of being wiped by
        // this one.
        long dirtyFlags = 0;
        synchronized(this)
        {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AssetItemViewModel itemViewModel = this.mItemViewModel;
        int mainItemViewModelSkinItemRightTextColor = 0;
        String itemViewModelCoinIconF = null;
        ObservableField<String> itemViewModelCoinIcon = null;
        ObservableField<String> itemViewModelCoinName = null;
        ObservableField<String> itemViewModelCoinCount = null;
        int mainItemViewModelSkinItemLeftTextColor = 0;
        String itemViewModelCoinNameF = null;
        String itemViewModelCoinCountF = null;
        ObservableField<String> itemViewModelCoinPrice = null;
        String itemViewModelCoinPriceF = null;
        Drawable mainItemViewModelSkinItemBackground = null;
        AssetViewModel walletInfoViewModel = this.mViewModel;
        boolean hideAssetF = false;
        String AssetCountF = null;
        boolean walletInfoViewModelHideAssetF1 = false;
        ObservableBoolean walletInfoViewModelHideAsset = null;
        WalletProfile mainItemViewModel = this.mProfile;

        // 0x126 combines full rebind, new item view model, name and icon, which are the only
        // inputs to the icon and name blocks below.
        if((dirtyFlags & 0x126L) != 0)
        {


            if((dirtyFlags & 0x122L) != 0)
            {

                if(itemViewModel != null)
                {
                    itemViewModelCoinIcon = itemViewModel.getCoinIcon();
                }
                updateRegistration(1, itemViewModelCoinIcon);


                if(itemViewModelCoinIcon != null)
                {
                    itemViewModelCoinIconF = itemViewModelCoinIcon.get();
                }
            }
            if((dirtyFlags & 0x124L) != 0)
            {

                if(itemViewModel != null)
                {
                    itemViewModelCoinName = itemViewModel.getCoinName();
                }
                updateRegistration(2, itemViewModelCoinName);


                if(itemViewModelCoinName != null)
                {
                    itemViewModelCoinNameF = itemViewModelCoinName.get();
                }
            }
        }
        // When no profile is set the colors stay 0 and the background stays null, and these are
        // still applied to the views further down.
        if((dirtyFlags & 0x140L) != 0)
        {

            if(mainItemViewModel != null)
            {
                mainItemViewModelSkinItemRightTextColor = mainItemViewModel.getItemCoinPriceColor();
                mainItemViewModelSkinItemLeftTextColor = mainItemViewModel.getItemCoinNameColor();
                mainItemViewModelSkinItemBackground = mainItemViewModel.getItemBg();
            }
        }


        // The hide flag is read whenever anything that feeds the count or price text changed. A
        // null view model or null observable leaves it false, so both values are shown. Example:
        // the count observable fires and sets 0x10; 0x10 is inside 0x1b9 and 0x1b8 but not 0x1a9,
        // so only the count branch runs and only secondText is rewritten.
        if((dirtyFlags & 0x1b9L) != 0)
        {

            if(walletInfoViewModel != null)
            {
                walletInfoViewModelHideAsset = walletInfoViewModel.getHideAsset();
            }
            updateRegistration(3, walletInfoViewModelHideAsset);


            if(walletInfoViewModelHideAsset != null)
            {
                walletInfoViewModelHideAssetF1 = walletInfoViewModelHideAsset.get();
            }
            // Bits 0x200 to 0x1000 are added only to the local copy. They record which branch was
            // picked so the next block fetches a raw value only when it will be shown.
            if((dirtyFlags & 0x1b8L) != 0)
            {
                if(walletInfoViewModelHideAssetF1)
                {
                    dirtyFlags |= 0x400L;
                }
                else
                {
                    dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x1a9L) != 0)
            {
                if(walletInfoViewModelHideAssetF1)
                {
                    dirtyFlags |= 0x1000L;
                }
                else
                {
                    dirtyFlags |= 0x800L;
                }
            }
        }
        // A masked value is neither read nor registered. Example: with hiding on, 0x400 is set
        // instead of 0x200, so getCoinCount is skipped and the count stays null until hiding is
        // turned off.
        if((dirtyFlags & 0xa00L) != 0)
        {

            if((dirtyFlags & 0x800L) != 0)
            {

                if(itemViewModel != null)
                {
                    itemViewModelCoinPrice = itemViewModel.getCoinPrice();
                }
                updateRegistration(0, itemViewModelCoinPrice);


                if(itemViewModelCoinPrice != null)
                {
                    itemViewModelCoinPriceF = itemViewModelCoinPrice.get();
                }
            }
            if((dirtyFlags & 0x200L) != 0)
            {

                if(itemViewModel != null)
                {
                    itemViewModelCoinCount = itemViewModel.getCoinCount();
                }
                updateRegistration(4, itemViewModelCoinCount);


                if(itemViewModelCoinCount != null)
                {
                    itemViewModelCoinCountF = itemViewModelCoinCount.get();
                }
            }
        }
        if((dirtyFlags & 0x1b8L) != 0)
        {

            // the balance is masked while hiding is on
            AssetCountF = ((walletInfoViewModelHideAssetF1) ? ("****") : (itemViewModelCoinCountF));
        }
        // hideAssetF is taken from the same flag read above, so price and count are always masked
        // together in one pass.
        if((dirtyFlags & 0x1a9L) != 0)
        {

            // the fiat value is masked while hiding is on
            hideAssetF = walletInfoViewModelHideAssetF1;
            itemViewModelCoinPriceF = ((hideAssetF) ? ("****") : (itemViewModelCoinPriceF));
        }

        // Name and count share the left text color, while price uses the right color.
        if((dirtyFlags & 0x140L) != 0)
        {
            BindingAdapters.setBackground(this.rootLayout, mainItemViewModelSkinItemBackground);


            this.firstText.setTextColor(mainItemViewModelSkinItemLeftTextColor);


            this.secondText.setTextColor(mainItemViewModelSkinItemLeftTextColor);

            this.thirdText.setTextColor(mainItemViewModelSkinItemRightTextColor);
        }
        // The click listener never changes, so it is set only on a full rebind.
        if((dirtyFlags & 0x100L) != 0)
        {

            this.rootLayout.setOnClickListener(clickListener);
        }
        // Each view is written only when a bit in its mask is set. Example: a price change (0x1)
        // updates thirdText alone, and a new profile (0x40) touches only colors and background.
        if((dirtyFlags & 0x124L) != 0)
        {

            TextViewBindingAdapter.setText(this.firstText, itemViewModelCoinNameF);
        }
        if((dirtyFlags & 0x1b8L) != 0)
        {

            TextViewBindingAdapter.setText(this.secondText, AssetCountF);
        }
        if((dirtyFlags & 0x1a9L) != 0)
        {

            TextViewBindingAdapter.setText(this.thirdText, itemViewModelCoinPriceF);
        }
        if((dirtyFlags & 0x122L) != 0)
        {

            BindingAdapters.loadImage(this.iconImage, itemViewModelCoinIconF);
        }
    }

    /**
     * sourceId is not checked because the constructor creates one ClickCallback, with id 1. The
     * models are read at click time, so the most recently set ones are used.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view)
    {
        // WalletViewModel
        AssetItemViewModel itemViewModel = this.mItemViewModel;
        // WalletInfoViewModel
        AssetViewModel walletInfoViewModel = this.mViewModel;
        // walletInfoViewModel != null
        boolean walletInfoViewModelJavaLangObjectNull = false;
        // WalletViewModel == null
        boolean walletViewModelJavaLangObjectNull = false;


        walletInfoViewModelJavaLangObjectNull = (walletInfoViewModel != null);
        walletViewModelJavaLangObjectNull = (itemViewModel == null);


        if(walletInfoViewModelJavaLangObjectNull)
        {


            if(!walletViewModelJavaLangObjectNull)
            {

                walletInfoViewModel.toAssetDetail(itemViewModel.getData());
            }
        }
    }
/* flag mapping
    flag 0 (0x1L): walletViewModel.getFiatValue()
    flag 1 (0x2L): walletViewModel.getSubtitle()
    flag 2 (0x4L): walletViewModel.getCoinName()
    flag 3 (0x8L): walletInfoViewModel.getHideAsset()
    flag 4 (0x10L): walletViewModel.getBalance()
    flag 5 (0x20L): walletViewModel
    flag 6 (0x40L): mainItemViewModel
    flag 7 (0x80L): walletInfoViewModel
    flag 8 (0x100L): all
    flag 9 (0x200L): balance shown (hiding off)
    flag 10 (0x400L): balance masked (hiding on)
    flag 11 (0x800L): fiat value shown (hiding off)
    flag 12 (0x1000L): fiat value masked (hiding on)
flag mapping end*/
}
