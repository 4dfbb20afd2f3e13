/*
 * Data binding for a wallet password settings list of four clickable rows, each with a title and
 * an arrow icon, three of them with a divider. A profile object supplies colors, texts and the
 * icon. A view model supplies an observable has-password flag that picks which two rows show, and
 * it receives the row clicks. Changes are tracked in a dirty-flag bitmask: 0x1 the observed flag
 * changed, 0x2 a profile was set, 0x4 a view model was set, 0x8 everything is invalid. Setters and
 * observable callbacks set bits and request a rebind; executeBindings takes and clears the bits,
 * then refreshes only the view groups whose masks they hit.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.components.BindingAdapters;

public class WalletItemBinding extends ActivityWalletPasswordSettingBinding implements ClickCallback.Listener {

    /**
     * Both null, so mapBindings maps no included layouts and no views found only by id.
     */
    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @androidx.annotation.Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @androidx.annotation.NonNull
    private final LinearLayout firstLayout;
    @androidx.annotation.NonNull
    private final LinearLayout firstClickLayout;
    @androidx.annotation.NonNull
    private final TextView firstTitleView;
    @androidx.annotation.NonNull
    private final ImageView firstIconView;
    @androidx.annotation.NonNull
    private final View firstDivider;

    @androidx.annotation.NonNull
    private final LinearLayout secondClickLayout;
    @androidx.annotation.NonNull
    private final TextView secondTitleView;
    @androidx.annotation.NonNull
    private final ImageView secondIconView;

    @androidx.annotation.NonNull
    private final TextView thirdTitleView;
    @androidx.annotation.NonNull
    private final ImageView thirdIconView;
    @androidx.annotation.NonNull
    private final View thirdDivider;
    @androidx.annotation.NonNull
    private final LinearLayout thirdClickLayout;

    @androidx.annotation.NonNull
    private final TextView fourthTitleView;
    @androidx.annotation.NonNull
    private final ImageView fourthIconView;
    @androidx.annotation.NonNull
    private final View fourthDivider;
    @androidx.annotation.NonNull
    private final LinearLayout fourthClickLayout;
    // listeners
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener fourthClickListener;
    /**
     * Like the other three click listeners, built once in the constructor around a ClickCallback
     * and attached to its row only when bit 0x8 is set.
     */
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener secondClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener firstClickListener;
    @androidx.annotation.Nullable
    private final android.view.View.OnClickListener thirdClickListener;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work before invalidateAll() narrows it to 0x8.
     */
    private long dirtyFlags = -1;

    /**
     * Maps the layout into a 16-slot array; the private constructor reads every index from 0 to
     * 15.
     */
    public WalletItemBinding(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private WalletItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable field slot, index 0, which executeBindings fills with the
        // has-password observable and onFieldChange handles.
        super(bindingComponent, root, 1);
        this.firstLayout = (android.widget.LinearLayout) bindings[0];
        // Clears the tag left on the view for mapping, freeing it for other use.
        this.firstLayout.setTag(null);
        this.firstClickLayout = (android.widget.LinearLayout) bindings[1];
        this.firstClickLayout.setTag(null);
        // Indexes do not follow row order: the first row's title, icon and divider sit at 10 to
        // 12, while the third and fourth rows use 2 to 9.
        this.firstTitleView = (android.widget.TextView) bindings[10];
        this.firstTitleView.setTag(null);
        this.firstIconView = (android.widget.ImageView) bindings[11];
        this.firstIconView.setTag(null);
        this.firstDivider = (android.view.View) bindings[12];
        this.firstDivider.setTag(null);
        this.secondClickLayout = (android.widget.LinearLayout) bindings[13];
        this.secondClickLayout.setTag(null);
        this.secondTitleView = (android.widget.TextView) bindings[14];
        this.secondTitleView.setTag(null);
        this.secondIconView = (android.widget.ImageView) bindings[15];
        this.secondIconView.setTag(null);
        this.thirdTitleView = (android.widget.TextView) bindings[2];
        this.thirdTitleView.setTag(null);
        this.thirdIconView = (android.widget.ImageView) bindings[3];
        this.thirdIconView.setTag(null);
        this.thirdDivider = (android.view.View) bindings[4];
        this.thirdDivider.setTag(null);
        this.thirdClickLayout = (android.widget.LinearLayout) bindings[5];
        this.thirdClickLayout.setTag(null);
        this.fourthTitleView = (android.widget.TextView) bindings[6];
        this.fourthTitleView.setTag(null);
        this.fourthIconView = (android.widget.ImageView) bindings[7];
        this.fourthIconView.setTag(null);
        this.fourthDivider = (android.view.View) bindings[8];
        this.fourthDivider.setTag(null);
        this.fourthClickLayout = (android.widget.LinearLayout) bindings[9];
        this.fourthClickLayout.setTag(null);
        // Stores this binding on the root view so it can be found from the view later.
        setRootTag(root);
        // listeners
        this.fourthClickListener = new ClickCallback(this, 3);
        this.secondClickListener = new ClickCallback(this, 4);
        this.firstClickListener = new ClickCallback(this, 1);
        this.thirdClickListener = new ClickCallback(this, 2);
        // Marks everything for the first executeBindings and schedules it; without this the
        // listeners, attached only under 0x8, would never be set.
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change to the whole observable, marks 0x1; returning true lets the base
     * class schedule a rebind, while any other id returns false and changes nothing.
     */
    private boolean onChangeViewModel(androidx.databinding.ObservableBoolean ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1l;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable) {
        boolean variableSet = true;
        // 8 selects the handler and 12 the view model, the same ids passed to notifyPropertyChanged() by the setters.
        // Unknown ids return false so the caller knows nothing was set.
        if (8 == variableId) {
            setProfile((org.welnovel.ui.wallet.WalletSettingActivity.WalletSettingProfile) variable);
        } else if (12 == variableId) {
            setViewModel((org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Pending means any bit set, so a fresh instance and every setter leave this true until
     * executeBindings zeroes the field.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any pending bits. That is harmless here because 0x8 falls
            // inside every mask in executeBindings(), so the whole binding is redone.
            dirtyFlags = 0x8l;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Local field 0 is the has-password observable registered in executeBindings; any other id
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((androidx.databinding.ObservableBoolean) variable, fieldId);
        }
        return false;
    }

    @Override
    public void setProfile(@androidx.annotation.Nullable org.welnovel.ui.wallet.WalletSettingActivity.WalletSettingProfile Handler) {
        // 0x2 lies only in the 0xa mask, so the rebind reapplies colors, texts and icons but
        // leaves visibility and listeners alone.
        this.mProfile = Handler;
        synchronized(this) {
            dirtyFlags |= 0x2l;
        }
        // Reports variable id 8 to property-change listeners before asking for the rebind.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@androidx.annotation.Nullable org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel ViewModel) {
        // 0x4 lies only in the 0xd mask, so the rebind re-reads the has-password observable and
        // row visibility; profile values are not reapplied.
        this.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x4l;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so a setter running during this pass sets
        // fresh bits and requests another pass instead of having its change lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int walletBgColor = 0;
        org.welnovel.ui.wallet.WalletSettingActivity.WalletSettingProfile Handler = this.mProfile;
        android.graphics.drawable.Drawable assetsArrowIcon = null;
        java.lang.String setPasswordText = null;
        int settingTextColor = 0;
        int viewModelVisHasPasswordZeroItem2Visible = 0;
        java.lang.String payWithoutPasswordText = null;
        int paymentSettingItemColor = 0;
        java.lang.String modifyPasswordText = null;
        int viewModelVisHasPasswordZeroItem3Visible = 0;
        org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel viewModel = this.mViewModel;
        java.lang.String resetPasswordText = null;
        androidx.databinding.ObservableBoolean hasPasswordObservable = null;
        boolean viewModelHasPassword = false;

        // 0xa is profile set (0x2) or full invalidate (0x8). With a null profile the locals keep 0
        // and null, so the views below are passed color 0 and null texts and icon.
        if ((dirtyFlags & 0xaL) != 0) {
            if (Handler != null) {
                walletBgColor = Handler.getWalletBgColor();
                assetsArrowIcon = Handler.getAssetsArrowIcon();
                settingTextColor = Handler.getSettingTextColor();
                setPasswordText = Handler.getSetPasswordText();
                paymentSettingItemColor = Handler.getPaymentSettingItemColor();
                resetPasswordText = Handler.getResetPasswordText();
                payWithoutPasswordText = Handler.getPayWithoutPasswordText();
                modifyPasswordText = Handler.getModifyPasswordText();
            }
        }
        // 0xd is observable changed (0x1), view model set (0x4) or full invalidate (0x8).
        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                hasPasswordObservable = viewModel.getHasPassword();
            }
            // watch the observable so later changes trigger a rebind
            updateRegistration(0, hasPasswordObservable);

            // No view model, or one returning a null observable, counts as having no password.
            viewModelHasPassword = hasPasswordObservable != null ? hasPasswordObservable.get() : false;
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelHasPassword) {
                        dirtyFlags |= 0x20l;
                        dirtyFlags |= 0x80l;
                }
                else {
                        dirtyFlags |= 0x10l;
                        dirtyFlags |= 0x40l;
                }
            }
            // Example: hasPassword true gives GONE for the first and second rows and VISIBLE for
            // the third and fourth; false gives the reverse.
            viewModelVisHasPasswordZeroItem2Visible = viewModelHasPassword ? View.GONE : View.VISIBLE;
            viewModelVisHasPasswordZeroItem3Visible = viewModelHasPassword ? View.VISIBLE : View.GONE;
        }
        // Same mask as the read above, so the views only get values that were just read from the
        // profile in this pass.
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setBackgroundColor(firstLayout,walletBgColor);
            BindingAdapters.setBackgroundColor(firstClickLayout,paymentSettingItemColor);
            this.firstTitleView.setTextColor(settingTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstTitleView, resetPasswordText);
            BindingAdapters.setImageDrawable(this.firstIconView,assetsArrowIcon);
            BindingAdapters.setBackgroundColor(firstDivider,walletBgColor);
            BindingAdapters.setBackgroundColor(secondClickLayout,paymentSettingItemColor);
            this.secondTitleView.setTextColor(settingTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondTitleView, payWithoutPasswordText);
            BindingAdapters.setImageDrawable(this.secondIconView,assetsArrowIcon);
            this.thirdTitleView.setTextColor(settingTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdTitleView, setPasswordText);
            BindingAdapters.setImageDrawable(this.thirdIconView,assetsArrowIcon);
            BindingAdapters.setBackgroundColor(thirdDivider,walletBgColor);
            BindingAdapters.setBackgroundColor(thirdClickLayout,paymentSettingItemColor);

            this.fourthTitleView.setTextColor(settingTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthTitleView, modifyPasswordText);
            BindingAdapters.setImageDrawable(this.fourthIconView,assetsArrowIcon);
            BindingAdapters.setBackgroundColor(fourthDivider,walletBgColor);
            BindingAdapters.setBackgroundColor(fourthClickLayout,paymentSettingItemColor);
        }
        // Runs under the same 0xd mask as the block that computed these visibilities, so they are
        // always fresh here.
        if ((dirtyFlags & 0xdL) != 0) {
            this.firstClickLayout.setVisibility(viewModelVisHasPasswordZeroItem2Visible);
            this.secondClickLayout.setVisibility(viewModelVisHasPasswordZeroItem2Visible);
            this.thirdClickLayout.setVisibility(viewModelVisHasPasswordZeroItem3Visible);
            this.fourthClickLayout.setVisibility(viewModelVisHasPasswordZeroItem3Visible);
        }
        // Listeners never change after construction, so they are attached only on a full
        // invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.firstClickLayout.setOnClickListener(this.firstClickListener);
            this.secondClickLayout.setOnClickListener(this.secondClickListener);
            this.thirdClickLayout.setOnClickListener(this.thirdClickListener);
            this.fourthClickLayout.setOnClickListener(this.fourthClickListener);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel viewModel = this.mViewModel;

        // With no view model set a click does nothing, and any id outside 1 to 4 matches no case.
        switch(sourceId) {
            // First row, visible only when there is no password.
            case 1: {
                if (viewModel != null) {
                    viewModel.forget();
                }
                break;
            }
            // Third row, visible only when a password exists.
            case 2: {
                if (viewModel != null) {
                    viewModel.setPassword();
                }
                break;
            }
            // Fourth row, also visible only when a password exists.
            case 3: {
                if (viewModel != null) {
                    viewModel.modify();
                }
                break;
            }
            // Second row, shown together with the first when there is no password.
            case 4: {
                if (viewModel != null) {
                    viewModel.payWithoutPassword();
                }
                break;
            }
        }
    }
}
