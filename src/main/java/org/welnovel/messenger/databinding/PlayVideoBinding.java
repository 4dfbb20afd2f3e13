/*
 * Binds the play_video layout to typed fields: an AspectRatioFrameLayout, a VideoShowView, an
 * AudioPlayView and a SmoothImageView under a WindowFrameLayout root. inflate creates the tree and
 * hands it to bind. bind checks the four IDs in order and builds the binding only if all are
 * present; otherwise it throws with the name of the first missing ID. getRoot returns the root as
 * a WindowFrameLayout.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import org.welnovel.ui.moment.componets.AudioPlayView;
import org.welnovel.ui.moment.componets.WindowFrameLayout;
import org.welnovel.ui.moment.messenger.video.VideoShowView;
import org.welnovel.ui.moment.ui.SmoothImageView;

public final class PlayVideoBinding implements ViewBinding {
    @NonNull
    private final WindowFrameLayout rootView;

    @NonNull
    public final AspectRatioFrameLayout aspectRatioFrameLayout;

    @NonNull
    public final VideoShowView textureView;

    @NonNull
    public final AudioPlayView videoPlay;

    /**
     * Holds the SmoothImageView child found under the ID view, not the root; the root is reachable
     * only through getRoot.
     */
    @NonNull
    public final SmoothImageView view;

    private PlayVideoBinding(@NonNull WindowFrameLayout rootView,
            @NonNull AspectRatioFrameLayout aspectRatioFrameLayout,
            @NonNull VideoShowView textureView, @NonNull AudioPlayView videoPlay,
            @NonNull SmoothImageView view) {
        this.rootView = rootView;
        this.aspectRatioFrameLayout = aspectRatioFrameLayout;
        this.textureView = textureView;
        this.videoPlay = videoPlay;
        this.view = view;
    }

    @Override
    @NonNull
    public WindowFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayVideoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for LayoutParams. Adding the root by hand afterwards keeps the
        // returned view as the new root rather than parent, and it fails with NullPointerException
        // if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.play_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayVideoBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // After a break, id names the lookup that failed. For example, if textureView is present
        // but video_play is absent, the message names video_play and view is never checked.
        missingId: {
            id = R.id.aspectRatioFrameLayout;
            AspectRatioFrameLayout aspectRatioFrameLayout = ViewBindings.findChildViewById(rootView, id);
            if (aspectRatioFrameLayout == null) {
                break missingId;
            }

            id = R.id.textureView;
            VideoShowView textureView = ViewBindings.findChildViewById(rootView, id);
            if (textureView == null) {
                break missingId;
            }

            id = R.id.video_play;
            AudioPlayView videoPlay = ViewBindings.findChildViewById(rootView, id);
            if (videoPlay == null) {
                break missingId;
            }

            id = R.id.view;
            SmoothImageView view = ViewBindings.findChildViewById(rootView, id);
            if (view == null) {
                break missingId;
            }

            // The root cast throws ClassCastException when the top view of the layout is not a
            // WindowFrameLayout.
            return new PlayVideoBinding((WindowFrameLayout) rootView, aspectRatioFrameLayout,
                    textureView, videoPlay, view);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
