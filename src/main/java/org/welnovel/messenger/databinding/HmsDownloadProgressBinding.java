/*
 * Binds the hms_download_progress layout, whose root is a RelativeLayout, to four typed child
 * references: a ProgressBar, two TextViews and a nested RelativeLayout. inflate creates the tree
 * and routes it through bind. bind checks the children in declaration order and throws with the
 * resource name of the first one that is absent.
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

/**
 * hmsProgressBar is found by searching the root's children, so it is never the root RelativeLayout
 * itself.
 */
public final class HmsDownloadProgressBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar downloadInfoProgress;

  @NonNull
  public final TextView hmsMessageText;

  @NonNull
  public final RelativeLayout hmsProgressBar;

  @NonNull
  public final TextView hmsProgressText;

  private HmsDownloadProgressBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar downloadInfoProgress, @NonNull TextView hmsMessageText,
      @NonNull RelativeLayout hmsProgressBar, @NonNull TextView hmsProgressText) {
    this.rootView = rootView;
    this.downloadInfoProgress = downloadInfoProgress;
    this.hmsMessageText = hmsMessageText;
    this.hmsProgressBar = hmsProgressBar;
    this.hmsProgressText = hmsProgressText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HmsDownloadProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HmsDownloadProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attaching happens separately, so the
    // returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.hms_download_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HmsDownloadProgressBinding bind(@NonNull View rootView) {
    // The first required child that is missing is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so whichever break fires leaves id holding the ID that
    // was just searched for.
    missingId: {
      id = R.id.download_info_progress;
      ProgressBar downloadInfoProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadInfoProgress == null) {
        break missingId;
      }

      id = R.id.hms_message_text;
      TextView hmsMessageText = ViewBindings.findChildViewById(rootView, id);
      if (hmsMessageText == null) {
        break missingId;
      }

      id = R.id.hms_progress_bar;
      RelativeLayout hmsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (hmsProgressBar == null) {
        break missingId;
      }

      id = R.id.hms_progress_text;
      TextView hmsProgressText = ViewBindings.findChildViewById(rootView, id);
      if (hmsProgressText == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout.
      return new HmsDownloadProgressBinding((RelativeLayout) rootView, downloadInfoProgress,
          hmsMessageText, hmsProgressBar, hmsProgressText);
    }
    // If download_info_progress is found but hms_message_text is not, id still holds
    // R.id.hms_message_text at the break, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
