/*
 * Wraps the view tree inflated from R.layout.login_way_layout, whose root is a ConstraintLayout,
 * and exposes eleven descendant views as public final fields. The inflate overloads produce the
 * tree and pass it to bind, which looks up each id in order and throws on the first one missing.
 * The private constructor only runs with every lookup non-null.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.ExtendGroup;

public final class LoginWayLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as ExtendGroup, unlike divider0 to divider2, which are plain View fields.
   */
  @NonNull
  public final ExtendGroup divider;

  @NonNull
  public final View divider0;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  /**
   * itemGoogle, itemSms and itemTourist are typed View, so bind accepts any view class under these
   * ids, and callers get only View methods unless they cast.
   */
  @NonNull
  public final View itemGoogle;

  @NonNull
  public final View itemSms;

  @NonNull
  public final View itemTourist;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvSms;

  @NonNull
  public final TextView tvTourist;

  private LoginWayLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ExtendGroup divider,
      @NonNull View divider0, @NonNull View divider1, @NonNull View divider2,
      @NonNull View itemGoogle, @NonNull View itemSms, @NonNull View itemTourist,
      @NonNull TextView tvCancel, @NonNull TextView tvGoogle, @NonNull TextView tvSms,
      @NonNull TextView tvTourist) {
    this.rootView = rootView;
    this.divider = divider;
    this.divider0 = divider0;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.itemGoogle = itemGoogle;
    this.itemSms = itemSms;
    this.itemTourist = itemTourist;
    this.tvCancel = tvCancel;
    this.tvGoogle = tvGoogle;
    this.tvSms = tvSms;
    this.tvTourist = tvTourist;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWayLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so no parent-derived layout params are created for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWayLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only used for layout params here; attaching is done separately below when
    // requested.
    View root = inflater.inflate(R.layout.login_way_layout, parent, false);
    // Precondition: attachToParent true requires a non-null parent, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWayLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break exits with id naming the first view not found; falling through every check reaches
    // the return.
    missingId: {
      // id is set before each lookup so that it names the failing view on a break; these checks
      // run in the order written, and the first absent view is the one reported.
      id = R.id.divider;
      ExtendGroup divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.itemGoogle;
      View itemGoogle = ViewBindings.findChildViewById(rootView, id);
      if (itemGoogle == null) {
        break missingId;
      }

      id = R.id.itemSms;
      View itemSms = ViewBindings.findChildViewById(rootView, id);
      if (itemSms == null) {
        break missingId;
      }

      id = R.id.itemTourist;
      View itemTourist = ViewBindings.findChildViewById(rootView, id);
      if (itemTourist == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvGoogle;
      TextView tvGoogle = ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tvSms;
      TextView tvSms = ViewBindings.findChildViewById(rootView, id);
      if (tvSms == null) {
        break missingId;
      }

      id = R.id.tvTourist;
      TextView tvTourist = ViewBindings.findChildViewById(rootView, id);
      if (tvTourist == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new LoginWayLayoutBinding((ConstraintLayout) rootView, divider, divider0, divider1,
          divider2, itemGoogle, itemSms, itemTourist, tvCancel, tvGoogle, tvSms, tvTourist);
    }
    // The message carries the resource name of the failing id, for example one ending in
    // id/itemSms if only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
