/*
 * Binds an inflated viewstub_audiobody layout to typed references for its two audio child views;
 * the layout's root must be a FrameLayout. Either inflate overload inflates the layout and hands
 * the root to bind. bind resolves each child by ID and fails with the missing ID's resource name
 * if one is absent.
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
import org.welnovel.ui.moment.ui.MomentAudioView;
import org.welnovel.ui.moment.view.AudioPlayView_V2;

public final class ViewstubAudiobodyBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AudioPlayView_V2 audioview;

  @NonNull
  public final MomentAudioView momentAudioView;

  private ViewstubAudiobodyBinding(@NonNull FrameLayout rootView,
      @NonNull AudioPlayView_V2 audioview, @NonNull MomentAudioView momentAudioView) {
    this.rootView = rootView;
    this.audioview = audioview;
    this.momentAudioView = momentAudioView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewstubAudiobodyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewstubAudiobodyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes this call return the layout root, so bind receives
    // that root and not the parent. The parent is still passed so layout parameters come from it.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.viewstub_audiobody, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewstubAudiobodyBinding bind(@NonNull View rootView) {
    // Looks up each required child; a missing one breaks out with its ID set.
    int id;
    missingId: {
      id = R.id.audioview;
      AudioPlayView_V2 audioview = ViewBindings.findChildViewById(rootView, id);
      if (audioview == null) {
        break missingId;
      }

      id = R.id.momentAudioView;
      MomentAudioView momentAudioView = ViewBindings.findChildViewById(rootView, id);
      if (momentAudioView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a FrameLayout, even after
      // both children were found.
      return new ViewstubAudiobodyBinding((FrameLayout) rootView, audioview, momentAudioView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
