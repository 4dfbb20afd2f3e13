/*
 * Binds the views of the online_status_duration_select_layout resource to typed final fields.
 * inflate loads the layout unattached, adds it to the parent if asked, then hands the root to
 * bind. bind looks up each required child by id and either builds the binding or throws, naming
 * the first view it could not find. The constructor is private, so bind is the only way to create
 * an instance. Callers reach the widgets through the public fields and the root through getRoot.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.DatePicker.LoopView;

public final class OnlineStatusDurationSelectBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * whose top element is another type fails with ClassCastException before any instance exists.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrierCustomize;

  @NonNull
  public final View divider0;

  @NonNull
  public final ConstraintLayout layoutCustomize;

  @NonNull
  public final LoopView lvDay;

  @NonNull
  public final LoopView lvHour;

  @NonNull
  public final LoopView lvMin;

  @NonNull
  public final LoopView lvMonth;

  @NonNull
  public final RecyclerView rvDurations;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCustomizeDateTime;

  @NonNull
  public final TextView tvCustomizeLabel;

  @NonNull
  public final TextView tvDone;

  /**
   * Private, so every instance comes from bind, after each argument has been checked non-null.
   */
  private OnlineStatusDurationSelectBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrierCustomize, @NonNull View divider0,
      @NonNull ConstraintLayout layoutCustomize, @NonNull LoopView lvDay, @NonNull LoopView lvHour,
      @NonNull LoopView lvMin, @NonNull LoopView lvMonth, @NonNull RecyclerView rvDurations,
      @NonNull TextView tvCancel, @NonNull TextView tvCustomizeDateTime,
      @NonNull TextView tvCustomizeLabel, @NonNull TextView tvDone) {
    this.rootView = rootView;
    this.barrierCustomize = barrierCustomize;
    this.divider0 = divider0;
    this.layoutCustomize = layoutCustomize;
    this.lvDay = lvDay;
    this.lvHour = lvHour;
    this.lvMin = lvMin;
    this.lvMonth = lvMonth;
    this.rvDurations = rvDurations;
    this.tvCancel = tvCancel;
    this.tvCustomizeDateTime = tvCustomizeDateTime;
    this.tvCustomizeLabel = tvCustomizeLabel;
    this.tvDone = tvDone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and stays detached.
   */
  @NonNull
  public static OnlineStatusDurationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineStatusDurationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, because with true LayoutInflater returns the parent
    // rather than the inflated view, and bind needs the inflated view. When a parent is given, it
    // only supplies layout params.
    View root = inflater.inflate(R.layout.online_status_duration_select_layout, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineStatusDurationSelectBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Any break from this labeled block skips the constructor and lands on the error path, with id
    // still holding the failed lookup's value.
    missingId: {
      // Lookups run in this fixed order, so only the first missing view is reported. For example,
      // if both lvDay and tvDone are absent, the message names lvDay.
      id = R.id.barrierCustomize;
      // findChildViewById searches the descendants of rootView, not rootView itself. A null result
      // means this required view is absent from the inflated layout.
      Barrier barrierCustomize = ViewBindings.findChildViewById(rootView, id);
      if (barrierCustomize == null) {
        break missingId;
      }

      id = R.id.divider0;
      View divider0 = ViewBindings.findChildViewById(rootView, id);
      if (divider0 == null) {
        break missingId;
      }

      id = R.id.layoutCustomize;
      ConstraintLayout layoutCustomize = ViewBindings.findChildViewById(rootView, id);
      if (layoutCustomize == null) {
        break missingId;
      }

      id = R.id.lvDay;
      LoopView lvDay = ViewBindings.findChildViewById(rootView, id);
      if (lvDay == null) {
        break missingId;
      }

      id = R.id.lvHour;
      LoopView lvHour = ViewBindings.findChildViewById(rootView, id);
      if (lvHour == null) {
        break missingId;
      }

      id = R.id.lvMin;
      LoopView lvMin = ViewBindings.findChildViewById(rootView, id);
      if (lvMin == null) {
        break missingId;
      }

      id = R.id.lvMonth;
      LoopView lvMonth = ViewBindings.findChildViewById(rootView, id);
      if (lvMonth == null) {
        break missingId;
      }

      id = R.id.rvDurations;
      RecyclerView rvDurations = ViewBindings.findChildViewById(rootView, id);
      if (rvDurations == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvCustomizeDateTime;
      TextView tvCustomizeDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeDateTime == null) {
        break missingId;
      }

      id = R.id.tvCustomizeLabel;
      TextView tvCustomizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomizeLabel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      TextView tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      // Reached only when all twelve lookups returned non-null.
      return new OnlineStatusDurationSelectBinding((ConstraintLayout) rootView, barrierCustomize,
          divider0, layoutCustomize, lvDay, lvHour, lvMin, lvMonth, rvDurations, tvCancel,
          tvCustomizeDateTime, tvCustomizeLabel, tvDone);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
