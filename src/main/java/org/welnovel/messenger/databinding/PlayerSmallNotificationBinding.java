/*
 * Binds the player_small_notification layout, a RelativeLayout root with nine required children,
 * to typed public fields. It checks the same IDs as PlayerBigNotificationBinding except
 * player_album_title, which is not looked up. inflate builds the tree and passes its root to bind,
 * which checks the IDs in turn and either builds the binding or throws naming the first absent
 * one.
 */
package org.welnovel.messenger.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.welnovel.messenger.R;

public final class PlayerSmallNotificationBinding implements ViewBinding {
    /**
     * Private and typed as RelativeLayout. getRoot returns it with that type, which the cast in
     * bind guarantees.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView playerAlbumArt;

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
     * Private, so only bind creates instances, and it does so after all nine lookups have returned
     * views, which backs the NonNull annotations.
     */
    private PlayerSmallNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView playerAlbumArt, @NonNull TextView playerAuthorName,
            @NonNull ImageView playerClose, @NonNull ImageView playerNext,
            @NonNull ImageView playerPause, @NonNull ImageView playerPlay,
            @NonNull ImageView playerPrevious, @NonNull ProgressBar playerProgressBar,
            @NonNull TextView playerSongName) {
        this.rootView = rootView;
        this.playerAlbumArt = playerAlbumArt;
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
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerSmallNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the root element's layout_ attributes produce no LayoutParams.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayerSmallNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies LayoutParams, but attach is false so the new root itself is returned and
        // bound; attaching happens below.
        View root = inflater.inflate(R.layout.player_small_notification, parent, false);
        if (attachToParent) {
            // A null parent with attachToParent set to true throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PlayerSmallNotificationBinding bind(@NonNull View rootView) {
        // Breaks out with the ID of the first missing view.
        int id;
        // id is reassigned before each lookup, so after a break it holds the first failed ID in
        // this order. For example, with player_next and player_song_name both absent, player_next
        // is reported because the search stops there.
        missingId: {
            id = R.id.player_album_art;
            // The generic lookup casts to ImageView at assignment, so a view of another class with
            // this ID throws ClassCastException instead.
            ImageView playerAlbumArt = ViewBindings.findChildViewById(rootView, id);
            if (playerAlbumArt == null) {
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

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new PlayerSmallNotificationBinding((RelativeLayout) rootView, playerAlbumArt,
                    playerAuthorName, playerClose, playerNext, playerPause, playerPlay,
                    playerPrevious, playerProgressBar, playerSongName);
        }
        // getResourceName gives the package:type/entry form, so the message ends in, for example,
        // id/player_next.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
