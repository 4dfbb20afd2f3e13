/*
 * Declares the data binding class for the new_wallet_asset layout, holding nine child views and
 * two bindable variables, a WalletProfile and a NewAssetViewModel. The class is abstract: the
 * inflate and bind factories go through ViewDataBinding and DataBindingUtil, which supply the
 * concrete subclass for R.layout.new_wallet_asset, and that subclass implements setProfile and
 * setViewModel. Factories without a component argument use DataBindingUtil's default component and
 * delegate to the deprecated overloads that take one.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.main.DigitalWalletView;
import org.welnovel.ui.wallet.viewModel.NewAssetViewModel;

public abstract class NewWalletAssetBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnDeposit;

  @NonNull
  public final TextView btnReceive;

  @NonNull
  public final TextView btnScan;

  @NonNull
  public final TextView btnWithDraw;

  @NonNull
  public final View functionBackgroundLayout;

  @NonNull
  public final ConstraintLayout layoutAsset;

  @NonNull
  public final ImageView showAmount;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final View viewWalletTop;

  @Bindable
  protected DigitalWalletView.WalletProfile mProfile;

  @Bindable
  protected NewAssetViewModel mViewModel;

  /**
   * Protected so only subclasses construct it; _bindingComponent, _root and _localFieldCount go to
   * ViewDataBinding unchanged, and the view references are stored once in final fields.
   */
  protected NewWalletAssetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnDeposit, TextView btnReceive, TextView btnScan, TextView btnWithDraw,
      View functionBackgroundLayout, ConstraintLayout layoutAsset, ImageView showAmount,
      TextView tvAmount, View viewWalletTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnDeposit = btnDeposit;
    this.btnReceive = btnReceive;
    this.btnScan = btnScan;
    this.btnWithDraw = btnWithDraw;
    this.functionBackgroundLayout = functionBackgroundLayout;
    this.layoutAsset = layoutAsset;
    this.showAmount = showAmount;
    this.tvAmount = tvAmount;
    this.viewWalletTop = viewWalletTop;
  }

  public abstract void setProfile(@Nullable DigitalWalletView.WalletProfile profile);

  @Nullable
  public DigitalWalletView.WalletProfile getProfile() {
    // Returns the field as it stands, which is null until a value is stored in it.
    return mProfile;
  }

  public abstract void setViewModel(@Nullable NewAssetViewModel viewModel);

  @Nullable
  public NewAssetViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static NewWalletAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewWalletAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching only when attachToRoot is true, and
    // returns the binding the library creates for that layout id.
    return ViewDataBinding.<NewWalletAssetBinding>inflateInternal(inflater, R.layout.new_wallet_asset, root, attachToRoot, component);
  }

  @NonNull
  public static NewWalletAssetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NewWalletAssetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<NewWalletAssetBinding>inflateInternal(inflater, R.layout.new_wallet_asset, null, false, component);
  }

  public static NewWalletAssetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NewWalletAssetBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind creates the binding for this layout id from an already inflated view;
    // the cast relies on that layout mapping to this class.
    return (NewWalletAssetBinding)bind(component, view, R.layout.new_wallet_asset);
  }
}
