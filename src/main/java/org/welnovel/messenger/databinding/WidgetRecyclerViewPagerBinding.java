/*
 * Binds the widget_recycler_view_pager layout. inflate builds the view tree and hands its root to
 * bind. bind finds the single RecyclerView child and wraps it together with the root
 * RelativeLayout. Callers can use either inflate overload, or call bind on a view they have
 * already inflated; bind throws when the child is missing.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class WidgetRecyclerViewPagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvRvgPager;

  private WidgetRecyclerViewPagerBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvRvgPager) {
    this.rootView = rootView;
    this.rvRvgPager = rvRvgPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetRecyclerViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetRecyclerViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, so it is attached only by the addView call below.
    // When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.widget_recycler_view_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetRecyclerViewPagerBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup break out to the error path while id still holds the
    // missing ID, which then names the view in the exception.
    missingId: {
      id = R.id.rv_rvg_pager;
      RecyclerView rvRvgPager = ViewBindings.findChildViewById(rootView, id);
      if (rvRvgPager == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new WidgetRecyclerViewPagerBinding((RelativeLayout) rootView, rvRvgPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
