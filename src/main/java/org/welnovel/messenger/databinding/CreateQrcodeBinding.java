package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import org.welnovel.messenger.R;
import org.welnovel.ui.chat.BackupImageView;
import org.welnovel.ui.components.SnackView;

/**
 * View binding for activity_create_qrcode. Every listed view is required, so bind throws unless
 * all of them are found.
 */
public final class CreateQrcodeBinding implements f1.c_2 {
  @c.m0_2
  private final ConstraintLayout rootView;

  @c.m0_2
  public final ConstraintLayout containerLayout;

  @c.m0_2
  public final View divider;

  @c.m0_2
  public final AppCompatImageView ivArrow;

  @c.m0_2
  public final BackupImageView ivCoinIcon;

  @c.m0_2
  public final ConstraintLayout layoutMain;

  @c.m0_2
  public final AppCompatImageView qrCode;

  @c.m0_2
  public final View selectLayout;

  @c.m0_2
  public final SnackView snackView;

  @c.m0_2
  public final TextView tvCoinType;

  @c.m0_2
  public final TextView tvLedger;

  @c.m0_2
  public final TextView tvSaveCode;

  @c.m0_2
  public final TextView tvShareCode;

  @c.m0_2
  public final TextView tvTips;

  private CreateQrcodeBinding(@c.m0_2 ConstraintLayout rootView,
      @c.m0_2 ConstraintLayout containerLayout, @c.m0_2 View divider,
      @c.m0_2 AppCompatImageView ivArrow, @c.m0_2 BackupImageView ivCoinIcon,
      @c.m0_2 ConstraintLayout layoutMain, @c.m0_2 AppCompatImageView qrCode,
      @c.m0_2 View selectLayout, @c.m0_2 SnackView snackView, @c.m0_2 TextView tvCoinType,
      @c.m0_2 TextView tvLedger, @c.m0_2 TextView tvSaveCode, @c.m0_2 TextView tvShareCode,
      @c.m0_2 TextView tvTips) {
    this.rootView = rootView;
    this.containerLayout = containerLayout;
    this.divider = divider;
    this.ivArrow = ivArrow;
    this.ivCoinIcon = ivCoinIcon;
    this.layoutMain = layoutMain;
    this.qrCode = qrCode;
    this.selectLayout = selectLayout;
    this.snackView = snackView;
    this.tvCoinType = tvCoinType;
    this.tvLedger = tvLedger;
    this.tvSaveCode = tvSaveCode;
    this.tvShareCode = tvShareCode;
    this.tvTips = tvTips;
  }

  @Override
  @c.m0_2
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @c.m0_2
  public static CreateQrcodeBinding inflate(@c.m0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @c.m0_2
  public static CreateQrcodeBinding inflate(@c.m0_2 LayoutInflater inflater,
      @c.o0_2 ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot true would return the parent rather than the new view. Adding
    // the view by hand keeps the returned root, and so bind sees the layout root.
    View root = inflater.inflate(R.layout.activity_create_qrcode, parent, false);
    // If attachToParent is true, parent must be non-null or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @c.m0_2
  public static CreateQrcodeBinding bind(@c.m0_2 View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any lookup that finds nothing breaks out of this block with id still holding the id that
    // failed. The lookups run in this order, so the first missing view is the one reported.
    missingId: {
      id = R.id.containerLayout;
      ConstraintLayout containerLayout = f1.d_2.a(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = f1.d_2.a(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = f1.d_2.a(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCoinIcon;
      BackupImageView ivCoinIcon = f1.d_2.a(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      // layoutMain is not looked up by id. It is the root itself, so layoutMain and getRoot() are
      // the same view, and the casts throw ClassCastException if the root is not a
      // ConstraintLayout.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.qrCode;
      AppCompatImageView qrCode = f1.d_2.a(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      View selectLayout = f1.d_2.a(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.snackView;
      SnackView snackView = f1.d_2.a(rootView, id);
      if (snackView == null) {
        break missingId;
      }

      id = R.id.tvCoinType;
      TextView tvCoinType = f1.d_2.a(rootView, id);
      if (tvCoinType == null) {
        break missingId;
      }

      id = R.id.tvLedger;
      TextView tvLedger = f1.d_2.a(rootView, id);
      if (tvLedger == null) {
        break missingId;
      }

      id = R.id.tvSaveCode;
      TextView tvSaveCode = f1.d_2.a(rootView, id);
      if (tvSaveCode == null) {
        break missingId;
      }

      id = R.id.tvShareCode;
      TextView tvShareCode = f1.d_2.a(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = f1.d_2.a(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new CreateQrcodeBinding((ConstraintLayout) rootView, containerLayout, divider,
          ivArrow, ivCoinIcon, layoutMain, qrCode, selectLayout, snackView, tvCoinType, tvLedger,
          tvSaveCode, tvShareCode, tvTips);
    }
    // The message carries the resource name of the id whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
