/*
 * Holds typed references to a RelativeLayout root, a BackupImageView and a name TextView from
 * chat_attach_robot_item_layout. Creation goes from inflate to bind, or straight to bind with an
 * existing view. bind confirms both children exist before calling the private constructor.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ChatAttachRobotItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivImg;

  @NonNull
  public final TextView tvName;

  private ChatAttachRobotItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView ivImg, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivImg = ivImg;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatAttachRobotItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching, so no LayoutParams are
    // built for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatAttachRobotItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches here, so the call returns the inflated root and not parent; parent only
    // contributes LayoutParams.
    View root = inflater.inflate(R.layout.chat_attach_robot_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatAttachRobotItemLayoutBinding bind(@NonNull View rootView) {
    // The first missing required child breaks out with its id for the error message.
    int id;
    // A missing iv_img is reported before tv_name is looked up, because the break leaves id at the
    // value of the failed lookup.
    missingId: {
      id = R.id.iv_img;
      BackupImageView ivImg = ViewBindings.findChildViewById(rootView, id);
      if (ivImg == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // bind requires a RelativeLayout root; any other root makes this cast throw
      // ClassCastException.
      return new ChatAttachRobotItemLayoutBinding((RelativeLayout) rootView, ivImg, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
