/*
 * Binds the views of the archived_activity_layout resource, whose FrameLayout root both holds a
 * divider view and serves as the fragment container. inflate inflates the layout detached and
 * optionally adds it to a parent before calling bind. bind requires the divider and throws
 * otherwise.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ArchivedActivityLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final FrameLayout fragmentContainer;

  private ArchivedActivityLayoutBinding(@NonNull FrameLayout rootView, @NonNull View divider,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.divider = divider;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ArchivedActivityLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ArchivedActivityLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root. Attaching by hand afterwards needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.archived_activity_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ArchivedActivityLayoutBinding bind(@NonNull View rootView) {
    // Only one child is looked up, so it is checked directly without the labelled-block pattern.
    View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
    if (divider == null) {
      String missingId = rootView.getResources().getResourceName(R.id.divider);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root itself serves as the fragment container.
    FrameLayout fragmentContainer = (FrameLayout) rootView;

    // rootView and fragmentContainer are the same FrameLayout object, so views added through
    // either field appear in both.
    return new ArchivedActivityLayoutBinding((FrameLayout) rootView, divider, fragmentContainer);
  }
}
