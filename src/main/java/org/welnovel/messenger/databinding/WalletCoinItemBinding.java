/*
 * Binds one row of a coin list: a background container, a coin icon loaded from a URL, the coin
 * name, a divider and a clickable icon that shows a focused or unfocused state. Setters and
 * observable-change callbacks only set bits in mDirtyFlags and request a rebind. executeBindings
 * then takes and clears those bits under the lock and updates only the views whose inputs changed.
 * The item view model supplies the observed icon URL, name and focused flag, and the profile
 * supplies the colors and the two state icons. The page view model is read only when the icon is
 * clicked, to change the item's focus.
 */
package org.welnovel.messenger.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.wallet.AddFocusActivity;
import org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel;
import org.welnovel.ui.wallet.viewModel.AddFocusViewModel;

public class WalletCoinItemBinding extends ItemAddFocusBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static  {
    // There are no included layouts and no id lookups: all five views are taken by position from
    // the mapped bindings array.
    sIncludes = null;
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final ConstraintLayout container;

  @NonNull
  private final android.widget.ImageView selectedIcon;

  @NonNull
  private final android.widget.TextView coinName;

  @NonNull
  private final android.view.View divider;

  @NonNull
  private final BackupImageView coinIcon;

  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a change that arrives during this pass
    // sets fresh bits and schedules another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    AddFocusItemViewModel accountViewModel = mItemViewModel;
    AddFocusActivity.AddFocusProfile itemModel = mProfile;
    java.lang.String accountViewModelCoinIcon = null;
    java.lang.String accountViewModelCoinName = null;
    boolean accountViewModelFocused = false;
    int itemModelBgColor = 0;
    int itemModelTextColor = 0;
    int itemModelDividerColor = 0;
    Drawable itemModelFocusedIcon = null;
    Drawable itemModelNoFocusedIcon = null;
    Drawable selectedIconDrawable = null;

