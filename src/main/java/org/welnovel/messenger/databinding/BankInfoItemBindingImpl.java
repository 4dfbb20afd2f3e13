/*
 * Implements the bank-info binding: it maps five views and writes text, button text and divider
 * colour into them. It also routes button clicks to the view model with the current token. Setters
 * set one bit each in mDirtyFlags and request a rebind. executeBindings clears the bits under a
 * lock and runs each branch whose mask overlaps them. The click listener and the theme text colour
 * are applied only on a full refresh, bit 0x20.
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
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel;

/**
 * Implements OnClickListener.Listener so that the shared callback object can send clicks back to
 * _internalCallbackOnClick.
 */
public class BankInfoItemBindingImpl extends BankInfoItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final View mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final View mboundView4;
    // listeners
    private final View.OnClickListener mCallback10;

    public BankInfoItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 5 views in index order: root, two TextViews and two divider Views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BankInfoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new OnClickListener(this, 1);
        // Sets the full-refresh bit, so the first pass also installs the click listener and theme
        // colour.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids map to setters. An unknown id leaves variableSet false, so the caller can
        // tell the variable was not handled.
        if (17 == variableId) {
            setToken((java.lang.Integer) variable);
        }
        else if (5 == variableId) {
            setDividerColor((java.lang.Integer) variable);
        }
        else if (18 == variableId) {
            setViewModel((ConfirmPaymentBuyCoinViewModel) variable);
        }
        else if (3 == variableId) {
            setBtnText((java.lang.CharSequence) variable);
        }
        else if (16 == variableId) {
            setText((java.lang.CharSequence) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setToken(@Nullable Integer Token) {
        this.mToken = Token;
        synchronized(this) {
            // Bit 0x1 belongs to no mask in executeBindings, so a new token redraws nothing. It is
            // only read when a click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setDividerColor(@Nullable Integer DividerColor) {
        this.mDividerColor = DividerColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ConfirmPaymentBuyCoinViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 also matches no binding branch. The view model is used only inside the click
            // handler.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setBtnText(@Nullable java.lang.CharSequence BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.CharSequence Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset together, so setter calls made during this pass are kept
        // for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer t = mToken;
        java.lang.Integer dividerColor = mDividerColor;
        ConfirmPaymentBuyCoinViewModel viewModel = mViewModel;
        java.lang.CharSequence btnText = mBtnText;
        java.lang.CharSequence text = mText;

        // For example, after setBtnText the flags are 0x8: only the 0x28 branch runs. A full
        // refresh, 0x20, matches every branch because each mask includes 0x20.
        if ((dirtyFlags & 0x22L) != 0) {
            // safeUnbox turns a null colour into 0, so an unset divider colour gives a transparent
            // ColorDrawable on both dividers.
            ViewBindingAdapter.setBackground(this.mboundView2, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(dividerColor)));
            ViewBindingAdapter.setBackground(this.mboundView4, Converters.convertColorToDrawable(ViewDataBinding.safeUnbox(dividerColor)));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, btnText);
        }
        // Runs only on a full refresh, so the listener is installed once rather than on every
        // change.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView1.setTextColor(Theme.getColor("key_buy_coin_main_text"));
            this.mboundView3.setOnClickListener(mCallback10);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, text);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // Token
        java.lang.Integer t = mToken;
        // viewModel
        ConfirmPaymentBuyCoinViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // Token and view model are read when the click happens, not when they are bound. With no
        // view model set, a click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            // The token may be null here, because setToken accepts null.
            viewModel.copy(t);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Token
        flag 1 (0x2L): dividerColor
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): btnText
        flag 4 (0x10L): text
        flag 5 (0x20L): null
    flag mapping end*/
}
