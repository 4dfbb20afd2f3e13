/*
 * Binds item_select_group_label_layout, a LinearLayout root with four required children: a divider
 * view, a GroupTagsLayout, a BackupImageView and a TextView. inflate creates the tree and always
 * ends in bind. bind looks each child up by id in field order and either returns a holder with
 * final fields or throws a NullPointerException naming the first absent id.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.myviews.GroupTagsLayout;

public final class SelectGroupLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View, so any view class under the divider id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * The views under the groupTagsLayout and typeIcon ids must be GroupTagsLayout and
   * BackupImageView, or bind throws ClassCastException at the assignment.
   */
  @NonNull
  public final GroupTagsLayout groupTagsLayout;

  @NonNull
  public final BackupImageView typeIcon;

  @NonNull
  public final TextView typeName;

  private SelectGroupLabelBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull GroupTagsLayout groupTagsLayout, @NonNull BackupImageView typeIcon,
      @NonNull TextView typeName) {
    this.rootView = rootView;
    this.divider = divider;
    this.groupTagsLayout = groupTagsLayout;
    this.typeIcon = typeIcon;
    this.typeName = typeName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectGroupLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectGroupLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_select_group_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectGroupLabelBinding bind(@NonNull View rootView) {
    int id;
    // A break jumps past the return with id left on the view that was not found.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.groupTagsLayout;
      GroupTagsLayout groupTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTagsLayout == null) {
        break missingId;
      }

      id = R.id.typeIcon;
      BackupImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.typeName;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all four children are found.
      return new SelectGroupLabelBinding((LinearLayout) rootView, divider, groupTagsLayout,
          typeIcon, typeName);
    }
    // For example, if divider and groupTagsLayout are found but typeIcon is absent, id is
    // R.id.typeIcon and that resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
