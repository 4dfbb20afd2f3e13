/*
 * Binds layout_camera: a ConstraintLayout root with a plain View called cover and a TextureView.
 * Both inflate overloads end in bind. bind requires both children and throws with the missing
 * one's resource name.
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

/**
 * A view binding class for the layout R.layout.layout_camera
 */
public final class LayoutCameraBinding implements ViewBinding {
    /**
     * The root view of this binding (and, as such, the corresponding layout).
     */
    @NonNull
    private final ConstraintLayout rootView;
    /**
     * Typed only as View, so a view of any class that carries the cover ID satisfies the lookup.
     */
    @NonNull
    public final View cover;
    @NonNull
    public final TextureView textureView;

    private LayoutCameraBinding(@NonNull ConstraintLayout rootView, @NonNull View cover,
            @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.cover = cover;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false and addView attaches only on request, which needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_camera, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutCameraBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so after a break it names the view that failed. If both
        // children are missing, cover is the one reported, because it is searched first.
        missingId:
        {
            id = R.id.cover;
            View cover = ViewBindings.findChildViewById(rootView, id);
            if (cover == null) {
                break missingId;
            }

            id = R.id.textureView;
            TextureView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new LayoutCameraBinding((ConstraintLayout) rootView, cover, textureView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
