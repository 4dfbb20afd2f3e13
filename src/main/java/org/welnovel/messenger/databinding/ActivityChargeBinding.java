/*
 * Declares the data-binding base for the charge screen layout: twenty-two view fields, a
 * ChargeViewModel variable, a ChargeProfile variable, and static factories. Inflation and binding
 * go through ViewDataBinding with R.layout.activity_charge, which resolves the layout id to its
 * concrete binding. The setters are abstract, so storing a variable and refreshing the views is
 * left to that concrete class. The getters here only read the protected fields.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.SnackView;
import org.welnovel.ui.wallet.ChargeActivity;
import org.welnovel.ui.wallet.viewModel.ChargeViewModel;

public abstract class ActivityChargeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addrTypeLayout;

  @NonNull
  public final Barrier barrierMemo;

  @NonNull
  public final FrameLayout btnCopy;

  @NonNull
  public final TextView btnCopyAddress;

  @NonNull
  public final TextView btnCopyMemo;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final FrameLayout btnSave;

  @NonNull
  public final HorizontalScrollView chainLayout;

  @NonNull
  public final LinearLayout chainSwitchContainer;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final ConstraintLayout minLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ConstraintLayout selectLayout;

  @NonNull
  public final SnackView snackView;

  @NonNull
  public final TextView tvLabelMin;

  @NonNull
  public final TextView tvLabelSelectChainType;

  @NonNull
  public final LinearLayout tvLayout;

  @NonNull
  public final TextView tvMainAddress;

  @NonNull
  public final TextView tvMemo;

  @NonNull
  public final TextView tvMin;

  /**
   * Backing field for the viewModel variable. getViewModel returns it unchanged, and it stays null
   * until a setter implementation stores a value.
   */
  @Bindable
  protected ChargeViewModel mViewModel;

  /**
   * Backing field for the profile variable, read by getProfile and null until set.
   */
  @Bindable
  protected ChargeActivity.ChargeProfile mProfile;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observable
   * listeners from it. The view arguments are assigned to the fields in the order they are
   * declared.
   */
  protected ActivityChargeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addrTypeLayout, Barrier barrierMemo, FrameLayout btnCopy,
      TextView btnCopyAddress, TextView btnCopyMemo, LinearLayout btnLayout, FrameLayout btnSave,
      HorizontalScrollView chainLayout, LinearLayout chainSwitchContainer,
      ConstraintLayout container, AppCompatImageView ivArrow, AppCompatImageView ivQrCode,
      ConstraintLayout minLayout, NestedScrollView scrollView, ConstraintLayout selectLayout,
      SnackView snackView, TextView tvLabelMin, TextView tvLabelSelectChainType,
      LinearLayout tvLayout, TextView tvMainAddress, TextView tvMemo, TextView tvMin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addrTypeLayout = addrTypeLayout;
    this.barrierMemo = barrierMemo;
    this.btnCopy = btnCopy;
    this.btnCopyAddress = btnCopyAddress;
    this.btnCopyMemo = btnCopyMemo;
    this.btnLayout = btnLayout;
    this.btnSave = btnSave;
    this.chainLayout = chainLayout;
    this.chainSwitchContainer = chainSwitchContainer;
    this.container = container;
    this.ivArrow = ivArrow;
    this.ivQrCode = ivQrCode;
    this.minLayout = minLayout;
    this.scrollView = scrollView;
    this.selectLayout = selectLayout;
    this.snackView = snackView;
    this.tvLabelMin = tvLabelMin;
    this.tvLabelSelectChainType = tvLabelSelectChainType;
    this.tvLayout = tvLayout;
    this.tvMainAddress = tvMainAddress;
    this.tvMemo = tvMemo;
    this.tvMin = tvMin;
  }

  public abstract void setViewModel(@Nullable ChargeViewModel viewModel);

  @Nullable
  public ChargeViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProfile(@Nullable ChargeActivity.ChargeProfile profile);

  @Nullable
  public ChargeActivity.ChargeProfile getProfile() {
    return mProfile;
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the app-wide default DataBindingComponent from DataBindingUtil, then defers to the
    // four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_charge into root, attaching only when
    // attachToRoot is true, and returns the binding created for that layout.
    return ViewDataBinding.<ActivityChargeBinding>inflateInternal(inflater, R.layout.activity_charge, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, passing a null root and false, so the new root gets no layout
    // parameters from a container.
    return ViewDataBinding.<ActivityChargeBinding>inflateInternal(inflater, R.layout.activity_charge, null, false, component);
  }

  public static ActivityChargeBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_charge, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChargeBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind is given this layout's id, so it produces the binding for
    // activity_charge. The cast assumes the view really came from that layout.
    return (ActivityChargeBinding)bind(component, view, R.layout.activity_charge);
  }
}
