/*
 * Abstract data binding for the nearby complete-profile layout, holding one bindable variable, the
 * profile. Every inflate and bind overload ends in a ViewDataBinding call for the layout
 * R.layout.activity_nearby_complete_profile and casts the result to this type. A subclass must
 * implement setProfile, which writes mProfile, while getProfile reads that field back.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.nearby.ui.NearbyCompleteProfileActivity;

public abstract class ActivityNearbyCompleteProfileBinding extends ViewDataBinding {
  /**
   * The subclass's setProfile writes this field, and getProfile and executeBindings read it. It
   * may be null.
   */
  @Bindable
  protected NearbyCompleteProfileActivity.NearbyCompleteProfile mProfile;

  protected ActivityNearbyCompleteProfileBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // _localFieldCount is the number of observable fields the concrete subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProfile(@Nullable NearbyCompleteProfileActivity.NearbyCompleteProfile profile);

  @Nullable
  public NearbyCompleteProfileActivity.NearbyCompleteProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static ActivityNearbyCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, supplied by DataBindingUtil, instead of an explicit
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearbyCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, and the cast needs that binding
    // to be of this type.
    return (ActivityNearbyCompleteProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nearby_complete_profile, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityNearbyCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityNearbyCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no root and no attaching, so the caller must add the returned view to a
    // hierarchy itself.
    return (ActivityNearbyCompleteProfileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_nearby_complete_profile, null, false, component);
  }

  public static ActivityNearbyCompleteProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityNearbyCompleteProfileBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view that has already been inflated from this layout, again casting the base binding
    // that is returned.
    return (ActivityNearbyCompleteProfileBinding)bind(component, view, R.layout.activity_nearby_complete_profile);
  }
}
