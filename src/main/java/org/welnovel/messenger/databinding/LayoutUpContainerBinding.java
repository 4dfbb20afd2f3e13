/*
 * Wraps the layout_up_container view tree, whose only referenced view is its root LinearLayout.
 * The inflate overloads feed into bind, which does no child lookups and only checks the root for
 * null and casts it.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import org.welnovel.messenger.R;

public final class LayoutUpContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutUpContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUpContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutUpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_up_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUpContainerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail first, this check is the only guard giving a null root a named
    // failure, since the @NonNull annotation is not enforced at runtime.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the root to be a LinearLayout; any other view type throws ClassCastException here.
    return new LayoutUpContainerBinding((LinearLayout) rootView);
  }
}
