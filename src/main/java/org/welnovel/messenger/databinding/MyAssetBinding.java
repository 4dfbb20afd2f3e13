/*
 * Describes the binding for the activity_my_asset layout: two nested bindings for its included
 * sections, plus three bindable view-model variables. The bind and inflate overloads all end in
 * the ViewDataBinding base methods with that layout id, and the shorter ones fill in
 * DataBindingUtil's default component. The setters are abstract, so a concrete subclass decides
 * how a new value is stored and pushed to the views, while the getters only read back the
 * protected fields.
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

public abstract class MyAssetBinding extends ViewDataBinding {
  /**
   * Binding of an included section, handed in by the constructor and final afterwards.
   */
  @NonNull
  public final WalletAssetBakBinding walletAsset;

  @NonNull
  public final WalletAssetsListBinding walletAssetList;

  /**
   * Protected so a subclass setter can store into it; getWalletViewModel returns whatever was last
   * stored here, or null until then.
   */
  @Bindable
  protected AssetsListViewModel walletViewModel;

  @Bindable
  protected DigitalWalletView.WalletProfile mainViewModel;

  @Bindable
  protected AssetViewModel assetViewModel;

  protected MyAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WalletAssetBakBinding walletAsset, WalletAssetsListBinding walletAssetList) {
    // The local field count tells the base class how many observable slots a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.walletAsset = walletAsset;
    this.walletAssetList = walletAssetList;
  }

  public static MyAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for a view of this layout that is already inflated, and
    // casts it to this type.
    return (MyAssetBinding)bind(component, view, R.layout.activity_my_asset);
  }

  @NonNull
  public static MyAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MyAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, root only supplies layout parameters and the inflated view is
    // returned unattached.
    return (MyAssetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_asset, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MyAssetBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null root with false inflates a detached view without parent layout parameters.
    return (MyAssetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_my_asset, null, false, component);
  }

  public abstract void setWalletViewModel(@Nullable AssetsListViewModel walletViewModel);

  @Nullable
  public AssetsListViewModel getWalletViewModel() {
    return walletViewModel;
  }

  public abstract void setMainViewModel(@Nullable DigitalWalletView.WalletProfile mainViewModel);

  @Nullable
  public DigitalWalletView.WalletProfile getMainViewModel() {
    return mainViewModel;
  }

  public abstract void setAssetViewModel(@Nullable AssetViewModel assetViewModel);

  @Nullable
  public AssetViewModel getAssetViewModel() {
    return assetViewModel;
  }
}
