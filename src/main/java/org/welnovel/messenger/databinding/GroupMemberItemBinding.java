/*
 * Binds R.layout.group_member_item_layout: a ConstraintLayout holding a divider, an
 * AppCompatImageView ivAdmin, a BackupImageView ivAvatar and three text views. The inflate methods
 * create the layout and defer to bind. bind finds the six children by id, casts each to its field
 * type and returns a binding only when every one exists. Otherwise it throws a
 * NullPointerException naming the first id not found.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupMemberItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivAdmin;

  @NonNull
  public final BackupImageView ivAvatar;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvTitle;

  /**
   * Parameters must line up with bind's arguments. tvName, tvOnlineStatus and tvTitle share the
   * TextView type, so the compiler would not catch an order mistake.
   */
  private GroupMemberItemBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView ivAdmin, @NonNull BackupImageView ivAvatar,
      @NonNull TextView tvName, @NonNull TextView tvOnlineStatus, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAdmin = ivAdmin;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, shapes the root's layout params. attachToRoot stays false so the
    // inflater returns the item root itself.
    View root = inflater.inflate(R.layout.group_member_item_layout, parent, false);
    // A true flag with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupMemberItemBinding bind(@NonNull View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      // A view with this id that is not an AppCompatImageView throws a ClassCastException here.
      AppCompatImageView ivAdmin = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      BackupImageView ivAvatar = (BackupImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be a ConstraintLayout.
      return new GroupMemberItemBinding((ConstraintLayout) rootView, divider, ivAdmin, ivAvatar,
          tvName, tvOnlineStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
