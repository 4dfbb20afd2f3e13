/*
 * Wraps the inflated album list layout, whose SwipeRefreshLayout root holds a RecyclerListView,
 * and exposes those views as final fields. Both inflate overloads end in bind. bind checks the
 * child by id and builds the instance, so callers reach the views through the fields instead of
 * repeated lookups.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;

public final class AlbumLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RecyclerListView swipeTarget;

  /**
   * Holds the same object that getRoot() returns, because bind passes the root for both
   * constructor arguments.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToLoadLayout;

  private AlbumLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RecyclerListView swipeTarget, @NonNull SwipeRefreshLayout swipeToLoadLayout) {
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
  public static AlbumLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root stays detached and LayoutInflater ignores the root's
    // own layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AlbumLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means the inflater never attaches the view; a given parent only supplies
    // layout params. Attaching is done below, so bind always receives the layout's own root.
    View root = inflater.inflate(R.layout.layout_album, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AlbumLayoutBinding bind(@NonNull View rootView) {
    // The root itself serves as the swipe layout; only the list child is looked up.
    int id;
    missingId: {
      id = R.id.swipe_target;
      RecyclerListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the inflated root is a SwipeRefreshLayout.
      SwipeRefreshLayout swipeToLoadLayout = (SwipeRefreshLayout) rootView;

      return new AlbumLayoutBinding((SwipeRefreshLayout) rootView, swipeTarget, swipeToLoadLayout);
    }
    // Only reached through break, so id holds the lookup that failed; getResourceName turns it
    // into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
