/*
 * Concrete binding for the complete-profile layout, with a single variable, profile, and no
 * observed local fields. setProfile sets bit 0x1, and invalidateAll and the constructor set bit
 * 0x2. Both bits are in mask 0x3, so the next executeBindings pass reads profile's background
 * color and applies it to the root ConstraintLayout through BindingAdapterKt.setBgColor, using 0
 * when profile is null.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityNearbyCompleteProfileBindingImpl extends ActivityNearbyCompleteProfileBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes;
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    sViewsWithIds = null;
  }
  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public ActivityNearbyCompleteProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // Only one slot is mapped, index 0, the root ConstraintLayout, since this layout has no
    // includes and no views looked up by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ActivityNearbyCompleteProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields, so nothing is observed and onFieldChange is never given work.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Ensures the first pass applies the background color even if setProfile is never called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x2 is the bit that forces a full rebind. It lies inside mask 0x3, so the color is
        // reapplied.
        mDirtyFlags = 0x2L;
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
    // Only variable id 13 is handled; any other id returns false and leaves the binding unchanged.
    if (13 == variableId) {
      setProfile((org.welnovel.ui.nearby.ui.NearbyCompleteProfileActivity.NearbyCompleteProfile) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setProfile(@Nullable org.welnovel.ui.nearby.ui.NearbyCompleteProfileActivity.NearbyCompleteProfile Profile) {
    this.mProfile = Profile;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered, so no change ever marks this binding dirty.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking the flags and clearing them under the lock keeps a setProfile call made during
    // binding for the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Default used when profile is null: setBgColor then receives 0 instead of reading through a
    // null reference.
    int profileBgColor = 0;
    org.welnovel.ui.nearby.ui.NearbyCompleteProfileActivity.NearbyCompleteProfile profile = mProfile;

    // Mask 0x3 covers the profile bit 0x1 and the full-rebind bit 0x2. When the flags are 0, the
    // background color is left as it was.
    if ((dirtyFlags & 0x3L) != 0) {

        if (profile != null) {
          // read profile.bgColor
          profileBgColor = profile.getBgColor();
        }

        org.welnovel.ui.components.BindingAdapterKt.setBgColor(this.mboundView0, profileBgColor);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): profile
      flag 1 (0x2L): null
  flag mapping end*/
}
