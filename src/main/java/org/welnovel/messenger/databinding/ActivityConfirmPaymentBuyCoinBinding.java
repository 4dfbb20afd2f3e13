/*
 * Declares an abstract data binding for the buy-coin payment confirmation layout, exposing two
 * LinearLayouts and a tip TextView. It holds a bindable theme profile and a bindable view model,
 * and subclasses implement the setters that store them and schedule a rebind. The static factories
 * inflate activity_confirm_payment_buy_coin or attach to a view already built from it.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.ConfirmPaymentBuyCoinActivity;
import org.welnovel.ui.wallet.viewModel.ConfirmPaymentBuyCoinViewModel;

public abstract class ActivityConfirmPaymentBuyCoinBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutBankInfo;

  @NonNull
  public final LinearLayout layoutNotBankInfo;

  @NonNull
  public final TextView tvTipForBiZhuan;

  /**
   * Nested profile type of the confirmation activity, read by the bound layout; it stays null
   * until setProfile is called.
   */
  @Bindable
  protected ConfirmPaymentBuyCoinActivity.ConifrmPaymentBuyCoinActivityThemProfile mProfile;

  @Bindable
  protected ConfirmPaymentBuyCoinViewModel mViewModel;

  /**
   * Stores the three views resolved by the subclass; _localFieldCount sets how many observable
   * slots the base class tracks.
   */
  protected ActivityConfirmPaymentBuyCoinBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout layoutBankInfo, LinearLayout layoutNotBankInfo,
      TextView tvTipForBiZhuan) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBankInfo = layoutBankInfo;
    this.layoutNotBankInfo = layoutNotBankInfo;
    this.tvTipForBiZhuan = tvTipForBiZhuan;
  }

  /**
   * The getter only returns the last value passed here, so it is null before the first call.
   */
  public abstract void setProfile(
      @Nullable ConfirmPaymentBuyCoinActivity.ConifrmPaymentBuyCoinActivityThemProfile profile);

  @Nullable
  public ConfirmPaymentBuyCoinActivity.ConifrmPaymentBuyCoinActivityThemProfile getProfile() {
    return mProfile;
  }

  public abstract void setViewModel(@Nullable ConfirmPaymentBuyCoinViewModel viewModel);

  @Nullable
  public ConfirmPaymentBuyCoinViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityConfirmPaymentBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies the default binding component to the deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmPaymentBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot follow LayoutInflater rules; the returned binding is already bound to
    // the inflated views.
    return ViewDataBinding.<ActivityConfirmPaymentBuyCoinBinding>inflateInternal(inflater, R.layout.activity_confirm_payment_buy_coin, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityConfirmPaymentBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityConfirmPaymentBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the caller must place the root view itself.
    return ViewDataBinding.<ActivityConfirmPaymentBuyCoinBinding>inflateInternal(inflater, R.layout.activity_confirm_payment_buy_coin, null, false, component);
  }

  public static ActivityConfirmPaymentBuyCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityConfirmPaymentBuyCoinBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the view having been inflated from activity_confirm_payment_buy_coin.
    return (ActivityConfirmPaymentBuyCoinBinding)bind(component, view, R.layout.activity_confirm_payment_buy_coin);
  }
}
