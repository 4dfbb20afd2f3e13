package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

import c.m0_2;
import c.o0_2;
import f1.c_2;
import f1.d_2;

/**
 * Binds the views of group_member_item_layout. Every field is final and is set once, by bind, from
 * the inflated root.
 */
public final class GroupMemberItemBinding implements c_2 {
  @m0_2
  private final ConstraintLayout rootView;

  @m0_2
  public final View divider;

  @m0_2
  public final AppCompatImageView ivAdmin;

  @m0_2
  public final BackupImageView ivAvatar;

  @m0_2
  public final TextView tvName;

  @m0_2
  public final TextView tvOnlineStatus;

  @m0_2
  public final TextView tvTitle;

  private GroupMemberItemBinding(@m0_2 ConstraintLayout rootView, @m0_2 View divider,
      @m0_2 AppCompatImageView ivAdmin, @m0_2 BackupImageView ivAvatar,
      @m0_2 TextView tvName, @m0_2 TextView tvOnlineStatus, @m0_2 TextView tvTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivAdmin = ivAdmin;
    this.ivAvatar = ivAvatar;
    this.tvName = tvName;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvTitle = tvTitle;
  }

  @Override
  @m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static GroupMemberItemBinding inflate(@m0_2 LayoutInflater inflater) {
    // No parent is given, so layout parameters declared on the root element are not applied to the
    // returned root.
    return inflate(inflater, null, false);
  }

  @m0_2
  public static GroupMemberItemBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params built from it. Attaching is left to
    // addView, so bind always receives the inflated root and never the parent.
    View root = inflater.inflate(R.layout.group_member_item_layout, parent, false);
    // attachToParent true requires a non-null parent; otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static GroupMemberItemBinding bind(@m0_2 View rootView) {
    // id is set before each lookup so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivAdmin;
      AppCompatImageView ivAdmin = (AppCompatImageView) d_2.a(rootView, id);
      if (ivAdmin == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      BackupImageView ivAvatar = (BackupImageView) d_2.a(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) d_2.a(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = (TextView) d_2.a(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) d_2.a(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, not the missing-view message.
      return new GroupMemberItemBinding((ConstraintLayout) rootView, divider, ivAdmin, ivAvatar,
          tvName, tvOnlineStatus, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
