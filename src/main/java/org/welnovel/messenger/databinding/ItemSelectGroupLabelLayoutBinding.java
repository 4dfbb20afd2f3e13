/*
 * Holds direct references to the views of item_select_group_label_layout: a LinearLayout root
 * containing a divider, a GroupTagsLayout, an icon and a name label. inflate always inflates
 * without attaching, adds the view to the parent itself when asked, and then hands off to bind.
 * bind looks up each child by id and throws a NullPointerException naming the first id it cannot
 * find.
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

/**
 * 群标签列表选择，item
 */
public final class ItemSelectGroupLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final GroupTagsLayout groupTagsLayout;

  @NonNull
  public final BackupImageView typeIcon;

  @NonNull
  public final TextView typeName;

  private ItemSelectGroupLabelLayoutBinding(@NonNull LinearLayout rootView, @NonNull View divider,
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
  public static ItemSelectGroupLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectGroupLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to addView; attachToParent set with a null parent throws
    // on that call.
    View root = inflater.inflate(R.layout.item_select_group_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectGroupLabelLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view that could not be found, for the error message
    int id;
    // Any missing view breaks out of this labeled block with id still holding that view's resource
    // id.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.group_tags_layout;
      GroupTagsLayout groupTagsLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupTagsLayout == null) {
        break missingId;
      }

      id = R.id.type_icon;
      BackupImageView typeIcon = ViewBindings.findChildViewById(rootView, id);
      if (typeIcon == null) {
        break missingId;
      }

      id = R.id.type_name;
      TextView typeName = ViewBindings.findChildViewById(rootView, id);
      if (typeName == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ItemSelectGroupLabelLayoutBinding((LinearLayout) rootView, divider,
          groupTagsLayout, typeIcon, typeName);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows which
    // view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
