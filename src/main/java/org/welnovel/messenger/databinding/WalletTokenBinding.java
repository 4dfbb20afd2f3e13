/*
 * Pushes a divider colour, a button label and a title text into a fixed row of five views, and
 * sends clicks on the confirm text to the view model together with the current token. Each setter
 * records a bit in mDirtyFlags and requests a rebind, and executeBindings updates only the views
 * whose bits are set. The theme colour and click listener are applied only after a full
 * invalidate. The token and view model are read at click time rather than during binding.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Data binding for a row with a title, a clickable confirm text and two divider views. A click
 * calls viewModel.copy.
 */
public class WalletTokenBinding extends BankInfoItemBinding implements org.welnovel.messenger.generated.callback.ClickCallback.Listener {

    @androidx.annotation.Nullable
    private static final  IncludedLayouts sIncludes;
    @androidx.annotation.Nullable
    private static final  SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @androidx.annotation.NonNull
    private final LinearLayout rootLayout;
    @androidx.annotation.NonNull
    private final TextView titleText;
    @androidx.annotation.NonNull
    private final View dividerTop;
    @androidx.annotation.NonNull
    private final TextView confirmButton;
    @androidx.annotation.NonNull
    private final View dividerBottom;
    @androidx.annotation.Nullable
    private final View.OnClickListener clickListener;

    // dirty flag
    private  long mDirtyFlags = -1;
    /* flag mapping
        flag 0 (0x1L): valueColor
        flag 1 (0x2L): labelColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): value
        flag 4 (0x10L): label
        flag 5 (0x20L): invalidateAll
    flag mapping end*/

    public WalletTokenBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Five slots in index order: root, title, top divider, confirm text and bottom divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WalletTokenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots means nothing observable is registered, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.dividerTop = (android.view.View) bindings[2];
        this.dividerTop.setTag(null);
        this.confirmButton = (android.widget.TextView) bindings[3];
        this.confirmButton.setTag(null);
        this.dividerBottom = (android.view.View) bindings[4];
        this.dividerBottom.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which does not read it. The
        // listener is created before invalidateAll, so it exists when the 0x20 pass attaches it.
        this.clickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0x22, 0x28, 0x20, 0x30) contains 0x20, so a full
                // invalidate refreshes all views.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false; a value of the wrong type throws ClassCastException at the
        // cast.
        if (11 == variableId) {
            setToken((java.lang.Integer) variable);
        }
        else if (4 == variableId) {
            setDividerColor((java.lang.Integer) variable);
        }
        else if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel) variable);
        }
        else if (2 == variableId) {
            setBtnText((java.lang.CharSequence) variable);
        }
        else if (10 == variableId) {
            setText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToken(@androidx.annotation.Nullable Integer token) {
        this.mToken = token;
        synchronized(this) {
            // No mask in executeBindings contains this bit 0x1 or the 0x4 set in setViewModel.
            // Both values matter only when the confirm text is clicked.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setDividerColor(@androidx.annotation.Nullable Integer dividerColor) {
        this.mDividerColor = dividerColor;
        synchronized(this) {
            // Bit 0x2 is in mask 0x22, so both dividers are recoloured.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@androidx.annotation.Nullable org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setBtnText(@androidx.annotation.Nullable CharSequence btnText) {
        this.mBtnText = btnText;
        synchronized(this) {
            // Bit 0x8 is in mask 0x28, which updates only the confirm text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setText(@androidx.annotation.Nullable CharSequence text) {
        this.mText = text;
        synchronized(this) {
            // Bit 0x10 is in mask 0x30, which updates only the title text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under one lock, so a bit set by a setter during binding is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer valueColor = this.mDividerColor;
        java.lang.CharSequence value = this.mBtnText;
        java.lang.CharSequence label = this.mText;
        // safeUnbox turns a null colour into 0, which as an ARGB colour is fully transparent, so
        // both dividers then get a clear ColorDrawable background.
        if ((dirtyFlags & 0x22L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerTop, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(valueColor)));
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.dividerBottom, androidx.databinding.adapters.Converters.convertColorToDrawable(androidx.databinding.ViewDataBinding.safeUnbox(valueColor)));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, value);
        }
        // Only invalidateAll sets 0x20, so the theme colour is read and the listener attached only
        // after a full invalidate, not on ordinary setter calls.
        if ((dirtyFlags & 0x20L) != 0) {
            this.titleText.setTextColor(org.welnovel.ui.ActionBar.Theme.getColor("key_buy_coin_main_text"));
            this.confirmButton.setOnClickListener(clickListener);
        }
        // Example: setText alone sets 0x10; 0x10 & 0x30 is nonzero but 0x10 matches none of 0x22,
        // 0x28 or 0x20, so only the title text changes.
        if ((dirtyFlags & 0x30L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, label);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Both fields are read when the click happens, so the latest setToken and setViewModel
        // values are used. With no view model the click does nothing, and a null token is passed
        // on as null.
        Integer valueColor = this.mToken;
        org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.copy(valueColor);
        }
    }
}
