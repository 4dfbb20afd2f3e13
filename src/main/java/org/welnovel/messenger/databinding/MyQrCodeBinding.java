package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import f1.c_2;
import f1.d_2;

import c.m0_2;
import c.o0_2;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * Holds the views of R.layout.activity_my_qr_code, found once in bind so callers do not search the
 * view tree again.
 */
public final class MyQrCodeBinding implements c_2 {
  @m0_2
  private final RelativeLayout rootView;

  @m0_2
  public final BackupImageView avatarView;

  @m0_2
  public final CardView cardContainer;

  @m0_2
  public final TextView descriptionView;

  @m0_2
  public final TextView nameView;

  @m0_2
  public final ImageView qrCodeView;

  @m0_2
  public final RelativeLayout userInfoContainer;

  private MyQrCodeBinding(@m0_2 RelativeLayout rootView, @m0_2 BackupImageView avatorView,
      @m0_2 CardView cardContainer, @m0_2 TextView descriptionView,
      @m0_2 TextView nameView, @m0_2 ImageView qrCodeView,
      @m0_2 RelativeLayout userInfoContainer) {
    this.rootView = rootView;
    this.avatarView = avatorView;
    this.cardContainer = cardContainer;
    this.descriptionView = descriptionView;
    this.nameView = nameView;
    this.qrCodeView = qrCodeView;
    this.userInfoContainer = userInfoContainer;
  }

  @Override
  @m0_2
  public RelativeLayout getRoot() {
    return rootView;
  }

  @m0_2
  public static MyQrCodeBinding inflate(@m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @m0_2
  public static MyQrCodeBinding inflate(@m0_2 LayoutInflater inflater,
      @o0_2 ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout root itself for bind, while parent still supplies the
    // layout params. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @m0_2
  public static MyQrCodeBinding bind(@m0_2 View rootView) {
    // Leaves the block with id set to the first view that is missing.
    int id;
    missingId: {
      // The layout id is spelled avatorView while the field is avatarView. Renaming the field does
      // not change which id is looked up.
      id = R.id.avatorView;
      BackupImageView avatarView = (BackupImageView) d_2.a(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.cardContainer;
      CardView cardContainer = (CardView) d_2.a(rootView, id);
      if (cardContainer == null) {
        break missingId;
      }

      id = R.id.descriptionView;
      TextView descriptionView = (TextView) d_2.a(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      id = R.id.nameView;
      TextView nameView = (TextView) d_2.a(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = R.id.qrCodeView;
      ImageView qrCodeView = (ImageView) d_2.a(rootView, id);
      if (qrCodeView == null) {
        break missingId;
      }

      id = R.id.userInfoContainer;
      RelativeLayout userInfoContainer = (RelativeLayout) d_2.a(rootView, id);
      if (userInfoContainer == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout root is a RelativeLayout.
      return new MyQrCodeBinding((RelativeLayout) rootView, avatarView, cardContainer,
          descriptionView, nameView, qrCodeView, userInfoContainer);
    }
    // Only the first missing id in check order is reported, so reordering the checks changes the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
