/*
 * Wraps the inflated layout_label_cell view, a FrameLayout root with no bound children, and
 * exposes it through getRoot(). inflate goes through bind, which checks the root for null and
 * casts it.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.welnovel.messenger.R;

public final class LayoutLabelCellBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LayoutLabelCellBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLabelCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLabelCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_label_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLabelCellBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout. The null check above gives a
    // named NullPointerException instead, for callers that ignore @NonNull.
    return new LayoutLabelCellBinding((FrameLayout) rootView);
  }
}
