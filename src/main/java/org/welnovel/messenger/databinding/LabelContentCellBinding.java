/*
 * Binds label_content_cell and exposes its content text, icon and label views next to the
 * ConstraintLayout root. inflate creates the views and passes the root to bind. bind finds
 * content_text_view, icon_image_view and label_text_view in that order and throws for the first
 * one missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * View binding for label_content_cell: an icon, a label and the content below it. labelTextView
 * sits in the ConstraintLayout root, whose LayoutParams the cell edits.
 */
public final class LabelContentCellBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView contentTextView;

  @NonNull
  public final ImageView iconImageView;

  @NonNull
  public final TextView labelTextView;

  /**
   * Stores views already resolved by bind. Because the constructor is private, bind is the only
   * place a binding is created.
   */
  private LabelContentCellBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView contentTextView,
      @NonNull ImageView iconImageView,
      @NonNull TextView labelTextView) {
    this.rootView = rootView;
    this.contentTextView = contentTextView;
    this.iconImageView = iconImageView;
    this.labelTextView = labelTextView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LabelContentCellBinding inflate(@NonNull LayoutInflater inflater) {
    // A root inflated with no parent gets no LayoutParams from the layout's root attributes until
    // it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LabelContentCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the root itself for bind. attachToParent true then needs
    // a non-null parent for addView.
    View root = inflater.inflate(R.layout.label_content_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LabelContentCellBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      id = R.id.content_text_view;
      TextView contentTextView = ViewBindings.findChildViewById(rootView, id);
      if (contentTextView == null) {
        break missingId;
      }

      id = R.id.icon_image_view;
      ImageView iconImageView = ViewBindings.findChildViewById(rootView, id);
      if (iconImageView == null) {
        break missingId;
      }

      // label_text_view is checked last, so it is named in the error only when the other two views
      // were found.
      id = R.id.label_text_view;
      TextView labelTextView = ViewBindings.findChildViewById(rootView, id);
      if (labelTextView == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, the type getRoot returns. A different root type makes
      // this cast throw.
      return new LabelContentCellBinding((ConstraintLayout) rootView,
          contentTextView,
          iconImageView,
          labelTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
