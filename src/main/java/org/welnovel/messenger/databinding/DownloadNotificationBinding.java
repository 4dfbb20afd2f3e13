package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.welnovel.messenger.R;

/**
 * View binding for download_notification_layout with no child views, only the root.
 */
public final class DownloadNotificationBinding implements f1.c_2 {
  @c.m0_2
  private final FrameLayout rootView;

  private DownloadNotificationBinding(@c.m0_2 FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @c.m0_2
  public FrameLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static DownloadNotificationBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static DownloadNotificationBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static DownloadNotificationBinding bind(@c.m0_2 View rootView) {
    // With no lookups to fail, a null root is caught here. The message names only the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a FrameLayout.
    return new DownloadNotificationBinding((FrameLayout) rootView);
  }
}
