/*
 * Inflates or binds friend_circle_audio, resolving its FrameLayout root, an ImageView and an
 * AudioPlayView_V2 into final fields. inflate delegates to bind. bind either returns a binding
 * with every field set or throws an exception naming the first id it could not find.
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
import org.welnovel.ui.moment.view.AudioPlayView_V2;

public final class FriendCircleAudioBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView deleteAudio;

    @NonNull
    public final AudioPlayView_V2 momentsendAudioView;

    private FriendCircleAudioBinding(@NonNull FrameLayout rootView, @NonNull ImageView deleteAudio,
                                     @NonNull AudioPlayView_V2 momentsendAudioView) {
        this.rootView = rootView;
        this.deleteAudio = deleteAudio;
        this.momentsendAudioView = momentsendAudioView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FriendCircleAudioBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with no parent and no attaching, so the root's own layout
        // attributes have no container to be resolved against.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FriendCircleAudioBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.friend_circle_audio, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, and parent must not be null in that case.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FriendCircleAudioBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.deleteAudio;
            ImageView deleteAudio = ViewBindings.findChildViewById(rootView, id);
            if (deleteAudio == null) {
                break missingId;
            }

            id = R.id.momentsend_audioView;
            // findChildViewById returns the found view typed to the target variable. A view with
            // this id but of another class therefore fails with ClassCastException rather than
            // yielding null.
            AudioPlayView_V2 momentsendAudioView = ViewBindings.findChildViewById(rootView, id);
            if (momentsendAudioView == null) {
                break missingId;
            }

            return new FriendCircleAudioBinding((FrameLayout) rootView, deleteAudio,
                momentsendAudioView);
        }
        // Turns the id left by the break into its resource name. If momentsend_audioView is
        // missing, deleteAudio is found first and the message names momentsend_audioView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
