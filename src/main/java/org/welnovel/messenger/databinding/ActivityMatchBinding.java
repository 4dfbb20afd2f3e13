/*
 * Declares the data-binding handle for the activity_match layout. It exposes the content
 * LinearLayout, the door view and one bindable viewModel variable. Callers get an instance from
 * the inflate or bind factories, which pass DataBindingUtil's default component to the
 * Object-typed overloads. Those overloads resolve the concrete subclass by the layout id. The
 * subclass implements setViewModel, and getViewModel reads back the field that setter writes.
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
import org.welnovel.ui.knockknock.view.MatchDoorView;

/**
 * Abstract, so the factories return the subclass that implements setViewModel.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityMatchBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout content;

  @NonNull
  public final MatchDoorView doorView;

  /**
   * Written only by the subclass's setViewModel; it stays null until that setter is called.
   */
  @Bindable
  protected org.welnovel.ui.knockknock.viewModel.MatchViewModel mViewModel;

  /**
   * A subclass must pass content before doorView, which is the parameter order used here.
   */
  protected ActivityMatchBinding(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.LinearLayout content,
      MatchDoorView doorView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.doorView = doorView;
  }

  /**
   * Called directly by callers, or through setVariable when the binding is driven by variable id.
   */
  public abstract void setViewModel(@Nullable org.welnovel.ui.knockknock.viewModel.MatchViewModel viewModel);

  @Nullable
  public org.welnovel.ui.knockknock.viewModel.MatchViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The layout is inflated under root, and attached to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding registered for R.layout.activity_match, and the cast
    // narrows it to this type.
    return (ActivityMatchBinding)ViewDataBinding.<ActivityMatchBinding>inflateInternal(inflater, R.layout.activity_match, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The tree stays detached with no parent layout params until the caller adds getRoot()
    // somewhere.
    return (ActivityMatchBinding)ViewDataBinding.<ActivityMatchBinding>inflateInternal(inflater, R.layout.activity_match, null, false, component);
  }

  public static ActivityMatchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityMatchBinding bind(@NonNull View view, @Nullable Object component) {
    // Attaches a binding to a view tree that already exists and was inflated from activity_match.
    return (ActivityMatchBinding)bind(component, view, R.layout.activity_match);
  }
}
