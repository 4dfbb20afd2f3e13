/*
 * Binds the views of a QR-code layout: a profile photo, a QR image, name, user id and hint text.
 * The inflate methods create the layout and pass its root to bind. bind looks up each required
 * child by id and builds a holder of direct references, which callers read through the public
 * final fields.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

/**
 * 二维码界面
 */
public final class DialogQrcodeTodrawBinding implements ViewBinding {
  /**
   * Root of the inflated layout. bind casts it to RelativeLayout, so the layout's top element must
   * be one.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BackupImageView ivProfilePhoto;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final RelativeLayout layoutForDraw;

  @NonNull
  public final RelativeLayout layoutQrCode;

  @NonNull
  public final RelativeLayout qrContainerForDraw;

  @NonNull
  public final TextView tvHintForDraw;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvUserId;

  /**
   * Parameter names follow the layout ids, while the fields use shorter names:
   * ivProfilePhotoForDraw is stored in ivProfilePhoto and tvName2 in tvName. Only bind calls this,
   * and only after every lookup has succeeded.
   */
  private DialogQrcodeTodrawBinding(@NonNull RelativeLayout rootView,
      @NonNull BackupImageView ivProfilePhotoForDraw, @NonNull ImageView ivQrCodeForDraw,
      @NonNull RelativeLayout layoutForDraw, @NonNull RelativeLayout layoutQrCode,
      @NonNull RelativeLayout qrContainerForDraw, @NonNull TextView tvHintForDraw,
      @NonNull TextView tvName2, @NonNull TextView tvUserId2) {
    this.rootView = rootView;
    this.ivProfilePhoto = ivProfilePhotoForDraw;
    this.ivQrCode = ivQrCodeForDraw;
    this.layoutForDraw = layoutForDraw;
    this.layoutQrCode = layoutQrCode;
    this.qrContainerForDraw = qrContainerForDraw;
    this.tvHintForDraw = tvHintForDraw;
    this.tvName = tvName2;
    this.tvUserId = tvUserId2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogQrcodeTodrawBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root's XML layout params are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogQrcodeTodrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attachToParent is true. The parent only supplies
    // layout params, and the call returns the layout's own root rather than the parent. Attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.dialog_qrcode_todraw_layout, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogQrcodeTodrawBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block. Each failed lookup breaks out while id still holds the id being searched, and
    // only a complete set of views reaches the return inside.
    missingId: {
      id = R.id.ivProfilePhotoForDraw;
      BackupImageView ivProfilePhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivProfilePhoto == null) {
        break missingId;
      }

      id = R.id.ivQrCodeForDraw;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.layoutForDraw;
      RelativeLayout layoutForDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutForDraw == null) {
        break missingId;
      }

      id = R.id.layoutQrCode;
      RelativeLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCode == null) {
        break missingId;
      }

      id = R.id.qrContainerForDraw;
      RelativeLayout qrContainerForDraw = ViewBindings.findChildViewById(rootView, id);
      if (qrContainerForDraw == null) {
        break missingId;
      }

      id = R.id.tvHintForDraw;
      TextView tvHintForDraw = ViewBindings.findChildViewById(rootView, id);
      if (tvHintForDraw == null) {
        break missingId;
      }

      id = R.id.tvName2;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserId2;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      return new DialogQrcodeTodrawBinding((RelativeLayout) rootView, ivProfilePhoto, ivQrCode,
          layoutForDraw, layoutQrCode, qrContainerForDraw, tvHintForDraw, tvName, tvUserId);
    }
    // Example: if ivQrCodeForDraw is not found, id is R.id.ivQrCodeForDraw here, and the message
    // ends with that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
