/*
 * Fills a wallet settings screen from two bound variables: a profile that supplies colours, icons
 * and labels, and a view model that supplies two observable strings and the click actions. Setters
 * and field-change callbacks OR bits into mDirtyFlags and request a rebind. executeBindings takes
 * and clears the bits under a lock, reads only the sources whose bits are set, and then writes the
 * views. The four clickable rows share ClickCallback listeners whose source ids are routed by
 * _internalCallbackOnClick to view model methods, which are looked up when the click happens.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.wallet.WalletSettingActivity;
import org.welnovel.ui.wallet.viewModel.WalletSettingViewModel;

public class WalletInfoBinding extends ActivityWalletSettingBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The layout's dot has an id and no binding expression: mapBindings finds it at 20.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(org.welnovel.messenger.R.id.dotView, 20);
    }
    // views
    @NonNull
    private final LinearLayout layoutRoot;
    @NonNull
    private final LinearLayout layoutCurrency;
    @NonNull
    private final View dividerView;
    @NonNull
    private final LinearLayout layoutQuotation;
    @NonNull
    private final ImageView imageQuotation;
    @NonNull
    private final TextView textQuotation;
    @NonNull
    private final TextView textQuotationDes;
    @NonNull
    private final ImageView imageCurrency;
    @NonNull
    private final LinearLayout layoutBalance;
    @NonNull
    private final ImageView imageBalance;
    @NonNull
    private final TextView textBalance;
    @NonNull
    private final ImageView imageBalanceArrow;
    @NonNull
    private final ImageView imageTransfer;
    @NonNull
    private final TextView textTransfer;
    @NonNull
    private final ImageView imageTransferArrow;
    @NonNull
    private final LinearLayout layoutSwap;
    @NonNull
    private final ImageView imageSwap;
    @NonNull
    private final TextView textSwap;
    @NonNull
    private final TextView textSwapDes;
    @NonNull
    private final ImageView imageAction;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener currencyClickListener;
    @Nullable
    private final android.view.View.OnClickListener quotationClickListener;
    @Nullable
    private final android.view.View.OnClickListener balanceClickListener;
    @Nullable
    private final android.view.View.OnClickListener swapClickListener;

    public WalletInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 slots: the root at 0, nineteen tagged views at 1 to 19 and the dot at 20.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21
        , includes, viewsWithIds));
    }
    private WalletInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding tracks, and these are local field
        // ids 0 and 1 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (org.welnovel.ui.myviews.DotCounterView) bindings[20]
            );
        this.layoutRoot = (LinearLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.layoutCurrency = (LinearLayout) bindings[1];
        this.layoutCurrency.setTag(null);
        // Slot numbers follow the layout's own tag numbering rather than the order of these
        // fields, so the divider sits at 10 while the transfer image sits at 2; a cast paired with
        // the wrong index fails at construction.
        this.dividerView = (View) bindings[10];
        this.dividerView.setTag(null);
        this.layoutQuotation = (LinearLayout) bindings[11];
        this.layoutQuotation.setTag(null);
        this.imageQuotation = (ImageView) bindings[12];
        this.imageQuotation.setTag(null);
        this.textQuotation = (TextView) bindings[13];
        this.textQuotation.setTag(null);
        this.textQuotationDes = (TextView) bindings[14];
        this.textQuotationDes.setTag(null);
        this.imageCurrency = (ImageView) bindings[15];
        this.imageCurrency.setTag(null);
        this.layoutBalance = (LinearLayout) bindings[16];
        this.layoutBalance.setTag(null);
        this.imageBalance = (ImageView) bindings[17];
        this.imageBalance.setTag(null);
        this.textBalance = (TextView) bindings[18];
        this.textBalance.setTag(null);
        this.imageBalanceArrow = (ImageView) bindings[19];
        this.imageBalanceArrow.setTag(null);
        this.imageTransfer = (ImageView) bindings[2];
        this.imageTransfer.setTag(null);
        this.textTransfer = (TextView) bindings[3];
        this.textTransfer.setTag(null);
        this.imageTransferArrow = (ImageView) bindings[4];
        this.imageTransferArrow.setTag(null);
        this.layoutSwap = (LinearLayout) bindings[5];
        this.layoutSwap.setTag(null);
        this.imageSwap = (ImageView) bindings[6];
        this.imageSwap.setTag(null);
        this.textSwap = (TextView) bindings[7];
        this.textSwap.setTag(null);
        this.textSwapDes = (TextView) bindings[8];
        this.textSwapDes.setTag(null);
        this.imageAction = (ImageView) bindings[9];
        this.imageAction.setTag(null);
        setRootTag(root);
        // listeners
        this.currencyClickListener = new ClickCallback(this, 1);
        this.quotationClickListener = new ClickCallback(this, 3);
        this.balanceClickListener = new ClickCallback(this, 4);
        this.swapClickListener = new ClickCallback(this, 2);
        // This runs last, so every view and listener field is assigned before the first
        // executeBindings can read it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x10 is set, yet every mask in executeBindings (0x10, 0x14, 0x19, 0x1a,
                // 0x1b) contains it, so this single bit reruns every block. Replacing the earlier
                // bits instead of ORing loses nothing.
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
        // Ids 8 and 12 are the same ids that the setters pass to notifyPropertyChanged. Any other
        // id returns false and leaves the binding untouched.
        if (8 == variableId) {
            setProfile((WalletSettingActivity.WalletSettingProfile) variable);
        }
        else if (12 == variableId) {
            setViewModel((WalletSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProfile(@Nullable WalletSettingActivity.WalletSettingProfile Profile) {
        // The field is written before the bit is set, so the pass that bit triggers sees the new
        // profile. 0x4 matches only the profile mask 0x14.
        this.mProfile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WalletSettingViewModel ViewModel) {
        // 0x8 is inside both 0x19 and 0x1a, so a new view model makes the next pass fetch both
        // observable fields again and move their registrations onto them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared in one locked step, so a change that arrives during
            // this pass sets fresh bits and triggers a later pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when a source is null; for example, with a
        // null profile and 0x4 set, the labels get null text and the colours become 0.
        java.lang.String viewModelCurrency = null;
        java.lang.String viewModelQuotationDes = null;
        Drawable handlerBalanceIcon = null;
        Drawable handlerArrowIcon = null;
        java.lang.String handlerSwapText = null;
        int handlerDividerColor = 0;
        Drawable handlerQuotationIcon = null;
        java.lang.String handlerTransferText = null;
        int handlerTextColor = 0;
        Drawable handlerTransferIcon = null;
        int handlerItemBackgroundColor = 0;
        java.lang.String handlerQuotationText = null;
        Drawable handlerSwapIcon = null;
        int handlerHintTextColor = 0;
        java.lang.String handlerBalanceText = null;
        // Each variable is read once into a local, so a setter call in the middle of the pass
        // cannot mix two profiles or view models.
        WalletSettingActivity.WalletSettingProfile handler = mProfile;
        WalletSettingViewModel viewModel = mViewModel;

        // This runs on the profile bit (0x4) or full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
                if (handler != null) {
                    handlerBalanceIcon = handler.getSupportIcon();
                    handlerArrowIcon = handler.getMoreIcon();
                    handlerSwapText = handler.getCurrencyUnit();
                    handlerDividerColor = handler.getBackgroundColor();
                    handlerQuotationIcon = handler.getQuotationIcon();
                    handlerTransferText = handler.getSecurity();
                    handlerTextColor = handler.getTextColor();
                    handlerTransferIcon = handler.getSecurityIcon();
                    handlerItemBackgroundColor = handler.getContentBgColor();
                    handlerQuotationText = handler.getStyle();
                    handlerSwapIcon = handler.getCurrencyIcon();
                    handlerHintTextColor = handler.getTextHintColor();
                    handlerBalanceText = handler.getSupport();
                }
        }
        // 0x1b is the union of the two inner masks: 0x19 covers the currency field bit, the view
        // model and full invalidation, and 0x1a covers the quotation field bit with the same two.
        if ((dirtyFlags & 0x1bL) != 0) {
                if ((dirtyFlags & 0x19L) != 0) {
                        ObservableField<java.lang.String> viewModelCurrencyField = null;
                        if (viewModel != null) {
                            viewModelCurrencyField = viewModel.getSelectedCurrency();
                        }
                        // Slot 0 is moved to whichever field the current view model returns, so a
                        // change to a field the view model no longer returns stops reaching
                        // onFieldChange.
                        updateRegistration(0, viewModelCurrencyField);
                        if (viewModelCurrencyField != null) {
                            viewModelCurrency = viewModelCurrencyField.get();
                        }
                }
                if ((dirtyFlags & 0x1aL) != 0) {
                        ObservableField<java.lang.String> viewModelQuotationDesField = null;
                        if (viewModel != null) {
                            viewModelQuotationDesField = viewModel.getDefaultCurrency();
                        }
                        updateRegistration(1, viewModelQuotationDesField);
                        if (viewModelQuotationDesField != null) {
                            viewModelQuotationDes = viewModelQuotationDesField.get();
                        }
                }
        }
        // The listeners never change after construction, so they are attached only on full
        // invalidation.
        if ((dirtyFlags & 0x10L) != 0) {
            this.layoutCurrency.setOnClickListener(this.currencyClickListener);
            this.layoutQuotation.setOnClickListener(this.quotationClickListener);
            this.layoutBalance.setOnClickListener(this.balanceClickListener);
            this.layoutSwap.setOnClickListener(this.swapClickListener);
        }
        // One arrow drawable is shared by four image views. The divider takes the profile's
        // background colour, while the four rows take the content colour.
        if ((dirtyFlags & 0x14L) != 0) {
            BindingAdapters.setBackgroundColor(this.layoutCurrency, handlerItemBackgroundColor);
            BindingAdapters.setBackgroundColor(this.dividerView, handlerDividerColor);
            BindingAdapters.setBackgroundColor(this.layoutQuotation, handlerItemBackgroundColor);
            BindingAdapters.setImageDrawable(this.imageQuotation, handlerQuotationIcon);
            TextViewBindingAdapter.setText(this.textQuotation, handlerQuotationText);
            this.textQuotation.setTextColor(handlerTextColor);
            this.textQuotationDes.setTextColor(handlerHintTextColor);
            BindingAdapters.setImageDrawable(this.imageCurrency, handlerArrowIcon);
            BindingAdapters.setBackgroundColor(this.layoutBalance, handlerItemBackgroundColor);
            BindingAdapters.setImageDrawable(this.imageBalance, handlerBalanceIcon);
            TextViewBindingAdapter.setText(this.textBalance, handlerBalanceText);
            this.textBalance.setTextColor(handlerTextColor);
            BindingAdapters.setImageDrawable(this.imageBalanceArrow, handlerArrowIcon);
            BindingAdapters.setImageDrawable(this.imageTransfer, handlerTransferIcon);
            TextViewBindingAdapter.setText(this.textTransfer, handlerTransferText);
            this.textTransfer.setTextColor(handlerTextColor);
            BindingAdapters.setImageDrawable(this.imageTransferArrow, handlerArrowIcon);
            BindingAdapters.setBackgroundColor(this.layoutSwap, handlerItemBackgroundColor);
            BindingAdapters.setImageDrawable(this.imageSwap, handlerSwapIcon);
            TextViewBindingAdapter.setText(this.textSwap, handlerSwapText);
            this.textSwap.setTextColor(handlerTextColor);
            this.textSwapDes.setTextColor(handlerHintTextColor);
            BindingAdapters.setImageDrawable(this.imageAction, handlerArrowIcon);
        }
        // The quotation description shows the view model's default currency, and 0x1a fires on its
        // own field bit 0x2, on the view model bit or on full invalidation.
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.textQuotationDes, viewModelQuotationDes);
        }
        // The swap description shows the selected currency, so a change to only that field (0x1)
        // updates this single text view.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.textSwapDes, viewModelCurrency);
        }
    }
    // dirty flag bits: 0x1 viewModel currency field, 0x2 viewModel quotationDes field,
    // 0x4 handler, 0x8 viewModel, 0x10 listeners (full invalidation)
    private  long mDirtyFlags = 0xffffffffffffffffL;

    // callbacks
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read when the click happens, so a view model set after the listeners
        // were attached still receives clicks.
        WalletSettingViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // A click that arrives before any view model is set is dropped without effect.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openWalletPage();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showCurrencyPicker();
                }
                break;
            }
            case 3: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.showCoinPicker();
                }
                break;
            }
            case 4: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.openOnlineService();
                }
                break;
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Unknown slots return false,
        // which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCurrency((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelQuotationDes((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 means the whole observable changed
    private boolean onChangeViewModelCurrency(ObservableField<java.lang.String> ViewModelCurrency, int fieldId) {
        // Setting 0x1 limits the next pass to the currency text: 0x1 & 0x19 is nonzero, but 0x1 &
        // 0x14 is 0, so the profile block is skipped. Returning true asks for that rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuotationDes(ObservableField<java.lang.String> ViewModelQuotationDes, int fieldId) {
        // 0x2 overlaps only 0x1a and 0x1b, so the next pass fetches the default currency again and
        // rewrites only the quotation description.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
