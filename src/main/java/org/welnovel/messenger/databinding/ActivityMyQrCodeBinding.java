/*
 * View binding for the QR code screen layout. inflate loads the layout without attaching it, adds
 * it to the parent when asked, and hands the root to bind. bind looks up six required child views
 * by id in a fixed order and keeps them, together with the RelativeLayout root, in final fields.
 * If any lookup returns null, bind throws a NullPointerException that names the first missing id.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class ActivityMyQrCodeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BackupImageView avatorView;

    @NonNull
    public final CardView cardContainer;

    @NonNull
    public final TextView descriptionView;

    @NonNull
    public final TextView nameView;

    @NonNull
    public final ImageView qrCodeView;

    @NonNull
    public final RelativeLayout userInfoContainer;

    /**
     * Only bind calls this, and it calls it only after every lookup has returned a view, so none
     * of the fields is ever null.
     */
    private ActivityMyQrCodeBinding(@NonNull RelativeLayout rootView,
            @NonNull BackupImageView avatorView, @NonNull CardView cardContainer,
            @NonNull TextView descriptionView, @NonNull TextView nameView,
            @NonNull ImageView qrCodeView, @NonNull RelativeLayout userInfoContainer) {
        this.rootView = rootView;
        this.avatorView = avatorView;
        this.cardContainer = cardContainer;
        this.descriptionView = descriptionView;
        this.nameView = nameView;
        this.qrCodeView = qrCodeView;
        this.userInfoContainer = userInfoContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the caller adds getRoot() to a view tree later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyQrCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false so that root is the layout's own top view, which bind
        // casts. When attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(R.layout.activity_my_qr_code, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyQrCodeBinding bind(@NonNull View rootView) {
        int id;
        // Before each lookup, id is set to the view being looked up, so a break leaves id naming
        // the view that was not found.
        missingId: {
            id = R.id.avatorView;
            // findChildViewById returns null when no view has that id, and the block leaves at
            // that point.
            BackupImageView avatorView = ViewBindings.findChildViewById(rootView, R.id.avatorView);
            if (avatorView == null) {
                break missingId;
            }

            id = R.id.cardContainer;
            CardView cardContainer = ViewBindings.findChildViewById(rootView, R.id.cardContainer);
            if (cardContainer == null) {
                break missingId;
            }

            id = R.id.descriptionView;
            TextView descriptionView = ViewBindings.findChildViewById(rootView, R.id.descriptionView);
            if (descriptionView == null) {
                break missingId;
            }

            id = R.id.nameView;
            TextView nameView = ViewBindings.findChildViewById(rootView, R.id.nameView);
            if (nameView == null) {
                break missingId;
            }

            id = R.id.qrCodeView;
            ImageView qrCodeView = ViewBindings.findChildViewById(rootView, R.id.qrCodeView);
            if (qrCodeView == null) {
                break missingId;
            }

            id = R.id.userInfoContainer;
            RelativeLayout userInfoContainer = ViewBindings.findChildViewById(rootView, R.id.userInfoContainer);
            if (userInfoContainer == null) {
                break missingId;
            }

            // The root must be a RelativeLayout. If it is not, the cast throws ClassCastException.
            return new ActivityMyQrCodeBinding((RelativeLayout) rootView, avatorView, cardContainer,
                    descriptionView, nameView, qrCodeView, userInfoContainer);
        }
        // For example, if only cardContainer is absent, id is still R.id.cardContainer here and
        // its resource name ends the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
