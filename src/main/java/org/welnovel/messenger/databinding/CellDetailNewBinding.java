/*
 * Gives typed access to a row layout with a RelativeLayout root and eight required children: two
 * ImageViews, a custom Switch, four TextViews and an underline View. inflate builds the view from
 * the layout resource without attaching it, adds it to the parent only when asked, and passes it
 * to bind. bind looks up the children in the same order the fields are declared and stops at the
 * first one that is missing. The NullPointerException it throws names that view's resource, so
 * later views are never checked once an earlier one fails.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.Switch;

public final class CellDetailNewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBefore;

  @NonNull
  public final ImageView ivRightarrow;

  @NonNull
  public final Switch swOpen;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvLastvalue;

  @NonNull
  public final TextView tvNewcellvalue;

  @NonNull
  public final TextView tvNewversiondot;

  /**
   * Declared as a plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View viUnderLine;

  private CellDetailNewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivBefore,
      @NonNull ImageView ivRightarrow, @NonNull Switch swOpen, @NonNull TextView tvCenter,
      @NonNull TextView tvLastvalue, @NonNull TextView tvNewcellvalue,
      @NonNull TextView tvNewversiondot, @NonNull View viUnderLine) {
    this.rootView = rootView;
    this.ivBefore = ivBefore;
    this.ivRightarrow = ivRightarrow;
    this.swOpen = swOpen;
    this.tvCenter = tvCenter;
    this.tvLastvalue = tvLastvalue;
    this.tvNewcellvalue = tvNewcellvalue;
    this.tvNewversiondot = tvNewversiondot;
    this.viUnderLine = viUnderLine;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is only a layout-params source here; a null parent with attachToParent true fails
    // at addView.
    View root = inflater.inflate(R.layout.cell_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellDetailNewBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides which id is reported when several views are missing: the first
    // one in this sequence wins.
    missingId: {
      id = R.id.iv_before;
      ImageView ivBefore = ViewBindings.findChildViewById(rootView, id);
      if (ivBefore == null) {
        break missingId;
      }

      id = R.id.iv_rightarrow;
      ImageView ivRightarrow = ViewBindings.findChildViewById(rootView, id);
      if (ivRightarrow == null) {
        break missingId;
      }

      id = R.id.sw_open;
      // The expected type is org.welnovel.ui.components.Switch, not android.widget.Switch, so a view
      // of another class under this id fails the cast.
      Switch swOpen = ViewBindings.findChildViewById(rootView, id);
      if (swOpen == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_lastvalue;
      TextView tvLastvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvLastvalue == null) {
        break missingId;
      }

      id = R.id.tv_newcellvalue;
      TextView tvNewcellvalue = ViewBindings.findChildViewById(rootView, id);
      if (tvNewcellvalue == null) {
        break missingId;
      }

      id = R.id.tv_newversiondot;
      TextView tvNewversiondot = ViewBindings.findChildViewById(rootView, id);
      if (tvNewversiondot == null) {
        break missingId;
      }

      // Because the expected type is View, this lookup can fail only when the id is absent, never
      // through a type mismatch.
      id = R.id.vi_under_line;
      View viUnderLine = ViewBindings.findChildViewById(rootView, id);
      if (viUnderLine == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new CellDetailNewBinding((RelativeLayout) rootView, ivBefore, ivRightarrow, swOpen,
          tvCenter, tvLastvalue, tvNewcellvalue, tvNewversiondot, viUnderLine);
    }
    // The numeric id is turned into a readable resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
