/*
 * Implements the item_pay_type_icon binding. It loads the item's icon URL into a BackupImageView,
 * and a tap on that image asks the main view model to show the pay type selector. State lives in
 * mDirtyFlags, a bit set recording what changed since the last pass: setters and observable
 * callbacks set bits and request a rebind, and executeBindings consumes them. The item's iconUrl
 * ObservableField is registered as local field 0, so its changes arrive through onFieldChange and
 * trigger a fresh image load.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import org.welnovel.messenger.generated.callback.OnClickListener;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.wallet.adapter.ItemPayIconVm;
import org.welnovel.ui.wallet.viewModel.FastBuyCoinVM;

public class ItemPayTypeIconBindingImpl extends ItemPayTypeIconBinding implements OnClickListener.Listener {
  // Included layouts
  private static final IncludedLayouts sIncludes;

  // SparseIntArray mapping View Id and their corresponding layout binding index
  private static final SparseIntArray sViewsWithIds;
  static {
      sIncludes = null;
      sViewsWithIds = null;
  }
  /**
   * Starts at -1 (all bits set) and is reset to 0x8 by invalidateAll in the constructor. The bits
   * follow the flag mapping at the end of the class.
   */
  private long mDirtyFlags = -1L;
  private final ConstraintLayout mboundView0;
  private final BackupImageView mboundView1;
  /**
   * Created once with source id 1. It forwards taps to _internalCallbackOnClick.
   */
  private final android.view.View.OnClickListener mCallback71;

  public ItemPayTypeIconBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // mapBindings collects the 2 bound views into the array used below: the root at index 0 and
      // the image at index 1.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }
  private ItemPayTypeIconBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // A local field count of 1 leaves room for the single observable this class watches,
      // iconUrl.
      super(bindingComponent, root, 1
      );
      this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView1 = (org.welnovel.ui.components.BackupImageView) bindings[1];
      this.mboundView1.setTag(null);
      setRootTag(root);
      // listeners
      mCallback71 = new OnClickListener(this, 1);
      // Forces a full first pass, so the first executeBindings loads the image and sets the click
      // listener.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              // Assigns rather than ORs, because 0x8 alone already selects every block in
              // executeBindings: both masks, 0xd and 0x8, include it.
              mDirtyFlags = 0x8L;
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
      // Variable id 12 maps to mainVm and 7 maps to itemVm. Any other id returns false, so the
      // caller knows the variable was not accepted.
      if (12 == variableId) {
          setMainVm((FastBuyCoinVM) variable);
      } else if (7 == variableId) {
          setItemVm((ItemPayIconVm) variable);
      } else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setMainVm(@Nullable org.welnovel.ui.wallet.viewModel.FastBuyCoinVM MainVm) {
      this.mMainVm = MainVm;
      synchronized(this) {
          // Flag 0x2 is in neither mask 0xd nor 0x8, so a new mainVm re-applies nothing. The click
          // callback reads mMainVm when the tap happens instead.
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(12);
      super.requestRebind();
  }
  @Override
  public void setItemVm(@Nullable org.welnovel.ui.wallet.adapter.ItemPayIconVm ItemVm) {
      this.mItemVm = ItemVm;
      synchronized(this) {
          // Flag 0x4 is in mask 0xd, so the next pass re-reads iconUrl from the new item and
          // registers it again.
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(7);
      super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Only local field 0, the registered iconUrl, is watched. Returning false for any other
      // field means no rebind is scheduled.
      switch (localFieldId) {
          case 0 :
              return onChangeItemVmIconUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
      }
      return false;
  }
  private boolean onChangeItemVmIconUrl(androidx.databinding.ObservableField<java.lang.String> ItemVmIconUrl, int fieldId) {
      // Only field id 0 marks the icon dirty. Other ids are ignored and return false.
      if (fieldId == 0) {
          synchronized(this) {
                  mDirtyFlags |= 0x1L;
          }
          return true;
      }
      return false;
  }

  @Override
  protected void executeBindings() {
      long dirtyFlags = 0;
      // Flags are copied and cleared under the lock. A change that lands while binding runs sets
      // new bits for the next pass instead of being lost.
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      org.welnovel.ui.wallet.viewModel.FastBuyCoinVM mainVm = mMainVm;
      org.welnovel.ui.wallet.adapter.ItemPayIconVm itemVm = mItemVm;
      java.lang.String itemVmGetIconUrl = null;
      androidx.databinding.ObservableField<java.lang.String> itemVmIconUrl = null;

      // 0xd covers iconUrl (0x1), itemVm (0x4) and a full invalidate (0x8). For example, after
      // setItemVm the flags are 0x4, and 0x4 & 0xd is 0x4, so this block runs; 0x4 & 0x8 is 0, so
      // the click listener is not set again.
      if ((dirtyFlags & 0xdL) != 0) {



              if (itemVm != null) {
                  // read itemVm.iconUrl
                  itemVmIconUrl = itemVm.getIconUrl();
              }
              // Runs even when itemVm is null. Passing null means a previously watched iconUrl
              // stops being observed.
              updateRegistration(0, itemVmIconUrl);


              if (itemVmIconUrl != null) {
                  // read itemVm.iconUrl.get()
                  itemVmGetIconUrl = itemVmIconUrl.get();
              }
      }
      if ((dirtyFlags & 0xdL) != 0) {

          // Called with a null URL when itemVm or its iconUrl is null.
          org.welnovel.ui.components.BindingAdapterKt.loadImageFromUrl(this.mboundView1, itemVmGetIconUrl);
      }
      // The listener depends on no view model, so it is set only on a full invalidate.
      if ((dirtyFlags & 0x8L) != 0) {

          this.mboundView1.setOnClickListener(mCallback71);
      }
  }
  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
      // localize variables for thread safety
      // mainVm
      org.welnovel.ui.wallet.viewModel.FastBuyCoinVM mainVm = mMainVm;
      // mainVm != null
      boolean mainVmJavaLangObjectNull = false;



      // mMainVm was copied to a local first, so a concurrent setMainVm cannot null it between this
      // check and the call. With no mainVm the tap is ignored, and sourceId is never consulted.
      mainVmJavaLangObjectNull = (mainVm) != (null);
      if (mainVmJavaLangObjectNull) {




          mainVm.showPayTypeSelector();
      }
  }
  /* flag mapping
      flag 0 (0x1L): itemVm.iconUrl
      flag 1 (0x2L): mainVm
      flag 2 (0x4L): itemVm
      flag 3 (0x8L): null
      flag mapping end*/
}
