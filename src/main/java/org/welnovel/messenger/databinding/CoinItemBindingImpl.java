/*
 * Keeps one currency picker row in step with a CurrencyItemViewModel through data binding. Setters
 * and observable-field callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the object lock, reads just the values
 * the set bits call for, and writes them into the row's views. The three observable string fields
 * are re-registered as they are read, so later changes to them come back through onFieldChange as
 * dirty bits. The root's click listener leads to _internalCallbackOnClick, which reads both view
 * models at click time.
 */
package org.welnovel.messenger.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binds one currency row. Views are filled from currencyViewModel, and a tap on the row hands that
 * item's data to walletViewModel. Bits in mDirtyFlags record which inputs changed since the last
 * executeBindings() pass; the flag mapping at the end of the class lists them.
 */
public class CoinItemBindingImpl extends CurrencyPickerItemBinding implements org.welnovel.messenger.generated.callback.ClickCallback.Listener {

    /**
     * Both are null, so mapBindings resolves no included layouts and no extra id-mapped views and
     * fills the bindings array from the tagged views alone.
     */
    @androidx.annotation.Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintRoot;
    /**
     * coinIcon shows the view model's selected icon with the selected visibility; the coin's own
     * image is loaded into firstIcon instead.
     */
    @androidx.annotation.NonNull
    private final android.widget.ImageView coinIcon;
    @androidx.annotation.NonNull
    private final android.widget.TextView coinValue;
    /**
     * firstIcon is loaded from the coinIcon string, while secondIcon shows the drawable from
     * loadIcon(); each gets its own visibility value from the view model.
     */
    @androidx.annotation.NonNull
    private final org.welnovel.ui.components.BackupImageView firstIcon;
    @androidx.annotation.NonNull
    private final org.welnovel.ui.components.BackupImageView secondIcon;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener clickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 7 is the size of the bindings array that mapBindings fills, one slot per view, indexed 0
     * to 6 as the private constructor reads them.
     */
    public CoinItemBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CoinItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 lines up with the three observed field ids, 0 to 2, handled in c0 and passed to Y0
        // in executeBindings().
        super(bindingComponent, root, 3
                , (android.view.View) bindings[4], (android.widget.TextView) bindings[2]
        );
        // divider and nameText reach the superclass from bindings[4] and bindings[2]; each view's
        // tag is then cleared, since mapBindings used the tags only to locate the views.
        this.divider.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.coinIcon = (android.widget.ImageView) bindings[1];
        this.coinIcon.setTag(null);
        this.coinValue = (android.widget.TextView) bindings[3];
        this.coinValue.setTag(null);
        this.firstIcon = (org.welnovel.ui.components.BackupImageView) bindings[5];
        this.firstIcon.setTag(null);
        this.secondIcon = (org.welnovel.ui.components.BackupImageView) bindings[6];
        this.secondIcon.setTag(null);
        this.nameText.setTag(null);
        // Tags the root with this binding so the library can find the binding again from the view.
        setRootTag(root);
        // listeners
        clickListener = new org.welnovel.messenger.generated.callback.ClickCallback(this, 1);
        // Must come after clickListener is assigned. invalidateAll() sets bit 0x20, and only a executeBindings() pass with
        // that bit attaches clickListener to the root.
        invalidateAll();
    }

    /**
     * Replaces the dirty state with 0x20 instead of OR-ing, so earlier bits are dropped. 0x20 is
     * in every mask executeBindings() tests (0x2f, 0x29, 0x28, 0x2a, 0x2c, 0x20), so the next pass rewrites
     * every view.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, even 0x10 alone, which leads to a pass that writes no
        // view but still clears the flag.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        // Returns false for any id other than 5 and 12 so the caller can tell this layout has no
        // such variable; a known id is cast without a type check, so a value of the wrong type
        // throws ClassCastException.
        boolean variableSet = true;
        if (5 == variableId) {
            setCurrencyViewModel((org.welnovel.ui.wallet.viewModel.CurrencyItemViewModel) variable);
        } else if (12 == variableId) {
            setWalletViewModel((org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCurrencyViewModel(@androidx.annotation.Nullable org.welnovel.ui.wallet.viewModel.CurrencyItemViewModel currencyViewModel) {
        this.currencyViewModel = currencyViewModel;
        synchronized (this) {
            // Bit 0x8 is in masks 0x29, 0x28, 0x2a and 0x2c, so a new view model makes the next
            // pass re-read every value and re-register all three observable fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setWalletViewModel(@androidx.annotation.Nullable org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel walletViewModel) {
        this.walletViewModel = walletViewModel;
        synchronized (this) {
            // Bit 0x10 is in none of the masks that executeBindings tests, so this setter changes
            // no view; the new value matters only when the row is next clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 for coinIcon,
        // 1 for coinName and 2 for coinValue; any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onChangeItemViewModelCoinIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1:
                return onChangeItemViewModelCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2:
                return onChangeItemViewModelCoinValue((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeItemViewModelCoinIcon(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinIcon, int fieldId) {
        // Only fieldId 0, the whole-object change that an ObservableField reports from set(),
        // marks bit 0x1; any other id returns false and leaves the flags alone.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelCoinName(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinName, int fieldId) {
        // Example: coinName.set(...) arrives here with fieldId 0 and sets 0x2; on the next pass
        // 0x2 matches only masks 0x2f and 0x2a, so nameText alone is rewritten.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeItemViewModelCoinValue(androidx.databinding.ObservableField<java.lang.String> ItemViewModelCoinValue, int fieldId) {
        // Bit 0x4 matches only masks 0x2f and 0x2c, so a new value text rewrites coinValue's text
        // and no other view.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // currencyViewModel
        org.welnovel.ui.wallet.viewModel.CurrencyItemViewModel currencyViewModel = this.currencyViewModel;
        // walletViewModel
        org.welnovel.ui.wallet.viewModel.CurrencyPickerViewModel walletViewModel = this.walletViewModel;
        // walletViewModel != null
        boolean walletViewModelJavaLangObjectNull = false;
        // currencyViewModel != null
        boolean currencyViewModelJavaLangObjectNull = false;
        // walletViewModel != null & currencyViewModel != null
        boolean walletViewModelCurrencyViewModelJavaLangObjectNull = false;

        // sourceId is not read, since the only callback is created with id 1. Both fields are
        // copied to locals before the null checks, and if either is null the click does nothing.
        walletViewModelJavaLangObjectNull = (walletViewModel) != (null);
        currencyViewModelJavaLangObjectNull = (currencyViewModel) != (null);
        walletViewModelCurrencyViewModelJavaLangObjectNull = (walletViewModelJavaLangObjectNull) && (currencyViewModelJavaLangObjectNull);

        if (walletViewModelCurrencyViewModelJavaLangObjectNull) {

            // Hands the row's data, read at click time, to the picker view model.
            walletViewModel.selectItem(currencyViewModel.getData());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the same lock the setters use, so a change
            // that arrives while views are being written sets a bit for the next pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currencyViewModel
        org.welnovel.ui.wallet.viewModel.CurrencyItemViewModel currencyViewModel = this.currencyViewModel;
        // field currencyViewModel.defaultIconVisibility
        int currencyViewModelDefaultIconVisibility = 0;
        // field currencyViewModel.coinIcon
        androidx.databinding.ObservableField<java.lang.String> currencyViewModelCoinIcon = null;
        // currencyViewModel.coinIcon.get()
        java.lang.String currencyViewModelCoinIconGet = null;
        // field currencyViewModel.selectIcon
        android.graphics.drawable.Drawable currencyViewModelSelectIcon = null;
        // field currencyViewModel.coinValue
        androidx.databinding.ObservableField<java.lang.String> currencyViewModelCoinValue = null;
        // currencyViewModel.coinValue.get()
        java.lang.String currencyViewModelCoinValueGet = null;
        // field currencyViewModel.coinName
        androidx.databinding.ObservableField<java.lang.String> currencyViewModelCoinName = null;
        // currencyViewModel.coinName.get()
        java.lang.String currencyViewModelCoinNameGet = null;
        // field currencyViewModel.valueVisibility
        int currencyViewModelValueVisibility = 0;
        // field currencyViewModel.primaryTextColor
        int currencyViewModelPrimaryTextColor = 0;
        // field currencyViewModel.iconVisibility
        int currencyViewModelIconVisibility = 0;
        // field currencyViewModel.selectedVisibility
        int currencyViewModelSelectedVisibility = 0;
        // field currencyViewModel.backgroundColor
        int currencyViewModelBackgroundColor = 0;
        // field currencyViewModel.secondaryTextColor
        int currencyViewModelSecondaryTextColor = 0;
        // field currencyViewModel.iconDrawable
        android.graphics.drawable.Drawable currencyViewModelIconDrawable = null;


        // 0x2f is the union of the four read masks below (0x29, 0x28, 0x2a and 0x2c), so when only
        // 0x10 is set no getter runs at all.
        if ((dirtyFlags & 0x2fL) != 0) {


            // 0x29 covers full invalidation, a new view model, or a change inside coinIcon.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (currencyViewModel != null) {
                        // read currencyViewModel.coinIcon
                        currencyViewModelCoinIcon = currencyViewModel.getIcon();
                    }
                    // Registers slot 0 on the field just read, or on null when there is no view
                    // model, so later changes to that field are reported through onFieldChange.
                    updateRegistration(0, currencyViewModelCoinIcon);


                    if (currencyViewModelCoinIcon != null) {
                        // read currencyViewModel.coinIcon.get()
                        currencyViewModelCoinIconGet = currencyViewModelCoinIcon.get();
                    }
            }
            // These values come from plain getters with no registration, so they refresh only
            // after invalidateAll() or a new view model, not when their underlying data changes.
            if ((dirtyFlags & 0x28L) != 0) {

                    if (currencyViewModel != null) {
                        // read currencyViewModel.selectIcon
                        currencyViewModelSelectIcon = currencyViewModel.getSelectedIcon();
                        // read currencyViewModel.defaultIconVisibility
                        currencyViewModelDefaultIconVisibility = currencyViewModel.getDefaultIconVisibility();
                        // read currencyViewModel.valueVisibility
                        currencyViewModelValueVisibility = currencyViewModel.getValueVisibility();
                        // read currencyViewModel.primaryTextColor
                        currencyViewModelPrimaryTextColor = currencyViewModel.getLabelColor();
                        // read currencyViewModel.iconVisibility
                        currencyViewModelIconVisibility = currencyViewModel.getIconPlaceholderVisibility();
                        // read currencyViewModel.selectedVisibility
                        currencyViewModelSelectedVisibility = currencyViewModel.getSelectedVisibility();
                        // read currencyViewModel.backgroundColor
                        currencyViewModelBackgroundColor = currencyViewModel.getBorderColor();
                        // read currencyViewModel.secondaryTextColor
                        currencyViewModelSecondaryTextColor = currencyViewModel.getNameColor();
                        // read currencyViewModel.iconDrawable
                        currencyViewModelIconDrawable = currencyViewModel.loadIcon();
                    }
            }
            // Same pattern as the icon block, for coinName in slot 1 under bit 0x2.
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (currencyViewModel != null) {
                        // read currencyViewModel.coinName
                        currencyViewModelCoinName = currencyViewModel.getCoinName();
                    }
                    updateRegistration(1, currencyViewModelCoinName);


                    if (currencyViewModelCoinName != null) {
                        // read currencyViewModel.coinName.get()
                        currencyViewModelCoinNameGet = currencyViewModelCoinName.get();
                    }
            }
            // Same pattern again, for coinValue in slot 2 under bit 0x4.
            if ((dirtyFlags & 0x2cL) != 0) {

                    if (currencyViewModel != null) {
                        // read currencyViewModel.coinValue
                        currencyViewModelCoinValue = currencyViewModel.getValue();
                    }
                    updateRegistration(2, currencyViewModelCoinValue);


                    if (currencyViewModelCoinValue != null) {
                        // read currencyViewModel.coinValue.get()
                        currencyViewModelCoinValueGet = currencyViewModelCoinValue.get();
                    }
            }
        }
        // Runs only after invalidateAll(), so the listener is attached once rather than on every data change.
        if ((dirtyFlags & 0x20L) != 0) {

            this.constraintRoot.setOnClickListener(clickListener);
        }
        // With a null view model the locals keep their defaults, so setVisibility gets 0
        // (View.VISIBLE) and setTextColor gets 0, a fully transparent colour.
        if ((dirtyFlags & 0x28L) != 0) {

            // The divider's colour comes from getBorderColor(), coinValue's text colour from
            // getNameColor(), and nameText's from getLabelColor().
            org.welnovel.ui.components.BindingAdapters.setBackgroundColor(this.divider, currencyViewModelBackgroundColor);
            org.welnovel.ui.components.BindingAdapters.setDrawable(this.coinIcon, currencyViewModelSelectIcon);
            this.coinIcon.setVisibility(currencyViewModelSelectedVisibility);
            this.coinValue.setVisibility(currencyViewModelValueVisibility);
            this.coinValue.setTextColor(currencyViewModelSecondaryTextColor);
            this.firstIcon.setVisibility(currencyViewModelIconVisibility);
            this.secondIcon.setImageDrawable(currencyViewModelIconDrawable);
            this.secondIcon.setVisibility(currencyViewModelDefaultIconVisibility);
            this.nameText.setTextColor(currencyViewModelPrimaryTextColor);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            // TextViewBindingAdapter.setText skips the write when the text is unchanged, so
            // repeated passes do not reset the view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.coinValue, currencyViewModelCoinValueGet);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // The string passed here is null when either the view model or its coinIcon field is
            // null.
            org.welnovel.ui.components.BindingAdapters.loadImage(this.firstIcon, currencyViewModelCoinIconGet);
        }
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, currencyViewModelCoinNameGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): currencyViewModel.coinIcon
        flag 1 (0x2L): currencyViewModel.coinName
        flag 2 (0x4L): currencyViewModel.coinValue
        flag 3 (0x8L): currencyViewModel
        flag 4 (0x10L): walletViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
