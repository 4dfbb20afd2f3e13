/*
 * Wraps the inflated list_item_cell tree and gives typed access to its ten named child views. Both
 * inflate overloads end in bind. bind looks up every child by id and only then calls the private
 * constructor, so an instance exists only when all ten views were found. A failed lookup ends in a
 * NullPointerException that names the id. The root is handed out as a LinearLayout through
 * getRoot.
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
import org.welnovel.ui.components.Switch;

/**
 * View binding for list_item_cell: a settings row (left icon and texts, center and right texts,
 * right image, switch, arrow). leftTextView sits in a LinearLayout, whose LayoutParams the cell
 * edits.
 */
public final class ListItemCellBinding implements ViewBinding {
  /**
   * Read only through getRoot. The cast in bind makes it a LinearLayout, so a root of any other
   * type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView centerTextView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final TextView leftTextViewEnd;

  @NonNull
  public final TextView newVersionDot;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView rightTextView;

  /**
   * The type is the project's own Switch from org.welnovel.ui.components, not
   * android.widget.Switch.
   */
  @NonNull
  public final Switch switchBtn;

  /**
   * Private, so bind is the only caller, and it calls only after every lookup returned non-null.
   * Arguments match by position alone. With five TextViews and three ImageViews among them,
   * swapping two compiles but binds the wrong views.
   */
  private ListItemCellBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow,
      @NonNull TextView centerTextView,
      @NonNull View divider,
      @NonNull ImageView leftImageView,
      @NonNull TextView leftTextView,
      @NonNull TextView leftTextViewEnd,
      @NonNull TextView newVersionDot,
      @NonNull ImageView rightImage,
      @NonNull TextView rightTextView,
      @NonNull Switch switchBtn) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.centerTextView = centerTextView;
    this.divider = divider;
    this.leftImageView = leftImageView;
    this.leftTextView = leftTextView;
    this.leftTextViewEnd = leftTextViewEnd;
    this.newVersionDot = newVersionDot;
    this.rightImage = rightImage;
    this.rightTextView = rightTextView;
    this.switchBtn = switchBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is not attached and gets no LayoutParams generated from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, whereas inflating with true would
    // return the parent. A non-null parent still supplies LayoutParams. addView then attaches the
    // root, which needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.list_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // Lookups run in this fixed order, so when several views are absent only the first is named.
    // For example, with both arrow and switch_btn missing, the error names arrow.
    missingId: {
      // findChildViewById searches only below rootView. If rootView is not a ViewGroup, every
      // lookup returns null, and this first id, arrow, is the one reported.
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.center_text_view;
      TextView centerTextView = ViewBindings.findChildViewById(rootView, id);
      if (centerTextView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.left_image_view;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.left_text_view;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.left_text_view_end;
      TextView leftTextViewEnd = ViewBindings.findChildViewById(rootView, id);
      if (leftTextViewEnd == null) {
        break missingId;
      }

      id = R.id.new_version_dot;
      TextView newVersionDot = ViewBindings.findChildViewById(rootView, id);
      if (newVersionDot == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.right_text_view;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      id = R.id.switch_btn;
      Switch switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      // The cast comes after all ten lookups, so a missing child is reported before a root of the
      // wrong type is.
      return new ListItemCellBinding((LinearLayout) rootView,
          arrow,
          centerTextView,
          divider,
          leftImageView,
          leftTextView,
          leftTextViewEnd,
          newVersionDot,
          rightImage,
          rightTextView,
          switchBtn);
    }
    // getResourceName returns the full "package:type/entry" form. A failed last lookup, for
    // example, gives a name ending in "id/switch_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
