/*
 * Binds one buyable-coin row: the coin's symbol goes into the text view, the view model's click
 * handler goes onto the row root, and the view model's checked state picks the text colour and the
 * underline background colour. Setters and observable callbacks only set bits in mDirtyFlags and
 * ask for a rebind. executeBindings later takes and clears those bits under the lock and touches
 * only the views whose inputs changed. The checked ObservableBoolean is registered as local field
 * 0 on each binding pass, so its later changes come back through onFieldChange as dirty bit 0x1.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemBuyableCoinTypeBindingImpl extends ItemBuyableCoinTypeBinding  {


    private static final  ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final  SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    private OnClickListenerImpl mViewModelClickAndroidViewViewOnClickListener;

    public ItemBuyableCoinTypeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // Three view slots: index 0 is the root LinearLayout, 1 the text view and 2 the
            // underline, matching the casts in the private constructor.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemBuyableCoinTypeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            // The 1 is the count of observed local fields; only viewModel.checkedStatus is
            // observed, as slot 0.
            super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (View) bindings[2]
            );
        // All bits are set until invalidateAll below narrows them to the single full-rebind bit
        // 0x8.
        this.mDirtyFlags = -1L;
        
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        
        this.tv.setTag(null);
        this.underLine.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside the masks 0xa, 0xd and 0xc, and the 0xd branch then picks the
                // colour bits, so the next pass rewrites every bound property.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a rebind was requested but executeBindings has not yet
            // consumed it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 4 and 18 route to setCoin and setViewModel, and a value of the wrong type for them
     * throws ClassCastException; any other id changes nothing and returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setCoin((org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf) variable);
        }
        else if (18 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.BuyableCoinItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x2 is tested only by the 0xa masks, so a new coin refreshes the symbol text and nothing
     * else.
     */
    public void setCoin(@Nullable org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf Coin) {
        this.mCoin = Coin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Bit 0x4 reaches the 0xd and 0xc masks, so a new view model re-reads checkedStatus, the
     * colours and the click listener.
     */
    public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.BuyableCoinItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCheckedStatus((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 dirties bit 0x1; any other property id is ignored and reported as unhandled.
     */
    private boolean onChangeViewModelCheckedStatus(androidx.databinding.ObservableBoolean ViewModelCheckedStatus, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshot and clear under the lock, so a change that arrives mid-pass sets fresh bits and
        // schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String coinSymbol = null;
        org.welnovel.ui.wallet.model.WalletMainInfo.CoinConf coin = mCoin;
        int viewModelTextUncheckedColor = 0;
        boolean viewModelCheckedStatusGet = false;
        int viewModelCheckedColor = 0;
        androidx.databinding.ObservableBoolean viewModelCheckedStatus = null;
        int viewModelUnderUncheckedColor = 0;
        int tvUnChekedColor = 0;
        int underLineColor = 0;
        OnClickListenerImpl viewModelClickAndroidViewViewOnClickListener = null;
        org.welnovel.ui.wallet.viewModel.BuyableCoinItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xaL) != 0) {



                if (coin != null) {
                    // read coin.SYMBOL
                    coinSymbol = coin.getSYMBOL();
                }
        }
        // 0xd is checkedStatus (0x1) | viewModel (0x4) | full rebind (0x8).
        if ((dirtyFlags & 0xdL) != 0) {



                    // read (viewModel)?(viewModel.checkedStatus):(null)
                    viewModelCheckedStatus = ((viewModel) != null) ? viewModel.getCheckedStatus() : null;
            // Re-registering on each pass moves the observer to the current view model's
            // ObservableBoolean, or drops it when there is none.
            updateRegistration(0, viewModelCheckedStatus);


                    // read viewModel.checkedStatus.get()
                    if (viewModelCheckedStatus != null) {
                        viewModelCheckedStatusGet = viewModelCheckedStatus.get();
                    }
            // The local dirtyFlags gains colour bits so that later branches read only the colours
            // needed: checked sets 0x20 and 0x80, unchecked sets 0x10 and 0x40. For example,
            // checked with dirtyFlags 0x8 becomes 0xa8, so of the colour branches only the 0xa0
            // one runs and reads checkedColor.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCheckedStatusGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // The listener instance is created once and then reused by pointing it at the
                // current view model.
                if (viewModel != null) {
                    // read viewModel::click
                    viewModelClickAndroidViewViewOnClickListener = (((mViewModelClickAndroidViewViewOnClickListener == null) ? (mViewModelClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Reached only when unchecked; with a null view model the colour stays 0.
        if ((dirtyFlags & 0x40L) != 0) {



                if (viewModel != null) {
                    // read viewModel.textUncheckedColor
                    viewModelTextUncheckedColor = viewModel.getTextUncheckedColor();
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {



                if (viewModel != null) {
                    // read viewModel.checkedColor
                    viewModelCheckedColor = viewModel.getCheckedColor();
                }
        }
        if ((dirtyFlags & 0x10L) != 0) {



                if (viewModel != null) {
                    // read viewModel.underUncheckedColor
                    viewModelUnderUncheckedColor = viewModel.getUnderUncheckedColor();
                }
        }
        // Checked uses one colour for both text and underline; unchecked takes separate text and
        // underline colours.
        if ((dirtyFlags & 0xdL) != 0) {

            if (viewModelCheckedStatusGet) {
                tvUnChekedColor = viewModelCheckedColor;
                underLineColor = viewModelCheckedColor;
            }
            else {
                tvUnChekedColor = viewModelTextUncheckedColor;
                underLineColor = viewModelUnderUncheckedColor;
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null listener here, when there is no view model, clears any earlier click handler
            // on the root.
            this.mboundView0.setOnClickListener(viewModelClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, coinSymbol);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.tv.setTextColor(tvUnChekedColor);
            // The underline's background is a drawable made from the chosen colour int.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.underLine, androidx.databinding.adapters.Converters.convertColorToDrawable(underLineColor));
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private org.welnovel.ui.wallet.viewModel.BuyableCoinItemViewModel value;
        /**
         * Returning null for a null value lets the result go straight to setOnClickListener to
         * clear the handler.
         */
        public OnClickListenerImpl setValue(org.welnovel.ui.wallet.viewModel.BuyableCoinItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the tapped view to the view model's click method.
            this.value.click(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.checkedStatus
        flag 1 (0x2L): coin
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): underLine unchecked color
        flag 5 (0x20L): underLine checked color
        flag 6 (0x40L): tv unchecked color
        flag 7 (0x80L): tv checked color
    flag mapping end*/
}
