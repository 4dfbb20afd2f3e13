/*
 * Binds a QR code layout whose root is a RelativeLayout to typed fields. inflate creates the
 * layout and passes its root to bind. bind finds nine children by id and builds the binding only
 * when all of them are present; otherwise it throws a NullPointerException naming the first absent
 * id. layoutNeedToScanContainer is not looked up at all: it is the root itself, so it and getRoot
 * return the same view.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class ToSaveQrcodeForBitcoinBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This is the same object as rootView, so changing its visibility, padding or background
     * changes the whole layout.
     */
    @NonNull
    public final RelativeLayout layoutNeedToScanContainer;

    @NonNull
    public final RelativeLayout layoutQrCode;

    @NonNull
    public final LinearLayout layoutTitle;

    /**
     * Declared as a plain View, so the assignment in bind accepts whatever view class carries this
     * id, and only View methods are available without a cast.
     */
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

    private ToSaveQrcodeForBitcoinBinding(@NonNull RelativeLayout rootView,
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

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToSaveQrcodeForBitcoinBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToSaveQrcodeForBitcoinBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment is left to the code below so that the returned value is the layout root
        // rather than the parent. With attachToParent true, parent must not be null.
        View root = inflater.inflate(R.layout.to_save_qrcode_for_bitcoin_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToSaveQrcodeForBitcoinBinding bind(@NonNull View rootView) {
        // Stops at the first missing view and reports its id.
        int id;
        // The root is cast before any lookup and outside the null checks, so a root that is not a
        // RelativeLayout fails with ClassCastException rather than the missing-view message.
        missingId: {
            RelativeLayout layoutNeedToScanContainer = (RelativeLayout) rootView;

            // Lookups run in declaration order from here on. If layoutQrCode and tvType are both
            // absent, the message names layoutQrCode, because the break happens at the first
            // failure.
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

            // tvTitle and tvTitle2 are separate ids, so both must be present in the layout for
            // bind to succeed.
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

            // rootView is cast again here and passed twice, once as the root and once as
            // layoutNeedToScanContainer.
            return new ToSaveQrcodeForBitcoinBinding((RelativeLayout) rootView,
                    layoutNeedToScanContainer, layoutQrCode, layoutTitle, line, qrCodeForScan,
                    qrContainer, tvSelectCoin, tvTitle, tvTitle2, tvType);
        }
        // This line is reached only through a break, with id left at the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
