/*
 * Holds direct references to the views of the small call window layout: a LinearLayout root,
 * several image views, audio and video window containers, three WebRTC SurfaceViewRenderer
 * surfaces and a time text. Both inflate overloads create the view tree and hand its root to bind.
 * bind looks up all thirteen children by id in a fixed order and stops at the first one that is
 * absent with a NullPointerException naming it. Callers then read the public final fields instead
 * of searching the tree, and the binding keeps no state beyond these references.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.webrtc.SurfaceViewRenderer;

public final class DialogCallSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackupImageView ivCallsmall;

  @NonNull
  public final ImageView ivCloseCamera;

  @NonNull
  public final ImageView ivCloseCameraBig;

  @NonNull
  public final ImageView ivSignal;

  @NonNull
  public final ImageView ivSignalFream;

  @NonNull
  public final BackupImageView ivVideoOther;

  @NonNull
  public final SurfaceViewRenderer ivVideoSelf;

  @NonNull
  public final LinearLayout llWindowAudio;

  @NonNull
  public final RelativeLayout rlWindowVideo;

  @NonNull
  public final RelativeLayout rlWindowVideoRequest;

  @NonNull
  public final SurfaceViewRenderer smallLocalSurfaceView;

  @NonNull
  public final SurfaceViewRenderer smallRemoteSurfaceView;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogCallSmallBinding(@NonNull LinearLayout rootView,
      @NonNull BackupImageView ivCallsmall, @NonNull ImageView ivCloseCamera,
      @NonNull ImageView ivCloseCameraBig, @NonNull ImageView ivSignal,
      @NonNull ImageView ivSignalFream, @NonNull BackupImageView ivVideoOther,
      @NonNull SurfaceViewRenderer ivVideoSelf, @NonNull LinearLayout llWindowAudio,
      @NonNull RelativeLayout rlWindowVideo, @NonNull RelativeLayout rlWindowVideoRequest,
      @NonNull SurfaceViewRenderer smallLocalSurfaceView,
      @NonNull SurfaceViewRenderer smallRemoteSurfaceView, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCallsmall = ivCallsmall;
    this.ivCloseCamera = ivCloseCamera;
    this.ivCloseCameraBig = ivCloseCameraBig;
    this.ivSignal = ivSignal;
    this.ivSignalFream = ivSignalFream;
    this.ivVideoOther = ivVideoOther;
    this.ivVideoSelf = ivVideoSelf;
    this.llWindowAudio = llWindowAudio;
    this.rlWindowVideo = rlWindowVideo;
    this.rlWindowVideoRequest = rlWindowVideoRequest;
    this.smallLocalSurfaceView = smallLocalSurfaceView;
    this.smallRemoteSurfaceView = smallRemoteSurfaceView;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCallSmallBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root is neither attached nor given layout params built for a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCallSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is passed only so the root's layout params are
    // built for it, and attaching is done separately by addView. When attachToParent is true,
    // parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.dialog_call_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCallSmallBinding bind(@NonNull View rootView) {
    // Assigned just before each lookup, so after a break it still holds the id of the first view
    // that was not found.
    int id;
    // Labeled block: any missing view breaks out to the error path below and skips the remaining
    // lookups; the return inside runs only when all thirteen views were found.
    missingId: {
      id = R.id.iv_callsmall;
      // The result is assigned to the declared type, so a view with this id but an unrelated class
      // fails with ClassCastException rather than returning null.
      BackupImageView ivCallsmall = ViewBindings.findChildViewById(rootView, id);
      if (ivCallsmall == null) {
        break missingId;
      }

      id = R.id.ivCloseCamera;
      ImageView ivCloseCamera = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCamera == null) {
        break missingId;
      }

      id = R.id.ivCloseCameraBig;
      ImageView ivCloseCameraBig = ViewBindings.findChildViewById(rootView, id);
      if (ivCloseCameraBig == null) {
        break missingId;
      }

      id = R.id.ivSignal;
      ImageView ivSignal = ViewBindings.findChildViewById(rootView, id);
      if (ivSignal == null) {
        break missingId;
      }

      id = R.id.iv_signal_fream;
      ImageView ivSignalFream = ViewBindings.findChildViewById(rootView, id);
      if (ivSignalFream == null) {
        break missingId;
      }

      id = R.id.ivVideoOther;
      BackupImageView ivVideoOther = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoOther == null) {
        break missingId;
      }

      id = R.id.ivVideoSelf;
      SurfaceViewRenderer ivVideoSelf = ViewBindings.findChildViewById(rootView, id);
      if (ivVideoSelf == null) {
        break missingId;
      }

      id = R.id.llWindowAudio;
      LinearLayout llWindowAudio = ViewBindings.findChildViewById(rootView, id);
      if (llWindowAudio == null) {
        break missingId;
      }

      id = R.id.rlWindowVideo;
      RelativeLayout rlWindowVideo = ViewBindings.findChildViewById(rootView, id);
      if (rlWindowVideo == null) {
        break missingId;
      }

      id = R.id.rlWindowVideoRequest;
      RelativeLayout rlWindowVideoRequest = ViewBindings.findChildViewById(rootView, id);
      if (rlWindowVideoRequest == null) {
        break missingId;
      }

      id = R.id.smallLocalSurfaceView;
      SurfaceViewRenderer smallLocalSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (smallLocalSurfaceView == null) {
        break missingId;
      }

      id = R.id.smallRemoteSurfaceView;
      SurfaceViewRenderer smallRemoteSurfaceView = ViewBindings.findChildViewById(rootView, id);
      if (smallRemoteSurfaceView == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Example: if every id except tv_time is present, all earlier lookups succeed, id is left at
      // R.id.tv_time, this return is skipped and the code below throws.
      return new DialogCallSmallBinding((LinearLayout) rootView, ivCallsmall, ivCloseCamera,
          ivCloseCameraBig, ivSignal, ivSignalFream, ivVideoOther, ivVideoSelf, llWindowAudio,
          rlWindowVideo, rlWindowVideoRequest, smallLocalSurfaceView, smallRemoteSurfaceView,
          tvTime);
    }
    // Turns the numeric id into its resource name, in the form package:type/entry, so the message
    // names the missing view instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
