/*
 * Binds layout_origin_button, whose FrameLayout root holds a ProgressBar and two TextViews, into
 * one holder with final fields. Both inflate overloads end in bind. bind requires all three
 * children by id and throws a NullPointerException naming the first one absent, and getRoot
 * returns the FrameLayout for the caller to place.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class OriginButtonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView progressTextView;

  /**
   * This is a separate TextView from progressTextView; both are required, so a layout that drops
   * either one fails in bind.
   */
  @NonNull
  public final TextView progressTextViewHint;

  @NonNull
  public final ProgressBar progressView;

  private OriginButtonBinding(@NonNull FrameLayout rootView, @NonNull TextView progressTextView,
      @NonNull TextView progressTextViewHint, @NonNull ProgressBar progressView) {
    this.rootView = rootView;
    this.progressTextView = progressTextView;
    this.progressTextViewHint = progressTextViewHint;
    this.progressView = progressView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OriginButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OriginButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params. Attaching is done with addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_origin_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OriginButtonBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is progressTextView, progressTextViewHint, progressView. If both text views
    // are present, only a missing progressBar can be reported.
    missingId: {
      id = R.id.progressTextView;
      TextView progressTextView = ViewBindings.findChildViewById(rootView, id);
      if (progressTextView == null) {
        break missingId;
      }

      id = R.id.progressTextViewHint;
      TextView progressTextViewHint = ViewBindings.findChildViewById(rootView, id);
      if (progressTextViewHint == null) {
        break missingId;
      }

      id = R.id.progressView;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all three lookups succeed, so a root of
      // another type throws ClassCastException rather than the missing-view error.
      return new OriginButtonBinding((FrameLayout) rootView, progressTextView, progressTextViewHint,
          progressView);
    }
    // getResourceName gives a "package:id/name" form, e.g. "org.welnovel.messenger:id/progressView"
    // for the last lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
