/*
 * Binds a coin-purchase screen layout to two inputs, a display profile of colors, drawables and
 * question text and a view model of observable flags and strings, updating only the views whose
 * inputs changed. Setters and observable-change callbacks OR bits into mDirtyFlags and request a
 * rebind; executeBindings then takes and clears those bits, reads just the values the set bits
 * need and pushes them into the views. Two click listeners send taps on the pay-type row and on
 * the confirm button back to whichever view model is current at tap time. After construction,
 * mDirtyFlags is only read or changed while holding this object's lock.
 */
package org.welnovel.messenger.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.ActionBar.Theme;

/**
 * Implements OnClickListener.Listener so both click listeners call back into
 * _internalCallbackOnClick with their own source id.
 */
public class FastBuyCoinBindingImpl extends FastBuyCoinBinding implements OnClickListener.Listener {

    /**
     * Null because the layout includes no other layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that have ids but no bound expressions to their slots in the bindings
     * array, here 10 to 13.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Source id 1, attached to selectTypeLayout in executeBindings; mCallback49 is source id 2 and
     * goes on confirmButton.
     */
    private final android.view.View.OnClickListener mCallback48;
    private final android.view.View.OnClickListener mCallback49;
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Shows the maintenance text, with its visibility driven by vm.invalidViewVis.
     */
    @NonNull
    private final android.widget.TextView mboundView9;
    /**
     * Its visibility is driven by vm.mainViewVis.
     */
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView1;
    /**
     * All bits start set, so hasPendingBindings reports true until the constructor's invalidateAll
     * narrows this to the single full-refresh bit.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.payIconList, 10);
        sViewsWithIds.put(R.id.rightArrow, 11);
        sViewsWithIds.put(R.id.selectListView, 12);
        sViewsWithIds.put(R.id.rateTextList, 13);
    }

    public FastBuyCoinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 14 slots: 0 to 9 are views found through their layout tags, 10 to 13
        // through sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private FastBuyCoinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable slots, matching localFieldId 0 to 5 in onFieldChange;
        // the array indices in the casts must line up with the order of the superclass
        // constructor's parameters.
        super(bindingComponent, root, 6, (TextView) bindings[3], (android.widget.Button) bindings[4], (androidx.recyclerview.widget.RecyclerView) bindings[10], (android.widget.TextView) bindings[7], (android.widget.TextView) bindings[8], (android.widget.LinearLayout) bindings[5], (android.widget.TextView) bindings[6], (androidx.recyclerview.widget.RecyclerView) bindings[13], (android.widget.ImageView) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[12], (android.widget.LinearLayout) bindings[2]);
        // Clears the tag that mapBindings used to find each bound view.
        this.buyCoinTypeLabel.setTag(null);
        this.confirmButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.NestedScrollView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.questionLabel.setTag(null);
        this.questionText.setTag(null);
        this.rateAndQuestionContainer.setTag(null);
        this.rateLabel.setTag(null);
        this.selectTypeLayout.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback48 = new OnClickListener(this, 1);
        mCallback49 = new OnClickListener(this, 2);
        // Schedules the first full bind; without it no static text, listener or theme value would
        // be applied.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a bind is still owed.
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
        // Variable id 13 routes to setProfile and 19 to setVm, the same ids those setters pass to
        // notifyPropertyChanged; any other id returns false so the caller knows it was not taken.
        if (13 == variableId) {
            setProfile((org.welnovel.ui.wallet.FastBuyCoinActivity.FastBuyCoinViewProfile) variable);
        } else if (19 == variableId) {
            setVm((org.welnovel.ui.wallet.viewModel.FastBuyCoinVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfile(@Nullable org.welnovel.ui.wallet.FastBuyCoinActivity.FastBuyCoinViewProfile Profile) {
        // The field is stored before the flag is set, so a bind that sees bit 0x40 also sees the
        // new profile.
        this.mProfile = Profile;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(13);
        // Schedules executeBindings rather than running it right away, so several setter calls in
        // a row collapse into one bind.
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable org.welnovel.ui.wallet.viewModel.FastBuyCoinVM Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Every vm-related mask in executeBindings includes 0x80, so a new view model re-reads
            // and re-registers all six observables.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing, dropping any pending partial bits, because 0x100 appears
            // in every mask in executeBindings and by itself makes every block run; for example
            // 0x100 & 0x140 and 0x100 & 0x182 are both non-zero.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings, so slot 0 is
        // selectEnable, 1 canPlaceOrder, 2 invalidViewVis, 3 mainViewVis, 4 confirmBtnText and 5
        // rateLabelText; any other slot is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeVmSelectEnable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1:
                return onChangeVmCanPlaceOrder((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2:
                return onChangeVmInvalidViewVis((androidx.databinding.ObservableInt) object, fieldId);
            case 3:
                return onChangeVmMainViewVis((androidx.databinding.ObservableInt) object, fieldId);
            case 4:
                return onChangeVmConfirmBtnText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5:
                return onChangeVmRateLabelText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }

    /**
     * Each of these six handlers acts the same way and sets the one bit that matches its slot.
     */
    private boolean onChangeVmSelectEnable(androidx.databinding.ObservableBoolean VmSelectEnable, int fieldId) {
        // Field id 0 signals that the observable's value as a whole changed; other ids return
        // false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmCanPlaceOrder(androidx.databinding.ObservableBoolean VmCanPlaceOrder, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmInvalidViewVis(androidx.databinding.ObservableInt VmInvalidViewVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmMainViewVis(androidx.databinding.ObservableInt VmMainViewVis, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmConfirmBtnText(androidx.databinding.ObservableField<java.lang.String> VmConfirmBtnText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeVmRateLabelText(androidx.databinding.ObservableField<java.lang.String> VmRateLabelText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives during this bind
        // sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The profile and vm fields are read once into locals so the whole pass uses one
        // consistent pair.
        org.welnovel.ui.wallet.FastBuyCoinActivity.FastBuyCoinViewProfile profile = mProfile;
        androidx.databinding.ObservableField<java.lang.String> vmConfirmBtnText = null;
        java.lang.String vmConfirmBtnTextGet = null;
        android.graphics.drawable.GradientDrawable containerRoundBg1 = null;
        android.content.res.ColorStateList buttonTextColor = null;
        java.lang.String vmRateLabelTextGet = null;
        androidx.databinding.ObservableBoolean vmSelectEnable = null;
        int profileMainTextColor = 0;
        int profileQuestionTextColor = 0;
        android.graphics.drawable.GradientDrawable containerRoundBg = null;
        android.text.SpannableStringBuilder profileQuestionText = null;
        int vmMainViewVisGet = 0;
        boolean vmSelectEnableGet = false;
        int vmInvalidViewVisGet = 0;
        org.welnovel.ui.wallet.viewModel.FastBuyCoinVM vm = mVm;
        android.graphics.drawable.GradientDrawable questionBg = null;
        androidx.databinding.ObservableField<java.lang.String> vmRateLabelText = null;
        androidx.databinding.ObservableBoolean vmCanPlaceOrder = null;
        android.graphics.drawable.StateListDrawable buttonBg = null;
        boolean vmCanPlaceOrderGet = false;

        // 0x140 means the profile was replaced or a full refresh is due; with a null profile the
        // colors stay 0 and the drawables and text stay null.
        if ((dirtyFlags & 0x140L) != 0) {
            if (profile != null) {
                // read profile.questionText
                profileQuestionText = profile.getQuestionText();
                // read profile.containerRoundBg
                containerRoundBg = profile.getContainerRoundBg();
                // read profile.containerRoundBg1
                containerRoundBg1 = profile.getContainerRoundBg1();
                // read profile.buttonBg
                buttonBg = profile.getButtonBg();
                // read profile.questionBg
                questionBg = profile.getQuestionBg();
                // read profile.buttonTextColor
                buttonTextColor = profile.getButtonTextColor();
                // read profile.questionTextColor
                profileQuestionTextColor = profile.getQuestionTextColor();
                // read profile.mainTextColor
                profileMainTextColor = profile.getMainTextColor();
            }
        }
        // 0x1bf covers bits 0 to 5, 7 and 8 but not 6, so replacing only the profile skips all
        // view-model reads.
        if ((dirtyFlags & 0x1bfL) != 0) {

            if ((dirtyFlags & 0x181L) != 0) {
                if (vm != null) {
                    // read vm.selectEnable
                    vmSelectEnable = vm.getSelectEnable();
                }
                // Registration runs even when the observable is null, so the listener in slot 0
                // moves to the new value and later changes reach onFieldChange.
                updateRegistration(0, vmSelectEnable);

                if (vmSelectEnable != null) {
                    // read vm.selectEnable.get()
                    vmSelectEnableGet = vmSelectEnable.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                if (vm != null) {
                    // read vm.canPlaceOrder
                    vmCanPlaceOrder = vm.getCanPlaceOrder();
                }
                updateRegistration(1, vmCanPlaceOrder);

                if (vmCanPlaceOrder != null) {
                    // read vm.canPlaceOrder.get()
                    vmCanPlaceOrderGet = vmCanPlaceOrder.get();
                }
            }
            // Each block re-reads its observable when its own bit, the vm bit or the full-refresh
            // bit is set, e.g. 0x184 = 0x100 | 0x80 | 0x4.
            if ((dirtyFlags & 0x184L) != 0) {
                androidx.databinding.ObservableInt vmInvalidViewVis = null;
                if (vm != null) {
                    // read vm.invalidViewVis
                    vmInvalidViewVis = vm.getInvalidViewVis();
                }
                updateRegistration(2, vmInvalidViewVis);

                if (vmInvalidViewVis != null) {
                    // read vm.invalidViewVis.get()
                    vmInvalidViewVisGet = vmInvalidViewVis.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                androidx.databinding.ObservableInt vmMainViewVis = null;
                if (vm != null) {
                    // read vm.mainViewVis
                    vmMainViewVis = vm.getMainViewVis();
                }
                updateRegistration(3, vmMainViewVis);

                if (vmMainViewVis != null) {
                    // read vm.mainViewVis.get()
                    vmMainViewVisGet = vmMainViewVis.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                if (vm != null) {
                    // read vm.confirmBtnText
                    vmConfirmBtnText = vm.getConfirmBtnText();
                }
                updateRegistration(4, vmConfirmBtnText);

                if (vmConfirmBtnText != null) {
                    // read vm.confirmBtnText.get()
                    vmConfirmBtnTextGet = vmConfirmBtnText.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                if (vm != null) {
                    // read vm.rateLabelText
                    vmRateLabelText = vm.getRateLabelText();
                }
                updateRegistration(5, vmRateLabelText);

                if (vmRateLabelText != null) {
                    // read vm.rateLabelText.get()
                    vmRateLabelTextGet = vmRateLabelText.get();
                }
            }
        }
        // Strings, the confirm listener and the background read from Theme are set only on a full
        // refresh, since none of them come from profile or vm.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.buyCoinTypeLabel, LocaleController.getString("buyCoinPayType", R.string.buyCoinPayType));
            this.confirmButton.setOnClickListener(mCallback49);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView9, androidx.databinding.adapters.Converters.convertColorToDrawable(Theme.getColor("global_window_background")));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, LocaleController.getString("buyCoinUnderMaintenance", R.string.buyCoinUnderMaintenance));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionLabel, LocaleController.getString("buyCoinQuestions", R.string.buyCoinQuestions));
        }
        // Uses the values read under the same mask above, so the colors and drawables applied here
        // always match the current profile.
        if ((dirtyFlags & 0x140L) != 0) {

            this.buyCoinTypeLabel.setTextColor(profileMainTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.confirmButton, buttonBg);
            this.confirmButton.setTextColor(buttonTextColor);
            this.mboundView9.setTextColor(profileMainTextColor);
            this.questionLabel.setTextColor(profileMainTextColor);
            this.questionText.setTextColor(profileQuestionTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.questionText, questionBg);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionText, profileQuestionText);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.rateAndQuestionContainer, containerRoundBg);
            this.rateLabel.setTextColor(profileMainTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.selectTypeLayout, containerRoundBg1);
        }
        // Worked case: vm.canPlaceOrder changes, onFieldChange sets 0x2, the next bind enters the
        // 0x1bf and 0x182 blocks only, and confirmButton's enabled state follows the new value;
        // with a null vm it stays false and the button is disabled.
        if ((dirtyFlags & 0x182L) != 0) {

            this.confirmButton.setEnabled(vmCanPlaceOrderGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmButton, vmConfirmBtnTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            // With a null vm the value stays 0, which is View.VISIBLE, so the scroll view and the
            // maintenance text are then both shown.
            this.mboundView1.setVisibility(vmMainViewVisGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.mboundView9.setVisibility(vmInvalidViewVisGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rateLabel, vmRateLabelTextGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Sets the listener and makes the row clickable only while vm.selectEnable is true;
            // when false, the row does not respond to taps.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.selectTypeLayout, mCallback48, vmSelectEnableGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // Reads mVm at tap time, so a view model set after the last bind is still the one called.
        org.welnovel.ui.wallet.viewModel.FastBuyCoinVM vm = mVm;


        switch (sourceId) {
            case 1: {
                // when vm not null, call vm.showPayTypeSelector on selectTypeLayout
                vmJavaLangObjectNull = (vm) != (null);
                // A tap before any view model is set is silently ignored.
                if (vmJavaLangObjectNull) {

                    vm.showPayTypeSelector();
                }
                break;
            }
            case 2: {
                // when vm not null, call vm.onConfirmClick on confirmButton
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {


                    vm.onConfirmClick();
                }
                break;
            }
        }
    }

    /* flag mapping
        flag 0 (0x1L): vm.selectEnable
        flag 1 (0x2L): vm.canPlaceOrder
        flag 2 (0x4L): vm.invalidViewVis
        flag 3 (0x8L): vm.mainViewVis
        flag 4 (0x10L): vm.confirmBtnText
        flag 5 (0x20L): vm.rateLabelText
        flag 6 (0x40L): profile
        flag 7 (0x80L): vm
        flag 8 (0x100L): null
    flag mapping end*/
}
