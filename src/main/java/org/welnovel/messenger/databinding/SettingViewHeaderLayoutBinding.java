/*
 * Wraps the setting_view_header_layout layout, a header with avatar, QR code, arrow, name, phone,
 * ID, online-status text, a status view and a counter dot. Both inflate overloads inflate detached
 * and pass the root to bind. bind finds all ten children by ID in a fixed order, casts the root to
 * ConstraintLayout, and stores everything once in the private constructor. If any child is
 * missing, bind throws a NullPointerException naming the first absent ID, so every field of a
 * returned instance is non-null.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.myviews.StatusView;

public final class SettingViewHeaderLayoutBinding implements ViewBinding {
  /**
   * The outer ConstraintLayout; getRoot returns it, and it differs from avatarLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackupImageView avatar;

  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final AppCompatImageView ivQrCode;

  @NonNull
  public final DotCounterView messagePromptDot;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvOnlineStatus;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPotatoId;

  private SettingViewHeaderLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackupImageView avatar, @NonNull ConstraintLayout avatarLayout,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivQrCode,
      @NonNull DotCounterView messagePromptDot, @NonNull StatusView statusView,
      @NonNull TextView tvName, @NonNull TextView tvOnlineStatus, @NonNull TextView tvPhone,
      @NonNull TextView tvPotatoId) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarLayout = avatarLayout;
    this.ivArrow = ivArrow;
    this.ivQrCode = ivQrCode;
    this.messagePromptDot = messagePromptDot;
    this.statusView = statusView;
    this.tvName = tvName;
    this.tvOnlineStatus = tvOnlineStatus;
    this.tvPhone = tvPhone;
    this.tvPotatoId = tvPotatoId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingViewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // A convenience overload: no parent and no attaching, so the caller places getRoot in a
    // container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingViewHeaderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, which is what bind needs.
    // Attaching, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.setting_view_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingViewHeaderLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one shared exit: each failed lookup breaks to the error path with id
    // still set.
    missingId: {
      id = R.id.avatar;
      // The lookup searches all descendants of the root, so avatar is found even if it sits inside
      // avatarLayout. The order of checks does not depend on nesting.
      BackupImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      // avatarLayout is a child found by ID, not the root. Here no field stands for the root,
      // unlike container in SearchGroupResultCellBinding.
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.messagePromptDot;
      // DotCounterView and StatusView are project view classes. The assignment casts the found
      // view, so a different class with this ID throws ClassCastException.
      DotCounterView messagePromptDot = ViewBindings.findChildViewById(rootView, id);
      if (messagePromptDot == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView tvOnlineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOnlineStatus == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPotatoId;
      TextView tvPotatoId = ViewBindings.findChildViewById(rootView, id);
      if (tvPotatoId == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed. The root cast then throws ClassCastException if
      // the layout's root is not a ConstraintLayout.
      return new SettingViewHeaderLayoutBinding((ConstraintLayout) rootView, avatar, avatarLayout,
          ivArrow, ivQrCode, messagePromptDot, statusView, tvName, tvOnlineStatus, tvPhone,
          tvPotatoId);
    }
    // For example, if tvPhone and tvPotatoId are both absent, only tvPhone is reported because the
    // loop stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
