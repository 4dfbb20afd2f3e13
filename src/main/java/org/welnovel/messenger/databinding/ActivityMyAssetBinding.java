/*
 * Declares the data-binding handle for activity_my_asset. The layout contains two included
 * layouts, exposed as nested bindings, and three bindable variables: a wallet profile, a main list
 * view model and an asset view model. Each variable has an abstract setter for the concrete
 * subclass and a getter that returns the stored field. Instances come from the inflate and bind
 * factories, which pass DataBindingUtil's default component to the Object-typed overloads keyed by
 * R.layout.activity_my_asset.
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
import org.welnovel.ui.wallet.viewModel.AssetViewModel;
import org.welnovel.ui.wallet.viewModel.AssetsListViewModel;

@SuppressWarnings("unchecked")
public abstract class ActivityMyAssetBinding extends androidx.databinding.ViewDataBinding {
  /**
   * A binding for an included layout; the views inside it are reached through this object's own
   * fields.
   */
  @NonNull
  public final WalletAssetBakBinding walletAsset;

  @NonNull
  public final WalletAssetsListBinding walletAssetList;

  /**
   * The three fields below stay null until their setters run. The getters return them unchanged.
   */
  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  @Bindable
  protected AssetsListViewModel mMainViewModel;

  @Bindable
  protected AssetViewModel mViewModel;

  protected ActivityMyAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalletAssetBakBinding walletAsset, WalletAssetsListBinding walletAssetList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.walletAsset = walletAsset;
    this.walletAssetList = walletAssetList;
  }

  /**
   * The subclass implements each setter, so what a new value triggers is decided there.
   */
  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    return mProfile;
  }

  public abstract void setMainViewModel(@Nullable AssetsListViewModel mainViewModel);

  @Nullable
  public AssetsListViewModel getMainViewModel() {
    return mMainViewModel;
  }

  public abstract void setViewModel(@Nullable AssetViewModel viewModel);

  @Nullable
  public AssetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMyAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMyAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast relies on inflateInternal returning the binding registered for
    // R.layout.activity_my_asset.
    return (ActivityMyAssetBinding)ViewDataBinding.<ActivityMyAssetBinding>inflateInternal(inflater, R.layout.activity_my_asset, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMyAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMyAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree is returned detached, so the caller attaches getRoot() itself.
    return (ActivityMyAssetBinding)ViewDataBinding.<ActivityMyAssetBinding>inflateInternal(inflater, R.layout.activity_my_asset, null, false, component);
  }

  public static ActivityMyAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMyAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds to a view tree that was already inflated from activity_my_asset, including both
    // included layouts.
    return (ActivityMyAssetBinding)bind(component, view, R.layout.activity_my_asset);
  }
}
