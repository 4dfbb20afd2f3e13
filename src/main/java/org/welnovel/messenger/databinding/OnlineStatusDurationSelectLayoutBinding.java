/*
 * Holds typed references to twelve child views of the inflated ConstraintLayout: a barrier, a
 * divider, a nested customize layout, four LoopView wheels, a RecyclerView and four text views.
 * inflate builds the view tree detached and hands it to bind. bind resolves every id in a fixed
 * order and throws on the first one it cannot find, so a binding object exists only when all
 * twelve views are present.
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

public final class OnlineStatusDurationSelectLayoutBinding implements ViewBinding {
  /**
   * Returned by getRoot; the caller adds it to a container unless inflate attached it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The barrier and divider0 carry no data here but are still required, and bind fails if either
   * id is missing from the layout.
   */
  @NonNull
  public final Barrier barrierCustomize;

  @NonNull
  public final View divider0;

  @NonNull
  public final ConstraintLayout layoutCustomize;

  /**
   * lvDay, lvHour, lvMin and lvMonth are the project's LoopView type. The lookup is generic, so a
   * view of another class under one of these ids fails at the assignment with a
   * ClassCastException.
   */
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
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private OnlineStatusDurationSelectLayoutBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static OnlineStatusDurationSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root layout attributes that need parent params are not applied
    // and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineStatusDurationSelectLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here and attaches by hand below, so attachToParent true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.online_status_duration_select_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineStatusDurationSelectLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go in alphabetical id order. When several views are missing, the exception names the
    // first in that order, starting with barrierCustomize.
    missingId: {
      id = R.id.barrierCustomize;
      // findChildViewById searches below the root, so these views may sit inside layoutCustomize
      // rather than directly under the root.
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

      // The cast assumes the layout root is a ConstraintLayout.
      return new OnlineStatusDurationSelectLayoutBinding((ConstraintLayout) rootView,
          barrierCustomize, divider0, layoutCustomize, lvDay, lvHour, lvMin, lvMonth, rvDurations,
          tvCancel, tvCustomizeDateTime, tvCustomizeLabel, tvDone);
    }
    // Reaching here means a lookup failed; id still holds that view's id, which is turned into its
    // full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
