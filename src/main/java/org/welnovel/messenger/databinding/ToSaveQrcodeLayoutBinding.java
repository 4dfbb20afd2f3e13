/*
 * Gives typed access to every named view in to_save_qrcode_layout: the QR image and its
 * containers, a logo image with its label, a button row and five text views. inflate creates the
 * tree and then calls bind. bind checks each child in declaration order and constructs the object
 * only if all are present; otherwise it throws naming the first missing ID. The root
 * RelativeLayout is itself exposed as layoutNeedToScanContainer, so that field is the same object
 * getRoot returns.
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

public final class ToSaveQrcodeLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final LinearLayout layoutButton;

    @NonNull
    public final RelativeLayout layoutLogo;

    /**
     * Not a child: it holds the root view, so it is identical to the object from getRoot.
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

    /**
     * Private; bind calls it only after all twelve looked-up children are confirmed non-null.
     */
    private ToSaveQrcodeLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivLogo,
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
    public static ToSaveQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root stays detached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToSaveQrcodeLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used for layout params only; whether the root joins it is decided by the
        // check below.
        View root = inflater.inflate(R.layout.to_save_qrcode_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToSaveQrcodeLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            // The lookups run in the same order as the fields, so with several views missing, the
            // error always names the earliest one in this sequence.
            id = R.id.ivLogo;
            ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
            if (ivLogo == null) {
                break missingId;
            }

            id = R.id.layoutButton;
            LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
            if (layoutButton == null) {
                break missingId;
            }

            id = R.id.layoutLogo;
            RelativeLayout layoutLogo = ViewBindings.findChildViewById(rootView, id);
            if (layoutLogo == null) {
                break missingId;
            }

            // No lookup is made here, because findChildViewById does not match the root itself; id
            // still holds layoutLogo's value but is never reported for this step, since no break
            // can follow it.
            RelativeLayout layoutNeedToScanContainer = (RelativeLayout) rootView;

            id = R.id.layoutQrCodeForScan;
            RelativeLayout layoutQrCodeForScan = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrCodeForScan == null) {
                break missingId;
            }

            id = R.id.qrCodeForScan;
            ImageView qrCodeForScan = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeForScan == null) {
                break missingId;
            }

            id = R.id.qrContainer;
            RelativeLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
            if (qrContainer == null) {
                break missingId;
            }

            // Resolved by the mixed-case ID tvAD, which matches the field name exactly.
            id = R.id.tvAD;
            TextView tvAD = ViewBindings.findChildViewById(rootView, id);
            if (tvAD == null) {
                break missingId;
            }

            id = R.id.tvLogo;
            TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
            if (tvLogo == null) {
                break missingId;
            }

            id = R.id.tvMobile;
            TextView tvMobile = ViewBindings.findChildViewById(rootView, id);
            if (tvMobile == null) {
                break missingId;
            }

            id = R.id.tvMoney;
            TextView tvMoney = ViewBindings.findChildViewById(rootView, id);
            if (tvMoney == null) {
                break missingId;
            }

            id = R.id.tvNameForScan;
            TextView tvNameForScan = ViewBindings.findChildViewById(rootView, id);
            if (tvNameForScan == null) {
                break missingId;
            }

            id = R.id.tvRemark;
            TextView tvRemark = ViewBindings.findChildViewById(rootView, id);
            if (tvRemark == null) {
                break missingId;
            }

            // Requires the root to be a RelativeLayout; the cast is applied both for rootView and,
            // through the earlier local, for layoutNeedToScanContainer.
            return new ToSaveQrcodeLayoutBinding((RelativeLayout) rootView, ivLogo, layoutButton,
                    layoutLogo, layoutNeedToScanContainer, layoutQrCodeForScan, qrCodeForScan, qrContainer,
                    tvAD, tvLogo, tvMobile, tvMoney, tvNameForScan, tvRemark);
        }
        // Builds the exception text from the resource name of the failed ID, for example naming
        // tvMoney when that is the first child not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
