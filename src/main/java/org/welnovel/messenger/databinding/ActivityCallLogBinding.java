/*
 * Binds the call log screen layout, whose only required child is a ListViewPager found by id under
 * a FrameLayout root. Both inflate overloads hand the inflated view to bind. bind returns the
 * binding, or throws a NullPointerException naming the pager's id if the pager is absent.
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

public final class ActivityCallLogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListViewPager listViewPager;

  private ActivityCallLogBinding(@NonNull FrameLayout rootView,
      @NonNull ListViewPager listViewPager) {
    this.rootView = rootView;
    this.listViewPager = listViewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCallLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here, because attaching is done explicitly below.
    // A null parent with attachToParent true therefore fails in addView.
    View root = inflater.inflate(R.layout.activity_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCallLogBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out to the error path. That path resolves the id to its resource name
    // for the exception message.
    missingId: {
      id = R.id.listViewPager;
      ListViewPager listViewPager = ViewBindings.findChildViewById(rootView, id);
      if (listViewPager == null) {
        break missingId;
      }

      return new ActivityCallLogBinding((FrameLayout) rootView, listViewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
