/*
 * Holds the views and bound variables of the activity_asset_detail layout for data binding. The
 * four icon views are handed in once through the constructor. The profile and view-model variables
 * live in @Bindable fields that are changed only through the abstract setters. Every static
 * inflate and bind method ends in ViewDataBinding, and the overloads without a component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.AssetDetailActivity;
import org.welnovel.ui.wallet.viewModel.AssetDetailViewModel;

public abstract class ActivityAssetDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chargeIcon;

  @NonNull
  public final ImageView otcIcon;

  @NonNull
  public final ImageView transferIcon;

  @NonNull
  public final ImageView withdrawIcon;

  /**
   * The constructor never assigns this, so getProfile returns null until something stores a
   * profile.
   */
  @Bindable
  protected AssetDetailActivity.AssetDetailProfile mProfile;

  /**
   * Like mProfile, this starts null, and getViewModel returns it unchanged.
   */
  @Bindable
  protected AssetDetailViewModel mViewModel;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the icon views stay fixed for the life
   * of the binding.
   */
  protected ActivityAssetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chargeIcon, ImageView otcIcon, ImageView transferIcon, ImageView withdrawIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargeIcon = chargeIcon;
    this.otcIcon = otcIcon;
    this.transferIcon = transferIcon;
    this.withdrawIcon = withdrawIcon;
  }

  public AssetDetailActivity.AssetDetailProfile getProfile() {
    return mProfile;
  }

  /**
   * Abstract, so each concrete subclass decides how a new profile, or null, is stored and applied.
   */
  public abstract void setProfile(@Nullable AssetDetailActivity.AssetDetailProfile profile);

  public AssetDetailViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable AssetDetailViewModel viewModel);

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument types the result of inflateInternal; root and attachToRoot keep
    // their usual LayoutInflater meaning.
    return ViewDataBinding.<ActivityAssetDetailBinding>inflateInternal(inflater, R.layout.activity_asset_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAssetDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the layout is
    // inflated detached.
    return ViewDataBinding.<ActivityAssetDetailBinding>inflateInternal(inflater, R.layout.activity_asset_detail, null, false, component);
  }

  public static ActivityAssetDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  public static ActivityAssetDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of ViewDataBinding.bind is cast to this type, so the view is expected to come
    // from activity_asset_detail.
    return (ActivityAssetDetailBinding)bind(component, view, R.layout.activity_asset_detail);
  }
}
