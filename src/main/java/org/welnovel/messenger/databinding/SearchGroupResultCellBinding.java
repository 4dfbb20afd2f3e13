/*
 * Wraps the search_group_result_cell layout and gives callers its child views as typed final
 * fields, so they need no repeated lookups. Both inflate overloads lead to bind. bind looks up
 * each required child by ID in a fixed order and casts the root to LinearLayout. It then either
 * builds the instance or throws with the name of the first ID it could not find. The root also
 * serves as the container field, so rootView and container are the same object, and every field is
 * set once in the private constructor.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class SearchGroupResultCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BackupImageView avatar;

  @NonNull
  public final TextView brief;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout groupInfo;

  @NonNull
  public final TextView labels;

  @NonNull
  public final TextView locationInfo;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView number;

  @NonNull
  public final Button statusBtn;

  private SearchGroupResultCellBinding(@NonNull LinearLayout rootView,
      @NonNull BackupImageView avatar, @NonNull TextView brief, @NonNull LinearLayout container,
      @NonNull View divider, @NonNull LinearLayout groupInfo, @NonNull TextView labels,
      @NonNull TextView locationInfo, @NonNull TextView name, @NonNull TextView number,
      @NonNull Button statusBtn) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.brief = brief;
    this.container = container;
    this.divider = divider;
    this.groupInfo = groupInfo;
    this.labels = labels;
    this.locationInfo = locationInfo;
    this.name = name;
    this.number = number;
    this.statusBtn = statusBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchGroupResultCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the result detached, so the root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchGroupResultCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and adds the view by hand afterwards. This way bind
    // receives the inflated root and not the parent, and the root still takes layout params from a
    // non-null parent.
    View root = inflater.inflate(R.layout.search_group_result_cell, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchGroupResultCellBinding bind(@NonNull View rootView) {
    // Holds the last ID that was looked up, so after a break it names the view that was missing.
    int id;
    // Each break skips the return and falls through to the throw after the block; a layout with
    // every view present leaves only through the return.
    missingId: {
      id = R.id.avatar;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when none has the ID.
      BackupImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.brief;
      TextView brief = ViewBindings.findChildViewById(rootView, id);
      if (brief == null) {
        break missingId;
      }

      // container is the root cast directly, with no ID check. A root that is not a LinearLayout
      // throws ClassCastException here, not the missing-view error.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_info;
      LinearLayout groupInfo = ViewBindings.findChildViewById(rootView, id);
      if (groupInfo == null) {
        break missingId;
      }

      id = R.id.labels;
      TextView labels = ViewBindings.findChildViewById(rootView, id);
      if (labels == null) {
        break missingId;
      }

      id = R.id.location_info;
      TextView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.number;
      TextView number = ViewBindings.findChildViewById(rootView, id);
      if (number == null) {
        break missingId;
      }

      id = R.id.status_btn;
      Button statusBtn = ViewBindings.findChildViewById(rootView, id);
      if (statusBtn == null) {
        break missingId;
      }

      return new SearchGroupResultCellBinding((LinearLayout) rootView, avatar, brief, container,
          divider, groupInfo, labels, locationInfo, name, number, statusBtn);
    }
    // getResourceName gives the full package:type/entry name, so a missing status_btn is reported
    // as "...:id/status_btn" instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
