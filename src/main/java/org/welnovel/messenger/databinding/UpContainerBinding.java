/*
 * Wraps the up-container layout's LinearLayout root and no child views. inflate builds the tree,
 * optionally attaches it, and bind casts the root into the binding.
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

public final class UpContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private UpContainerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpContainerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, so a parent only supplies layout params; a true attachToParent requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.layout_up_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpContainerBinding bind(@NonNull View rootView) {
    // With no children to look up, bind's only checks are this null test and the LinearLayout cast
    // below. The cast throws ClassCastException for any other root type.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new UpContainerBinding((LinearLayout) rootView);
  }
}
