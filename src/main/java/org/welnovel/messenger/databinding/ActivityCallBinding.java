/*
 * Binds the call screen layout by inflating it, looking up four required child views by id, and
 * keeping them in final fields next to the root. The views are two fragment containers and two
 * WebRTC video renderers. Both inflate overloads lead into bind. bind either returns a binding
 * with every field filled or throws, naming the first id it could not find. Callers therefore
 * never receive a partly filled instance.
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
import org.webrtc.SurfaceViewRenderer;

public final class ActivityCallBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. bind casts the given view to FrameLayout, so
   * the layout's top element has to be one, or a ClassCastException follows.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout callFragmentContainer;

  @NonNull
  public final SurfaceViewRenderer fullscreenVideoView;

  @NonNull
  public final FrameLayout hudFragmentContainer;

  @NonNull
  public final SurfaceViewRenderer pipVideoView;

  private ActivityCallBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout callFragmentContainer, @NonNull SurfaceViewRenderer fullscreenVideoView,
      @NonNull FrameLayout hudFragmentContainer, @NonNull SurfaceViewRenderer pipVideoView) {
    this.rootView = rootView;
    this.callFragmentContainer = callFragmentContainer;
    this.fullscreenVideoView = fullscreenVideoView;
    this.hudFragmentContainer = hudFragmentContainer;
    this.pipVideoView = pipVideoView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching and adds the view by hand afterwards. If
    // attachToParent is true and parent is null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so the error can name the missing one
    int id;
    // Each lookup breaks out of this block on null, so control drops to the throw below with id
    // still holding the failed view. The return inside the block runs only when all four views are
    // found.
    missingId: {
      id = R.id.call_fragment_container;
      FrameLayout callFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (callFragmentContainer == null) {
        break missingId;
      }

      id = R.id.fullscreen_video_view;
      SurfaceViewRenderer fullscreenVideoView = ViewBindings.findChildViewById(rootView, id);
      if (fullscreenVideoView == null) {
        break missingId;
      }

      id = R.id.hud_fragment_container;
      FrameLayout hudFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (hudFragmentContainer == null) {
        break missingId;
      }

      id = R.id.pip_video_view;
      SurfaceViewRenderer pipVideoView = ViewBindings.findChildViewById(rootView, id);
      if (pipVideoView == null) {
        break missingId;
      }

      return new ActivityCallBinding((FrameLayout) rootView, callFragmentContainer,
          fullscreenVideoView, hudFragmentContainer, pipVideoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
