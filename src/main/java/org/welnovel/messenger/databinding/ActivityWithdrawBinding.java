/*
 * Abstract data-binding base for the withdraw layout. It holds the layout's views as public final
 * fields, keeps the view model and profile as bindable properties, and offers inflate and bind
 * factories that go through ViewDataBinding with the activity_withdraw layout id. A subclass
 * supplies setViewModel and setProfile and passes the located views to the constructor.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.WithdrawActivity;
import org.welnovel.ui.wallet.viewModel.WithdrawViewModel;

/**
 * Each view field is set once in the constructor and never changes, so callers can read them
 * directly at any time after creation.
 */
public abstract class ActivityWithdrawBinding extends ViewDataBinding {
  @NonNull
  public final EditText addressInput;

  @NonNull
  public final View addressLayout;

  @NonNull
  public final View amountDivider;

  @NonNull
  public final EditText amountInput;

  @NonNull
  public final View amountLayout;

  @NonNull
  public final TextView btnAllBalance;

  @NonNull
  public final AppCompatImageView btnClearAddress;

  @NonNull
  public final AppCompatImageView btnClearMemo;

  @NonNull
  public final TextView btnPast;

  @NonNull
  public final TextView btnPastMemo;

  @NonNull
  public final AppCompatImageView btnScan;

  @NonNull
  public final HorizontalScrollView chainContainer;

  @NonNull
  public final LinearLayout chainSwitchContainer;

  @NonNull
  public final NestedScrollView container;

  @NonNull
  public final FrameLayout ivCoinIcon;

  @NonNull
  public final AppCompatImageView ivMemoInfo;

  @NonNull
  public final AppCompatImageView ivServiceFeeInfo;

  @NonNull
  public final EditText memoInput;

  @NonNull
  public final View memoLayout;

  @NonNull
  public final View selectLayout;

  @NonNull
  public final TextView tbLabelAddr;

  @NonNull
  public final View tipsDivider;

  @NonNull
  public final View tipsLayout;

  @NonNull
  public final TextView tvArrival;

  @NonNull
  public final TextView tvArrivalUnit;

  @NonNull
  public final TextView tvBalence;

  @NonNull
  public final TextView tvChainLabel;

  @NonNull
  public final TextView tvLabelAmount;

  @NonNull
  public final TextView tvLabelArrival;

  @NonNull
  public final TextView tvLabelMemo;

  @NonNull
  public final TextView tvLabelServiceFee;

  @NonNull
  public final TextView tvServiceFee;

  @NonNull
  public final TextView tvServiceFeeUnit;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final TextView tvlabelUseable;

  /**
   * Both properties stay null until a subclass setter stores a value; the getters below only
   * return what was stored.
   */
  @Bindable
  protected WithdrawViewModel mViewModel;

  @Bindable
  protected WithdrawActivity.WithdrawProfile mProfile;

  /**
   * _localFieldCount tells the base class how many observable slots the subclass will register;
   * the views arrive already located and are only stored here.
   */
  protected ActivityWithdrawBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText addressInput, View addressLayout, View amountDivider, EditText amountInput,
      View amountLayout, TextView btnAllBalance, AppCompatImageView btnClearAddress,
      AppCompatImageView btnClearMemo, TextView btnPast, TextView btnPastMemo,
      AppCompatImageView btnScan, HorizontalScrollView chainContainer,
      LinearLayout chainSwitchContainer, NestedScrollView container, FrameLayout ivCoinIcon,
      AppCompatImageView ivMemoInfo, AppCompatImageView ivServiceFeeInfo, EditText memoInput,
      View memoLayout, View selectLayout, TextView tbLabelAddr, View tipsDivider, View tipsLayout,
      TextView tvArrival, TextView tvArrivalUnit, TextView tvBalence, TextView tvChainLabel,
      TextView tvLabelAmount, TextView tvLabelArrival, TextView tvLabelMemo,
      TextView tvLabelServiceFee, TextView tvServiceFee, TextView tvServiceFeeUnit, TextView tvUnit,
      TextView tvlabelUseable) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressInput = addressInput;
    this.addressLayout = addressLayout;
    this.amountDivider = amountDivider;
    this.amountInput = amountInput;
    this.amountLayout = amountLayout;
    this.btnAllBalance = btnAllBalance;
    this.btnClearAddress = btnClearAddress;
    this.btnClearMemo = btnClearMemo;
    this.btnPast = btnPast;
    this.btnPastMemo = btnPastMemo;
    this.btnScan = btnScan;
    this.chainContainer = chainContainer;
    this.chainSwitchContainer = chainSwitchContainer;
    this.container = container;
    this.ivCoinIcon = ivCoinIcon;
    this.ivMemoInfo = ivMemoInfo;
    this.ivServiceFeeInfo = ivServiceFeeInfo;
    this.memoInput = memoInput;
    this.memoLayout = memoLayout;
    this.selectLayout = selectLayout;
    this.tbLabelAddr = tbLabelAddr;
    this.tipsDivider = tipsDivider;
    this.tipsLayout = tipsLayout;
    this.tvArrival = tvArrival;
    this.tvArrivalUnit = tvArrivalUnit;
    this.tvBalence = tvBalence;
    this.tvChainLabel = tvChainLabel;
    this.tvLabelAmount = tvLabelAmount;
    this.tvLabelArrival = tvLabelArrival;
    this.tvLabelMemo = tvLabelMemo;
    this.tvLabelServiceFee = tvLabelServiceFee;
    this.tvServiceFee = tvServiceFee;
    this.tvServiceFeeUnit = tvServiceFeeUnit;
    this.tvUnit = tvUnit;
    this.tvlabelUseable = tvlabelUseable;
  }

  /**
   * The subclass decides how a new model reaches the views; getViewModel returns whatever is in
   * mViewModel, possibly null.
   */
  public abstract void setViewModel(@Nullable WithdrawViewModel viewModel);

  @Nullable
  public WithdrawViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setProfile(@Nullable WithdrawActivity.WithdrawProfile profile);

  @Nullable
  public WithdrawActivity.WithdrawProfile getProfile() {
    return mProfile;
  }

  /**
   * inflateInternal inflates activity_withdraw into root and returns the binding for it; the
   * component is passed through to any binding adapters that take one.
   */
  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, root, attachToRoot, component);
  }

  /**
   * Uses the default component from DataBindingUtil, which is null unless one was set.
   */
  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the caller must add the returned root to a hierarchy
    // itself.
    return ViewDataBinding.<ActivityWithdrawBinding>inflateInternal(inflater, R.layout.activity_withdraw, null, false, component);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWithdrawBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from activity_withdraw, since the layout id
    // decides which binding class is built.
    return (ActivityWithdrawBinding)bind(component, view, R.layout.activity_withdraw);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
}
