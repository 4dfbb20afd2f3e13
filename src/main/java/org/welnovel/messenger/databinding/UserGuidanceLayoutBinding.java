/*
 * Binds R.layout.user_guidance_layout, whose root is itself the only bound view: bind looks up no
 * children and stores the root twice, as rootView and as layoutUserGuidance. Inflation follows the
 * same inflate-then-bind path as the other bindings in this package.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.welnovel.messenger.R;

public final class UserGuidanceLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutUserGuidance;

  private UserGuidanceLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout layoutUserGuidance) {
    this.rootView = rootView;
    this.layoutUserGuidance = layoutUserGuidance;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserGuidanceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserGuidanceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_guidance_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserGuidanceLayoutBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this explicit check is the only guard against a null
    // root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Both fields hold the same FrameLayout; the cast throws ClassCastException if the root is of
    // another type.
    FrameLayout layoutUserGuidance = (FrameLayout) rootView;

    return new UserGuidanceLayoutBinding((FrameLayout) rootView, layoutUserGuidance);
  }
}
