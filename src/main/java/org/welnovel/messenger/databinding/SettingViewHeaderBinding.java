/*
 * Binds the settings screen header, a ConstraintLayout that holds an avatar, an inner avatar
 * layout, arrow and QR code icons, a message counter dot, a status view, and text fields for name,
 * online status, phone and account id. Callers inflate or bind once, then update these views
 * through the public fields. bind looks up the ten children in a fixed order and stops at the
 * first one missing. It then either returns a binding with every field set or throws a
 * NullPointerException naming that child's resource.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.myviews.StatusView;

public final class SettingViewHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BackupImageView avatarImage;

  /**
   * A separate ConstraintLayout found by id inside the root, not the root itself.
   */
  @NonNull
  public final ConstraintLayout avatarLayout;

  @NonNull
  public final AppCompatImageView arrowImage;

  @NonNull
  public final AppCompatImageView qrCodeImage;

  @NonNull
  public final DotCounterView messageDot;

  @NonNull
  public final StatusView statusView;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView onlineStatusText;

  @NonNull
  public final TextView phoneText;

  /**
   * Holds the view found under R.id.tvPotatoId; the field name does not match that id.
   */
  @NonNull
  public final TextView accountIdText;

  /**
   * Arguments follow the lookup order in bind. Several parameters share the TextView type, so
   * swapping two of them still compiles but puts views into the wrong fields.
   */
  private SettingViewHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull BackupImageView avatar, @NonNull ConstraintLayout avatarLayout,
      @NonNull AppCompatImageView ivArrow, @NonNull AppCompatImageView ivQrCode,
      @NonNull DotCounterView messagePromptDot, @NonNull StatusView statusView,
      @NonNull TextView tvName, @NonNull TextView tvOnlineStatus, @NonNull TextView tvPhone,
      @NonNull TextView tvPotatoId) {
    this.rootView = rootView;
    this.avatarImage = avatar;
    this.avatarLayout = avatarLayout;
    this.arrowImage = ivArrow;
    this.qrCodeImage = ivQrCode;
    this.messageDot = messagePromptDot;
    this.statusView = statusView;
    this.nameText = tvName;
    this.onlineStatusText = tvOnlineStatus;
    this.phoneText = tvPhone;
    this.accountIdText = tvPotatoId;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingViewHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingViewHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached so that root is the header layout itself. addView runs only
    // when attachToParent is true, and parent must be non-null then.
    View root = inflater.inflate(R.layout.setting_view_header_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingViewHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups stop at the first miss. For example, if avatar and avatarLayout are present but
    // ivArrow is absent, the break leaves id as R.id.ivArrow, and the seven lookups after it never
    // run.
    missingId: {
      id = R.id.avatar;
      BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarLayout;
      ConstraintLayout avatarLayout = ViewBindings.findChildViewById(rootView, id);
      if (avatarLayout == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView arrowImage = ViewBindings.findChildViewById(rootView, id);
      if (arrowImage == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      AppCompatImageView qrCodeImage = ViewBindings.findChildViewById(rootView, id);
      if (qrCodeImage == null) {
        break missingId;
      }

      id = R.id.messagePromptDot;
      DotCounterView messageDot = ViewBindings.findChildViewById(rootView, id);
      if (messageDot == null) {
        break missingId;
      }

      id = R.id.statusView;
      StatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvOnlineStatus;
      TextView onlineStatusText = ViewBindings.findChildViewById(rootView, id);
      if (onlineStatusText == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      TextView phoneText = ViewBindings.findChildViewById(rootView, id);
      if (phoneText == null) {
        break missingId;
      }

      id = R.id.tvPotatoId;
      TextView accountIdText = ViewBindings.findChildViewById(rootView, id);
      if (accountIdText == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new SettingViewHeaderBinding((ConstraintLayout) rootView, avatarImage, avatarLayout,
          arrowImage, qrCodeImage, messageDot, statusView, nameText, onlineStatusText, phoneText,
          accountIdText);
    }
    // getResourceName turns the numeric id into its resource name for the message. It throws
    // Resources.NotFoundException if no resource has that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
