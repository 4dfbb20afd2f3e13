/*
 * Binds the activity_download_qrcode layout, rooted at a ScrollView: inflate builds the view tree
 * from that layout, and bind pulls twelve children out of it by their resource IDs, in a fixed
 * order. Each result is checked before the next lookup, and the first null one aborts with a
 * NullPointerException naming its ID. On success the private constructor stores the root and every
 * child in final fields, so later code reads them without repeating the lookups.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ActivityDownloadQrcodeBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the given view to ScrollView to fill it, so binding a view of
   * another type fails with ClassCastException after all lookups succeed.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView avatarIV;

  @NonNull
  public final ImageView ivCopyLink;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final ImageView ivSaveAsImage;

  /**
   * Plain View type, as with rightLine: bind accepts any view class under these IDs because no
   * narrower cast is applied.
   */
  @NonNull
  public final View leftLine;

  @NonNull
  public final ConstraintLayout qrcodeLayout;

  @NonNull
  public final View rightLine;

  @NonNull
  public final TextView tvCopyLinkLabel;

  @NonNull
  public final TextView tvHintLabel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSaveAsImageLabel;

  @NonNull
  public final TextView tvShareLabel;

  private ActivityDownloadQrcodeBinding(@NonNull ScrollView rootView, @NonNull ImageView avatarIV,
      @NonNull ImageView ivCopyLink, @NonNull ImageView ivQrCode, @NonNull ImageView ivSaveAsImage,
      @NonNull View leftLine, @NonNull ConstraintLayout qrcodeLayout, @NonNull View rightLine,
      @NonNull TextView tvCopyLinkLabel, @NonNull TextView tvHintLabel, @NonNull TextView tvName,
      @NonNull TextView tvSaveAsImageLabel, @NonNull TextView tvShareLabel) {
    this.rootView = rootView;
    this.avatarIV = avatarIV;
    this.ivCopyLink = ivCopyLink;
    this.ivQrCode = ivQrCode;
    this.ivSaveAsImage = ivSaveAsImage;
    this.leftLine = leftLine;
    this.qrcodeLayout = qrcodeLayout;
    this.rightLine = rightLine;
    this.tvCopyLinkLabel = tvCopyLinkLabel;
    this.tvHintLabel = tvHintLabel;
    this.tvName = tvName;
    this.tvSaveAsImageLabel = tvSaveAsImageLabel;
    this.tvShareLabel = tvShareLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflated root gets no LayoutParams from a container
    // until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a non-null parent, the parent only supplies LayoutParams here; adding happens in the
    // next step. Passing attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.activity_download_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup so the throw after this block knows which view was
    // absent. For example, if only tvName is missing, the nine earlier lookups succeed, id equals
    // R.id.tvName, and the message names it.
    missingId: {
      id = R.id.avatarIV;
      ImageView avatarIV = ViewBindings.findChildViewById(rootView, id);
      if (avatarIV == null) {
        break missingId;
      }

      id = R.id.ivCopyLink;
      ImageView ivCopyLink = ViewBindings.findChildViewById(rootView, id);
      if (ivCopyLink == null) {
        break missingId;
      }

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.ivSaveAsImage;
      ImageView ivSaveAsImage = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveAsImage == null) {
        break missingId;
      }

      id = R.id.leftLine;
      View leftLine = ViewBindings.findChildViewById(rootView, id);
      if (leftLine == null) {
        break missingId;
      }

      id = R.id.qrcodeLayout;
      ConstraintLayout qrcodeLayout = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeLayout == null) {
        break missingId;
      }

      id = R.id.rightLine;
      View rightLine = ViewBindings.findChildViewById(rootView, id);
      if (rightLine == null) {
        break missingId;
      }

      id = R.id.tvCopyLinkLabel;
      TextView tvCopyLinkLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCopyLinkLabel == null) {
        break missingId;
      }

      id = R.id.tvHintLabel;
      TextView tvHintLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvHintLabel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSaveAsImageLabel;
      TextView tvSaveAsImageLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveAsImageLabel == null) {
        break missingId;
      }

      id = R.id.tvShareLabel;
      TextView tvShareLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvShareLabel == null) {
        break missingId;
      }

      // Argument order must match the constructor parameters. Since most are ImageView or
      // TextView, swapping two of the same type still compiles but binds the wrong views to the
      // fields.
      return new ActivityDownloadQrcodeBinding((ScrollView) rootView, avatarIV, ivCopyLink, ivQrCode,
          ivSaveAsImage, leftLine, qrcodeLayout, rightLine, tvCopyLinkLabel, tvHintLabel, tvName,
          tvSaveAsImageLabel, tvShareLabel);
    }
    // The text is the fixed prefix followed by the full resource name, resolved through the root
    // view's Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
