/*
 * Wraps an inflated layout whose root is a RelativeLayout and exposes thirteen image, layout and
 * text children. inflate delegates to bind, which resolves the children one by one in declaration
 * order and throws a NullPointerException naming the first absent ID. One exposed reference,
 * layoutNeedToScanContainer, is never looked up: it is the root view itself, so it is always
 * present and is the same object getRoot returns.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ToSaveQrcodeBinding implements ViewBinding {
  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final RelativeLayout layoutLogo;

  /**
   * Same object as rootView and getRoot(); bind assigns the root here instead of searching for a
   * child.
   */
  @NonNull
  public final RelativeLayout layoutNeedToScanContainer;

  @NonNull
  public final RelativeLayout layoutQrCodeForScan;

  @NonNull
  public final ImageView qrCodeForScan;

  @NonNull
  public final RelativeLayout qrContainer;

  @NonNull
  public final TextView tvAD;

  @NonNull
  public final TextView tvLogo;

  @NonNull
  public final TextView tvMobile;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvNameForScan;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  private final RelativeLayout rootView;

  private ToSaveQrcodeBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
      @NonNull LinearLayout layoutButton, @NonNull RelativeLayout layoutLogo,
      @NonNull RelativeLayout layoutNeedToScanContainer,
      @NonNull RelativeLayout layoutQrCodeForScan, @NonNull ImageView qrCodeForScan,
      @NonNull RelativeLayout qrContainer, @NonNull TextView tvAD, @NonNull TextView tvLogo,
      @NonNull TextView tvMobile, @NonNull TextView tvMoney, @NonNull TextView tvNameForScan,
      @NonNull TextView tvRemark) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.layoutButton = layoutButton;
    this.layoutLogo = layoutLogo;
    this.layoutNeedToScanContainer = layoutNeedToScanContainer;
    this.layoutQrCodeForScan = layoutQrCodeForScan;
    this.qrCodeForScan = qrCodeForScan;
    this.qrContainer = qrContainer;
    this.tvAD = tvAD;
    this.tvLogo = tvLogo;
    this.tvMobile = tvMobile;
    this.tvMoney = tvMoney;
    this.tvNameForScan = tvNameForScan;
    this.tvRemark = tvRemark;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToSaveQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived LayoutParams and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToSaveQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so LayoutParams can be generated for it; attachment happens through
    // addView. Passing attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.to_save_qrcode_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToSaveQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    missingId: {
      // Here id is assigned before each lookup rather than inside the null check. At any break it
      // therefore already holds the ID of the lookup that just failed, and it is definitely
      // assigned for the message code after the block.
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, R.id.ivLogo);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, R.id.layoutButton);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutLogo;
      RelativeLayout layoutLogo = ViewBindings.findChildViewById(rootView, R.id.layoutLogo);
      if (layoutLogo == null) {
        break missingId;
      }

      // No lookup and no null check: the root, cast to RelativeLayout, is reused as this
      // reference. A layout whose root is not a RelativeLayout fails here with ClassCastException
      // before the remaining lookups run.
      RelativeLayout layoutNeedToScanContainer = (RelativeLayout) rootView;

      id = R.id.layoutQrCodeForScan;
      RelativeLayout layoutQrCodeForScan = ViewBindings.findChildViewById(rootView, R.id.layoutQrCodeForScan);
      if (layoutQrCodeForScan == null) {
        break missingId;
      }

      id = R.id.qrCodeForScan;
      ImageView qrCodeForScan = ViewBindings.findChildViewById(rootView, R.id.qrCodeForScan);
      if (qrCodeForScan == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      RelativeLayout qrContainer = ViewBindings.findChildViewById(rootView, R.id.qrContainer);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.tvAD;
      TextView tvAD = ViewBindings.findChildViewById(rootView, R.id.tvAD);
      if (tvAD == null) {
        break missingId;
      }

      id = R.id.tvLogo;
      TextView tvLogo = ViewBindings.findChildViewById(rootView, R.id.tvLogo);
      if (tvLogo == null) {
        break missingId;
      }

      id = R.id.tvMobile;
      TextView tvMobile = ViewBindings.findChildViewById(rootView, R.id.tvMobile);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, R.id.tvMoney);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvNameForScan;
      TextView tvNameForScan = ViewBindings.findChildViewById(rootView, R.id.tvNameForScan);
      if (tvNameForScan == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, R.id.tvRemark);
      if (tvRemark == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed. The root is passed twice, once as rootView
      // and once as layoutNeedToScanContainer.
      return new ToSaveQrcodeBinding((RelativeLayout) rootView, ivLogo, layoutButton, layoutLogo,
          layoutNeedToScanContainer, layoutQrCodeForScan, qrCodeForScan, qrContainer, tvAD, tvLogo,
          tvMobile, tvMoney, tvNameForScan, tvRemark);
    }
    // getResourceName turns the integer ID into its package:type/entry name, so the message
    // identifies the missing view by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
