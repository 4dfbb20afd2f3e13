/*
 * Puts a TXCloudVideoView filling this plugin view and hands it to a PlayerManager at
 * construction, so the player draws into it. onInitialize starts playback from the page's data,
 * and detaching from the window stops the player, releases it and destroys the video view.
 */
package com.mh.live_extensions.view;

import android.content.Context;
import android.widget.RelativeLayout;

import com.jalvivo.mh.webapps.pugins.NativeViewPlugin;
import com.mh.live_extensions.manager.PlayerManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.Map;

/**
 * A live stream that the page places over itself: its data names the stream ("pullStreamUrl"),
 * which plays while the view is on the page.
 */
public class PullView extends NativeViewPlugin.NativeView {
    private final TXCloudVideoView videoView;
    private final PlayerManager player;

    public PullView(Context context) {
        super(context);
        videoView = new TXCloudVideoView(context);
        addView(videoView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        player = new PlayerManager(context);
        player.attachView(videoView);
    }

    @Override
    public void onInitialize(Object data) {
        super.onInitialize(data);
        // Only a Map holding the key starts playback; a value that is not a String is passed as
        // its String.valueOf form.
        Object url = data instanceof Map ? ((Map<?, ?>) data).get("pullStreamUrl") : null;
        if (url != null) {
            player.startPlay(String.valueOf(url));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The player is stopped and released before the video view it draws into is destroyed, and
        // only then does the superclass finish detaching.
        player.stop();
        player.release();
        videoView.onDestroy();
        super.onDetachedFromWindow();
    }
}
