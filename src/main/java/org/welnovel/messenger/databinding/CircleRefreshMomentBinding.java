/*
 * Binds R.layout.layout_circlerefresh_moment, whose root is a SwipeRefreshLayout containing a
 * RecyclerView with id swipe_target. Only that RecyclerView is looked up by id. A missing
 * swipe_target raises a NullPointerException naming that id, and inflate defers to bind after any
 * attach.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CircleRefreshMomentBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerView swipeTarget;

  /**
   * Public counterpart of the private rootView field. bind sets both from the same root.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToLoadLayout;

  private CircleRefreshMomentBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerView swipeTarget, @NonNull SwipeRefreshLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleRefreshMomentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleRefreshMomentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for layout params only, and attaching is left to the check below, so
    // inflate returns this layout's root.
    View root = inflater.inflate(R.layout.layout_circlerefresh_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleRefreshMomentBinding bind(@NonNull View rootView) {
    // The root view itself is also the swipe-to-load layout.
    int id;
    missingId: {
      id = R.id.swipe_target;
      RecyclerView swipeTarget = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // There is no id lookup here, so a root of another class fails this cast with a
      // ClassCastException instead of the missing-view error.
      SwipeRefreshLayout swipeToLoadLayout = (SwipeRefreshLayout) rootView;

      return new CircleRefreshMomentBinding((SwipeRefreshLayout) rootView, swipeTarget,
          swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
