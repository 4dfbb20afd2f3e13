/*
 * Binds miniprogram_recent_use_layout, a RelativeLayout holding an ExtendListHeader and a
 * SearchLayout, and also exposes the root as pullToRefreshHeaderContent. inflate builds the tree
 * and passes it to bind, which requires extend_header, casts the root and then requires
 * searchLayout, in that order. Any failure throws before a binding exists, so a returned binding
 * has every field set.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.miniProgram.widget.SearchLayout;
import org.welnovel.ui.miniProgram.widget.pullextend.ExtendListHeader;

public final class MiniprogramRecentUseLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExtendListHeader extendHeader;

  @NonNull
  public final RelativeLayout pullToRefreshHeaderContent;

  @NonNull
  public final SearchLayout searchLayout;

  private MiniprogramRecentUseLayoutBinding(@NonNull final RelativeLayout rootView,
      @NonNull final ExtendListHeader extendHeader,
      @NonNull final RelativeLayout pullToRefreshHeaderContent,
      @NonNull final SearchLayout searchLayout) {
    this.rootView = rootView;
    this.extendHeader = extendHeader;
    this.pullToRefreshHeaderContent = pullToRefreshHeaderContent;
    this.searchLayout = searchLayout;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniprogramRecentUseLayoutBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniprogramRecentUseLayoutBinding inflate(@NonNull final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Attachment is never left to the inflater; addView below does it and needs a non-null parent.
    final View root = inflater.inflate(R.layout.miniprogram_recent_use_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniprogramRecentUseLayoutBinding bind(@NonNull final View rootView) {
    // Only the root's descendants are searched. If the root is not a ViewGroup, this returns null
    // and throws with the extend_header ID.
    final ExtendListHeader extendHeader = ViewBindings.findChildViewById(rootView,
        R.id.extend_header);
    if (extendHeader == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.extend_header)));
    }

    // The cast comes after the first lookup, so a ViewGroup root of another type passes the
    // extend_header check and fails here with ClassCastException before searchLayout is checked.
    final RelativeLayout pullToRefreshHeaderContent = (RelativeLayout) rootView;

    final SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, R.id.searchLayout);
    if (searchLayout == null) {
      throw new NullPointerException("Missing required view with ID: ".concat(rootView
          .getResources().getResourceName(R.id.searchLayout)));
    }

    return new MiniprogramRecentUseLayoutBinding((RelativeLayout) rootView, extendHeader,
        pullToRefreshHeaderContent, searchLayout);
  }
}
