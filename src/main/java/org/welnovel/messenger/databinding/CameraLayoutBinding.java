/*
 * Inflates layout_camera and binds its ConstraintLayout root with two required children: a plain
 * cover View and a TextureView. Both inflate overloads go through bind. bind finds each child by
 * ID and throws a NullPointerException naming the first one it cannot find.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class CameraLayoutBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    /**
     * The field is typed only as View, so any widget class can serve as the cover in the layout.
     */
    @NonNull
    public final View cover;

    @NonNull
    public final TextureView textureView;


    private CameraLayoutBinding(@NonNull ConstraintLayout rootView,
                               @NonNull View coverView,
                               @NonNull TextureView textureView) {
        this.root = rootView;
        this.cover = coverView;
        this.textureView = textureView;

    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CameraLayoutBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The layout is inflated unattached so the result is its own root, then added to the
        // parent by hand when requested.
        View root = inflater.inflate(R.layout.layout_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CameraLayoutBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup breaks out with id set to that child's ID. cover is checked before
        // textureView, so if both are absent the message names cover.
        missingId:
        {
            id = R.id.cover;
            View coverView = ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }



            // The root is cast without a lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException here.
            return new CameraLayoutBinding((ConstraintLayout) rootView, coverView, textureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
