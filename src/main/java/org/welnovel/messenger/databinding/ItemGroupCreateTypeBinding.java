/*
 * Wraps an inflated item_group_create_type view with typed fields for its create, type and
 * typeHint texts, two image views, a dot counter and an inner frame. inflate produces the view and
 * always ends in bind; bind resolves each field in declaration order and either returns a complete
 * binding or throws.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.myviews.DotCounterView;

/**
 * View binding for item_group_create_type with a FrameLayout root. All seven children, including
 * the DotCounterView and the typeView FrameLayout, must be present.
 */
public final class ItemGroupCreateTypeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView create;

  @NonNull
  public final DotCounterView dotView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView newView;

  @NonNull
  public final TextView type;

  @NonNull
  public final TextView typeHint;

  @NonNull
  public final FrameLayout typeView;

  private ItemGroupCreateTypeBinding(@NonNull FrameLayout rootView, @NonNull TextView create,
      @NonNull DotCounterView dotView, @NonNull ImageView imageView, @NonNull ImageView newView,
      @NonNull TextView type, @NonNull TextView typeHint, @NonNull FrameLayout typeView) {
    this.rootView = rootView;
    this.create = create;
    this.dotView = dotView;
    this.imageView = imageView;
    this.newView = newView;
    this.type = type;
    this.typeHint = typeHint;
    this.typeView = typeView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupCreateTypeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, root layout attributes that depend on a parent are not turned into
    // LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupCreateTypeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it
    // without adding the view; adding is explicit below, so a null parent with attachToParent true
    // throws at addView.
    View root = inflater.inflate(R.layout.item_group_create_type, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupCreateTypeBinding bind(@NonNull View rootView) {
    int id;
    // The block ends in the constructor call; each null lookup breaks past it to the code after
    // the block, which reports id, the last value assigned before the break.
    missingId: {
      id = R.id.create;
      TextView create = ViewBindings.findChildViewById(rootView, id);
      if (create == null) {
        break missingId;
      }

      id = R.id.dotView;
      // The lookup is generic, so the type comes from the assignment; a view with this id but
      // another class would throw ClassCastException here.
      DotCounterView dotView = ViewBindings.findChildViewById(rootView, id);
      if (dotView == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.newView;
      ImageView newView = ViewBindings.findChildViewById(rootView, id);
      if (newView == null) {
        break missingId;
      }

      id = R.id.type;
      TextView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      id = R.id.typeHint;
      TextView typeHint = ViewBindings.findChildViewById(rootView, id);
      if (typeHint == null) {
        break missingId;
      }

      id = R.id.typeView;
      FrameLayout typeView = ViewBindings.findChildViewById(rootView, id);
      if (typeView == null) {
        break missingId;
      }

      return new ItemGroupCreateTypeBinding((FrameLayout) rootView, create, dotView, imageView,
          newView, type, typeHint, typeView);
    }
    // A missing child is reported as a NullPointerException whose message carries the full
    // resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
