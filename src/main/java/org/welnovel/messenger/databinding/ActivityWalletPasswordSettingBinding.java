/*
 * Declares the data-binding holder for layout activity_wallet_password_setting. It exposes no view
 * fields and carries two bindable variables: a WalletSettingActivity.WalletSettingProfile and a
 * WalletPasswordSettingViewModel. Every inflate and bind overload ends in the library's
 * inflateInternal or bind with this layout id, using DataBindingUtil's default component unless
 * one is given. The concrete subclass implements the abstract setters, and the getters return the
 * last stored value, or null before any set.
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
import org.welnovel.ui.wallet.WalletSettingActivity;
import org.welnovel.ui.wallet.viewModel.WalletPasswordSettingViewModel;

public abstract class ActivityWalletPasswordSettingBinding extends ViewDataBinding {
  @Bindable
  protected WalletSettingActivity.WalletSettingProfile mProfile;

  @Bindable
  protected WalletPasswordSettingViewModel mViewModel;

  /**
   * No view references are passed up, only the root and the number of observed fields for the base
   * class to track.
   */
  protected ActivityWalletPasswordSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setProfile(@Nullable WalletSettingActivity.WalletSettingProfile profile);

  @Nullable
  public WalletSettingActivity.WalletSettingProfile getProfile() {
    // Returns the stored field directly; no binding pass is triggered by reading it.
    return mProfile;
  }

  public abstract void setViewModel(@Nullable WalletPasswordSettingViewModel viewModel);

  @Nullable
  public WalletPasswordSettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityWalletPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates activity_wallet_password_setting under root and returns the binding built for it.
    return ViewDataBinding.<ActivityWalletPasswordSettingBinding>inflateInternal(inflater, R.layout.activity_wallet_password_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletPasswordSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletPasswordSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root and no attach, so the layout comes back detached.
    return ViewDataBinding.<ActivityWalletPasswordSettingBinding>inflateInternal(inflater, R.layout.activity_wallet_password_setting, null, false, component);
  }

  @NonNull
  public static ActivityWalletPasswordSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletPasswordSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the library's general result; the view must come from
    // activity_wallet_password_setting for the mapping to match.
    return (ActivityWalletPasswordSettingBinding)bind(component, view, R.layout.activity_wallet_password_setting);
  }
}
