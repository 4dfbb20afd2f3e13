/*
 * Declares the abstract data-binding type for the online-status editing layout, exposing its
 * barrier, dividers, arrow icon, emoji StatusView, name field and text labels. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same
 * layout ID, and the shorter overloads fill in the default binding component. The data-binding
 * runtime builds the concrete instance, which is then cast to this type.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.StatusView;

public abstract class EditOnlineStatusBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final StatusView emojiView;

  @NonNull
  public final EditText nameEdit;

  @NonNull
  public final TextView deleteText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView durationLabel;

  @NonNull
  public final TextView remainCountText;

  @NonNull
  public final View topDivider;

  /**
   * The arguments come in a different order from the field declarations (topDivider third, right
   * after bottomDivider), so a subclass must pass views in this parameter order, not the field
   * order.
   */
  protected EditOnlineStatusBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, View bottomDivider, View topDivider, EditText nameEdit,
      ImageView arrowIcon, StatusView emojiView, TextView deleteText, TextView durationText,
      TextView durationLabel, TextView remainCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.bottomDivider = bottomDivider;
    this.arrowIcon = arrowIcon;
    this.emojiView = emojiView;
    this.nameEdit = nameEdit;
    this.deleteText = deleteText;
    this.durationText = durationText;
    this.durationLabel = durationLabel;
    this.remainCountText = remainCountText;
    this.topDivider = topDivider;
  }

  @NonNull
  public static EditOnlineStatusBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-only overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static EditOnlineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EditOnlineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only when the object the runtime builds for this layout is a subclass of
    // this type.
    return (EditOnlineStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_online_status_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static EditOnlineStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (EditOnlineStatusBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_edit_online_status_layout, null, false, component);
  }

  public static EditOnlineStatusBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditOnlineStatusBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view tree of this layout instead of inflating a new one.
    return (EditOnlineStatusBinding) ViewDataBinding.bind(component, view, R.layout.activity_edit_online_status_layout);
  }
}
