/*
 * Inflates or binds friendcircle_photos, keeping the FrameLayout root, an ImageView and a
 * BackupImageView. inflate attaches the root if asked and then delegates to bind, which yields a
 * binding only when both child ids resolve.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import org.welnovel.ui.components.BackupImageView;

public final class FriendcirclePhotosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView close;

    @NonNull
    public final BackupImageView photo;

    /**
     * Only bind calls this constructor, after each child lookup has returned non-null.
     */
    private FriendcirclePhotosBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
                                      @NonNull BackupImageView photo) {
        this.rootView = rootView;
        this.close = close;
        this.photo = photo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendcirclePhotosBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendcirclePhotosBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.friendcircle_photos, parent, false);
        // Attaching after inflation, rather than through the inflater, keeps root as the layout
        // root, which is what bind expects.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendcirclePhotosBinding bind(@NonNull View rootView) {
        int id;
        // close is searched first, so if both views are absent the error names close, not photo.
        missingId: {
            id = R.id.close;
            ImageView close = ViewBindings.findChildViewById(rootView, id);
            if (close == null) {
                break missingId;
            }

            id = R.id.photo;
            BackupImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a FrameLayout.
            return new FriendcirclePhotosBinding((FrameLayout) rootView, close, photo);
        }
        // Reached only through a break, with id holding the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
