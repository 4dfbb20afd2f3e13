/*
 * Inflates or binds friend_videos, holding its FrameLayout root, two ImageViews and a
 * BackupImageView. bind searches for close, photo and play_video in that order. It builds the
 * binding only when all three are present and otherwise throws.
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

public final class FriendVideosBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * FriendcirclePhotosBinding also looks up the close and photo ids, so the two layouts share
     * these id names. Each lookup is confined to its own rootView.
     */
    @NonNull
    public final ImageView close;

    @NonNull
    public final BackupImageView photo;

    @NonNull
    public final ImageView playVideo;

    private FriendVideosBinding(@NonNull FrameLayout rootView, @NonNull ImageView close,
                                @NonNull BackupImageView photo, @NonNull ImageView playVideo) {
        this.rootView = rootView;
        this.close = close;
        this.photo = photo;
        this.playVideo = playVideo;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendVideosBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendVideosBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only informs the root's layout params here. Passing false keeps the return
        // value as the inflated root, so bind can search under it.
        View root = inflater.inflate(R.layout.friend_videos, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendVideosBinding bind(@NonNull View rootView) {
        int id;
        // A break leaves id at the first missing view. For example, if only play_video is absent,
        // close and photo succeed and id ends at R.id.play_video.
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

            id = R.id.play_video;
            ImageView playVideo = ViewBindings.findChildViewById(rootView, id);
            if (playVideo == null) {
                break missingId;
            }

            return new FriendVideosBinding((FrameLayout) rootView, close, photo, playVideo);
        }
        // getResourceName gives the package-qualified name, so the NullPointerException text
        // identifies exactly which layout id was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
