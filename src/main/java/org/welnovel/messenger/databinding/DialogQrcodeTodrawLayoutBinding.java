/*
 * Holds typed references to the views of the dialog_qrcode_todraw_layout layout: a profile photo,
 * a QR image, name, user id and hint text, inside nested RelativeLayouts under a RelativeLayout
 * root. Instances come from inflate, which inflates the layout and hands its root to bind, or from
 * bind on an existing tree. bind looks up eight children in a fixed order and either builds the
 * instance or throws, naming the first id that is absent.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

@SuppressWarnings("unused")
public final class DialogQrcodeTodrawLayoutBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BackupImageView ivProfilePhotoForDraw;

    @NonNull
    public final ImageView ivQrCodeForDraw;

    @NonNull
    public final RelativeLayout layoutForDraw;

    /**
     * Shares its field name and id with a field of DialogQrcodeInfoBinding, but bind searches only
     * under the root it is given, so each binding resolves the view in its own tree.
     */
    @NonNull
    public final RelativeLayout layoutQrCode;

    @NonNull
    public final RelativeLayout qrContainerForDraw;

    @NonNull
    public final TextView tvHintForDraw;

    @NonNull
    public final TextView tvName2;

    @NonNull
    public final TextView tvUserId2;

    /**
     * Private, so only bind creates instances, and only after every lookup has returned a non-null
     * view.
     */
    private DialogQrcodeTodrawLayoutBinding(@NonNull RelativeLayout rootView,
            @NonNull BackupImageView ivProfilePhotoForDraw, @NonNull ImageView ivQrCodeForDraw,
            @NonNull RelativeLayout layoutForDraw, @NonNull RelativeLayout layoutQrCode,
            @NonNull RelativeLayout qrContainerForDraw, @NonNull TextView tvHintForDraw,
            @NonNull TextView tvName2, @NonNull TextView tvUserId2) {
        this.rootView = rootView;
        this.ivProfilePhotoForDraw = ivProfilePhotoForDraw;
        this.ivQrCodeForDraw = ivQrCodeForDraw;
        this.layoutForDraw = layoutForDraw;
        this.layoutQrCode = layoutQrCode;
        this.qrContainerForDraw = qrContainerForDraw;
        this.tvHintForDraw = tvHintForDraw;
        this.tvName2 = tvName2;
        this.tvUserId2 = tvUserId2;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogQrcodeTodrawLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true with a null parent throws NullPointerException at parent.addView, after
     * inflation.
     */
    @NonNull
    public static DialogQrcodeTodrawLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; parent only supplies layout params, and the returned root
        // is always the inflated layout itself.
        @NonNull View root = inflater.inflate(R.layout.dialog_qrcode_todraw_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Unlike DialogQrcodeInfoBinding, no public field holds the root; it is reachable only through
     * getRoot. The root must be a RelativeLayout, or the cast at construction throws
     * ClassCastException.
     */
    @NonNull
    public static DialogQrcodeTodrawLayoutBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the failed one. Example: if
        // only tvUserId2 is absent, all seven earlier lookups succeed and the message names
        // tvUserId2.
        missingId: {
            id = R.id.ivProfilePhotoForDraw;
            BackupImageView ivProfilePhotoForDraw = ViewBindings.findChildViewById(rootView, id);
            if (ivProfilePhotoForDraw == null) {
                break missingId;
            }

            id = R.id.ivQrCodeForDraw;
            ImageView ivQrCodeForDraw = ViewBindings.findChildViewById(rootView, id);
            if (ivQrCodeForDraw == null) {
                break missingId;
            }

            id = R.id.layoutForDraw;
            RelativeLayout layoutForDraw = ViewBindings.findChildViewById(rootView, id);
            if (layoutForDraw == null) {
                break missingId;
            }

            id = R.id.layoutQrCode;
            RelativeLayout layoutQrCode = ViewBindings.findChildViewById(rootView, id);
            if (layoutQrCode == null) {
                break missingId;
            }

            id = R.id.qrContainerForDraw;
            RelativeLayout qrContainerForDraw = ViewBindings.findChildViewById(rootView, id);
            if (qrContainerForDraw == null) {
                break missingId;
            }

            id = R.id.tvHintForDraw;
            TextView tvHintForDraw = ViewBindings.findChildViewById(rootView, id);
            if (tvHintForDraw == null) {
                break missingId;
            }

            id = R.id.tvName2;
            TextView tvName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvName2 == null) {
                break missingId;
            }

            id = R.id.tvUserId2;
            TextView tvUserId2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUserId2 == null) {
                break missingId;
            }

            return new DialogQrcodeTodrawLayoutBinding((RelativeLayout) rootView,
                    ivProfilePhotoForDraw, ivQrCodeForDraw, layoutForDraw, layoutQrCode,
                    qrContainerForDraw, tvHintForDraw, tvName2, tvUserId2);
        }
        // Turns the failed id into its full package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
