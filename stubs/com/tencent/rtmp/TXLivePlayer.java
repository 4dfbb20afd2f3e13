// Stands in for Tencent's LiteAV player SDK (LiteAVSDK_Player), which the registry does not serve.
// A plain player over Android's MediaPlayer: it plays what MediaPlayer plays (HTTP, HLS), and
// answers RTMP and FLV streams, which need the native SDK, with a play error event.
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;

import com.tencent.rtmp.ui.TXCloudVideoView;

/** Plays one stream into a TXCloudVideoView and reports its progress as LiteAV event codes. */
public class TXLivePlayer {
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_EVT_RCV_FIRST_I_FRAME = 2003;
    public static final int PLAY_EVT_PLAY_LOADING = 2007;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final String EVT_MSG = "EVT_MSG";

    /** Receives the picture taken by snapshot(), or null when nothing is shown. */
    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bitmap);
    }

    private final Context context;
    private TXLivePlayConfig config = new TXLivePlayConfig();
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private MediaPlayer mediaPlayer;
    private int renderRotation;
    private int renderMode;

    public TXLivePlayer(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void setConfig(TXLivePlayConfig config) {
        this.config = config;
    }

    /** Rotation of the picture in degrees (0, 90, 180, 270). */
    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
        if (view != null) {
            view.getTextureView().setRotation(rotation);
        }
    }

    /** 0 fills the view, cropping the picture; 1 fits the whole picture inside it. */
    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
        view.getTextureView().setRotation(renderRotation);
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    /** Starts the stream; answers 0 when it started, -1 for a stream this player cannot open. */
    public int startPlay(String url, int playType) {
        stopPlay(true);
        if (url == null || url.startsWith("rtmp://") || playType == 0 || playType == 1) {
            notifyEvent(PLAY_ERR_NET_DISCONNECT, "stream type " + playType + " needs the LiteAV native player");
            return -1;
        }
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        player.setOnPreparedListener(mp -> {
            mp.start();
            notifyEvent(PLAY_EVT_PLAY_BEGIN, "play begin");
        });
        player.setOnInfoListener((mp, what, extra) -> {
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                notifyEvent(PLAY_EVT_PLAY_LOADING, "loading");
            }
            return false;
        });
        player.setOnVideoSizeChangedListener((mp, width, height) -> applyRenderMode(width, height));
        player.setOnErrorListener((mp, what, extra) -> {
            notifyEvent(PLAY_ERR_NET_DISCONNECT, "play error " + what + "/" + extra);
            return true;
        });
        try {
            player.setDataSource(context, android.net.Uri.parse(url));
            attachSurface(player);
            notifyEvent(PLAY_EVT_PLAY_LOADING, "loading");
            player.prepareAsync();
            return 0;
        } catch (Exception e) {
            notifyEvent(PLAY_ERR_NET_DISCONNECT, String.valueOf(e.getMessage()));
            stopPlay(true);
            return -1;
        }
    }

    /**
     * Gives the player the view's surface, now or once the view has one. The first frame drawn on
     * it is reported as PLAY_EVT_RCV_FIRST_I_FRAME.
     */
    private void attachSurface(MediaPlayer player) {
        if (view == null) {
            return;
        }
        TextureView textureView = view.getTextureView();
        textureView.setRotation(renderRotation);
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            private boolean firstFrameShown;

            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
                if (player == mediaPlayer) {
                    player.setSurface(new Surface(texture));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
                textureView.setRotation(renderRotation);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
                if (player == mediaPlayer) {
                    player.setSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture texture) {
                if (!firstFrameShown && player == mediaPlayer) {
                    firstFrameShown = true;
                    notifyEvent(PLAY_EVT_RCV_FIRST_I_FRAME, "first frame");
                }
            }
        });
        if (textureView.isAvailable()) {
            player.setSurface(new Surface(textureView.getSurfaceTexture()));
        }
    }

    /**
     * The TextureView stretches the picture over the whole view; scaling it back keeps the
     * picture's aspect, cropped to fill the view (mode 0) or shown whole inside it (mode 1).
     */
    private void applyRenderMode(int videoWidth, int videoHeight) {
        if (view == null || videoWidth == 0 || videoHeight == 0 || view.getWidth() == 0 || view.getHeight() == 0) {
            return;
        }
        float ratio = ((float) videoWidth / videoHeight) / ((float) view.getWidth() / view.getHeight());
        boolean wider = ratio > 1f;
        boolean fill = renderMode == 0;
        TextureView textureView = view.getTextureView();
        textureView.setScaleX(wider == fill ? ratio : 1f);
        textureView.setScaleY(wider == fill ? 1f : 1f / ratio);
    }

    /** Stops and frees the stream; clearLastFrame empties the view. */
    public int stopPlay(boolean clearLastFrame) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (clearLastFrame && view != null) {
            view.clearLastFrame();
        }
        return 0;
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public void resume() {
        if (mediaPlayer != null && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    /** Takes the picture now shown in the view. */
    public void snapshot(ITXSnapshotListener listener) {
        TextureView textureView = view != null ? view.getTextureView() : null;
        listener.onSnapshot(textureView != null && textureView.isAvailable() ? textureView.getBitmap() : null);
    }

    private void notifyEvent(int event, String message) {
        if (listener != null) {
            Bundle bundle = new Bundle();
            bundle.putString(EVT_MSG, message);
            listener.onPlayEvent(event, bundle);
        }
    }
}
