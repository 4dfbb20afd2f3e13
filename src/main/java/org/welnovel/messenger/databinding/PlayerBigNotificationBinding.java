/*
 * Binds the player_big_notification layout, a LinearLayout root with ten required children (image
 * views, text views and a progress bar), to typed public fields. inflate builds the tree and
 * passes its root to bind. bind looks up each ID in turn and either builds the binding from all of
 * them or throws naming the first ID it could not find. The fields are final and assigned once, so
 * a binding stays tied to one inflated tree.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class PlayerBigNotificationBinding implements ViewBinding {
    /**
     * Private and typed as LinearLayout. getRoot returns it with that narrower type, which the
     * cast in bind guarantees.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView playerAlbumArt;

    @NonNull
    public final TextView playerAlbumTitle;

    @NonNull
    public final TextView playerAuthorName;

    @NonNull
    public final ImageView playerClose;

    @NonNull
    public final ImageView playerNext;

    @NonNull
    public final ImageView playerPause;

    @NonNull
    public final ImageView playerPlay;

    @NonNull
    public final ImageView playerPrevious;

    @NonNull
    public final ProgressBar playerProgressBar;

    @NonNull
    public final TextView playerSongName;

    /**
     * Private, so instances come only from bind, after every lookup has returned a view; this is
     * what makes the NonNull field annotations hold.
     */
    private PlayerBigNotificationBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView playerAlbumArt, @NonNull TextView playerAlbumTitle,
            @NonNull TextView playerAuthorName, @NonNull ImageView playerClose,
            @NonNull ImageView playerNext, @NonNull ImageView playerPause,
            @NonNull ImageView playerPlay, @NonNull ImageView playerPrevious,
            @NonNull ProgressBar playerProgressBar, @NonNull TextView playerSongName) {
        this.rootView = rootView;
        this.playerAlbumArt = playerAlbumArt;
        this.playerAlbumTitle = playerAlbumTitle;
        this.playerAuthorName = playerAuthorName;
        this.playerClose = playerClose;
        this.playerNext = playerNext;
        this.playerPause = playerPause;
        this.playerPlay = playerPlay;
        this.playerPrevious = playerPrevious;
        this.playerProgressBar = playerProgressBar;
        this.playerSongName = playerSongName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBigNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout_ attributes on the root element yield no
        // LayoutParams until the view is added somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerBigNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is always false here, so the inflater returns the new root rather than
        // parent while still taking LayoutParams from parent; attaching is done by hand next.
        View root = inflater.inflate(R.layout.player_big_notification, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerBigNotificationBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // id is set before each lookup and is not changed on a break, so it names the failed view.
        // For example, if player_close and player_pause are both missing, the search stops at
        // player_close and that ID is reported.
        missingId: {
            id = R.id.player_album_art;
            // The generic lookup casts to the declared type, so a view found under this ID but of
            // a different class throws ClassCastException rather than the missing-view error.
            ImageView playerAlbumArt = ViewBindings.findChildViewById(rootView, id);
            if (playerAlbumArt == null) {
                break missingId;
            }

            id = R.id.player_album_title;
            TextView playerAlbumTitle = ViewBindings.findChildViewById(rootView, id);
            if (playerAlbumTitle == null) {
                break missingId;
            }

            id = R.id.player_author_name;
            TextView playerAuthorName = ViewBindings.findChildViewById(rootView, id);
            if (playerAuthorName == null) {
                break missingId;
            }

            id = R.id.player_close;
            ImageView playerClose = ViewBindings.findChildViewById(rootView, id);
            if (playerClose == null) {
                break missingId;
            }

            id = R.id.player_next;
            ImageView playerNext = ViewBindings.findChildViewById(rootView, id);
            if (playerNext == null) {
                break missingId;
            }

            id = R.id.player_pause;
            ImageView playerPause = ViewBindings.findChildViewById(rootView, id);
            if (playerPause == null) {
                break missingId;
            }

            id = R.id.player_play;
            ImageView playerPlay = ViewBindings.findChildViewById(rootView, id);
            if (playerPlay == null) {
                break missingId;
            }

            id = R.id.player_previous;
            ImageView playerPrevious = ViewBindings.findChildViewById(rootView, id);
            if (playerPrevious == null) {
                break missingId;
            }

            id = R.id.player_progress_bar;
            ProgressBar playerProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (playerProgressBar == null) {
                break missingId;
            }

            id = R.id.player_song_name;
            TextView playerSongName = ViewBindings.findChildViewById(rootView, id);
            if (playerSongName == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a LinearLayout, even after
            // every child was found.
            return new PlayerBigNotificationBinding((LinearLayout) rootView, playerAlbumArt,
                    playerAlbumTitle, playerAuthorName, playerClose, playerNext, playerPause,
                    playerPlay, playerPrevious, playerProgressBar, playerSongName);
        }
        // getResourceName gives the package:type/entry form of the ID, so the message ends in, for
        // example, id/player_close.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
