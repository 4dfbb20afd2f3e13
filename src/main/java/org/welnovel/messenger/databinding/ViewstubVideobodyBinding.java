/*
 * Binds an inflated viewstub_videobody layout, rooted in a FrameLayout, to a frame image view, a
 * play control and a duration text view. inflate hands the unattached root to bind. bind resolves
 * the three children in the order video_frame, video_play, video_time and throws with the resource
 * name of the first one missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.moment.componets.AudioPlayView;

public final class ViewstubVideobodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackupImageView videoFrame;

  @NonNull
  public final AudioPlayView videoPlay;

  @NonNull
  public final TextView videoTime;

  private ViewstubVideobodyBinding(@NonNull FrameLayout rootView,
      @NonNull BackupImageView videoFrame, @NonNull AudioPlayView videoPlay,
      @NonNull TextView videoTime) {
    this.rootView = rootView;
    this.videoFrame = videoFrame;
    this.videoPlay = videoPlay;
    this.videoTime = videoTime;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubVideobodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubVideobodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root. The parent still
    // supplies layout parameters and is added to only on request.
    View root = inflater.inflate(R.layout.viewstub_videobody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubVideobodyBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID set.
    int id;
    missingId: {
      // If both video_frame and video_time are absent, only video_frame is reported, because the
      // block exits at the first failure.
      id = R.id.video_frame;
      BackupImageView videoFrame = ViewBindings.findChildViewById(rootView, id);
      if (videoFrame == null) {
        break missingId;
      }

      id = R.id.video_play;
      AudioPlayView videoPlay = ViewBindings.findChildViewById(rootView, id);
      if (videoPlay == null) {
        break missingId;
      }

      id = R.id.video_time;
      TextView videoTime = ViewBindings.findChildViewById(rootView, id);
      if (videoTime == null) {
        break missingId;
      }

      // Every child was found at this point, so the only remaining failure is the FrameLayout cast
      // of the root.
      return new ViewstubVideobodyBinding((FrameLayout) rootView, videoFrame, videoPlay, videoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
