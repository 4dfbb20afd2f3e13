/*
 * Binds the activity_create_qrcode_to_receive layout, whose top view is a ScrollView: inflate
 * creates the tree from that layout, and bind collects twelve named descendants, checking each for
 * null as it is found, before building the instance. If any lookup returns null, the method throws
 * a NullPointerException carrying the resource name of that ID instead of returning a partial
 * binding. Callers reach the tree through getRoot or the public final fields, which never change
 * after construction.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ActivityCreateQrcodeToReceiveBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BackupImageView avatar;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Unlike the field of the same name in the QR-code creation binding, this one is found by ID
   * beneath the root, so it is a different object from the ScrollView returned by getRoot.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  /**
   * bind requires the view with ID line to be a TextView or a subclass of it; otherwise the
   * assignment fails with ClassCastException.
   */
  @NonNull
  public final TextView line;

  @NonNull
  public final ImageView qrCode;

  @NonNull
  public final RelativeLayout qrContainer;

  @NonNull
  public final TextView tvAmountSetting;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final TextView tvRemark;

  @NonNull
  public final TextView tvSavePhoto;

  @NonNull
  public final TextView tvTitle;

  private ActivityCreateQrcodeToReceiveBinding(@NonNull ScrollView rootView,
      @NonNull BackupImageView avatar, @NonNull LinearLayout layoutButton,
      @NonNull LinearLayout layoutInfo, @NonNull RelativeLayout layoutMain, @NonNull TextView line,
      @NonNull ImageView qrCode, @NonNull RelativeLayout qrContainer,
      @NonNull TextView tvAmountSetting, @NonNull TextView tvMoney, @NonNull TextView tvRemark,
      @NonNull TextView tvSavePhoto, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layoutButton = layoutButton;
    this.layoutInfo = layoutInfo;
    this.layoutMain = layoutMain;
    this.line = line;
    this.qrCode = qrCode;
    this.qrContainer = qrContainer;
    this.tvAmountSetting = tvAmountSetting;
    this.tvMoney = tvMoney;
    this.tvRemark = tvRemark;
    this.tvSavePhoto = tvSavePhoto;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateQrcodeToReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout params from a container,
    // and the caller must place it, for example through setContentView with getRoot().
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateQrcodeToReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so the inflater returns this layout's ScrollView and
    // not the parent, which the cast in bind relies on.
    View root = inflater.inflate(R.layout.activity_create_qrcode_to_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateQrcodeToReceiveBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. If both tvMoney and tvTitle were missing, id would still hold
    // R.id.tvMoney when the break fires, so the error reports only the earlier of the two.
    missingId: {
      id = R.id.avatar;
      BackupImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.layoutButton;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.layoutInfo;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layoutMain;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.line;
      TextView line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.qrCode;
      ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.qrContainer;
      RelativeLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
      if (qrContainer == null) {
        break missingId;
      }

      id = R.id.tvAmountSetting;
      TextView tvAmountSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvAmountSetting == null) {
        break missingId;
      }

      id = R.id.tvMoney;
      TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
      if (tvMoney == null) {
        break missingId;
      }

      id = R.id.tvRemark;
      TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
      if (tvRemark == null) {
        break missingId;
      }

      id = R.id.tvSavePhoto;
      TextView tvSavePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvSavePhoto == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the view handed to bind to be a ScrollView. The children were found
      // beneath it, but any other root type throws ClassCastException here, after all lookups
      // succeeded.
      return new ActivityCreateQrcodeToReceiveBinding((ScrollView) rootView, avatar, layoutButton,
          layoutInfo, layoutMain, line, qrCode, qrContainer, tvAmountSetting, tvMoney, tvRemark,
          tvSavePhoto, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
