/*
 * View binding for the QR code item layout: it inflates the layout, finds four child views by id
 * and keeps them with the root RelativeLayout. inflate always ends in bind, which either returns a
 * complete binding or throws naming the first id it could not find.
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

public final class AddUserQrcodeItemLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrCodeForDraw;

  @NonNull
  public final FrameLayout layoutQrCodeForDraw;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvZoom;

  private AddUserQrcodeItemLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQrCodeForDraw, @NonNull FrameLayout layoutQrCodeForDraw,
      @NonNull TextView tv, @NonNull TextView tvZoom) {
    this.rootView = rootView;
    this.ivQrCodeForDraw = ivQrCodeForDraw;
    this.layoutQrCodeForDraw = layoutQrCodeForDraw;
    this.tv = tv;
    this.tvZoom = tvZoom;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddUserQrcodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddUserQrcodeItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; when attachToParent is true it must be
    // non-null, or addView fails.
    View root = inflater.inflate(R.layout.add_user_qrcode_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddUserQrcodeItemLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup leaves this block early and reaches the error below; finding all four
    // children reaches the return.
    missingId: {
      id = R.id.ivQrCodeForDraw;
      ImageView ivQrCodeForDraw = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCodeForDraw == null) {
        break missingId;
      }

      id = R.id.layoutQrCodeForDraw;
      FrameLayout layoutQrCodeForDraw = ViewBindings.findChildViewById(rootView, id);
      if (layoutQrCodeForDraw == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvZoom;
      TextView tvZoom = ViewBindings.findChildViewById(rootView, id);
      if (tvZoom == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, not the missing-view
      // error.
      return new AddUserQrcodeItemLayoutBinding((RelativeLayout) rootView, ivQrCodeForDraw,
          layoutQrCodeForDraw, tv, tvZoom);
    }
    // getResourceName gives the id's package:type/name form, so the message names the view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
