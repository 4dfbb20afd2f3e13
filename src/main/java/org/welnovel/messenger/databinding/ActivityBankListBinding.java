/*
 * Looks up the five views of the activity_bank_list layout and keeps them in public final fields
 * under a RelativeLayout root. inflate builds the layout and passes its root to bind. bind checks
 * the ids in a fixed order and either returns a binding or throws, naming the first id it could
 * not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.myviews.ClearEditText;
import org.welnovel.ui.myviews.SideBar;

public final class ActivityBankListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView dialog;

  @NonNull
  public final ClearEditText filterEdit;

  @NonNull
  public final RecyclerListView listView;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * The field name follows the layout id R.id.sidrbar, which bind looks up.
   */
  @NonNull
  public final SideBar sidrbar;

  private ActivityBankListBinding(@NonNull RelativeLayout rootView, @NonNull TextView dialog,
      @NonNull ClearEditText filterEdit, @NonNull RecyclerListView listView,
      @NonNull ProgressBar loadingView, @NonNull SideBar sidrbar) {
    this.rootView = rootView;
    this.dialog = dialog;
    this.filterEdit = filterEdit;
    this.listView = listView;
    this.loadingView = loadingView;
    this.sidrbar = sidrbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBankListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching is done by hand below so that bind receives the
    // layout root rather than parent.
    View root = inflater.inflate(R.layout.activity_bank_list, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBankListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any failed lookup breaks out with id naming that view. For example, if dialog and
    // filter_edit are found but listView is not, the exception names listView, and loadingView and
    // sidrbar are never checked.
    missingId: {
      id = R.id.dialog;
      TextView dialog = ViewBindings.findChildViewById(rootView, id);
      if (dialog == null) {
        break missingId;
      }

      id = R.id.filter_edit;
      ClearEditText filterEdit = ViewBindings.findChildViewById(rootView, id);
      if (filterEdit == null) {
        break missingId;
      }

      id = R.id.listView;
      RecyclerListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.sidrbar;
      SideBar sidrbar = ViewBindings.findChildViewById(rootView, id);
      if (sidrbar == null) {
        break missingId;
      }

      // All five lookups must have succeeded to get here, and the cast requires the layout root to
      // be a RelativeLayout.
      return new ActivityBankListBinding((RelativeLayout) rootView, dialog, filterEdit, listView,
          loadingView, sidrbar);
    }
    // Turns the last id tried into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
