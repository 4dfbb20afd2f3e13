/*
 * Binds the layout_moment_empty layout to a typed holder for its one text view. Callers either
 * inflate, which builds the view tree and passes its root to bind, or call bind on an existing
 * root. bind finds the tv_empty child and throws if it is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class MomentEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView emptyText;

  private MomentEmptyBinding(@NonNull LinearLayout rootView, @NonNull TextView tvEmpty) {
    this.root = rootView;
    this.emptyText = tvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static MomentEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MomentEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params; the view joins the
    // parent only through the addView below.
    View root = inflater.inflate(R.layout.layout_moment_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MomentEmptyBinding bind(@NonNull View rootView) {
    // Leaves the block when the view is missing; id then names it.
    int id;
    missingId: {
      id = R.id.tv_empty;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The root must be the LinearLayout itself, otherwise the cast throws ClassCastException.
      return new MomentEmptyBinding((LinearLayout) rootView, emptyText);
    }
    // getResourceName turns the numeric id into its resource name, so the message says which view
    // is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
