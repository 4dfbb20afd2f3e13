/*
 * Holds typed references to the six child views of the item_group_channel layout under a
 * RelativeLayout root. Callers get an instance through inflate or bind; inflate always ends in
 * bind, which resolves every child by id, so a returned binding never holds a null view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ItemGroupChannelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameHead;

  @NonNull
  public final BackupImageView ivHeadPhoto;

  @NonNull
  public final ImageView ivType;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tvMemberNumber;

  @NonNull
  public final TextView tvName;

  private ItemGroupChannelBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameHead, @NonNull BackupImageView ivHeadPhoto,
      @NonNull ImageView ivType, @NonNull View line, @NonNull TextView tvMemberNumber,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.frameHead = frameHead;
    this.ivHeadPhoto = ivHeadPhoto;
    this.ivType = ivType;
    this.line = line;
    this.tvMemberNumber = tvMemberNumber;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params unless attachToParent is true, and in that case it
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.item_group_channel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupChannelBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first absent view; only that id is reported, so
    // with several missing the message names frame_head before any later one.
    missingId: {
      id = R.id.frame_head;
      FrameLayout frameHead = ViewBindings.findChildViewById(rootView, id);
      if (frameHead == null) {
        break missingId;
      }

      id = R.id.iv_head_photo;
      BackupImageView ivHeadPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadPhoto == null) {
        break missingId;
      }

      id = R.id.iv_type;
      ImageView ivType = ViewBindings.findChildViewById(rootView, id);
      if (ivType == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.tv_member_number;
      TextView tvMemberNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberNumber == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root type fails here with
      // ClassCastException rather than the missing-id error.
      return new ItemGroupChannelBinding((RelativeLayout) rootView, frameHead, ivHeadPhoto, ivType,
          line, tvMemberNumber, tvName);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
