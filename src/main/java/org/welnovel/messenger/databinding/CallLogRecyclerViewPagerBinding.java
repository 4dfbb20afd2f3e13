/*
 * Gives typed access to a RelativeLayout that holds a single RecyclerListView with id listView.
 * inflate and bind follow the same inflate-then-resolve path as the other view bindings.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;

public final class CallLogRecyclerViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerListView listView;

  private CallLogRecyclerViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogRecyclerViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogRecyclerViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; attaching happens afterwards, and only when requested.
    View root = inflater.inflate(R.layout.call_log_recycler_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogRecyclerViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, a break here always reports listView.
    missingId: {
      id = R.id.listView;
      RecyclerListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a RelativeLayout, or if the view under
      // listView is not a RecyclerListView.
      return new CallLogRecyclerViewPagerBinding((RelativeLayout) rootView, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
