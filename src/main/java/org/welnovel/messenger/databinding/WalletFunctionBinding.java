/*
 * Declares the bindable view model and profile variables for the wallet function layout, which
 * exposes no view fields of its own. A concrete subclass implements the two setters. The static
 * inflate and bind methods build the layout or attach to an existing view from it, using the
 * default binding component unless one is passed.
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
import org.welnovel.ui.wallet.viewModel.FunctionViewModel;

public abstract class WalletFunctionBinding extends ViewDataBinding {















  /**
   * The getters read these fields back; only the subclass setters write them.
   */
  @Bindable
  protected FunctionViewModel mViewModel;

  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  /**
   * Only the local field count is taken, since the layout declares no views to pass up.
   */
  protected WalletFunctionBinding(Object _bindingComponent, View _root, int _localFieldCount
























      ) {
    super(_bindingComponent, _root, _localFieldCount




























    );
  }

  public abstract void setViewModel(@Nullable FunctionViewModel viewModel);

  @Nullable
  public FunctionViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static WalletFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates wallet_function and returns the binding tied to it, typed by the
    // explicit type argument.
    return ViewDataBinding.<WalletFunctionBinding>inflateInternal(inflater, R.layout.wallet_function, root, attachToRoot, component);
  }

  @NonNull
  public static WalletFunctionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WalletFunctionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WalletFunctionBinding>inflateInternal(inflater, R.layout.wallet_function, null, false, component);
  }

  public static WalletFunctionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WalletFunctionBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from wallet_function, since the returned binding is cast to this type.
    return (WalletFunctionBinding)bind(component, view, R.layout.wallet_function);
  }
}
