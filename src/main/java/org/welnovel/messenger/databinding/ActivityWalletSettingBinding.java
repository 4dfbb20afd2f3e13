/*
 * Declares the binding for the wallet settings layout. It exposes the DotCounterView, holds the
 * bindable profile and view model, leaves their setters to a subclass, and provides static inflate
 * and bind factories tied to R.layout.activity_wallet_setting.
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
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.wallet.WalletSettingActivity;
import org.welnovel.ui.wallet.viewModel.WalletSettingViewModel;

public abstract class ActivityWalletSettingBinding extends ViewDataBinding {
  @NonNull
  public final DotCounterView dotView;

  @Bindable
  protected WalletSettingActivity.WalletSettingProfile mProfile;

  @Bindable
  protected WalletSettingViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots the concrete subclass tracks.
   */
  protected ActivityWalletSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DotCounterView dotView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dotView = dotView;
  }

  public WalletSettingActivity.WalletSettingProfile getProfile() {
    return mProfile;
  }

  public WalletSettingViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Subclasses must store the value and schedule a rebind, so the getters above reflect what was
   * set.
   */
  public abstract void setProfile(WalletSettingActivity.WalletSettingProfile profile);

  public abstract void setViewModel(WalletSettingViewModel viewModel);

  @NonNull
  public static ActivityWalletSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Overloads without a component fall back to DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ActivityWalletSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet_setting, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityWalletSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWalletSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false inflates a detached view, so no parent layout params are
    // applied.
    return (ActivityWalletSettingBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_wallet_setting, null, false, component);
  }

  /**
   * Expects a view already inflated from activity_wallet_setting and attaches a binding to it.
   */
  public static ActivityWalletSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWalletSettingBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWalletSettingBinding)bind(component, view, R.layout.activity_wallet_setting);
  }
}
