/*
 * Wraps one ExoPlayer and the Surface made from a TextureView's SurfaceTexture, and links the two
 * whichever becomes ready first. The TextureView callbacks create, swap and release the Surface
 * and hand it to the player, while the Player.Listener callbacks are relayed to the delegate.
 * preparePlayer releases any old player, builds a new one and attaches the current Surface if
 * there is one; play, pause and seekTo do nothing until a player exists. releasePlayer drops the
 * player but keeps the Surface for the next one.
 */
package org.welnovel.ui.components;

import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoSize;

import org.welnovel.messenger.ApplicationLoader;

/**
 * Plays one video file onto a TextureView through ExoPlayer and tells the delegate what happens:
 * state changes, errors, the video size, the first frame and each update of the texture.
 */
public class VideoPlayer implements Player.Listener, TextureView.SurfaceTextureListener {

    /**
     * Receives the player's events; onStateChanged always gets playWhenReady and the ExoPlayer
     * playback state together.
     */
    public interface VideoPlayerDelegate {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);

        void onRenderedFirstFrame();

        void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture);

        /**
         * Returning true keeps the SurfaceTexture alive, so the TextureView does not release it.
         */
        boolean onSurfaceDestroyed(SurfaceTexture surfaceTexture);
    }

    private ExoPlayer player;
    private Surface surface;
    private VideoPlayerDelegate delegate;

    public void setDelegate(VideoPlayerDelegate delegate) {
        this.delegate = delegate;
    }

    /**
     * A texture that is already available does not report onSurfaceTextureAvailable again, so the
     * Surface is made here. The old Surface is released only after the player has moved to the new
     * one, so the player never holds a released Surface.
     */
    public void setTextureView(TextureView textureView) {
        textureView.setSurfaceTextureListener(this);
        if (textureView.isAvailable()) {
            Surface oldSurface = surface;
            surface = new Surface(textureView.getSurfaceTexture());
            if (oldSurface != null) {
                if (player != null) {
                    player.setVideoSurface(surface);
                }
                oldSurface.release();
            }
        }
    }

    /** type names the source kind ("other": a local or plain file); ExoPlayer picks the extractor itself. */
    public void preparePlayer(Uri uri, String type) {
        releasePlayer();
        player = new ExoPlayer.Builder(ApplicationLoader.applicationContext).build();
        // The listener is added before prepare so no state change is missed.
        player.addListener(this);
        if (surface != null) {
            player.setVideoSurface(surface);
        }
        player.setMediaItem(MediaItem.fromUri(uri));
        player.prepare();
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (player != null) {
            player.setPlayWhenReady(playWhenReady);
        }
    }

    public boolean isPlaying() {
        // Buffering, or ended with playWhenReady set, also counts as playing; only an idle or
        // paused player does not.
        return player != null && player.getPlayWhenReady() && player.getPlaybackState() != Player.STATE_IDLE;
    }

    public void play() {
        setPlayWhenReady(true);
    }

    public void pause() {
        setPlayWhenReady(false);
    }

    public void seekTo(long positionMs) {
        if (player != null) {
            player.seekTo(positionMs);
        }
    }

    public void releasePlayer() {
        if (player != null) {
            // The listener is removed first so that release sends no delegate calls; the null
            // player turns later calls into no-ops.
            player.removeListener(this);
            player.release();
            player = null;
        }
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        if (delegate != null && player != null) {
            delegate.onStateChanged(player.getPlayWhenReady(), playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        if (delegate != null && player != null) {
            delegate.onStateChanged(playWhenReady, player.getPlaybackState());
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (delegate != null) {
            delegate.onError(error);
        }
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        if (delegate != null) {
            delegate.onVideoSizeChanged(videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        if (delegate != null) {
            delegate.onRenderedFirstFrame();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Surface oldSurface = surface;
        surface = new Surface(surfaceTexture);
        if (player != null) {
            player.setVideoSurface(surface);
        }
        if (oldSurface != null) {
            oldSurface.release();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        // The player scales its frames to the surface itself.
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // The player lets go of the Surface before the Surface is released.
        if (player != null) {
            player.clearVideoSurface();
        }
        if (surface != null) {
            surface.release();
        }
        surface = null;
        // For TextureView, true means it releases the texture itself; a delegate that returns true
        // keeps the texture, so false is returned then.
        return delegate == null || !delegate.onSurfaceDestroyed(surfaceTexture);
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (delegate != null) {
            delegate.onSurfaceTextureUpdated(surfaceTexture);
        }
    }
}
