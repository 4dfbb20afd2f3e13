/*
 * Inflates or binds the activity_transcation_status_layout layout under a ScrollView root and
 * exposes its eleven required children: a confirm text, a status image, three layouts and six
 * further text views. Both inflate overloads end in bind. bind maps the snake_case layout ids onto
 * camelCase fields, stops at the first missing view, and throws a NullPointerException with that
 * view's resource name.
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

public final class TranscationStatusBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * btnConfirm is typed TextView rather than Button, so the layout may declare any TextView
     * subclass under this id.
     */
    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final ImageView ivStatus;

    @NonNull
    public final LinearLayout layoutInfo;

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
     * Private; only bind calls it, after all eleven views have been found.
     */
    private TranscationStatusBinding(@NonNull ScrollView rootView, @NonNull TextView btnConfirm,
            @NonNull ImageView ivStatus, @NonNull LinearLayout layoutInfo,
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
    public static TranscationStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TranscationStatusBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so a non-null parent supplies only layout params.
        // When attachToParent is true, the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_transcation_status_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TranscationStatusBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id, which is reported below.
        int id;
        missingId: {
            // Each id is stored before its lookup, so a break leaves the failing one in id. For
            // instance, a missing tv_if_not_pay stops the scan with id set to R.id.tv_if_not_pay,
            // and the six views found earlier go unused.
            id = R.id.btnConfirm;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, R.id.btnConfirm);
            if (btnConfirm == null) {
                break missingId;
            }

            // Layout ids here are snake_case, such as iv_status, while fields are camelCase.
            // Renaming an id means changing both the assignment and the lookup.
            id = R.id.iv_status;
            ImageView ivStatus = ViewBindings.findChildViewById(rootView, R.id.iv_status);
            if (ivStatus == null) {
                break missingId;
            }

            id = R.id.layout_info;
            LinearLayout layoutInfo = ViewBindings.findChildViewById(rootView, R.id.layout_info);
            if (layoutInfo == null) {
                break missingId;
            }

            id = R.id.layout_main;
            // layoutMain must be a RelativeLayout. The generic lookup's implicit cast throws
            // ClassCastException if the layout declares another class under this id.
            RelativeLayout layoutMain = ViewBindings.findChildViewById(rootView, R.id.layout_main);
            if (layoutMain == null) {
                break missingId;
            }

            id = R.id.layout_pay_note;
            LinearLayout layoutPayNote = ViewBindings.findChildViewById(rootView, R.id.layout_pay_note);
            if (layoutPayNote == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            TextView tvCancel = ViewBindings.findChildViewById(rootView, R.id.tv_cancel);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_if_not_pay;
            TextView tvIfNotPay = ViewBindings.findChildViewById(rootView, R.id.tv_if_not_pay);
            if (tvIfNotPay == null) {
                break missingId;
            }

            id = R.id.tv_paid_amount;
            TextView tvPaidAmount = ViewBindings.findChildViewById(rootView, R.id.tv_paid_amount);
            if (tvPaidAmount == null) {
                break missingId;
            }

            id = R.id.tv_receive_amount;
            TextView tvReceiveAmount = ViewBindings.findChildViewById(rootView, R.id.tv_receive_amount);
            if (tvReceiveAmount == null) {
                break missingId;
            }

            // tv_time_1 and tv_time_2 map to tvTime1 and tvTime2 and are checked in that order,
            // last of all.
            id = R.id.tv_time_1;
            TextView tvTime1 = ViewBindings.findChildViewById(rootView, R.id.tv_time_1);
            if (tvTime1 == null) {
                break missingId;
            }

            id = R.id.tv_time_2;
            TextView tvTime2 = ViewBindings.findChildViewById(rootView, R.id.tv_time_2);
            if (tvTime2 == null) {
                break missingId;
            }

            // The root must itself be a ScrollView, or this cast throws. The root is not one of
            // the eleven children looked up.
            return new TranscationStatusBinding((ScrollView) rootView, btnConfirm, ivStatus,
                    layoutInfo, layoutMain, layoutPayNote, tvCancel, tvIfNotPay, tvPaidAmount,
                    tvReceiveAmount, tvTime1, tvTime2);
        }
        // Resolves the failing id to its resource name for the message. No partial binding is ever
        // returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
