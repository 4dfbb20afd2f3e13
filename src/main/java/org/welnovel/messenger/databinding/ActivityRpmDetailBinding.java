/*
 * Binds the activity_rpm_detail layout, a FrameLayout holding a LoadingView and a
 * RecyclerListView, to two typed fields. The inflate overloads build the tree and call bind, which
 * checks both children by id and throws if either is missing. Otherwise it creates the binding,
 * whose root getRoot returns.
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
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.myviews.LoadingView;

public final class ActivityRpmDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final RecyclerListView receivedList;

  /**
   * Only bind constructs this, after confirming that both views exist.
   */
  private ActivityRpmDetailBinding(@NonNull FrameLayout rootView, @NonNull LoadingView loadingView,
      @NonNull RecyclerListView receivedList) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.receivedList = receivedList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRpmDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRpmDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the layout root is returned; attaching is done below when
    // requested.
    View root = inflater.inflate(R.layout.activity_rpm_detail, parent, false);
    // A true flag needs a non-null parent, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRpmDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If loadingView is absent, id still holds its id when the block exits, so the message names
    // it rather than receivedList.
    missingId: {
      id = R.id.loadingView;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.receivedList;
      RecyclerListView receivedList = ViewBindings.findChildViewById(rootView, id);
      if (receivedList == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new ActivityRpmDetailBinding((FrameLayout) rootView, loadingView, receivedList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
