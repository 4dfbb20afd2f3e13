/*
 * Gives typed access to the views of the drawer profile cell layout, including the custom
 * BackupImageView and DotCounterView. inflate builds R.layout.drawer_profile_cell_layout,
 * optionally attaches it to a parent, and passes the root to bind. bind fetches the seven children
 * by id in a fixed order and stops at the first one that is absent. The root must be a
 * FrameLayout, because bind casts it when constructing the binding.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.myviews.DotCounterView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerProfileCellBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is not exposed as a public field.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BackupImageView avatarImage;

  @NonNull
  public final ImageView btnCloud;

  @NonNull
  public final ImageView btnShowAccount;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final DotCounterView messagePromptDot;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPhone;

  private DrawerProfileCellBinding(@NonNull FrameLayout rootView,
      @NonNull BackupImageView avatarImage, @NonNull ImageView btnCloud,
      @NonNull ImageView btnShowAccount, @NonNull LinearLayout infoLayout,
      @NonNull DotCounterView messagePromptDot, @NonNull TextView tvName,
      @NonNull TextView tvPhone) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.btnCloud = btnCloud;
    this.btnShowAccount = btnShowAccount;
    this.infoLayout = infoLayout;
    this.messagePromptDot = messagePromptDot;
    this.tvName = tvName;
    this.tvPhone = tvPhone;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerProfileCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerProfileCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and then added by hand, so bind gets the layout root rather
    // than the parent.
    View root = inflater.inflate(R.layout.drawer_profile_cell_layout, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerProfileCellBinding bind(@NonNull View rootView) {
    // A failed lookup breaks out with the id of the missing view.
    int id;
    missingId: {
      // Lookups run in this order and stop at the first miss. If both btnCloud and tvPhone are
      // absent, only btnCloud is reported.
      id = R.id.avatarImage;
      BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.btnCloud;
      ImageView btnCloud = ViewBindings.findChildViewById(rootView, id);
      if (btnCloud == null) {
        break missingId;
      }

      id = R.id.btnShowAccount;
      ImageView btnShowAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAccount == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      // findChildViewById is generic, so its result is cast to the declared type. A view with this
      // id but of another class fails with ClassCastException here.
      LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.messagePromptDot;
      DotCounterView messagePromptDot = ViewBindings.findChildViewById(rootView, id);
      if (messagePromptDot == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      // The root is cast only after every lookup succeeds. So a root that is not a FrameLayout but
      // also has missing children reports the missing id rather than a ClassCastException.
      return new DrawerProfileCellBinding((FrameLayout) rootView, avatarImage, btnCloud,
          btnShowAccount, infoLayout, messagePromptDot, tvName, tvPhone);
    }
    // The numeric id of the first view not found becomes a resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
