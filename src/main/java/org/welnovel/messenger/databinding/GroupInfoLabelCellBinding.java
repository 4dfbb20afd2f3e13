/*
 * Binds a list-cell layout made of an arrow image, a divider view and two text views under a
 * LinearLayout root. inflate creates the layout and passes its root to bind, which finds each
 * child by id. bind fails with the missing id's name on the first absent view; otherwise it
 * returns a holder whose public final fields give direct access.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class GroupInfoLabelCellBinding implements ViewBinding {
  /**
   * Cast from the inflated root in bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  /**
   * Typed as a plain View, so any view class with this id in the layout is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView labelTextView;

  @NonNull
  public final TextView leftTextView;

  private GroupInfoLabelCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull View divider, @NonNull TextView labelTextView,
      @NonNull TextView leftTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.divider = divider;
    this.labelTextView = labelTextView;
    this.leftTextView = leftTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupInfoLabelCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupInfoLabelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching happens below, so the returned root
    // is the cell itself, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.group_info_label_cell_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupInfoLabelCellBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in field order. For example, if the divider is absent but arrowImageView was
    // found, id is R.id.divider at the break and the message names divider.
    missingId: {
      id = R.id.arrowImageView;
      ImageView arrowImageView = ViewBindings.findChildViewById(rootView, id);
      if (arrowImageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.labelTextView;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      return new GroupInfoLabelCellBinding((LinearLayout) rootView, arrowImageView, divider,
          labelTextView, leftTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
