/*
 * Binds the activity_transcation_status_layout layout to eleven typed view fields plus its
 * ScrollView root. inflate builds the view tree and passes its root to bind. bind resolves each
 * child id in turn and returns a binding only when none is missing; otherwise it throws a
 * NullPointerException naming the first absent id. Callers then use the public final fields, and
 * reach the root through getRoot.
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

public final class ActivityTranscationStatusLayoutBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layoutInfo;

  /**
   * Typed as RelativeLayout, while the same layout_main id is a LinearLayout in the other layouts
   * bound in this package. Each binding casts to the class used in its own layout.
   */
  @NonNull
  public final RelativeLayout layoutMain;

  @NonNull
  public final LinearLayout layoutPayNote;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvIfNotPay;

  @NonNull
  public final TextView tvPaidAmount;

  @NonNull
  public final TextView tvReceiveAmount;

  @NonNull
  public final TextView tvTime1;

  @NonNull
  public final TextView tvTime2;

  /**
   * Reached only from bind, with every view already checked non-null.
   */
  private ActivityTranscationStatusLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnConfirm, @NonNull ImageView ivStatus, @NonNull LinearLayout layoutInfo,
      @NonNull RelativeLayout layoutMain, @NonNull LinearLayout layoutPayNote,
      @NonNull TextView tvCancel, @NonNull TextView tvIfNotPay, @NonNull TextView tvPaidAmount,
      @NonNull TextView tvReceiveAmount, @NonNull TextView tvTime1, @NonNull TextView tvTime2) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.ivStatus = ivStatus;
    this.layoutInfo = layoutInfo;
    this.layoutMain = layoutMain;
    this.layoutPayNote = layoutPayNote;
    this.tvCancel = tvCancel;
    this.tvIfNotPay = tvIfNotPay;
    this.tvPaidAmount = tvPaidAmount;
    this.tvReceiveAmount = tvReceiveAmount;
    this.tvTime1 = tvTime1;
    this.tvTime2 = tvTime2;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTranscationStatusLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller must place getRoot() in the
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTranscationStatusLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater, because the inflater would then return
    // the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_transcation_status_layout, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTranscationStatusLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still holding that view's id, which the
    // code after the block turns into a name.
    missingId: {
      id = R.id.btnConfirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.iv_status;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layout_info;
      LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutInfo == null) {
        break missingId;
      }

      id = R.id.layout_main;
      RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, id);
      if (layoutMain == null) {
        break missingId;
      }

      id = R.id.layout_pay_note;
      LinearLayout layoutPayNote = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayNote == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_if_not_pay;
      TextView tvIfNotPay = ViewBindings.findChildViewById(rootView, id);
      if (tvIfNotPay == null) {
        break missingId;
      }

      id = R.id.tv_paid_amount;
      TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvPaidAmount == null) {
        break missingId;
      }

      id = R.id.tv_receive_amount;
      TextView tvReceiveAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvReceiveAmount == null) {
        break missingId;
      }

      id = R.id.tv_time_1;
      TextView tvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime1 == null) {
        break missingId;
      }

      id = R.id.tv_time_2;
      TextView tvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTime2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a ScrollView, even though every child
      // was found.
      return new ActivityTranscationStatusLayoutBinding((ScrollView) rootView, btnConfirm, ivStatus,
          layoutInfo, layoutMain, layoutPayNote, tvCancel, tvIfNotPay, tvPaidAmount, tvReceiveAmount,
          tvTime1, tvTime2);
    }
    // Reached only when a lookup failed. The message gives the full name, such as
    // "org.welnovel.messenger:id/tv_cancel".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
