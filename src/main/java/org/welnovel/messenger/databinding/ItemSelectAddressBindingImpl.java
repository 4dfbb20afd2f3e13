/*
 * Binds one address row of a selection list to an item view model and a list view model, pushing
 * colors, an icon, its visibility and two strings into the row's views. Setters and
 * observable-field callbacks OR bits into mDirtyFlags and then request a rebind. executeBindings
 * takes and clears those bits under the lock, re-reads only the values whose bits are set, and
 * writes them to the views. The bits are: 0x1 for a nickName change, 0x2 for an address change,
 * 0x4 for a new item view model, 0x8 for a new list view model, and 0x10 for full invalidation. A
 * click on the root row calls selectAddress on the list view model with the item's data, but only
 * when both view models are set.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.R;

public class ItemSelectAddressBindingImpl extends ItemSelectAddressBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // layoutName is mapped to slot 5 so mapBindings stores it even though no expression binds
        // it; the constructor hands bindings[5] to the superclass.
        sViewsWithIds.put(R.id.layoutName, 5);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Click listener with source id 1 that routes back into _internalCallbackOnClick; it is built
     * once in the constructor and attached only when bit 0x10 is set.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback89;

    public ItemSelectAddressBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and fills a six-slot array, indexes 0 to 5, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemSelectAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observable fields watched through
        // updateRegistration slots 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[5]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.line.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback89 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
        // Starting with a full invalidation makes the first executeBindings fill every view and
        // attach the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping other pending bits; 0x10 alone suffices
                // because every mask tested in executeBindings contains 0x10.
                mDirtyFlags = 0x10L;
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
        // Ids other than 6 and 18 return false so the caller knows this layout has no such
        // variable.
        if (6 == variableId) {
            setItemViewModel((org.welnovel.ui.wallet.viewModel.AddressItemViewModel) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.SelectAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AddressItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // Every item-derived mask (0x14, 0x15, 0x16) contains 0x4, so a new item view model
            // re-reads all its values. Bit 0x8 from setViewModel appears in no mask, so the list
            // view model is only read at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.SelectAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the nickName field and slot 1 the address field, matching the
                // updateRegistration calls in executeBindings.
                return onChangeItemViewModelNickName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeItemViewModelAddress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModelNickName(androidx.databinding.ObservableField<java.lang.String> ItemViewModelNickName, int fieldId) {
        // Only a BR._all notification marks the row dirty; any other field id returns false and
        // leaves the flags as they were.
        if (fieldId == org.welnovel.messenger.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemViewModelAddress(androidx.databinding.ObservableField<java.lang.String> ItemViewModelAddress, int fieldId) {
        if (fieldId == org.welnovel.messenger.BR._all) {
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
        // Flags are snapshotted and cleared under the lock, so a change arriving mid-binding sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemViewModelSelectedIconVisibility = 0;
        int itemViewModelNameTextColor = 0;
        java.lang.String itemViewModelNickNameGet = null;
        int itemViewModelAddressTextColor = 0;
        int itemViewModelItemBgColor = 0;
        org.welnovel.ui.wallet.viewModel.AddressItemViewModel itemViewModel = mItemViewModel;
        org.welnovel.ui.wallet.viewModel.SelectAddressViewModel viewModel = mViewModel;
        java.lang.String itemViewModelAddressGet = null;
        android.graphics.drawable.Drawable itemViewModelSelectedIcon = null;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelNickName = null;
        int itemViewModelDividerColor = 0;
        androidx.databinding.ObservableField<java.lang.String> itemViewModelAddress = null;

        // 0x14 means a new item view model or a full invalidation; for example, after
        // setItemViewModel the flags are 0x4, and 0x4 & 0x14 is nonzero.
        if ((dirtyFlags & 0x14L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.selectedIconVisibility
                    itemViewModelSelectedIconVisibility = itemViewModel.getSelectedIconVisibility();
                    // read itemViewModel.nameTextColor
                    itemViewModelNameTextColor = itemViewModel.getNameTextColor();
                    // read itemViewModel.addressTextColor
                    itemViewModelAddressTextColor = itemViewModel.getAddressTextColor();
                    // read itemViewModel.itemBgColor
                    itemViewModelItemBgColor = itemViewModel.getItemBgColor();
                    // read itemViewModel.selectedIcon
                    itemViewModelSelectedIcon = itemViewModel.getSelectedIcon();
                    // read itemViewModel.dividerColor
                    itemViewModelDividerColor = itemViewModel.getDividerColor();
                }
        }
        // 0x15 adds the nickName bit. A lone nickName change gives flags 0x1, which passes this
        // test but not 0x14 or 0x16, so only tvName's text is rewritten.
        if ((dirtyFlags & 0x15L) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.nickName
                    itemViewModelNickName = itemViewModel.getNickName();
                }
                // This re-points slot 0 at the current nickName field, or clears it when null, so
                // later changes arrive through onFieldChange case 0.
                updateRegistration(0, itemViewModelNickName);


                if (itemViewModelNickName != null) {
                    // read itemViewModel.nickName.get()
                    itemViewModelNickNameGet = itemViewModelNickName.get();
                }
        }
        // 0x16 works like 0x15 but with the address bit 0x2, feeding mboundView4's text.
        if ((dirtyFlags & 0x16L) != 0) {



                if (itemViewModel != null) {
                    // read itemViewModel.address
                    itemViewModelAddress = itemViewModel.getAddress();
                }
                updateRegistration(1, itemViewModelAddress);


                if (itemViewModelAddress != null) {
                    // read itemViewModel.address.get()
                    itemViewModelAddressGet = itemViewModelAddress.get();
                }
        }
        // With no item view model the colors stay 0, the visibility stays 0 (View.VISIBLE), and
        // the icon stays null.
        if ((dirtyFlags & 0x14L) != 0) {

            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.line, itemViewModelDividerColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView0, itemViewModelItemBgColor);
            org.welnovel.ui.components.BindingAdapterKt.setImageDrawable(this.mboundView2, itemViewModelSelectedIcon);
            this.mboundView2.setVisibility(itemViewModelSelectedIconVisibility);
            this.mboundView4.setTextColor(itemViewModelAddressTextColor);
            this.tvName.setTextColor(itemViewModelNameTextColor);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView0.setOnClickListener(mCallback89);
        }
        // The text is null when either the item view model or its address field is null.
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, itemViewModelAddressGet);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, itemViewModelNickNameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // itemViewModel
        org.welnovel.ui.wallet.viewModel.AddressItemViewModel itemViewModel = mItemViewModel;
        // viewModel
        org.welnovel.ui.wallet.viewModel.SelectAddressViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // itemViewModel != null
        boolean itemViewModelJavaLangObjectNull = false;



        // Both view models were copied to locals first, so a concurrent setter cannot null them
        // between this check and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);
        if (viewModelJavaLangObjectNull && itemViewModelJavaLangObjectNull) {


            viewModel.selectAddress(itemViewModel.getData());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
