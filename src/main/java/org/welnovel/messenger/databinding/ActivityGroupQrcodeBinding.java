/*
 * Gives typed access to the five named views of activity_group_qrcode and to its root
 * ConstraintLayout. inflate creates the view tree without attaching it, adds it to the parent when
 * asked, and then delegates to bind. bind finds each required view by id, in the order avatar,
 * hint, name, qrCode and qrContainer. It builds the holder only when all five are found; otherwise
 * it throws an exception that names the first id it could not find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

/**
 * A view binding class for the layout file activity_group_qrcode.xml.
 */
public final class ActivityGroupQrcodeBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot, which fixes its type as ConstraintLayout for
     * callers.
     */
    @NonNull private final ConstraintLayout rootView;

    @NonNull public final org.welnovel.ui.components.BackupImageView avatar;

    @NonNull public final android.widget.TextView hint;

    @NonNull public final android.widget.TextView name;

    @NonNull public final ImageView qrCode;

    @NonNull public final ConstraintLayout qrContainer;

    private ActivityGroupQrcodeBinding(
            @NonNull final ConstraintLayout rootView,
            final @NonNull org.welnovel.ui.components.BackupImageView avatar,
            final @NonNull TextView hint,
            final @NonNull TextView name,
            final @NonNull ImageView qrCode,
            final @NonNull ConstraintLayout qrContainer) {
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
    public static ActivityGroupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGroupQrcodeBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the layout params resolve against it; attaching is a
        // separate step. If attachToParent is true, parent must not be null, or addView throws.
        View root = inflater.inflate(R.layout.activity_group_qrcode, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Views inflated this way always go through the same id checks as views supplied by the
        // caller.
        return bind(root);
    }

    @NonNull
    public static ActivityGroupQrcodeBinding bind(@NonNull View rootView) {
        // Leaves the block at the first missing view; id then names that view.
        int id;
        // A labeled block: each break jumps past the return to the throw, with id still holding
        // the view that was not found.
        missingId: {
            id = R.id.avatar;
            org.welnovel.ui.components.BackupImageView avatar = ViewBindings.findChildViewById(rootView, id);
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

            // The cast requires the layout root to be a ConstraintLayout; any other root type
            // throws a ClassCastException here.
            return new ActivityGroupQrcodeBinding((ConstraintLayout) rootView, avatar, hint, name,
                    qrCode, qrContainer);
        }
        // Turns the numeric id into its full resource name, in the form package:id/entry, so the
        // message shows which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
