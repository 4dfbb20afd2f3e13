/*
 * Keeps one coin row of a list in step with three bound variables. The item view model holds the
 * observable coin fields, the main view model holds the quotation mode and the click actions, and
 * the wallet profile holds the colours. Setters and observable callbacks only set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits,
 * re-registers the observables it reads, and writes only the views whose masks are hit. Two click
 * callbacks send row and percentage-text taps through _internalCallbackOnClick to the main view
 * model. The constructor must end with invalidateAll so that the first pass binds every view and
 * attaches the listeners.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import org.welnovel.messenger.generated.callback.ClickCallback;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.FocusItemViewModel;
import org.welnovel.ui.wallet.viewModel.FocusViewModelMain;

/**
 * Binds one coin row to a FocusItemViewModel, a FocusViewModelMain and a WalletProfile for colours.
 * Each change sets a bit in mDirtyFlags, and executeBindings reapplies only the views whose mask
 * overlaps the set bits.
 */
public class CoinItemBinding extends ItemWalletFocusMainBinding implements ClickCallback.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout container;
    @NonNull
    private final BackupImageView coinIcon;
    @NonNull
    private final TextView percentText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView priceText;
    @Nullable
    private final View.OnClickListener itemClickListener;
    @Nullable
    private final View.OnClickListener percentClickListener;
    // bits 0x1-0x80: observable fields, 0x100-0x400: variables, 0x800: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects six views in the slot order the private constructor reads: 0 container,
     * 1 icon, 2 priceText, 3 nameText, 4 percentText, 5 divider.
     */
    public CoinItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CoinItemBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 8 is the count of local observable ids, 0 to 7, that updateRegistration uses and
        // onFieldChange dispatches; slot 5 goes to the superclass constructor and is read back
        // here as this.divider.
        super(bindingComponent, root, 8, (View) bindings[5]
                );
        // Each view's tag is set to null once the view is taken from bindings; setRootTag then
        // stores this binding on root.
        this.divider.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.coinIcon = (BackupImageView) bindings[1];
        this.coinIcon.setTag(null);
        this.priceText = (TextView) bindings[2];
        this.priceText.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.percentText = (TextView) bindings[4];
        this.percentText.setTag(null);
        setRootTag(root);
        // listeners
        this.itemClickListener = new ClickCallback(this, 1);
        this.percentClickListener = new ClickCallback(this, 2);
        // Sets only bit 0x800, which lies inside every mask executeBindings tests, so the first
        // pass writes all views and attaches both listeners.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged: 8 profile, 5 item
        // view model, 12 main view model. Any other id leaves state untouched and returns false,
        // and a value of the wrong type for a matching id fails at the cast.
        if (8 == variableId) {
            setProfile((DigitalWalletView.WalletProfile) variable);
        }
        else if (5 == variableId) {
            setItemViewModel((FocusItemViewModel) variable);
        }
        else if (12 == variableId) {
            setViewModel((FocusViewModelMain) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean hasPendingBindings() {
        // Only the dirty bits count, since there are no included bindings to ask; after
        // construction this stays true until the first executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment, not OR, so pending bits are dropped; nothing is lost, because every mask
            // that tests one of those bits also tests 0x800.
            mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both cases copy the view models into locals and do nothing when a needed one is null;
        // any other sourceId has no effect.
        switch (sourceId) {
            case 1: {
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // focusViewModel
                org.welnovel.ui.wallet.viewModel.FocusItemViewModel focusViewModel = mItemViewModel;
                // mainViewModel
                org.welnovel.ui.wallet.viewModel.FocusViewModelMain mainViewModel = mViewModel;

                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);

                if (mainViewModelJavaLangObjectNull) {

                    if (((focusViewModel) != (null))) {

                        // A row tap needs both view models, and the item's data is passed to the
                        // main view model's toDetail.
                        mainViewModel.toDetail(focusViewModel.getData());
                    }
                }
                break;
            }
            case 2: {
                // mainViewModel != null
                boolean mainViewModelJavaLangObjectNull = false;
                // mainViewModel
                org.welnovel.ui.wallet.viewModel.FocusViewModelMain mainViewModel = mViewModel;

                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull) {

                    // A percentage tap needs only the main view model, so a null item view model
                    // does not block it.
                    mainViewModel.switchQuotation();
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration in executeBindings: 0 price, 1 name,
        // 2 percentage, 3 rise flag, 4 price unit, 5 icon, 6 quotation, and 7 the main view
        // model's percent mode. Returning true tells the base class that the change was taken and
        // a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onCoinPriceChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onCoinNameChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onCoinQuotationPercentChanged((ObservableField<String>) object, fieldId);
            case 3:
                return onCoinQuotationRiseChanged((ObservableBoolean) object, fieldId);
            case 4:
                return onCoinPriceUnitChanged((ObservableField<String>) object, fieldId);
            case 5:
                return onCoinIconChanged((ObservableField<String>) object, fieldId);
            case 6:
                return onCoinQuotationChanged((ObservableField<String>) object, fieldId);
            case 7:
                return onCurrentQuotationPercentChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onCoinPriceChanged(ObservableField<String> CoinPrice, int fieldId) {
        // Only fieldId 0, the whole-value change these observables report, marks the row dirty;
        // any other id returns false. The handlers below follow the same pattern, each with its
        // own bit.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoinNameChanged(ObservableField<String> CoinName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoinQuotationPercentChanged(ObservableField<String> CoinQuotationPercent,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoinQuotationRiseChanged(ObservableBoolean CoinQuotationRise, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoinPriceUnitChanged(ObservableField<String> CoinPriceUnit, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoinIconChanged(ObservableField<String> CoinIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onCoinQuotationChanged(ObservableField<String> CoinQuotation, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onCurrentQuotationPercentChanged(ObservableBoolean CurrentQuotationPercent,
            int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setItemViewModel(@Nullable FocusItemViewModel FocusViewModel) {
        // Bit 0x200 is in every data mask but not in the colour mask 0x900, so a new item
        // refreshes the icon, name, price, quotation text and quotation colour, while the divider
        // and text colours keep their last values.
        this.mItemViewModel = FocusViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        // Rather than binding at once, the setter schedules executeBindings, so several setters
        // called in a row share one pass.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setProfile(@Nullable DigitalWalletView.WalletProfile MainItem) {
        // 0x100 reaches only colours: the divider and text colours.
        this.mProfile = MainItem;
        // Besides the mask 0x900, bit 0x100 is in 0xfcc and 0xb08, so the rise flag is reread and
        // the quotation text is recoloured too.
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable FocusViewModelMain MainViewModel) {
        // Bit 0x400 is in 0xecc but not in 0xb08, so a new main view model rereads the percent
        // mode and rewrites the quotation text but leaves its colour unchanged.
        this.mViewModel = MainViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Flags are taken and zeroed under the lock; a change that arrives during this pass sets
        // fresh bits and gets its own rebind.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DigitalWalletView.WalletProfile mainItem = mProfile;
        FocusItemViewModel focusViewModel = mItemViewModel;
        FocusViewModelMain mainViewModel = mViewModel;
        int mainItemPriceColor;
        int mainItemNameColor;
        int mainItemDividerColor;
        // The colours are read only on a profile change or a full rebind (0x900). With no profile
        // all three are 0, which as an ARGB int is fully transparent. Example: if only setProfile
        // ran, the flags are 0x100; 0x100 & 0xa11 is 0, so the price text is left alone while the
        // colours are reapplied.
        if ((dirtyFlags & 0x900L) != 0L && mainItem != null) {
            mainItemPriceColor = mainItem.getItemCoinPriceColor();
            mainItemNameColor = mainItem.getItemCoinNameColor();
            mainItemDividerColor = mainItem.getDivider();
        } else {
            mainItemPriceColor = 0;
            mainItemNameColor = 0;
            mainItemDividerColor = 0;
        }
        String priceUnitAndPrice;
        String coinName;
        boolean coinQuotationRise;
        String quotationSign;
        String coinIconUrl;
        // 0xfff spans every bit a setter or an observable can set, so this guard fails only when
        // nothing is dirty.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // 0xa11 is a full rebind, a new item, the price unit or the price. updateRegistration
            // points local ids 0 and 4 at the current item's fields, or drops them when the item
            // is null.
            if ((dirtyFlags & 0xa11L) != 0L) {
                ObservableField<String> coinPriceField;
                ObservableField<String> coinPriceUnitField;
                if (focusViewModel != null) {
                    coinPriceField = focusViewModel.getCoinPrice();
                    coinPriceUnitField = focusViewModel.getCoinPriceUnit();
                } else {
                    coinPriceField = null;
                    coinPriceUnitField = null;
                }
                updateRegistration(0, coinPriceField);
                updateRegistration(4, coinPriceUnitField);
                String coinPrice = coinPriceField != null ? coinPriceField.get() : null;
                String coinPriceUnit = coinPriceUnitField != null ? coinPriceUnitField.get() : null;
                // Unit, one space, then price: unit "USD" and price "1.25" give "USD 1.25"; string
                // concatenation writes a null side as the text null.
                priceUnitAndPrice = coinPriceUnit + ' ' + coinPrice;
            } else {
                priceUnitAndPrice = null;
            }
            // 0xa02 is a full rebind, a new item or a name change.
            if ((dirtyFlags & 0xa02L) != 0L) {
                ObservableField<String> coinNameField;
                if (focusViewModel != null) {
                    coinNameField = focusViewModel.getCoinName();
                } else {
                    coinNameField = null;
                }
                updateRegistration(1, coinNameField);
                if (coinNameField != null) {
                    coinName = coinNameField.get();
                } else {
                    coinName = null;
                }
            } else {
                coinName = null;
            }
            // 0xfcc joins the profile, the main view model, the mode flag and both quotation
            // strings to the rise bit, because the sign, the text and the colour all depend on
            // rise; a missing item leaves rise false.
            if ((dirtyFlags & 0xfccL) != 0L) {
                ObservableBoolean coinQuotationRiseField;
                if (focusViewModel != null) {
                    coinQuotationRiseField = focusViewModel.getCoinQuotationRise();
                } else {
                    coinQuotationRiseField = null;
                }
                updateRegistration(3, coinQuotationRiseField);
                if (coinQuotationRiseField != null) {
                    coinQuotationRise = coinQuotationRiseField.get();
                } else {
                    coinQuotationRise = false;
                }
                // Bits 0x10000 and 0x20000 live only inside this pass. They mark whether the fall
                // or the rise colour must be read from focusViewModel below.
                if ((dirtyFlags & 0xb08L) != 0L) {
                    if (coinQuotationRise) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xeccL) != 0L) {
                    dirtyFlags |= coinQuotationRise ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xeccL) != 0L) {
                    // The sign comes from rise alone: true gives "+", and false, including a
                    // missing item, gives "-".
                    quotationSign = coinQuotationRise ? "+" : "-";
                } else {
                    quotationSign = null;
                }
            } else {
                coinQuotationRise = false;
                quotationSign = null;
            }
            // 0xa20 is a full rebind, a new item or an icon change.
            if ((dirtyFlags & 0xa20L) != 0L) {
                ObservableField<String> coinIconField;
                if (focusViewModel != null) {
                    coinIconField = focusViewModel.getCoinIcon();
                } else {
                    coinIconField = null;
                }
                updateRegistration(5, coinIconField);
                if (coinIconField != null) {
                    coinIconUrl = coinIconField.get();
                } else {
                    coinIconUrl = null;
                }
            } else {
                coinIconUrl = null;
            }
        } else {
            coinQuotationRise = false;
            quotationSign = null;
            priceUnitAndPrice = null;
            coinName = null;
            coinIconUrl = null;
        }
        // 0xecc is the quotation-text mask: the rise mask without the profile bit, plus the main
        // view model, the mode flag and both quotation strings.
        long quotationFlags = dirtyFlags & 0xeccL;
        boolean currentQuotationPercent;
        String percentSuffix;
        if (quotationFlags != 0L) {
            ObservableBoolean currentQuotationPercentField;
            if (mainViewModel != null) {
                currentQuotationPercentField = mainViewModel.getCurrentQuotationPercent();
            } else {
                currentQuotationPercentField = null;
            }
            // Local id 7 watches the main view model's mode flag, so toggling it reruns the
            // quotation text; with no main view model the mode is false and the plain quotation is
            // shown.
            updateRegistration(7, currentQuotationPercentField);
            if (currentQuotationPercentField != null) {
                currentQuotationPercent = currentQuotationPercentField.get();
            } else {
                currentQuotationPercent = false;
            }
            if (quotationFlags != 0L) {
                if (currentQuotationPercent) {
                    // 0x8000 or 0x4000 picks which quotation field is read and registered below:
                    // the percentage in percent mode, the plain quotation otherwise.
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000L;
                }
            }
            percentSuffix = currentQuotationPercent ? "%" : "";
        } else {
            currentQuotationPercent = false;
            percentSuffix = null;
        }
        int riseColor;
        int fallColor;
        // 0x30000 holds only the local rise and fall bits. The row's rise and fall colours are
        // its item's quotation red and green, as the quotation setting orders them; with no
        // focusViewModel the chosen colour is 0.
        if ((dirtyFlags & 0x30000L) != 0L) {
            if ((dirtyFlags & 0x20000L) != 0L && focusViewModel != null) {
                riseColor = focusViewModel.getItemQuotationRed().get();
            } else {
                riseColor = 0;
            }
            if ((dirtyFlags & 0x10000L) != 0L && focusViewModel != null) {
                fallColor = focusViewModel.getItemQuotationGreen().get();
            } else {
                fallColor = 0;
            }
        } else {
            fallColor = 0;
            riseColor = 0;
        }
        String coinQuotationPercent;
        // The percentage field is read and watched under local id 2 only in percent mode; in plain
        // mode it stays null and the text does not use it.
        if ((dirtyFlags & 0x8000L) != 0L) {
            ObservableField<String> coinQuotationPercentField;
            if (focusViewModel != null) {
                coinQuotationPercentField = focusViewModel.getCoinQuotationPercent();
            } else {
                coinQuotationPercentField = null;
            }
            updateRegistration(2, coinQuotationPercentField);
            if (coinQuotationPercentField != null) {
                coinQuotationPercent = coinQuotationPercentField.get();
            } else {
                coinQuotationPercent = null;
            }
        } else {
            coinQuotationPercent = null;
        }
        String coinQuotation;
        // The quotation field is read and watched under local id 6 only in plain mode.
        if ((dirtyFlags & 0x4000L) != 0L) {
            ObservableField<String> coinQuotationField;
            if (focusViewModel != null) {
                coinQuotationField = focusViewModel.getCoinQuotation();
            } else {
                coinQuotationField = null;
            }
            updateRegistration(6, coinQuotationField);
            if (coinQuotationField != null) {
                coinQuotation = coinQuotationField.get();
            } else {
                coinQuotation = null;
            }
        } else {
            coinQuotation = null;
        }
        long quotationTextFlags = dirtyFlags & 0xeccL;
        // The text is the sign, then the chosen value, then the suffix. Example: rise true,
        // percent mode and percentage "2.5" give "+2.5%"; rise false, plain mode and quotation
        // "0.30" give "-0.30".
        String quotationText = quotationTextFlags != 0L
                ? quotationSign + (!currentQuotationPercent ? coinQuotation : coinQuotationPercent) + percentSuffix
                : null;
        long riseFlags = 0xb08L & dirtyFlags;
        // Outside the 0xb08 mask the colour is 0 but is never applied, because the same riseFlags
        // guards setTextColor below.
        int quotationColor = riseFlags != 0L ? coinQuotationRise ? riseColor : fallColor : 0;
        // priceText takes the name colour and nameText the price colour, matching the texts they
        // receive below: priceText shows the coin name, and nameText shows the unit and price.
        if ((0x900L & dirtyFlags) != 0L) {
            ViewBindingAdapter.setBackground(this.divider, Converters.convertColorToDrawable(mainItemDividerColor));
            this.priceText.setTextColor(mainItemNameColor);
            this.nameText.setTextColor(mainItemPriceColor);
        }
        // Listeners are set only on a full rebind; later passes keep them, and the callbacks read
        // the view models at tap time.
        if ((0x800L & dirtyFlags) != 0L) {
            this.container.setOnClickListener(itemClickListener);
            this.percentText.setOnClickListener(percentClickListener);
        }
        if ((dirtyFlags & 0xa20L) != 0L) {
            // The icon URL, which may be null, is handed to BindingAdapters.setPicUrl together
            // with the icon view.
            BindingAdapters.setPicUrl(this.coinIcon, coinIconUrl);
        }
        if ((dirtyFlags & 0xa02L) != 0L) {
            TextViewBindingAdapter.setText(this.priceText, coinName);
        }
        if ((dirtyFlags & 0xa11L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, priceUnitAndPrice);
        }
        if (quotationTextFlags != 0L) {
            // Rewritten whenever the quotation mask is hit, even when only the mode flag changed.
            TextViewBindingAdapter.setText(this.percentText, quotationText);
        }
        if (riseFlags != 0L) {
            this.percentText.setTextColor(quotationColor);
        }
    }
}
