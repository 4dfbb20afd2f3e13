/*
 * Declares the data-binding handle for the activity_edit_online_status_layout layout: ten final
 * view references and static entry points that produce an instance. The two non-deprecated inflate
 * methods and bind pass DataBindingUtil's default component to the overloads that take an Object.
 * Those overloads hand the layout id to ViewDataBinding's inflateInternal or bind, which return
 * the concrete subclass registered for this layout. No bindable variables are declared, so callers
 * use it only to reach the views.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;

/**
 * Abstract, so the caller never builds it directly; the factories below return the subclass that
 * fills the fields.
 */
@SuppressWarnings("unchecked")
public abstract class ActivityEditOnlineStatusLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final androidx.constraintlayout.widget.Barrier barrier0;

  @NonNull
  public final android.view.View divider0;

  @NonNull
  public final android.view.View divider1;

  @NonNull
  public final android.widget.EditText etName;

  @NonNull
  public final android.widget.ImageView ivArrow;

  @NonNull
  public final org.welnovel.ui.myviews.StatusView svEmoji;

  @NonNull
  public final android.widget.TextView tvDelete;

  @NonNull
  public final android.widget.TextView tvDuration;

  @NonNull
  public final android.widget.TextView tvDurationLabel;

  @NonNull
  public final android.widget.TextView tvRemainCount;

  /**
   * A subclass must pass the views in exactly this parameter order. _localFieldCount is the number
   * of observable fields the base class tracks for this layout.
   */
  protected ActivityEditOnlineStatusLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, androidx.constraintlayout.widget.Barrier barrier0, View divider0,
      View divider1, android.widget.EditText etName, android.widget.ImageView ivArrow,
      org.welnovel.ui.myviews.StatusView svEmoji, android.widget.TextView tvDelete,
      android.widget.TextView tvDuration, android.widget.TextView tvDurationLabel,
      android.widget.TextView tvRemainCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier0 = barrier0;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.etName = etName;
    this.ivArrow = ivArrow;
    this.svEmoji = svEmoji;
    this.tvDelete = tvDelete;
    this.tvDuration = tvDuration;
    this.tvDurationLabel = tvDurationLabel;
    this.tvRemainCount = tvRemainCount;
  }

  @NonNull
  public static ActivityEditOnlineStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With a null root the tree gets no
    // layout params from a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityEditOnlineStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast depends on inflateInternal returning the binding registered for
    // R.layout.activity_edit_online_status_layout.
    return (ActivityEditOnlineStatusLayoutBinding)ViewDataBinding.<ActivityEditOnlineStatusLayoutBinding>inflateInternal(inflater, R.layout.activity_edit_online_status_layout, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditOnlineStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static ActivityEditOnlineStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The root is null and attachToRoot is false, so the tree stays detached; the caller adds
    // getRoot() to a parent itself.
    return (ActivityEditOnlineStatusLayoutBinding)ViewDataBinding.<ActivityEditOnlineStatusLayoutBinding>inflateInternal(inflater, R.layout.activity_edit_online_status_layout, null, false, component);
  }

  public static ActivityEditOnlineStatusLayoutBinding bind(@NonNull View view) {
    // Use this on a view that was already inflated from this layout, not on an arbitrary view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static ActivityEditOnlineStatusLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for the given layout id against the existing view tree,
    // so no new inflation happens here.
    return (ActivityEditOnlineStatusLayoutBinding)bind(component, view, R.layout.activity_edit_online_status_layout);
  }
}
