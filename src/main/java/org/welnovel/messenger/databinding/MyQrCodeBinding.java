/*
 * Binds the child views of the activity_my_qr_code layout to typed public fields, so callers reach
 * them without repeated lookups. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind then looks up each required child by id in a fixed order. It either
 * builds an instance holding all of them or throws, naming the first id it could not find. The
 * root is kept privately and exposed through getRoot.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * Instances come only from bind, which checks every view first, so each field is non-null once an
 * instance exists.
 */
public final class MyQrCodeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView avatarView;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final TextView descriptionView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final ImageView qrCodeView;

  @NonNull
  public final RelativeLayout userInfoContainer;

  /**
   * Private, so bind is the only caller; the avatorView parameter is stored in the avatarView
   * field.
   */
  private MyQrCodeBinding(@NonNull RelativeLayout rootView, @NonNull BackupImageView avatorView,
      @NonNull CardView cardContainer, @NonNull TextView descriptionView,
      @NonNull TextView nameView, @NonNull ImageView qrCodeView,
      @NonNull RelativeLayout userInfoContainer) {
    this.rootView = rootView;
    this.avatarView = avatorView;
    this.cardContainer = cardContainer;
    this.descriptionView = descriptionView;
    this.nameView = nameView;
    this.qrCodeView = qrCodeView;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater and attaches by hand below, while parent still supplies
    // the root's layout params. When attachToParent is true, parent must not be null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyQrCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The lookups run in this fixed order. If both this view and nameView were missing, the
      // exception would name this id, because it is checked first.
      id = R.id.avatorView;
      BackupImageView avatarView = (BackupImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      CardView cardContainer = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      RelativeLayout userInfoContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so a layout whose root is another type fails here with
      // a ClassCastException instead of the missing-view error.
      return new MyQrCodeBinding((RelativeLayout) rootView, avatarView, cardContainer,
          descriptionView, nameView, qrCodeView, userInfoContainer);
    }
    // Reached only through a break, with id still holding the failed lookup's id, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
