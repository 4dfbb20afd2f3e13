package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.view.RecyclerView;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.view.potatoswiperefresh.SwipeRefreshLayout;

import c.m0_2;
import c.o0_2;
import f1.c_2;
import f1.d_2;

/**
 * Binds layout_circlerefresh_moment. Only swipe_target is looked up by id, and both remaining
 * fields point at the root.
 */
public final class CircleRefreshMomentBinding implements c_2 {
  @m0_2
  private final SwipeRefreshLayout rootView;

  @m0_2
  public final RecyclerView swipeTarget;

  @m0_2
  public final SwipeRefreshLayout swipeToLoadLayout;

  private CircleRefreshMomentBinding(@m0_2 SwipeRefreshLayout rootView,
      @m0_2 RecyclerView swipeTarget, @m0_2 SwipeRefreshLayout swipeToLoadLayout) {
    this.rootView = rootView;
    this.swipeTarget = swipeTarget;
    this.swipeToLoadLayout = swipeToLoadLayout;
  }

  @Override
  @m0_2
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static CircleRefreshMomentBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static CircleRefreshMomentBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so bind gets the SwipeRefreshLayout root; attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_circlerefresh_moment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static CircleRefreshMomentBinding bind(@m0_2 View rootView) {
    // The root view itself is also the swipe-to-load layout.
    int id;
    missingId: {
      id = R.id.swipe_target;
      RecyclerView swipeTarget = (RecyclerView) d_2.a(rootView, id);
      if (swipeTarget == null) {
        break missingId;
      }

      // No lookup happens here, so this step never ends the block. A root of another type throws
      // ClassCastException.
      SwipeRefreshLayout swipeToLoadLayout = (SwipeRefreshLayout) rootView;

      return new CircleRefreshMomentBinding((SwipeRefreshLayout) rootView, swipeTarget,
          swipeToLoadLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