    // 0x5f covers every input except the page view model (0x20), so setting only that variable
    // never touches the views.
    if ((dirtyFlags & 0x5fL) != 0) {

        if ((dirtyFlags & 0x49L) != 0) {
                ObservableField<String> accountViewModelCoinIcon1 = null;
                if (accountViewModel != null) {
                    // read accountViewModel.coinIcon
                    accountViewModelCoinIcon1 = accountViewModel.getCoinIcon();
                }
                // Registers observable slot 0 again on each pass, so the binding tracks whichever
                // coinIcon field the current item view model holds.
                updateRegistration(0, accountViewModelCoinIcon1);

                if (accountViewModelCoinIcon1 != null) {
                    // read accountViewModel.coinIcon.get()
                    accountViewModelCoinIcon = accountViewModelCoinIcon1.get();
                }
        }
        // Example: a coinName change sets 0x2. Then 0x2 & 0x4a is nonzero, but 0x2 & 0x49 and 0x2
        // & 0x5c are zero, so only the name is read again and only setText runs below.
        if ((dirtyFlags & 0x4aL) != 0) {
                ObservableField<String> accountViewModelCoinName1 = null;
                if (accountViewModel != null) {
                    // read accountViewModel.coinName
                    accountViewModelCoinName1 = accountViewModel.getCoinName();
                }
                updateRegistration(1, accountViewModelCoinName1);

                if (accountViewModelCoinName1 != null) {
                    // read accountViewModel.coinName.get()
                    accountViewModelCoinName = accountViewModelCoinName1.get();
                }
        }
        // Runs when focus, the item view model, the profile or a full invalidate changed; the
        // profile bit 0x10 is in the mask because the chosen icon comes from it.
        if ((dirtyFlags & 0x5cL) != 0) {
                ObservableBoolean accountViewModelFocused1 = null;
                if (accountViewModel != null) {
                    // read accountViewModel.focused
                    accountViewModelFocused1 = accountViewModel.getFocused();
                }
                updateRegistration(2, accountViewModelFocused1);

                if (accountViewModelFocused1 != null) {
                    // read accountViewModel.focused.get()
                    accountViewModelFocused = accountViewModelFocused1.get();
                }

                // Records which branch is live in bits 0x100 and 0x80, so the next block fetches
                // only the drawable that will be shown.
                if (accountViewModelFocused) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
        }
    }
    // With a null profile the three colors stay 0, and the views are given color 0.
    if ((dirtyFlags & 0x50L) != 0 && itemModel != null) {
        // read itemModel.textColor, itemModel.dividerColor and itemModel.bgColor
        itemModelTextColor = itemModel.getItemNameColor();
        itemModelDividerColor = itemModel.getDividerColor();
        itemModelBgColor = itemModel.getItemBg();
    }
    // Example: focused true adds 0x100, so only getSuccessIcon is read and getAddIcon is skipped;
    // with a null profile both stay null and the icon is cleared.
    if ((dirtyFlags & 0x180L) != 0) {
        if ((dirtyFlags & 0x100L) != 0 && itemModel != null) {
            // read itemModel.focusedIcon
            itemModelFocusedIcon = itemModel.getSuccessIcon();
        }
        if ((dirtyFlags & 0x80L) != 0 && itemModel != null) {
            // read itemModel.noFocusedIcon
            itemModelNoFocusedIcon = itemModel.getAddIcon();
        }
    }
    if ((dirtyFlags & 0x5cL) != 0) {
        // read accountViewModel.focused.get() ? itemModel.focusedIcon : itemModel.noFocusedIcon
        selectedIconDrawable = accountViewModelFocused ? itemModelFocusedIcon : itemModelNoFocusedIcon;
    }
    // batch finished
    if ((dirtyFlags & 0x50L) != 0) {
        BindingAdapters.setBackgroundColor(this.container, itemModelBgColor);
        this.coinName.setTextColor(itemModelTextColor);
        BindingAdapters.setBackgroundColor(this.divider, itemModelDividerColor);
    }
    // Only a full invalidate (0x40) attaches the listener, and that happens from the constructor;
    // mCallback1 itself is final.
    if ((dirtyFlags & 0x40L) != 0) {
        this.selectedIcon.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x5cL) != 0) {
        BindingAdapters.setImageDrawable(this.selectedIcon, selectedIconDrawable);
    }
    if ((dirtyFlags & 0x4aL) != 0) {
        TextViewBindingAdapter.setText(this.coinName, accountViewModelCoinName);
    }
    if ((dirtyFlags & 0x49L) != 0) {
        BindingAdapters.setImageUrl(this.coinIcon, accountViewModelCoinIcon);
    }
  }
  // callback impls
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    AddFocusItemViewModel accountViewModel = mItemViewModel;
    AddFocusViewModel pageViewModel = mViewModel;
    // A click does nothing until both the page and item view models are set; otherwise the item's
    // data goes to changeFocusState on the page view model.
    if (pageViewModel != null && accountViewModel != null) {
        pageViewModel.changeFocusState(accountViewModel.getData());
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  public WalletCoinItemBinding(@Nullable  DataBindingComponent bindingComponent, @NonNull  View root) {
    // mapBindings collects five views at indexes 0 to 4, matching the casts in the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private WalletCoinItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three observable slots, matching the registrations 0, 1 and 2 made in executeBindings.
    super(bindingComponent, root, 3
        );
    this.container = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.container.setTag(null);
    this.selectedIcon = (android.widget.ImageView) bindings[1];
    this.selectedIcon.setTag(null);
    this.coinName = (android.widget.TextView) bindings[2];
    this.coinName.setTag(null);
    this.divider = (android.view.View) bindings[3];
    this.divider.setTag(null);
    this.coinIcon = (org.welnovel.ui.components.BackupImageView) bindings[4];
    this.coinIcon.setTag(null);
    setRootTag(root);
    // listeners
    mCallback1 = new org.welnovel.messenger.generated.callback.OnClickListener(this, 1);
    // invalidateAll replaces the all-ones starting flags with 0x40. Every mask in executeBindings
    // includes that bit except 0x180, which is reached through the focus branch.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x40L;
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
  public boolean setVariable(int variableId, @Nullable  Object variable) {
    boolean variableSet = true;
      // Ids 5, 8 and 12 go to the three setters; any other id returns false, so the caller knows
      // this binding does not use that variable.
      if (5 == variableId) {
        setItemViewModel((org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel) variable);
      }
      else if (8 == variableId) {
        setProfile((org.welnovel.ui.wallet.AddFocusActivity.AddFocusProfile) variable);
      }
      else if (12 == variableId) {
        setViewModel((org.welnovel.ui.wallet.viewModel.AddFocusViewModel) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setItemViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel AccountViewModel) {
    this.mItemViewModel = AccountViewModel;
    synchronized(this) {
      // Setters only set a flag and schedule a rebind, and the values are read in executeBindings,
      // so several setter calls before a pass cost one pass.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(5);
    super.requestRebind();
  }

  @Override
  public void setProfile(@Nullable org.welnovel.ui.wallet.AddFocusActivity.AddFocusProfile ItemModel) {
    this.mProfile = ItemModel;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setViewModel(@Nullable org.welnovel.ui.wallet.viewModel.AddFocusViewModel PageViewModel) {
    this.mViewModel = PageViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(12);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        // localFieldId is the slot number given to updateRegistration, so 0, 1 and 2 map back to
        // the icon, the name and the focused flag.
        return onChangeAccountViewModelCoinIcon((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 1 :
        return onChangeAccountViewModelCoinName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      case 2 :
        return onChangeAccountViewModelFocused((androidx.databinding.ObservableBoolean) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAccountViewModelCoinIcon(androidx.databinding.ObservableField<java.lang.String> AccountViewModelCoinIcon, int fieldId) {
    // Only a change reported with fieldId 0 marks the icon dirty; any other field id returns
    // false.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAccountViewModelCoinName(androidx.databinding.ObservableField<java.lang.String> AccountViewModelCoinName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeAccountViewModelFocused(androidx.databinding.ObservableBoolean AccountViewModelFocused, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /* flag mapping
      flag 0 (0x1L): accountViewModel.coinIcon
      flag 1 (0x2L): accountViewModel.coinName
      flag 2 (0x4L): accountViewModel.focused
      flag 3 (0x8L): accountViewModel
      flag 4 (0x10L): itemModel
      flag 5 (0x20L): pageViewModel
      flag 6 (0x40L): null
      flag 7 (0x80L): accountViewModel.focused.get() is false
      flag 8 (0x100L): accountViewModel.focused.get() is true
    flag mapping end*/
}
