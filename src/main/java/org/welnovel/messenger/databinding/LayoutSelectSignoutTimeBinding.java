/*
 * Gives typed access to the sign-out time layout: a LinearLayout root with four TextViews
 * (tv1week, tv1month, tv3month, tv6month) and three plain View dividers. Both inflate overloads
 * route through bind, which checks seven ids one after another. It builds the binding only when
 * all seven are present and otherwise throws with the name of the first one missing. The fields
 * are final and set once in the private constructor, so a binding keeps the views found at bind
 * time.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class LayoutSelectSignoutTimeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final TextView tv1month;

  @NonNull
  public final TextView tv1week;

  @NonNull
  public final TextView tv3month;

  @NonNull
  public final TextView tv6month;

  private LayoutSelectSignoutTimeBinding(@NonNull LinearLayout rootView, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull TextView tv1month,
      @NonNull TextView tv1week, @NonNull TextView tv3month, @NonNull TextView tv6month) {
    this.rootView = rootView;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.tv1month = tv1month;
    this.tv1week = tv1week;
    this.tv3month = tv3month;
    this.tv6month = tv6month;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelectSignoutTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelectSignoutTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching keeps the returned root the layout's own view;
    // the conditional addView that follows is the only place it gets attached.
    View root = inflater.inflate(R.layout.layout_select_signout_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelectSignoutTimeBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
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

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      // Resource ids use underscores while fields do not: tv_1month is stored in tv1month, and
      // likewise for the other three.
      id = R.id.tv_1month;
      TextView tv1month = ViewBindings.findChildViewById(rootView, id);
      if (tv1month == null) {
        break missingId;
      }

      // Checks go by name rather than by period, so tv_1month is tried before tv_1week; with both
      // absent, the exception names tv_1month.
      id = R.id.tv_1week;
      TextView tv1week = ViewBindings.findChildViewById(rootView, id);
      if (tv1week == null) {
        break missingId;
      }

      id = R.id.tv_3month;
      TextView tv3month = ViewBindings.findChildViewById(rootView, id);
      if (tv3month == null) {
        break missingId;
      }

      id = R.id.tv_6month;
      TextView tv6month = ViewBindings.findChildViewById(rootView, id);
      if (tv6month == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root must be a LinearLayout or this cast
      // throws ClassCastException.
      return new LayoutSelectSignoutTimeBinding((LinearLayout) rootView, divider1, divider2,
          divider3, tv1month, tv1week, tv3month, tv6month);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
