/*
 * Binding base for the fast_buy_coin layout, exposing its button, labels, three RecyclerViews,
 * arrow icon and two containers as final fields. It also carries two bindable variables, a
 * FastBuyCoinViewProfile and a FastBuyCoinVM. Subclasses implement setProfile and setVm, while the
 * getters return the protected fields mProfile and mVm. The static inflate and bind overloads all
 * resolve through ViewDataBinding with R.layout.fast_buy_coin, using
 * DataBindingUtil.getDefaultComponent() when no component is given.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.FastBuyCoinActivity;
import org.welnovel.ui.wallet.viewModel.FastBuyCoinVM;

public abstract class FastBuyCoinBinding extends ViewDataBinding {
  @NonNull
  public final TextView buyCoinTypeLabel;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final RecyclerView payIconList;

  @NonNull
  public final TextView questionLabel;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final LinearLayout rateAndQuestionContainer;

  @NonNull
  public final TextView rateLabel;

  @NonNull
  public final RecyclerView rateTextList;

  @NonNull
  public final ImageView rightArrow;

  @NonNull
  public final RecyclerView selectListView;

  @NonNull
  public final LinearLayout selectTypeLayout;

  @Bindable
  protected FastBuyCoinActivity.FastBuyCoinViewProfile mProfile;

  @Bindable
  protected FastBuyCoinVM mVm;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields it must track for this
   * binding.
   */
  protected FastBuyCoinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView buyCoinTypeLabel, Button confirmButton, RecyclerView payIconList,
      TextView questionLabel, TextView questionText, LinearLayout rateAndQuestionContainer,
      TextView rateLabel, RecyclerView rateTextList, ImageView rightArrow,
      RecyclerView selectListView, LinearLayout selectTypeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buyCoinTypeLabel = buyCoinTypeLabel;
    this.confirmButton = confirmButton;
    this.payIconList = payIconList;
    this.questionLabel = questionLabel;
    this.questionText = questionText;
    this.rateAndQuestionContainer = rateAndQuestionContainer;
    this.rateLabel = rateLabel;
    this.rateTextList = rateTextList;
    this.rightArrow = rightArrow;
    this.selectListView = selectListView;
    this.selectTypeLayout = selectTypeLayout;
  }

  @Nullable
  public FastBuyCoinActivity.FastBuyCoinViewProfile getProfile() {
    // Returns the field directly with no lookup, so the result is null if no profile has been
    // assigned.
    return mProfile;
  }

  public abstract void setProfile(@Nullable FastBuyCoinActivity.FastBuyCoinViewProfile Profile);

  @Nullable
  public FastBuyCoinVM getVm() {
    return mVm;
  }

  public abstract void setVm(@Nullable FastBuyCoinVM Vm);

  @NonNull
  public static FastBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, then inflates into root and attaches only if attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FastBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fast_buy_coin through the data-binding library and returns
    // the binding it creates for that layout.
    return ViewDataBinding.<FastBuyCoinBinding>inflateInternal(inflater, R.layout.fast_buy_coin, root, attachToRoot, component);
  }

  @NonNull
  public static FastBuyCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FastBuyCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same inflation with no parent, so the root stays detached and gets no parent layout params.
    return ViewDataBinding.<FastBuyCoinBinding>inflateInternal(inflater, R.layout.fast_buy_coin, null, false, component);
  }

  public static FastBuyCoinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FastBuyCoinBinding bind(@NonNull View view, @Nullable Object component) {
    // The static ViewDataBinding.bind returns the binding for this layout as a general type; the
    // cast narrows it to this class.
    return (FastBuyCoinBinding)bind(component, view, R.layout.fast_buy_coin);
  }
}
