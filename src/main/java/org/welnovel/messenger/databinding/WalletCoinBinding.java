/*
 * Data-binds a coin entry row made of a LinearLayout container, a TextView showing the coin's
 * symbol and an underline View. Colours and the click handler come from a
 * BuyableCoinItemViewModel. Each setter stores the CoinConf or view model, sets a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views they affect. The view model's ObservableBoolean checked status
 * is registered as local field 0, so toggling it sets bit 0x1 and re-runs the colour logic.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import org.welnovel.ui.wallet.model.WalletMainInfo;

import org.welnovel.ui.wallet.viewModel.BuyableCoinItemViewModel;

/**
 * 币种
 */
public class WalletCoinBinding extends ItemBuyableCoinTypeBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The listener is reused across rebinds, so a new OnClickListener is not allocated each time
     * the view model changes.
     */
    private ViewModelClickListener clickListener;
  
    /**
     * Bits: 0x1 means the checked status changed, 0x2 the coin, 0x4 the view model and 0x8 a full
     * invalidate. executeBindings adds 0x10 to 0x80 locally to pick checked or unchecked colours.
     * The field starts at -1, with all bits set, until invalidateAll sets it to 8.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout container;

    public WalletCoinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings finds three views: index 0 is the container, 1 the symbol TextView and 2 the
        // underline View.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WalletCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed to super is the number of observable local fields; here that is only the
        // checked status at id 0.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (View) bindings[2]
        );
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.tv.setTag(null);
        this.underLine.setTag(null);
        setRootTag(root);
        // Forces a first full bind, so the views are filled even before any setter runs.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is included in every mask executeBindings tests (0xa, 0xc, 0xd), so a full
            // invalidate refreshes the symbol, the listener and the colours together.
            dirtyFlags = 8;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable IDs 3 and 12 go to the typed setters. Any other ID is refused by returning
        // false.
        if (3 == variableId) {
            setCoin((WalletMainInfo.CoinConf) variable);
        }
        else if (12 == variableId) {
            setViewModel((BuyableCoinItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCheckedStatus((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCheckedStatus(ObservableBoolean CheckedStatus, int fieldId) {
        // Only fieldId 0, a change of the whole boolean value, marks the binding dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setCoin(@Nullable WalletMainInfo.CoinConf Handler) {
        this.mCoin = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    
    @Override
    public void setViewModel(@Nullable BuyableCoinItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one synchronized step. A setter that runs during
        // this pass leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
   
        int viewModelCheckedState1 = 0;
        WalletMainInfo.CoinConf handler = this.mCoin;
        BuyableCoinItemViewModel viewModel = this.mViewModel;
    
        int viewModelHintTextColor = 0;
        boolean viewModelCheckedStateGet = false;
        ViewModelClickListener viewModelOnItemClick = null;
        int viewModelCheckedState10 = 0;
        ObservableBoolean viewModelCheckedState2 = null;
        int viewModelState0 = 0;

     
        java.lang.String handlerSymbol3 = null;
        int viewModelState1 = 0;


        if ((dirtyFlags & 0xaL) != 0) {


                if (handler != null) {
                    // read handler.symbol3
                    handlerSymbol3 = handler.getSYMBOL();
                }
        }
        // This branch runs when the checked status, the view model or everything changed. Example:
        // setting a view model whose status is true gives 0x4, so the status is read and 0x20 and
        // 0x80 are added. The 0xa0 branch then reads getCheckedColor, and the text and underline
        // both take that colour. With the status false, 0x10 and 0x40 pick getTextUncheckedColor
        // for the text and getUnderUncheckedColor for the underline.
        if ((dirtyFlags & 0xdL) != 0) {
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onItemClick
                        viewModelOnItemClick = (clickListener == null ? (clickListener = new ViewModelClickListener()) : clickListener).updateValue(viewModel);
                    }
            }

            if (viewModel != null) {
                // read viewModel.checkedState
                viewModelCheckedState2 = viewModel.getCheckedStatus();
            }
            // Local field 0 is re-registered against the current ObservableBoolean, passing null
            // when there is no view model, so listening follows the current view model's status.
            updateRegistration(0, viewModelCheckedState2);


            if (viewModelCheckedState2 != null) {
                // read viewModel.checkedState.get()
                viewModelCheckedStateGet = viewModelCheckedState2.get();
            }


            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelCheckedStateGet) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x40L) != 0) {
            if(viewModel != null) {


                if(!viewModelCheckedStateGet) {
                    // read viewModel.hintTextColor
                    viewModelHintTextColor = viewModel.getTextUncheckedColor();
                }
            }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            if(viewModel != null) {


                if(viewModelCheckedStateGet) {
                    // read viewModel.lightColor
                    viewModelCheckedState10 = viewModel.getCheckedColor();
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {
            if(viewModel != null) {


                if(!viewModelCheckedStateGet) {
                    // read viewModel.state
                    viewModelState0 = viewModel.getUnderUncheckedColor();
                }
            }
        }

        // With a null view model or a null status, every colour stays 0.
        if ((dirtyFlags & 0xdL) != 0) {
            if(viewModelCheckedStateGet) {
                viewModelCheckedState1 = viewModelState1 = viewModelCheckedState10;
            } else {
                viewModelCheckedState1 = viewModelHintTextColor ;
                viewModelState1 = viewModelState0 ;
            }
        }

        if ((dirtyFlags & 0xcL) != 0) {

            this.container.setOnClickListener(viewModelOnItemClick);
        }
        if ((dirtyFlags & 0xaL) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tv, handlerSymbol3);
        }
        if ((dirtyFlags & 0xdL) != 0) {
  
            this.tv.setTextColor(viewModelCheckedState1);


            // The underline colour is converted to a ColorDrawable and set as the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.underLine, androidx.databinding.adapters.Converters.convertColorToDrawable(viewModelState1));
        }
    }
public static class ViewModelClickListener implements android.view.View.OnClickListener{
    private BuyableCoinItemViewModel value;
    public WalletCoinBinding.ViewModelClickListener updateValue(BuyableCoinItemViewModel value) {
        this.value = value;
        // Returning null for a null view model gives the container a null listener, which clears
        // any earlier click handler.
        if (value == null) {
           return null;
        } 
        else {
            return this;
        }
 
    }
    @Override
    public void onClick(android.view.View arg0) {
        this.value.click(arg0); 
    }
}}
