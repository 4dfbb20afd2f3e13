/*
 * Finds the views of the red_packet_dialog layout and keeps them as fields. inflate builds the
 * layout and passes its root to bind, which returns a binding with every field set or throws
 * naming the first view it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * View binding for red_packet_dialog: the red packet card (sender avatar, name and currency), the
 * open button, the opening animation over it and the close button.
 */
public final class RedPacketDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The element with id animation_view must be a LottieAnimationView for bind to succeed.
   */
  @NonNull
  public final LottieAnimationView animationView;

  /**
   * Typed as BackupImageView, so bind throws ClassCastException if the avatar_image element is
   * another view class.
   */
  @NonNull
  public final BackupImageView avatarImage;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView openButton;

  @NonNull
  public final TextView senderText;

  /**
   * Private: only bind creates a binding, after all six lookups have succeeded.
   */
  private RedPacketDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animationView,
      @NonNull BackupImageView avatarImage,
      @NonNull ImageView closeButton,
      @NonNull TextView infoText,
      @NonNull TextView openButton,
      @NonNull TextView senderText) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.avatarImage = avatarImage;
    this.closeButton = closeButton;
    this.infoText = infoText;
    this.openButton = openButton;
    this.senderText = senderText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPacketDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPacketDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so that bind receives the layout's root and not parent.
    // Attaching happens below only when asked, and attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.red_packet_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPacketDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    // A failed lookup breaks out of this block with id set to that view's id; the return at the
    // end is reached only when no lookup fails.
    missingId: {
      id = R.id.animation_view;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      BackupImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.open_button;
      TextView openButton = ViewBindings.findChildViewById(rootView, id);
      if (openButton == null) {
        break missingId;
      }

      id = R.id.sender_text;
      TextView senderText = ViewBindings.findChildViewById(rootView, id);
      if (senderText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after every child was found, so a root of another
      // class throws ClassCastException here rather than the missing-view error.
      return new RedPacketDialogBinding((FrameLayout) rootView,
          animationView,
          avatarImage,
          closeButton,
          infoText,
          openButton,
          senderText);
    }
    // getResourceName turns id into package:id/name form for the message; for example, the message
    // ends in :id/open_button when that button is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
