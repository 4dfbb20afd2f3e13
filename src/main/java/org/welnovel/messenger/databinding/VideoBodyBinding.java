/*
 * Binds the viewstub_videobody layout, a FrameLayout root holding a BackupImageView, an
 * AudioPlayView and a TextView under the ids video_frame, video_play and video_time. inflate
 * builds the tree and passes its root to bind. bind looks up the three ids in that order. It then
 * either builds the binding or throws a NullPointerException naming the first id it could not
 * find.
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

public final class VideoBodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Custom view types: bind casts its lookups to BackupImageView and AudioPlayView, so the layout
   * must declare these classes under their ids.
   */
  @NonNull
  public final BackupImageView videoFrame;

  @NonNull
  public final AudioPlayView videoPlay;

  @NonNull
  public final TextView videoTime;

  /**
   * Reached only from bind, with all three views resolved.
   */
  private VideoBodyBinding(@NonNull FrameLayout rootView, @NonNull BackupImageView videoFrame,
      @NonNull AudioPlayView videoPlay, @NonNull TextView videoTime) {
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
  public static VideoBodyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if video_frame resolves but video_play does not, id is R.id.video_play when the
      // block is left, and video_time is never searched.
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

      // The layout root must be a FrameLayout or this cast throws.
      return new VideoBodyBinding((FrameLayout) rootView, videoFrame, videoPlay, videoTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoBodyBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred to addView below so bind receives the layout root rather than parent;
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.viewstub_videobody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
