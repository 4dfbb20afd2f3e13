/*
 * Binds the circular download-progress layout: a RelativeLayout root holding a ProgressBar, two
 * TextViews and a nested RelativeLayout, each kept as a final field. inflate creates the tree,
 * attaches it only on request, then hands the root to bind. bind checks every required child and
 * stops at the first one missing, so a binding is never built with an absent view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class BuoyCircleDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a RelativeLayout container found by the progress_bar id; the ProgressBar widget
   * itself is downloadInfoProgress.
   */
  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final ProgressBar downloadInfoProgress;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView progressText;

  private BuoyCircleDownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout progressBar, @NonNull ProgressBar downloadInfoProgress,
      @NonNull TextView messageText, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.downloadInfoProgress = downloadInfoProgress;
    this.messageText = messageText;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BuoyCircleDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BuoyCircleDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a non-null parent only lends layout params; attaching is done
    // explicitly below.
    View root = inflater.inflate(R.layout.c_buoycircle_download_progress, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BuoyCircleDownloadProgressBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Lookups run in id order, not field order. If message_text and progress_text are both
      // absent, the error names message_text because it is checked first.
      id = R.id.download_info_progress;
      ProgressBar downloadInfoProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfoProgress == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      RelativeLayout progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progress_text;
      TextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout's top view is a RelativeLayout.
      return new BuoyCircleDownloadProgressBinding((RelativeLayout) rootView, progressBar,
          downloadInfoProgress, messageText, progressText);
    }
    // Reached only via break, with id still set to the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
