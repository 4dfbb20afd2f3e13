/*
 * Pushes a profile's color onto the root ConstraintLayout using a dirty-flag scheme. setProfile
 * ORs bit 0x1 into mDirtyFlags and invalidateAll replaces the flags with 0x2; both then request a
 * rebind. executeBindings later takes the flags under the object lock, clears them, and when
 * either bit is set passes the color (or 0) to BindingAdapters.applyColor. The constructor ends
 * with invalidateAll, so the first pass always applies a color.
 */
package org.welnovel.messenger.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import org.welnovel.ui.components.BindingAdapters;
import org.welnovel.ui.nearby.ui.NearbyCompleteProfileActivity;
import org.welnovel.ui.nearby.ui.NearbyCompleteProfileFragment.ColorState;

public class NearbyProfileBindingImpl extends ActivityNearbyCompleteProfileBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  
  @androidx.annotation.NonNull
  private final ConstraintLayout containerLayout;

  /**
   * Starts with every bit set, so hasPendingBindings reports true even before the constructor runs
   * invalidateAll; all reads and writes go through synchronized(this).
   */
  private long mDirtyFlags = -1L;

  public NearbyProfileBindingImpl(@Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
    // Count 1 with null includes and ID table maps only the root view, which lands in bindings[0].
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private NearbyProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.containerLayout = (ConstraintLayout) bindings[0];
    this.containerLayout.setTag(null);
    // The layout's tag is cleared first, and then setRootTag marks the root as belonging to this
    // binding.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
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
      // This replaces any earlier bits rather than ORing them, which is enough because
      // executeBindings tests both bits through the 0x3 mask.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    
      // 8 is the ID of the profile variable
      if (8 == variableId) {
        setProfile((ColorState) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setProfile(@Nullable NearbyCompleteProfileActivity.NearbyCompleteProfile Profile) {
    // The field is written before the flag is raised, so a pass that sees 0x1 also sees the new
    // profile.
    this.mProfile = Profile;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Snapshotting and zeroing under the lock means a setter racing with this pass sets a fresh
    // bit and causes another rebind instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    } 

    // Example: with no profile set and flags 0x2, colorState is null, profileColor stays 0, and
    // applyColor receives 0.
    int profileColor = 0;
    ColorState colorState = (ColorState) mProfile;

    if ((dirtyFlags & 0x3L) != 0) {

        if (colorState != null) {
          profileColor = colorState.getColor();
        }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.applyColor(this.containerLayout, profileColor);
    }
  }

}
