/*
 * Declares the typed view fields and bindable variables for the wallet focus layout: a list, an
 * empty-state view, a more row with icon and label, and a divider. A concrete binding class fills
 * the fields through the constructor and implements the two setters. The static inflate and bind
 * methods either build the layout or attach to an existing one, using the default binding
 * component unless one is given.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.FocusViewModelMain;

public abstract class WalletFocusMainBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final View emptyView;

  @NonNull
  public final RecyclerView focusList;

  @NonNull
  public final AppCompatImageView ivMore;

  @NonNull
  public final View moreLayout;

  @NonNull
  public final TextView tvMore;

  /**
   * The getters read these fields; subclass setters write them and decide whether a rebind
   * follows.
   */
  @Bindable
  protected FocusViewModelMain mViewModel;

  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  /**
   * _localFieldCount is the number of observable fields the subclass will watch, passed on to the
   * base class.
   */
  protected WalletFocusMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, View emptyView, RecyclerView focusList, AppCompatImageView ivMore,
      View moreLayout, TextView tvMore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.emptyView = emptyView;
    this.focusList = focusList;
    this.ivMore = ivMore;
    this.moreLayout = moreLayout;
    this.tvMore = tvMore;
  }

  public abstract void setViewModel(@Nullable FocusViewModelMain viewModel);

  @Nullable
  public FocusViewModelMain getViewModel() {
    return mViewModel;
  }

  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static WalletFocusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletFocusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates wallet_focus_main and returns the binding tied to it, typed by the
    // explicit type argument.
    return ViewDataBinding.<WalletFocusMainBinding>inflateInternal(inflater, R.layout.wallet_focus_main, root, attachToRoot, component);
  }

  @NonNull
  public static WalletFocusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletFocusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletFocusMainBinding>inflateInternal(inflater, R.layout.wallet_focus_main, null, false, component);
  }

  public static WalletFocusMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletFocusMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from wallet_focus_main; the result is cast, so the view must
    // come from that layout.
    return (WalletFocusMainBinding)bind(component, view, R.layout.wallet_focus_main);
  }
}
