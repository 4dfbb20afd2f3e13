/*
 * Holds typed references into to_save_qrcode_for_bitcoin_layout: a QR image, its enclosing
 * containers, a title row, a divider line and four text views. inflate builds the tree and hands
 * it to bind. bind reads the children in a fixed order, stops at the first absent one and throws
 * with its resource name. The root RelativeLayout also serves as layoutNeedToScanContainer, so
 * that field and getRoot return the same object.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ToSaveQrcodeForBitcoinLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The same instance as rootView, so changes made through this field apply to the whole layout.
     */
    @NonNull
    public final RelativeLayout layoutNeedToScanContainer;

    @NonNull
    public final RelativeLayout layoutQrCode;

    @NonNull
    public final LinearLayout layoutTitle;

    @NonNull
    public final View line;

    @NonNull
    public final AppCompatImageView qrCodeForScan;

    @NonNull
    public final RelativeLayout qrContainer;

    @NonNull
    public final TextView tvSelectCoin;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitle2;

    @NonNull
    public final TextView tvType;

    /**
     * Private; the only caller is bind, after all eight child lookups have succeeded.
     */
    private ToSaveQrcodeForBitcoinLayoutBinding(@NonNull RelativeLayout rootView,
                                                @NonNull RelativeLayout layoutNeedToScanContainer, @NonNull RelativeLayout layoutQrCode,
                                                @NonNull LinearLayout layoutTitle, @NonNull View line,
                                                @NonNull AppCompatImageView qrCodeForScan, @NonNull RelativeLayout qrContainer,
                                                @NonNull TextView tvSelectCoin, @NonNull TextView tvTitle, @NonNull TextView tvTitle2,
                                                @NonNull TextView tvType) {
        this.rootView = rootView;
        this.layoutNeedToScanContainer = layoutNeedToScanContainer;
        this.layoutQrCode = layoutQrCode;
        this.layoutTitle = layoutTitle;
        this.line = line;
        this.qrCodeForScan = qrCodeForScan;
        this.qrContainer = qrContainer;
        this.tvSelectCoin = tvSelectCoin;
        this.tvTitle = tvTitle;
        this.tvTitle2 = tvTitle2;
        this.tvType = tvType;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToSaveQrcodeForBitcoinLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Produces a detached root with no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToSaveQrcodeForBitcoinLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent without attaching gives the root proper layout params; the
        // attach step follows only if it was requested.
        View root = inflater.inflate(R.layout.to_save_qrcode_for_bitcoin_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToSaveQrcodeForBitcoinLayoutBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one breaks out and its ID is reported.
        int id;
        missingId: {
            // Taken from the root directly rather than searched for, because findChildViewById
            // looks only below the given view and would not match an ID on the root itself; no ID
            // is recorded for this step, so it can never be the one reported.
            RelativeLayout layoutNeedToScanContainer = (RelativeLayout) rootView;

            id = R.id.layoutQrCode;
            RelativeLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrCode == null) {
                break missingId;
            }

            id = R.id.layoutTitle;
            LinearLayout layoutTitle = ViewBindings.findChildViewById(rootView, id);
            if (layoutTitle == null) {
                break missingId;
            }

            id = R.id.line;
            View line = ViewBindings.findChildViewById(rootView, id);
            if (line == null) {
                break missingId;
            }

            id = R.id.qrCodeForScan;
            // The generic lookup result is assigned to AppCompatImageView, so a layout that
            // declares a different view class here fails with a ClassCastException at this
            // assignment.
            AppCompatImageView qrCodeForScan = ViewBindings.findChildViewById(rootView, id);
            if (qrCodeForScan == null) {
                break missingId;
            }

            id = R.id.qrContainer;
            RelativeLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
            if (qrContainer == null) {
                break missingId;
            }

            id = R.id.tvSelectCoin;
            TextView tvSelectCoin = ViewBindings.findChildViewById(rootView, id);
            if (tvSelectCoin == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tvTitle2;
            TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tvType;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            // The root is passed twice, as rootView and as layoutNeedToScanContainer, so both
            // fields refer to one view.
            return new ToSaveQrcodeForBitcoinLayoutBinding((RelativeLayout) rootView,
                    layoutNeedToScanContainer, layoutQrCode, layoutTitle, line, qrCodeForScan, qrContainer,
                    tvSelectCoin, tvTitle, tvTitle2, tvType);
        }
        // Reports the most recent ID assigned before the break; for example, if tvTitle2 is
        // absent, tvTitle has already passed and tvTitle2 is named.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
