/*
 * Connects an address-selection list item to two view models through data binding. Setters and
 * observable-field callbacks set bits in mDirtyFlags and request a rebind. executeBindings later
 * snapshots and clears those bits and pushes only the affected values into the views. The item
 * view model supplies the colours, icon, nickname and address; the select view model is used only
 * on a click, when it receives the item's data. mDirtyFlags is always read and written under the
 * instance lock.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welnovel.messenger.R;
import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.wallet.viewModel.AddressItemViewModel;
import org.welnovel.ui.wallet.viewModel.SelectAddressViewModel;

public class WalletItemBinding2 extends ItemSelectAddressBinding  implements
        ClickCallback.Listener
{

    /**
     * Bits: 0x1 nickname field changed, 0x2 address field changed, 0x4 item view model replaced,
     * 0x8 select view model replaced, 0x10 full rebind. The constructor's invalidateAll replaces
     * this initial value with 0x10.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback17;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Maps the layoutName view to slot 5 of the binding array that mapBindings fills; the
        // constructor passes that slot to the superclass.
        sViewsWithIds.put(R.id.layoutName, 5);
    }

    public WalletItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));

    }

    private WalletItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable fields this binding watches: nickname and address, local
        // ids 0 and 1. Slots 5, 3 and 1 go to the superclass, and 3 and 1 are the views later used
        // as line and tvName.
        super(bindingComponent, root, 2
                , (android.widget.RelativeLayout) bindings[5]
                , (android.view.View) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.line.setTag(null);
        // mapped bindings
        this.mboundView1 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.tvName.setTag(null);
        // root tag
        setRootTag(root);
        // listeners
        mCallback17 = new ClickCallback(this, 1);
        // Sets the full-rebind bit and schedules the first binding pass, which also attaches the
        // click listener.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 and 12 are the same ids the setters pass to notifyPropertyChanged. Any other id
        // returns false, so the caller knows the variable is not part of this layout.
        if (5 == variableId) {
            setItemViewModel((org.welnovel.ui.wallet.viewModel.AddressItemViewModel) variable);
        }
        else if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.SelectAddressViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * fieldId 0 means the whole observable changed; only then is the address bit set and true
     * returned to trigger a rebind.
     */
    private boolean onAddressChanged(ObservableField<String> ItemViewModelAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onNickNameChanged(ObservableField<String> ItemViewModelNickName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot given to updateRegistration in executeBindings: 0 for
        // nickname, 1 for address.
        switch (localFieldId) {
            case 0 :
                return onNickNameChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onAddressChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping any pending bits; 0x10 is in every mask below, so
            // each view value is recomputed anyway.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }


    @Override
    public void setItemViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AddressItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            // 0x4 is in every value mask except the click one, so a new item view model refreshes
            // the colours, icon, nickname and address.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.SelectAddressViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No mask in executeBindings contains 0x8, so this bit only makes a rebind pending;
            // the click handler reads mViewModel when the click happens.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so flags set while binding runs survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddressItemViewModel addressViewModel = mItemViewModel;
        int dividerBackground = 0;
        String address;
        int imageVisibility;
        int nameColor;
        String nickName;
        int addressColor;
        int itemBackground;
        Drawable imageDrawable;

        // 0x17 covers every bit except the select view model bit; with only 0x8 set, all values
        // keep their defaults and nothing below is applied.
        if ((dirtyFlags & 0x17L) != 0) {
            // Colours, icon and divider depend only on the item view model itself, so they are
            // read on 0x4 or 0x10; a null item view model yields zero colours and a null drawable.
            if ((dirtyFlags & 0x14L) != 0 && addressViewModel != null) {
                imageVisibility = addressViewModel.getSelectedIconVisibility();
                nameColor = addressViewModel.getNameTextColor();
                addressColor = addressViewModel.getAddressTextColor();
                itemBackground = addressViewModel.getItemBgColor();
                imageDrawable = addressViewModel.getSelectedIcon();
                dividerBackground = addressViewModel.getDividerColor();
            } else {
                imageVisibility = 0;
                nameColor = 0;
                addressColor = 0;
                itemBackground = 0;
                imageDrawable = null;
                dividerBackground = 0;
            }
            if ((dirtyFlags & 0x15L) != 0) {
                ObservableField<String> nickNameField;
                if (addressViewModel != null) {
                    nickNameField = addressViewModel.getNickName();
                } else {
                    nickNameField = null;
                }
                // Moves the nickname listener (local field 0) onto the current field, so later
                // changes to it reach onNickNameChanged.
                updateRegistration(0, nickNameField);
                if (nickNameField != null) {
                    nickName = nickNameField.get();
                } else {
                    nickName = null;
                }
            } else {
                nickName = null;
            }
            // Example: only the address field changes, giving flags 0x2. 0x17 matches but 0x14
            // does not, so the colour block below is skipped. 0x15 does not match, so tvName keeps
            // its text. 0x16 matches, so the address is read again and written to mboundView4.
            if ((dirtyFlags & 0x16L) != 0) {
                ObservableField<String> addressField;
                if (addressViewModel != null) {
                    addressField = addressViewModel.getAddress();
                } else {
                    addressField = null;
                }
                updateRegistration(1, addressField);
                if (addressField != null) {
                    address = addressField.get();
                } else {
                    address = null;
                }
            } else {
                address = null;
            }
        } else {
            address = null;
            nickName = null;
            itemBackground = 0;
            nameColor = 0;
            imageVisibility = 0;
            addressColor = 0;
            imageDrawable = null;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.bindBackground(this.line, dividerBackground);
            BindingAdapters.bindBackground(this.mboundView1, itemBackground);
            BindingAdapters.bindImageDrawable(this.mboundView2, imageDrawable);
            this.mboundView2.setVisibility(imageVisibility);
            this.mboundView4.setTextColor(addressColor);
            this.tvName.setTextColor(nameColor);
        }
        // The callback never changes, so it is attached only on full rebinds.
        if ((dirtyFlags & 0x10L) != 0) {
            this.mboundView1.setOnClickListener(mCallback17);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, address);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.tvName, nickName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // addressViewModel
        org.welnovel.ui.wallet.viewModel.AddressItemViewModel addressViewModel = mItemViewModel;
        // walletViewModel != null
        boolean walletViewModelJavaLangObjectNull = false;
        // walletViewModel
        org.welnovel.ui.wallet.viewModel.SelectAddressViewModel walletViewModel = mViewModel;
        // addressViewModel != null
        boolean addressViewModelJavaLangObjectNull = false;

        walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
        addressViewModelJavaLangObjectNull = (addressViewModel) != (null);
        // Both view models must be set; otherwise the click is ignored.
        if (walletViewModelJavaLangObjectNull && addressViewModelJavaLangObjectNull) {
            walletViewModel.selectAddress(addressViewModel.getData());
        }
    }
}
