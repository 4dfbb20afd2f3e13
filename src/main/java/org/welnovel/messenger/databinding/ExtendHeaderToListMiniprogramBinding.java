/*
 * Holds typed references to the views of the extend_header_to_list_miniprogram layout: a search
 * layout, close and delete icons, a recent-use area, a RecyclerListView and related containers.
 * inflate builds the tree and passes the root to bind, which resolves eleven children by ID in
 * field order. It stops at the first absent child and reports it through a NullPointerException.
 * The root RelativeLayout serves twice, as the getRoot value and as pullToRefreshHeaderContent, so
 * both refer to one object.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.miniProgram.widget.SearchLayout;
import org.welnovel.ui.miniProgram.widget.pullextend.ExpendPoint;

public final class ExtendHeaderToListMiniprogramBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ExpendPoint expendPoint;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivDel;

  @NonNull
  public final RelativeLayout layoutDeleteArea;

  @NonNull
  public final LinearLayout layoutRecent;

  @NonNull
  public final RelativeLayout layoutRecentList;

  @NonNull
  public final View line;

  @NonNull
  public final RecyclerListView list;

  /**
   * Same object as rootView: bind assigns the root here instead of searching for a child, so
   * changes made through this field affect the view returned by getRoot.
   */
  @NonNull
  public final RelativeLayout pullToRefreshHeaderContent;

  @NonNull
  public final SearchLayout searchLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvRecentUse;

  private ExtendHeaderToListMiniprogramBinding(@NonNull RelativeLayout rootView,
      @NonNull ExpendPoint expendPoint, @NonNull ImageView ivClose, @NonNull ImageView ivDel,
      @NonNull RelativeLayout layoutDeleteArea, @NonNull LinearLayout layoutRecent,
      @NonNull RelativeLayout layoutRecentList, @NonNull View line, @NonNull RecyclerListView list,
      @NonNull RelativeLayout pullToRefreshHeaderContent, @NonNull SearchLayout searchLayout,
      @NonNull TextView title, @NonNull TextView tvRecentUse) {
    this.rootView = rootView;
    this.expendPoint = expendPoint;
    this.ivClose = ivClose;
    this.ivDel = ivDel;
    this.layoutDeleteArea = layoutDeleteArea;
    this.layoutRecent = layoutRecent;
    this.layoutRecentList = layoutRecentList;
    this.line = line;
    this.list = list;
    this.pullToRefreshHeaderContent = pullToRefreshHeaderContent;
    this.searchLayout = searchLayout;
    this.title = title;
    this.tvRecentUse = tvRecentUse;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtendHeaderToListMiniprogramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtendHeaderToListMiniprogramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the parent only supplies layout params. Attachment happens
    // through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.extend_header_to_list_miniprogram, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtendHeaderToListMiniprogramBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and a null result breaks out with id set to the failing ID,
    // which the code after the block turns into a readable name.
    missingId: {
      id = R.id.expend_point;
      ExpendPoint expendPoint = ViewBindings.findChildViewById(rootView, id);
      if (expendPoint == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivDel;
      ImageView ivDel = ViewBindings.findChildViewById(rootView, id);
      if (ivDel == null) {
        break missingId;
      }

      id = R.id.layoutDeleteArea;
      RelativeLayout layoutDeleteArea = ViewBindings.findChildViewById(rootView, id);
      if (layoutDeleteArea == null) {
        break missingId;
      }

      id = R.id.layoutRecent;
      LinearLayout layoutRecent = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecent == null) {
        break missingId;
      }

      id = R.id.layoutRecentList;
      RelativeLayout layoutRecentList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentList == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      // The header content is the root itself, so it needs no lookup or null check. The cast
      // throws ClassCastException here, before the last three lookups, if the inflated root is not
      // a RelativeLayout.
      RelativeLayout pullToRefreshHeaderContent = (RelativeLayout) rootView;

      id = R.id.searchLayout;
      SearchLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvRecentUse;
      TextView tvRecentUse = ViewBindings.findChildViewById(rootView, id);
      if (tvRecentUse == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root is cast again for the rootView field.
      return new ExtendHeaderToListMiniprogramBinding((RelativeLayout) rootView, expendPoint, ivClose,
          ivDel, layoutDeleteArea, layoutRecent, layoutRecentList, line, list,
          pullToRefreshHeaderContent, searchLayout, title, tvRecentUse);
    }
    // The block exits here only through a break, so id names the first view not found. For
    // example, if the first seven lookups succeed and the list is absent, id equals R.id.list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
