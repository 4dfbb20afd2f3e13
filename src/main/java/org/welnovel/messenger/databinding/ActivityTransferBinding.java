/*
 * Declares the data-binding class for the activity_transfer layout: eleven view fields plus two
 * bindable variables, a TransferViewModel and a TransferActivity.TransferProfile. The static
 * inflate and bind methods delegate to ViewDataBinding, which produces the concrete binding for
 * this layout id. The setters are abstract, so the concrete subclass decides how setting a
 * variable reaches the views. The getters only return mViewModel and mProfile, which are null
 * until assigned.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.TransferActivity;
import org.welnovel.ui.wallet.viewModel.TransferViewModel;

public abstract class ActivityTransferBinding extends ViewDataBinding {
  @NonNull
  public final EditText amountInput;

  @NonNull
  public final ImageView dotFrom;

  @NonNull
  public final ImageView dotTo;

  @NonNull
  public final TextView from;

  @NonNull
  public final ImageView ivAddressMore;

  @NonNull
  public final TextView to;

  @NonNull
  public final TextView tvAddressTitle;

  @NonNull
  public final TextView tvAddressValue;

  @NonNull
  public final TextView tvAddressValue2;

  @NonNull
  public final TextView tvTips1;

  @NonNull
  public final TextView tvTips2;

  @Bindable
  protected TransferActivity.TransferProfile mProfile;

  @Bindable
  protected TransferViewModel mViewModel;

  /**
   * _localFieldCount goes to the ViewDataBinding base, which uses it to size its tracking of
   * observed fields; _bindingComponent is the component passed through inflate or bind.
   */
  protected ActivityTransferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText amountInput, ImageView dotFrom, ImageView dotTo, TextView from, ImageView ivAddressMore,
      TextView to, TextView tvAddressTitle, TextView tvAddressValue, TextView tvAddressValue2,
      TextView tvTips1, TextView tvTips2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountInput = amountInput;
    this.dotFrom = dotFrom;
    this.dotTo = dotTo;
    this.from = from;
    this.ivAddressMore = ivAddressMore;
    this.to = to;
    this.tvAddressTitle = tvAddressTitle;
    this.tvAddressValue = tvAddressValue;
    this.tvAddressValue2 = tvAddressValue2;
    this.tvTips1 = tvTips1;
    this.tvTips2 = tvTips2;
  }

  public abstract void setViewModel(@Nullable TransferViewModel viewModel);

  @Nullable
  public TransferViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProfile(@Nullable TransferActivity.TransferProfile profile);

  @Nullable
  public TransferActivity.TransferProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the app-wide default binding component from DataBindingUtil; the deprecated
    // overload takes the component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument fixes the return type. inflateInternal inflates the
    // activity_transfer layout and binds it with the given component.
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, R.layout.activity_transfer, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Never attaches: the parent is null and attachToRoot is false, so the caller places getRoot()
    // itself.
    return ViewDataBinding.<ActivityTransferBinding>inflateInternal(inflater, R.layout.activity_transfer, null, false, component);
  }

  public static ActivityTransferBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityTransferBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind resolves the binding for the activity_transfer id on this view, and the cast
    // assumes that this lookup yields this class.
    return (ActivityTransferBinding)bind(component, view, R.layout.activity_transfer);
  }
}
