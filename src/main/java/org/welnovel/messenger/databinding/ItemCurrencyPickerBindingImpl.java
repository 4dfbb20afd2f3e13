/*
 * Drives a currency picker row from two variables. The per-row item view model supplies the coin
 * icon URL, name and value through observable fields, plus plain colour, drawable and visibility
 * getters, while the picker view model is read only when the row is tapped. Setters and field
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings takes and clears
 * the bits under the lock and writes just the views whose bits are set. The three observable
 * fields are registered as local fields 0, 1 and 2 each time they are read, so their later changes
 * come back through onFieldChange.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.wallet.viewModel.CurrencyPickerItemViewModel;
import org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel;

/**
 * Fills one currency picker row from a CurrencyPickerItemViewModel. A tap on the row passes the
 * item's data to CurrencyPickerViewModel.selectItem.
 */
public class ItemCurrencyPickerBindingImpl extends ItemCurrencyPickerBinding implements org.welnovel.messenger.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final BackupImageView mboundView5;
    @NonNull
    private final BackupImageView mboundView6;
    // variables
    @Nullable
    private final View.OnClickListener mCallback5;

    public ItemCurrencyPickerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven view slots; the private constructor maps index 2 to tvName, index 4 to divider and
        // the rest to the private view fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemCurrencyPickerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of observed local fields: coinIcon, coinName and coinValue.
        super(bindingComponent, root, 3
            , (View) bindings[4]
            , (TextView) bindings[2]
        );
        // All bits are set until invalidateAll narrows them to 0x20.
        this.mDirtyFlags = -1L;

        this.divider.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (BackupImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (BackupImageView) bindings[6];
        this.mboundView6.setTag(null);

        this.tvName.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 1);
        // mCallback5 is built above with source id 1 before this first invalidation, so the first
        // pass can attach it under bit 0x20.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies inside every mask executeBindings tests, so the next pass writes every
            // view and attaches the click callback.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 6 feeds the item view model and id 18 the picker view model; other ids return false
        // without changing anything.
        if (6 == variableId) {
            setItemViewModel((CurrencyPickerItemViewModel) variable);
        } else if (18 == variableId) {
            setViewModel((CurrencyPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable CurrencyPickerItemViewModel ItemViewModel) {
        this.mItemViewModel = ItemViewModel;
        synchronized (this) {
            // Bit 0x8 belongs to every data mask (0x29, 0x2a, 0x2c, 0x28), so a new item view
            // model re-reads and re-registers all three observables and every plain getter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CurrencyPickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is tested by no mask in executeBindings, since nothing on screen depends on
            // the picker view model; _internalCallbackOnClick reads it at tap time.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls: 0 is coinIcon, 1 is coinName and 2 is
        // coinValue.
        switch (localFieldId) {
            case 0:
                return onChangeItemViewModelCoinIcon((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeItemViewModelCoinName((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeItemViewModelCoinValue((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks bit 0x1, which together with 0x20 and 0x8 forms mask 0x29, so only the icon
     * image is reloaded.
     */
    private boolean onChangeItemViewModelCoinIcon(ObservableField<String> ItemViewModelCoinIcon, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x2 passes only masks 0x2f and 0x2a, so a name change just resets tvName's text.
     */
    private boolean onChangeItemViewModelCoinName(ObservableField<String> ItemViewModelCoinName, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x4 passes masks 0x2f and 0x2c, so only the value text is rewritten.
     */
    private boolean onChangeItemViewModelCoinValue(ObservableField<String> ItemViewModelCoinValue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Take and clear the bits under the lock; a change that lands during the pass sets new
        // bits and triggers another rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCoinIconGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoinName = null;
        java.lang.String viewModelCoinNameGet = null;
        java.lang.String viewModelCoinValueGet = null;
        int viewModelCoinIconVisibility = 0;
        int viewModelSelectedIconVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoinIcon = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCoinValue = null;
        org.welnovel.ui.wallet.viewModel.CurrencyPickerItemViewModel itemViewModel = mItemViewModel;

        int itemViewModelTextColor = 0;
        org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel viewModel = mViewModel;

        int viewModelCoinTextColor = 0;

        android.graphics.drawable.Drawable viewModelCoinDrawable = null;
        int viewModelCoinDrawableVisibility = 0;
        android.graphics.drawable.Drawable viewModelSelectedIcon = null;
        int viewModelCoinValueVisibility = 0;
        int viewModelDividerColor = 0;

        // 0x2f covers every bit except 0x10, the picker view model, which this pass never reads.
        if ((dirtyFlags & 0x2fL) != 0) {


            if ((dirtyFlags & 0x29L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.coinIcon

                    viewModelCoinIcon = itemViewModel.getCoinIcon();
                }
                // Registering on each pass moves the observer to the current item's field, or
                // drops it when the item or its field is null.
                updateRegistration(0, viewModelCoinIcon);


                if (viewModelCoinIcon != null) {
                    // read itemViewModel.coinIcon.get()
                    viewModelCoinIconGet = viewModelCoinIcon.get();
                }
            }
            if ((dirtyFlags & 0x2aL) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.coinName

                    viewModelCoinName = itemViewModel.getCoinName();
                }
                updateRegistration(1, viewModelCoinName);


                if (viewModelCoinName != null) {
                    // read itemViewModel.coinName.get()
                    viewModelCoinNameGet = viewModelCoinName.get();
                }
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.coinValue

                    viewModelCoinValue = itemViewModel.getCoinValue();
                }
                updateRegistration(2, viewModelCoinValue);


                if (viewModelCoinValue != null) {
                    // read itemViewModel.coinValue.get()
                    viewModelCoinValueGet = viewModelCoinValue.get();
                }
            }
            // With a null item view model these values stay at their defaults: 0 for colours and
            // visibilities (0 is View.VISIBLE) and null for drawables. The 0x28 block below still
            // writes them.
            if ((dirtyFlags & 0x28L) != 0 && itemViewModel != null) {


                // read itemViewModel.coinIconVisibility
                viewModelCoinIconVisibility = itemViewModel.getCoinIconVisibility();

                // read itemViewModel.selectedIconVisibility
                viewModelSelectedIconVisibility = itemViewModel.getSelectedIconVisibility();

                // read itemViewModel.textColor
                itemViewModelTextColor = itemViewModel.getTextColor();

                // read itemViewModel.coinDrawable
                viewModelCoinDrawable = itemViewModel.getCoinDrawable();

                // read itemViewModel.coinTextColor
                viewModelCoinTextColor = itemViewModel.getCoinTextColor();

                // read itemViewModel.coinDrawableVisibility
                viewModelCoinDrawableVisibility = itemViewModel.getCoinDrawableVisibility();

                // read itemViewModel.selectedIcon
                viewModelSelectedIcon = itemViewModel.getSelectedIcon();
                // read itemViewModel.coinValueVisibility
                viewModelCoinValueVisibility = itemViewModel.getCoinValueVisibility();

                // read itemViewModel.dividerColor
                viewModelDividerColor = itemViewModel.getDividerColor();

            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Colours, drawables and visibilities are written together because they share bit
            // 0x28; a new value from a plain getter reaches the views only after setItemViewModel
            // or invalidateAll.
            org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.divider, viewModelDividerColor);
            org.welnovel.ui.components.BindingAdapterKt.setBgDrawable(this.mboundView1, viewModelSelectedIcon);
            this.mboundView1.setVisibility(viewModelSelectedIconVisibility);
            this.mboundView3.setVisibility(viewModelCoinValueVisibility);
            this.mboundView3.setTextColor(viewModelCoinTextColor);
            this.mboundView5.setVisibility(viewModelCoinIconVisibility);
            this.mboundView6.setImageDrawable(viewModelCoinDrawable);
            this.mboundView6.setVisibility(viewModelCoinDrawableVisibility);

            this.tvName.setTextColor(itemViewModelTextColor);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // The callback is attached only under the full-rebind bit; it reads the current
            // variables at tap time, so later setter calls need no re-attach.
            this.mboundView0.setOnClickListener(mCallback5);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelCoinValueGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // viewModelCoinIconGet may be null when the item, its field or the field's value is
            // null, and it is passed on as is.
            org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView5, viewModelCoinIconGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, viewModelCoinNameGet);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg) {

        // Both variables are read at tap time. Each boolean is true when its variable is non-null,
        // and the tap is ignored unless both are true.
        org.welnovel.ui.wallet.viewModel.CurrencyPickerItemViewModel itemViewModel = mItemViewModel;
        org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel viewModel = mViewModel;

        boolean viewModelJavaLangObjectNull = false;
        boolean itemViewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        itemViewModelJavaLangObjectNull = (itemViewModel) != (null);


        if (viewModelJavaLangObjectNull && itemViewModelJavaLangObjectNull) {

            // The picker view model receives the item's data object, not the item view model
            // itself.
            viewModel.selectItem(itemViewModel.getData());
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel.coinIcon
        flag 1 (0x2L): itemViewModel.coinName
        flag 2 (0x4L): itemViewModel.coinValue
        flag 3 (0x8L): itemViewModel
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
