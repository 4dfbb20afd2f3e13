/*
 * Implements the ad banner binding by keeping the root ConstraintLayout's visibility in step with
 * the view model's observable adVis value. Setting the model, a change to adVis and invalidateAll
 * each set a bit in mDirtyFlags and request a rebind. executeBindings later clears the bits under
 * the lock, re-reads adVis, re-registers its listener and applies the value.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import com.youth.banner.Banner;
import org.welnovel.ui.wallet.viewModel.WalletAdVm;

public class WalletAdBannerAssetBindingImpl extends WalletAdBannerAssetBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slot 1 of the array built by mapBindings holds the banner; slot 0 is the root, which is why
    // two slots are requested.
    sViewsWithIds.put(R.id.adBanner, 1);
  }

  @NonNull
  private final ConstraintLayout rootLayout;
  // dirty flag
  private  long mDirtyFlags = -1L;

  public WalletAdBannerAssetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private WalletAdBannerAssetBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 1
        , (Banner) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // invalidateAll sets bit 0x4, the full-refresh bit. Bit 0x1 (an adVis change) and bit 0x2
        // (a new model) come from the other setters, and executeBindings acts when any of the
        // three is set.
        mDirtyFlags = 4L;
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
    if (2 == variableId) {
      setAdVm((WalletAdVm) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setAdVm(@Nullable WalletAdVm AdVm) {
    this.mAdVm = AdVm;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAdVmAdVis((ObservableInt) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAdVmAdVis(ObservableInt AdVmAdVis, int fieldId) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int adVmAdVisGet = 0;
    ObservableInt adVmAdVis = null;
    WalletAdVm adVm = mAdVm;

    if ((dirtyFlags & 0x7L) != 0) {

      if (adVm != null) {
        // read adVm.adVis
        adVmAdVis = adVm.getAdVis();
      }
      // Registering slot 0 on each pass moves the listener to the current model's adVis, or drops
      // it when that is null.
      updateRegistration(0, adVmAdVis);

      if (adVmAdVis != null) {
        // read adVm.adVis.get()
        adVmAdVisGet = adVmAdVis.get();
      }
    }
    if ((dirtyFlags & 0x7L) != 0) {
      // adVis is passed straight through, so it must hold a View visibility constant. With no
      // model or no adVis, the default 0 makes the root VISIBLE.
      this.rootLayout.setVisibility(adVmAdVisGet);
    }
  }
}
