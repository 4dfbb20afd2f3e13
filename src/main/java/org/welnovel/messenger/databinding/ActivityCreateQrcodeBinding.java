/*
 * Binds the activity_create_qrcode layout: inflate builds the tree from that layout and passes its
 * root to bind. bind fetches the child views in a fixed order, checks each for null and hands them
 * with the root to the private constructor. The first absent child ends binding with a
 * NullPointerException that names its ID, so an instance exists only when all twelve looked-up
 * children were found. The root is used twice, as the value of getRoot and as layoutMain.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.SnackView;

public final class ActivityCreateQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout containerLayout;

  /**
   * Typed as plain View, so bind accepts any kind of view carrying this ID; selectLayout below is
   * handled the same way.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView ivArrow;

  /**
   * Declared as BackupImageView, so the view found under this ID must be an instance of that
   * class, or the assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final BackupImageView ivCoinIcon;

  /**
   * Not looked up by ID: bind sets it to the root view itself, so it is always the same object
   * that getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutMain;

  @NonNull
  public final AppCompatImageView qrCode;

  @NonNull
  public final View selectLayout;

  @NonNull
  public final SnackView snackView;

  @NonNull
  public final TextView tvCoinType;

  @NonNull
  public final TextView tvLedger;

  @NonNull
  public final TextView tvSaveCode;

  @NonNull
  public final TextView tvShareCode;

  @NonNull
  public final TextView tvTips;

  private ActivityCreateQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout containerLayout, @NonNull View divider,
      @NonNull AppCompatImageView ivArrow, @NonNull BackupImageView ivCoinIcon,
      @NonNull ConstraintLayout layoutMain, @NonNull AppCompatImageView qrCode,
      @NonNull View selectLayout, @NonNull SnackView snackView, @NonNull TextView tvCoinType,
      @NonNull TextView tvLedger, @NonNull TextView tvSaveCode, @NonNull TextView tvShareCode,
      @NonNull TextView tvTips) {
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
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCreateQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the inflated layout's root
    // rather than the parent, which bind needs. The optional attach happens afterwards through
    // addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_create_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateQrcodeBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this labeled block to the throw below; only a run with no
    // null result reaches the constructor call at its end.
    missingId: {
      id = R.id.containerLayout;
      ConstraintLayout containerLayout = ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivCoinIcon;
      BackupImageView ivCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivCoinIcon == null) {
        break missingId;
      }

      // No search is done here, since findChildViewById examines only the root's descendants. The
      // root is cast directly, so a root that is not a ConstraintLayout throws ClassCastException
      // at this line.
      ConstraintLayout layoutMain = (ConstraintLayout) rootView;

      id = R.id.qrCode;
      AppCompatImageView qrCode = ViewBindings.findChildViewById(rootView, id);
      if (qrCode == null) {
        break missingId;
      }

      id = R.id.selectLayout;
      View selectLayout = ViewBindings.findChildViewById(rootView, id);
      if (selectLayout == null) {
        break missingId;
      }

      id = R.id.snackView;
      SnackView snackView = ViewBindings.findChildViewById(rootView, id);
      if (snackView == null) {
        break missingId;
      }

      id = R.id.tvCoinType;
      TextView tvCoinType = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinType == null) {
        break missingId;
      }

      id = R.id.tvLedger;
      TextView tvLedger = ViewBindings.findChildViewById(rootView, id);
      if (tvLedger == null) {
        break missingId;
      }

      id = R.id.tvSaveCode;
      TextView tvSaveCode = ViewBindings.findChildViewById(rootView, id);
      if (tvSaveCode == null) {
        break missingId;
      }

      id = R.id.tvShareCode;
      TextView tvShareCode = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCode == null) {
        break missingId;
      }

      id = R.id.tvTips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      return new ActivityCreateQrcodeBinding((ConstraintLayout) rootView, containerLayout, divider,
          ivArrow, ivCoinIcon, layoutMain, qrCode, selectLayout, snackView, tvCoinType, tvLedger,
          tvSaveCode, tvShareCode, tvTips);
    }
    // getResourceName turns the integer left in id into a package:type/entry string for the
    // message; for example, it ends in id/qrCode when the QR image view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
