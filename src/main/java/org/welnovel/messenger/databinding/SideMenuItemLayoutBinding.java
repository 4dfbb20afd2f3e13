/*
 * Wraps the side_menu_item_layout layout, a row with an icon, a main label and a right-hand label,
 * as typed fields. inflate inflates detached and passes the root to bind. bind reuses the root
 * LinearLayout as content and then finds the three children by ID. A missing child ends bind with
 * a NullPointerException naming that ID.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class SideMenuItemLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView rightTV;

  @NonNull
  public final TextView tv;

  private SideMenuItemLayoutBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout content,
      @NonNull ImageView iv, @NonNull TextView rightTV, @NonNull TextView tv) {
    this.rootView = rootView;
    this.content = content;
    this.iv = iv;
    this.rightTV = rightTV;
    this.tv = tv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SideMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the row unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SideMenuItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so bind receives the row itself; a true attachToParent then needs a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.side_menu_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SideMenuItemLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // content is the root itself, and this cast runs before any ID lookup. A root that is not a
      // LinearLayout therefore fails with ClassCastException before any missing-ID check.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      // The resource ID right_t_v is exposed as the field rightTV.
      id = R.id.right_t_v;
      TextView rightTV = ViewBindings.findChildViewById(rootView, id);
      if (rightTV == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      // rootView and content are the same LinearLayout.
      return new SideMenuItemLayoutBinding((LinearLayout) rootView, content, iv, rightTV, tv);
    }
    // id names the first of iv, right_t_v or tv that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
