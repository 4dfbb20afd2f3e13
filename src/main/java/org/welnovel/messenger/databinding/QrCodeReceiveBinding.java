/*
 * Inflates one layout and looks up twelve child views by id, keeping them in final public fields
 * so callers can reach them without their own findViewById calls. Either inflate overload leads to
 * bind, which can also be called directly on a view tree that is already inflated; bind then hands
 * the found views to the private constructor. Every view is required: the first id that cannot be
 * found stops the lookups and throws a NullPointerException naming that id, so a returned binding
 * never holds a null field.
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

public final class QrCodeReceiveBinding implements ViewBinding {

    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final BackupImageView avatar;

    @NonNull
    public final LinearLayout layoutButton;

    @NonNull
    public final LinearLayout layoutInfo;

    @NonNull
    public final RelativeLayout layoutMain;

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

    /**
     * Private, so bind is the only way to build an instance, and bind calls it only after every
     * lookup has found its view.
     */
    private QrCodeReceiveBinding(@NonNull ScrollView rootView, @NonNull BackupImageView avatar,
        @NonNull LinearLayout layoutButton, @NonNull LinearLayout layoutInfo,
        @NonNull RelativeLayout layoutMain, @NonNull TextView line, @NonNull ImageView qrCode,
        @NonNull RelativeLayout qrContainer, @NonNull TextView tvAmountSetting,
        @NonNull TextView tvMoney, @NonNull TextView tvRemark, @NonNull TextView tvSavePhoto,
        @NonNull TextView tvTitle) {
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
    public static QrCodeReceiveBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the inflater has no container to take layout params from, so layout
        // params set on the layout's root element are not applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static QrCodeReceiveBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is passed false so it does not attach the view itself; the parent is still
        // used to build the root's layout params, and attaching happens below only when asked.
        View root = inflater.inflate(R.layout.activity_create_qrcode_to_receive, parent, false);
        // A caller that passes attachToParent as true must also pass a non-null parent, because
        // addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static QrCodeReceiveBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be named in the exception.
        int id;
        // Any null lookup breaks out of this labeled block, past the return, to the throw below,
        // while id still holds the id of the view that was missing.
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

            // The root must be a ScrollView, or this cast throws ClassCastException even though
            // every child was found.
            return new QrCodeReceiveBinding((ScrollView) rootView, avatar, layoutButton, layoutInfo,
                layoutMain, line, qrCode, qrContainer, tvAmountSetting, tvMoney, tvRemark,
                tvSavePhoto, tvTitle);
        }
        // Example: if only the qrCode view is absent, id is still R.id.qrCode here, so the message
        // ends with that id's full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
