/*
 * Declares the data-binding contract for the pay-type selection dialog layout: three view
 * references and one bindable Profile variable, with setProfile left abstract for a subclass.
 * Every inflate and bind overload funnels into ViewDataBinding with the dialog_pay_type_select
 * layout id. The non-deprecated ones only add the default binding component from DataBindingUtil.
 * Because this class is abstract, the object returned is the concrete subclass that
 * ViewDataBinding picks for that layout id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.wallet.view.PayTypeSelectDialog;

public abstract class DialogPayTypeSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeImg;

  @NonNull
  public final RecyclerView payTypeList;

  @NonNull
  public final TextView title;

  /**
   * Current profile, read through getProfile and written by the subclass's setProfile, which also
   * schedules a rebind so the views take its values.
   */
  @Bindable
  protected PayTypeSelectDialog.Profile mProfile;

  /**
   * _localFieldCount is handed to ViewDataBinding as the number of observable fields this binding
   * tracks.
   */
  protected DialogPayTypeSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeImg, RecyclerView payTypeList, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeImg = closeImg;
    this.payTypeList = payTypeList;
    this.title = title;
  }

  /**
   * In the shown subclass this stores the profile, marks it dirty and requests a rebind; null is
   * accepted and leaves the profile-driven views at their defaults.
   */
  public abstract void setProfile(@Nullable PayTypeSelectDialog.Profile profile);

  @Nullable
  public PayTypeSelectDialog.Profile getProfile() {
    return mProfile;
  }

  @NonNull
  public static DialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent, which is null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot)} 
   */
  @NonNull
  @Deprecated
  public static DialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; unlike the plain view bindings,
    // attaching is left to LayoutInflater according to attachToRoot.
    return ViewDataBinding.<DialogPayTypeSelectBinding>inflateInternal(inflater, R.layout.dialog_pay_type_select, root, attachToRoot, component);
  }

  @NonNull
  public static DialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #inflate(LayoutInflater inflater)} 
   */
  @NonNull
  @Deprecated
  public static DialogPayTypeSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogPayTypeSelectBinding>inflateInternal(inflater, R.layout.dialog_pay_type_select, null, false, component);
  }

  public static DialogPayTypeSelectBinding bind(@NonNull View view) {
    // Binds a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @Deprecated use {@link #bind(View view)} 
   */
  @Deprecated
  public static DialogPayTypeSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_pay_type_select, whose binding is of this
    // type.
    return (DialogPayTypeSelectBinding)bind(component, view, R.layout.dialog_pay_type_select);
  }
}
