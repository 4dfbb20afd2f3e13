/*
 * Wraps the states_activity_close_nofity_item_layout layout, which holds two Switch controls, a
 * divider, two containers and four text views. Callers use inflate, which inflates detached and
 * calls bind, or call bind on an existing root. bind finds all nine children in declaration order,
 * throws a NullPointerException naming the first missing ID, and otherwise casts the root to
 * LinearLayout. No field stands for the root, so the root is reached only through getRoot.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.Switch;

public final class StatesActivityCloseNofityItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Switch here is the project's org.welnovel.ui.components.Switch, not the platform widget, and
   * so is switch0.
   */
  @NonNull
  public final Switch cbSync2Moment;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout layoutBottom;

  @NonNull
  public final FrameLayout layoutSync2Moment;

  @NonNull
  public final Switch switch0;

  @NonNull
  public final TextView tvClearStatus;

  @NonNull
  public final TextView tvLabel;

  @NonNull
  public final TextView tvPrompt;

  @NonNull
  public final TextView tvSync2Moment;

  private StatesActivityCloseNofityItemLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Switch cbSync2Moment, @NonNull View divider, @NonNull LinearLayout layoutBottom,
      @NonNull FrameLayout layoutSync2Moment, @NonNull Switch switch0,
      @NonNull TextView tvClearStatus, @NonNull TextView tvLabel, @NonNull TextView tvPrompt,
      @NonNull TextView tvSync2Moment) {
    this.rootView = rootView;
    this.cbSync2Moment = cbSync2Moment;
    this.divider = divider;
    this.layoutBottom = layoutBottom;
    this.layoutSync2Moment = layoutSync2Moment;
    this.switch0 = switch0;
    this.tvClearStatus = tvClearStatus;
    this.tvLabel = tvLabel;
    this.tvPrompt = tvPrompt;
    this.tvSync2Moment = tvSync2Moment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatesActivityCloseNofityItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller attaches getRoot where it needs it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatesActivityCloseNofityItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so bind gets the item root. A true attachToParent then
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.states_activity_close_nofity_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatesActivityCloseNofityItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup assigns id before searching, so a break leaves id naming the view that failed.
    missingId: {
      id = R.id.cbSync2Moment;
      // The found view is cast to Switch on assignment; a view of another class with this ID
      // throws ClassCastException.
      Switch cbSync2Moment = ViewBindings.findChildViewById(rootView, id);
      if (cbSync2Moment == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.layoutBottom;
      LinearLayout layoutBottom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottom == null) {
        break missingId;
      }

      id = R.id.layoutSync2Moment;
      // layoutSync2Moment must be a FrameLayout and layoutBottom a LinearLayout; each is checked
      // only for presence, not for what it contains.
      FrameLayout layoutSync2Moment = ViewBindings.findChildViewById(rootView, id);
      if (layoutSync2Moment == null) {
        break missingId;
      }

      id = R.id.switch0;
      Switch switch0 = ViewBindings.findChildViewById(rootView, id);
      if (switch0 == null) {
        break missingId;
      }

      id = R.id.tvClearStatus;
      TextView tvClearStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvClearStatus == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.tvPrompt;
      TextView tvPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvPrompt == null) {
        break missingId;
      }

      id = R.id.tvSync2Moment;
      TextView tvSync2Moment = ViewBindings.findChildViewById(rootView, id);
      if (tvSync2Moment == null) {
        break missingId;
      }

      // The root cast runs only after all nine children are found, so a missing child is reported
      // ahead of a wrong root type.
      return new StatesActivityCloseNofityItemLayoutBinding((LinearLayout) rootView, cbSync2Moment,
          divider, layoutBottom, layoutSync2Moment, switch0, tvClearStatus, tvLabel, tvPrompt,
          tvSync2Moment);
    }
    // For example, with divider absent, the lookups stop after cbSync2Moment and the message names
    // the divider resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
