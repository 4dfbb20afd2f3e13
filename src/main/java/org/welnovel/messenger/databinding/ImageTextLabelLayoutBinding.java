/*
 * Wraps the views of the image_text_label_layout resource so callers get typed references instead
 * of repeated lookups. The inflate overloads turn the layout into a view tree and hand its root to
 * bind. bind looks up six child views by id in a fixed order and stores them with the LinearLayout
 * root. If any lookup fails, bind throws instead of returning a partly filled object, so every
 * public view field is non-null once an instance exists.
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

/**
 * The constructor is private, so instances come only from bind. The fields are final, so the view
 * references never change after binding.
 */
public final class ImageTextLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrowImageView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final TextView leftTextView;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final TextView rightTextView;

  private ImageTextLabelLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowImageView, @NonNull View divider, @NonNull ImageView leftImageView,
      @NonNull TextView leftTextView, @NonNull ImageView rightImageView,
      @NonNull TextView rightTextView) {
    this.rootView = rootView;
    this.arrowImageView = arrowImageView;
    this.divider = divider;
    this.leftImageView = leftImageView;
    this.leftTextView = leftTextView;
    this.rightImageView = rightImageView;
    this.rightTextView = rightTextView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout parameters are applied to the root and the
    // caller must add it to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTextLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. The parent is
    // passed only so the root gets matching layout parameters, and attachment happens in the next
    // step. attachToParent true therefore requires a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.image_text_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTextLabelLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor. Control falls
    // through to the error path with id still set to the view that was not found.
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

      id = R.id.leftImageView;
      ImageView leftImageView = ViewBindings.findChildViewById(rootView, id);
      if (leftImageView == null) {
        break missingId;
      }

      id = R.id.leftTextView;
      TextView leftTextView = ViewBindings.findChildViewById(rootView, id);
      if (leftTextView == null) {
        break missingId;
      }

      id = R.id.rightImageView;
      ImageView rightImageView = ViewBindings.findChildViewById(rootView, id);
      if (rightImageView == null) {
        break missingId;
      }

      id = R.id.rightTextView;
      TextView rightTextView = ViewBindings.findChildViewById(rootView, id);
      if (rightTextView == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be the LinearLayout root; any other type
      // throws ClassCastException.
      return new ImageTextLabelLayoutBinding((LinearLayout) rootView, arrowImageView, divider,
          leftImageView, leftTextView, rightImageView, rightTextView);
    }
    // getResourceName turns the numeric id into a readable package:type/entry string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
