/*
 * Wraps one inflated activity_nearby_people layout and exposes its three child views as typed
 * fields, which are final and checked non-null once when the binding is built. Both inflate
 * overloads end in bind, which looks up each child by id and either builds the binding or fails
 * naming the first missing view.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import org.welnovel.ui.nearby.view.GreetNotifyView;

public final class NearbyPeopleBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final GreetNotifyView greetNotifyView;
  @NonNull
  public final RecyclerListView listView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private NearbyPeopleBinding(@NonNull RelativeLayout rootView,
      @NonNull GreetNotifyView greeterNotifyView, @NonNull RecyclerListView listView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.greetNotifyView = greeterNotifyView;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NearbyPeopleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NearbyPeopleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs; attaching to
    // parent here would return the parent instead. The root is then added by hand. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_nearby_people, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NearbyPeopleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so on break id still names the view that was not
    // found. For example, if listView is absent the message carries the resource name of
    // R.id.listView.
    missingId: {
      id = R.id.greeterNotifyView;
      GreetNotifyView greetNotifyView = ViewBindings.findChildViewById(rootView, id);
      if (greetNotifyView == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type fails this cast with
      // ClassCastException.
      return new NearbyPeopleBinding((RelativeLayout) rootView, greetNotifyView, listView,
          refreshLayout);
    }
    // Reached only through a break; the resource name turns the numeric id into a readable name
    // for the error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
