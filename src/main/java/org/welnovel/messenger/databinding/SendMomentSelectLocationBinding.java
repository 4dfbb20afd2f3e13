/*
 * Binds the location picker layout, whose root is a SwipeToLoadLayout around a refresh header, a
 * load-more footer and a RecyclerListView as the swipe target. bind finds each child in order and
 * wraps the header and footer in their own nested bindings. If a child is missing, it throws with
 * the first id it cannot find. The root is exposed both through getRoot and through the
 * swipeLoadLayout field, and both hold the same object.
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
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout;

public final class SendMomentSelectLocationBinding implements ViewBinding {
  @NonNull
  private final SwipeToLoadLayout rootView;

  /**
   * A nested binding for the footer; the views inside it are resolved by
   * LayoutCircleFooterBinding.bind, not here.
   */
  @NonNull
  public final LayoutCircleFooterBinding loadMoreFooter;

  @NonNull
  public final LayoutCircleHeaderBinding refreshHeader;

  @NonNull
  public final RecyclerListView recyclerView;

  /**
   * The same object as rootView, exposed as a field so callers can use it as a SwipeToLoadLayout
   * directly.
   */
  @NonNull
  public final SwipeToLoadLayout swipeLoadLayout;

  private SendMomentSelectLocationBinding(@NonNull SwipeToLoadLayout rootView,
      @NonNull LayoutCircleFooterBinding swipeLoadMoreFooter,
      @NonNull LayoutCircleHeaderBinding swipeRefreshHeader, @NonNull RecyclerListView swipeTarget,
      @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.loadMoreFooter = swipeLoadMoreFooter;
    this.refreshHeader = swipeRefreshHeader;
    this.recyclerView = swipeTarget;
    this.swipeLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public SwipeToLoadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendMomentSelectLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SendMomentSelectLocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is the SwipeToLoadLayout itself. parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_sendmoment_selectlocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendMomentSelectLocationBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      // The footer is bound right after its lookup, so any exception thrown by
      // LayoutCircleFooterBinding.bind comes out before the header is even looked up.
      LayoutCircleFooterBinding binding_swipeLoadMoreFooter = LayoutCircleFooterBinding.bind(swipeLoadMoreFooter);

      id = R.id.swipe_refresh_header;
      View swipeRefreshHeader = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshHeader == null) {
        break missingId;
      }
      LayoutCircleHeaderBinding binding_swipeRefreshHeader = LayoutCircleHeaderBinding.bind(swipeRefreshHeader);

      id = R.id.swipe_target;
      RecyclerListView swipeTarget = ViewBindings.findChildViewById(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // The swipe layout is the root itself, so it needs no lookup. The cast throws
      // ClassCastException if the layout root has another type.
      SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView;

      return new SendMomentSelectLocationBinding((SwipeToLoadLayout) rootView,
          binding_swipeLoadMoreFooter, binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    // id holds the last lookup tried. For example, it is swipe_refresh_header when the footer was
    // found but the header was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
