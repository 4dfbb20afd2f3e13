/*
 * Binds the item_payment layout: a LinearLayout root holding an arrow image, an inner LinearLayout
 * container, two divider views, and name and description text views. inflate creates the views and
 * passes the root to bind. bind resolves all six children by id in field order. It either returns
 * a binding whose fields are all non-null or throws a NullPointerException naming the first
 * missing id.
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

public final class ItemPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View dividingLineView;

  @NonNull
  public final TextView optionDescriptionView;

  @NonNull
  public final TextView optionNameView;

  @NonNull
  public final View topDivider;

  /**
   * Private, so bind is the only path that constructs this binding.
   */
  private ItemPaymentBinding(@NonNull LinearLayout rootView, @NonNull ImageView arrowView,
      @NonNull LinearLayout container, @NonNull View dividingLineView,
      @NonNull TextView optionDescriptionView, @NonNull TextView optionNameView,
      @NonNull View topDivider) {
    this.rootView = rootView;
    this.arrowView = arrowView;
    this.container = container;
    this.dividingLineView = dividingLineView;
    this.optionDescriptionView = optionDescriptionView;
    this.optionNameView = optionNameView;
    this.topDivider = topDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The view is attached with addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPaymentBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so breaking out of this block leaves it on the view that
    // was not found.
    missingId: {
      id = R.id.arrowView;
      ImageView arrowView = ViewBindings.findChildViewById(rootView, id);
      if (arrowView == null) {
        break missingId;
      }

      // This id comes from the blankj utilcode library's R class, not the app's. The container in
      // item_payment must therefore use the id as defined there.
      id = com.blankj.utilcode.R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.dividingLineView;
      View dividingLineView = ViewBindings.findChildViewById(rootView, id);
      if (dividingLineView == null) {
        break missingId;
      }

      id = R.id.optionDescriptionView;
      TextView optionDescriptionView = ViewBindings.findChildViewById(rootView, id);
      if (optionDescriptionView == null) {
        break missingId;
      }

      id = R.id.optionNameView;
      TextView optionNameView = ViewBindings.findChildViewById(rootView, id);
      if (optionNameView == null) {
        break missingId;
      }

      id = R.id.top_divider;
      View topDivider = ViewBindings.findChildViewById(rootView, id);
      if (topDivider == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed. The root must be a LinearLayout for the cast
      // to work.
      return new ItemPaymentBinding((LinearLayout) rootView, arrowView, container, dividingLineView,
          optionDescriptionView, optionNameView, topDivider);
    }
    // Resolves the numeric id to its resource name for the error message, so a missing
    // top_divider, for example, is reported by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
