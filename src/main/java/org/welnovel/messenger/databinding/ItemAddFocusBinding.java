/*
 * Declares the data-binding contract for the item_add_focus layout: three bindable variables that
 * layout expressions read, namely an item view model, a screen-level view model and a profile. The
 * setters are abstract and are supplied by a subclass that tracks changes and rebinds the views.
 * The getters here just return the stored fields, which stay null until set. The static inflate
 * and bind methods go through ViewDataBinding with the layout id. Overloads without a component
 * fall back to DataBindingUtil's default component.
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
import org.welnovel.ui.wallet.AddFocusActivity;
import org.welnovel.ui.wallet.viewModel.AddFocusItemViewModel;
import org.welnovel.ui.wallet.viewModel.AddFocusViewModel;

public abstract class ItemAddFocusBinding extends ViewDataBinding {
  @Bindable
  protected AddFocusItemViewModel mItemViewModel;

  @Bindable
  protected AddFocusActivity.AddFocusProfile mProfile;

  @Bindable
  protected AddFocusViewModel mViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields a subclass may listen to at
   * once.
   */
  protected ItemAddFocusBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemViewModel(@Nullable AddFocusItemViewModel itemViewModel);

  @Nullable
  public AddFocusItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  public abstract void setProfile(@Nullable AddFocusActivity.AddFocusProfile profile);

  @Nullable
  public AddFocusActivity.AddFocusProfile getProfile() {
    return mProfile;
  }

  public abstract void setViewModel(@Nullable AddFocusViewModel viewModel);

  @Nullable
  public AddFocusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ItemAddFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_add_focus and returns the binding object tied to that layout.
    return ViewDataBinding.<ItemAddFocusBinding>inflateInternal(inflater, R.layout.item_add_focus, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAddFocusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAddFocusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAddFocusBinding>inflateInternal(inflater, R.layout.item_add_focus, null, false, component);
  }

  public static ItemAddFocusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAddFocusBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast to this type relies on the view being the root of an inflated item_add_focus
    // layout.
    return (ItemAddFocusBinding)bind(component, view, R.layout.item_add_focus);
  }
}
