// Stands in for the web-app SDK's plugin set (com.mh.webappStart), code of the app's maker that is
// not in the tree. Written from its callers.
package com.mh.webappStart.android_plugin_impl.plugins.plugin.unity;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;

import java.io.IOException;

/**
 * An audio player a page makes for itself: setSrc(url) then play(), pause(), stop(). Arguments
 * come as JSON, e.g. "\"https://host/a.mp3\"".
 */
public class InnerAudioContextUnity {
    private MediaPlayer player;
    private String src;

    @JavascriptInterface
    public void setSrc(String json) {
        src = new Gson().fromJson(json, String.class);
        stop();
    }

    /** Starts or resumes; answers false when there is nothing to play. */
    @JavascriptInterface
    public boolean play() {
        if (player == null) {
            if (src == null) {
                return false;
            }
            player = new MediaPlayer();
            player.setAudioAttributes(new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build());
            try {
                player.setDataSource(src);
            } catch (IOException e) {
                stop();
                return false;
            }
            player.setOnPreparedListener(MediaPlayer::start);
            player.prepareAsync();
        } else if (!player.isPlaying()) {
            player.start();
        }
        return true;
    }

    @JavascriptInterface
    public void pause() {
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    @JavascriptInterface
    public void stop() {
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
