/*
 * Declares the data-bound view for one wallet focus list entry, inflated from
 * item_wallet_focus_main, exposing the divider view and three bindable variables: the list-level
 * view model, the per-item view model and the colour profile. Subclasses implement the setters,
 * which store the value and schedule a rebind. Every inflate and bind overload funnels into
 * ViewDataBinding's inflateInternal or bind with this layout id, using DataBindingUtil's default
 * component when none is given.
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
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.FocusItemViewModel;
import org.welnovel.ui.wallet.viewModel.FocusViewModelMain;

public abstract class ItemWalletFocusMainBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @Bindable
  protected FocusViewModelMain mViewModel;

  @Bindable
  protected FocusItemViewModel mItemViewModel;

  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  /**
   * _localFieldCount is the number of observable slots the subclass can register for change
   * tracking.
   */
  protected ItemWalletFocusMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable FocusViewModelMain viewModel);

  @Nullable
  public FocusViewModelMain getViewModel() {
    return mViewModel;
  }

  public abstract void setItemViewModel(@Nullable FocusItemViewModel itemViewModel);

  @Nullable
  public FocusItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static ItemWalletFocusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletFocusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflate(inflater, null, false, component);
  }

  @NonNull
  public static ItemWalletFocusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletFocusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding, attaching to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemWalletFocusMainBinding>inflateInternal(inflater, R.layout.item_wallet_focus_main, root, attachToRoot, component);
  }

  @NonNull
  public static ItemWalletFocusMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemWalletFocusMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an item_wallet_focus_main layout, since bind
    // picks the binding class by that layout id.
    return (ItemWalletFocusMainBinding)bind(component, view, R.layout.item_wallet_focus_main);
  }
}
