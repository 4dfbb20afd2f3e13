/*
 * Binds the activity_group_qrcode layout, exposing an avatar BackupImageView, hint and name
 * TextViews, the qrCode ImageView and a qrContainer ConstraintLayout, all under a ConstraintLayout
 * root. inflate builds the tree unattached, optionally adds it to a parent, and then calls bind.
 * bind resolves the five children by ID in a fixed order. It either returns a binding holding all
 * of them or throws a NullPointerException naming the first absent one.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class GroupQrcodeActivityBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BackupImageView avatar;

    @NonNull
    public final TextView hint;

    @NonNull
    public final TextView name;

    @NonNull
    public final ImageView qrCode;

    /**
     * Looked up by its own ID rather than taken from the root, so this is a separate field from
     * rootView even though both are ConstraintLayouts.
     */
    @NonNull
    public final ConstraintLayout qrContainer;

    private GroupQrcodeActivityBinding(@NonNull ConstraintLayout rootView,
            @NonNull BackupImageView avatar,
            @NonNull TextView hint,
            @NonNull TextView name,
            @NonNull ImageView qrCode,
            @NonNull ConstraintLayout qrContainer) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.hint = hint;
        this.name = name;
        this.qrCode = qrCode;
        this.qrContainer = qrContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static GroupQrcodeActivityBinding bind(@NonNull View rootView) {
        // Any missing child view breaks out to the exception after this block.
        int id;
        // Lookup order is avatar, hint, name, qrCode, qrContainer, with id set before each search;
        // a layout missing both name and qrCode reports only name.
        missingId: {
            id = R.id.avatar;
            BackupImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.hint;
            TextView hint = ViewBindings.findChildViewById(rootView, id);
            if (hint == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            id = R.id.qrCode;
            ImageView qrCode = ViewBindings.findChildViewById(rootView, id);
            if (qrCode == null) {
                break missingId;
            }

            id = R.id.qrContainer;
            ConstraintLayout qrContainer = ViewBindings.findChildViewById(rootView, id);
            if (qrContainer == null) {
                break missingId;
            }

            return new GroupQrcodeActivityBinding((ConstraintLayout) rootView, avatar, hint, name,
                    qrCode, qrContainer);
        }
        // getResourceName turns the numeric ID into its package:type/entry form for the message.
        // If the root's Resources cannot resolve the ID, it throws Resources.NotFoundException
        // instead of the NullPointerException below.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static GroupQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static GroupQrcodeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_group_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
