/*
 * Holds typed references to the six views of the activity_video_and_picture layout under a
 * RelativeLayout root: an ExoPlayer AspectRatioFrameLayout, a CameraView, a ShutterButton2, an
 * ImageView and two TextViews. inflate creates the tree and defers to bind. bind resolves each
 * view by id, checking that none is missing, before building the immutable binding. Any setup of
 * the camera or player views is left to the caller; this class only hands out references.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.messenger.camera.CameraView;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import org.welnovel.ui.components.ShutterButton2;

public final class ActivityVideoAndPictureBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AspectRatioFrameLayout aspectRatioFrameLayout;

  /**
   * The lookup is typed to CameraView, so the layout must declare that class at R.id.camera.
   */
  @NonNull
  public final CameraView camera;

  @NonNull
  public final TextView cancle;

  @NonNull
  public final ImageView revert;

  @NonNull
  public final ShutterButton2 shutter;

  @NonNull
  public final TextView time;

  private ActivityVideoAndPictureBinding(@NonNull RelativeLayout rootView,
      @NonNull AspectRatioFrameLayout aspectRatioFrameLayout, @NonNull CameraView camera,
      @NonNull TextView cancle, @NonNull ImageView revert, @NonNull ShutterButton2 shutter,
      @NonNull TextView time) {
    this.rootView = rootView;
    this.aspectRatioFrameLayout = aspectRatioFrameLayout;
    this.camera = camera;
    this.cancle = cancle;
    this.revert = revert;
    this.shutter = shutter;
    this.time = time;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoAndPictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoAndPictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that bind always receives the new root rather than the parent.
    View root = inflater.inflate(R.layout.activity_video_and_picture, parent, false);
    // If attachToParent is true, parent must not be null, since it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoAndPictureBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The first view that cannot be found ends the block early; views after it are never looked
    // up.
    missingId: {
      id = R.id.aspectRatioFrameLayout;
      AspectRatioFrameLayout aspectRatioFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (aspectRatioFrameLayout == null) {
        break missingId;
      }

      // The assignment is unchecked, so a view of another type under this id would fail with
      // ClassCastException rather than with the missing-view error.
      id = R.id.camera;
      CameraView camera = ViewBindings.findChildViewById(rootView, id);
      if (camera == null) {
        break missingId;
      }

      id = R.id.cancle;
      TextView cancle = ViewBindings.findChildViewById(rootView, id);
      if (cancle == null) {
        break missingId;
      }

      id = R.id.revert;
      ImageView revert = ViewBindings.findChildViewById(rootView, id);
      if (revert == null) {
        break missingId;
      }

      id = R.id.shutter;
      ShutterButton2 shutter = ViewBindings.findChildViewById(rootView, id);
      if (shutter == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The binding is created only after all six lookups succeed; the root must be a
      // RelativeLayout for the cast to work.
      return new ActivityVideoAndPictureBinding((RelativeLayout) rootView, aspectRatioFrameLayout, camera,
          cancle, revert, shutter, time);
    }
    // getResourceName turns the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
