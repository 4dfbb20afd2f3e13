/*
 * Gives typed access to a SwipeToLoadLayout root holding a header, a footer and a
 * RecyclerListView. bind looks up three children. The header and footer views are each handed to
 * their own binding class, so those fields expose nested bindings rather than bare views, while
 * the list is stored as found. The root is stored twice, as rootView and as swipeToLoadLayout.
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

public final class LayoutSendmomentSelectlocationBinding implements ViewBinding {
  @NonNull
  private final SwipeToLoadLayout rootView;

  @NonNull
  public final LayoutCircleFooterBinding swipeLoadMoreFooter;

  @NonNull
  public final LayoutCircleHeaderBinding swipeRefreshHeader;

  @NonNull
  public final RecyclerListView swipeTarget;

  @NonNull
  public final SwipeToLoadLayout swipeToLoadLayout;

  private LayoutSendmomentSelectlocationBinding(@NonNull SwipeToLoadLayout rootView,
      @NonNull LayoutCircleFooterBinding swipeLoadMoreFooter,
      @NonNull LayoutCircleHeaderBinding swipeRefreshHeader,
      @NonNull RecyclerListView swipeTarget, @NonNull SwipeToLoadLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.swipeLoadMoreFooter = swipeLoadMoreFooter;
    this.swipeRefreshHeader = swipeRefreshHeader;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @NonNull
  public SwipeToLoadLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSendmomentSelectlocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSendmomentSelectlocationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false so that the returned view is the inflated layout itself; it
    // is added to parent only when attachToParent asks for it.
    View root = inflater.inflate(R.layout.layout_sendmoment_selectlocation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSendmomentSelectlocationBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block and report its id.
    int id;
    missingId: {
      // The footer is looked up as a plain View, since only its own binding class needs the
      // concrete type.
      id = R.id.swipe_load_more_footer;
      View swipeLoadMoreFooter = ViewBindings.findChildViewById(rootView, id);
      if (swipeLoadMoreFooter == null) {
        break missingId;
      }
      // The nested binding is built as soon as the footer is found, before the header and list are
      // even looked up.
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

      // No lookup is needed because this field is the root itself; getRoot() and swipeToLoadLayout
      // return the same object, and a root of another class fails the cast with
      // ClassCastException.
      SwipeToLoadLayout swipeToLoadLayout = (SwipeToLoadLayout) rootView;

      return new LayoutSendmomentSelectlocationBinding((SwipeToLoadLayout) rootView,
          binding_swipeLoadMoreFooter, binding_swipeRefreshHeader, swipeTarget, swipeToLoadLayout);
    }
    // id holds the id that failed, for example swipe_target when header and footer were found but
    // the list was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
