/*
 * Binds the call log screen layout, a FrameLayout root that holds one ListViewPager, so an
 * activity can reach the pager through a field. inflate passes the new view to bind, which throws
 * with the view's resource name if the pager is absent.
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
import org.welnovel.ui.CallLog.ListViewPager;

public final class CallLogActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListViewPager pager;

  private CallLogActivityBinding(@NonNull FrameLayout rootView, @NonNull ListViewPager listViewPager) {
    this.rootView = rootView;
    this.pager = listViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is the layout itself. When attachToParent is
    // true, addView is called on parent directly, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogActivityBinding bind(@NonNull View rootView) {
    // The lookup records its id so that a missing view can be reported by name.
    int id;
    // If listViewPager is not found, the break skips the constructor, and the throw below names
    // that id.
    missingId: {
      id = R.id.listViewPager;
      ListViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // The layout root must be a FrameLayout, or this cast throws ClassCastException.
      return new CallLogActivityBinding((FrameLayout) rootView, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
