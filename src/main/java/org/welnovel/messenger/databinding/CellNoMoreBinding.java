/*
 * Binds the cell_no_more layout, a FrameLayout root with one required TextView child. inflate
 * creates the tree, and bind resolves noMoreView, throwing with the id's resource name when it is
 * absent. So a returned binding always has both fields set.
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

public final class CellNoMoreBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView noMoreView;

  private CellNoMoreBinding(@NonNull FrameLayout rootView, @NonNull TextView noMoreView) {
    this.rootView = rootView;
    this.noMoreView = noMoreView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CellNoMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CellNoMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the next step so bind receives the new root. parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.cell_no_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CellNoMoreBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.noMoreView;
      TextView noMoreView = ViewBindings.findChildViewById(rootView, id);
      if (noMoreView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new CellNoMoreBinding((FrameLayout) rootView, noMoreView);
    }
    // With a single lookup, id can only be R.id.noMoreView here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
