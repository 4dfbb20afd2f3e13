/*
 * Declares the binding contract for the item_asset layout, with three bindable variables: an asset
 * item view model, an asset view model and a wallet profile. The setters are abstract and are left
 * to a subclass that records changes and refreshes the views. The getters return the stored
 * fields, which are null until set. The inflate and bind overloads delegate to ViewDataBinding
 * with the item_asset layout id, using DataBindingUtil's default component when none is given.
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
import org.welnovel.ui.wallet.viewModel.AssetItemViewModel;
import org.welnovel.ui.wallet.viewModel.AssetViewModel;

public abstract class ItemAssetBinding extends ViewDataBinding {
  @Bindable
  protected AssetItemViewModel mItemViewModel;

  @Bindable
  protected AssetViewModel mViewModel;

  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  /**
   * _localFieldCount is the number of observable fields the subclass may watch at once.
   */
  protected ItemAssetBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItemViewModel(@Nullable AssetItemViewModel itemViewModel);

  @Nullable
  public AssetItemViewModel getItemViewModel() {
    return mItemViewModel;
  }

  public abstract void setViewModel(@Nullable AssetViewModel viewModel);

  @Nullable
  public AssetViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing the default component keeps any app-wide binding component in effect; the deprecated
    // overload lets a caller supply its own.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_asset and returns the binding object tied to that layout.
    return ViewDataBinding.<ItemAssetBinding>inflateInternal(inflater, R.layout.item_asset, root, attachToRoot, component);
  }

  @NonNull
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemAssetBinding>inflateInternal(inflater, R.layout.item_asset, null, false, component);
  }

  public static ItemAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from item_asset; the cast requires the
    // view's layout to be item_asset.
    return (ItemAssetBinding)bind(component, view, R.layout.item_asset);
  }
}
