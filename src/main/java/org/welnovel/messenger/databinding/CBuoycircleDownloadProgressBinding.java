/*
 * Gives typed access to a download-progress layout: a ProgressBar, a message text, a progress text
 * and a RelativeLayout with id progress_bar. inflate builds the view from the layout resource and
 * passes it to bind. bind finds each child by id in a fixed order and throws on the first one that
 * is missing.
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

public final class CBuoycircleDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadInfoProgress;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final RelativeLayout progressBar;

  @NonNull
  public final TextView progressText;

  private CBuoycircleDownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadInfoProgress, @NonNull TextView messageText,
      @NonNull RelativeLayout progressBar, @NonNull TextView progressText) {
    this.rootView = rootView;
    this.downloadInfoProgress = downloadInfoProgress;
    this.messageText = messageText;
    this.progressBar = progressBar;
    this.progressText = progressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CBuoycircleDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CBuoycircleDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent, so bind always runs on the inflated root itself.
    // When attachToParent is true the view is added afterwards, and a null parent then throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.c_buoycircle_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CBuoycircleDownloadProgressBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding that view's id,
    // so the exception names exactly the view that was missing.
    missingId: {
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

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new CBuoycircleDownloadProgressBinding((RelativeLayout) rootView,
          downloadInfoProgress, messageText, progressBar, progressText);
    }
    // The numeric id is turned into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
