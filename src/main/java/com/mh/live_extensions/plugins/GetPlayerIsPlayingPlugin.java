/*
 * Answers getPlayerIsPlaying with the listener's playing state as 1 or 0; the request runs on the
 * UI thread through PlayerPlugin.process.
 */
package com.mh.live_extensions.plugins;

import androidx.annotation.NonNull;

import com.mh.live_extensions.plugins.utils.PluginResponse;

/**
 * 播放器播放状态
 */
public class GetPlayerIsPlayingPlugin extends PlayerPlugin {
    public GetPlayerIsPlayingPlugin(@NonNull Listener listener) {
        super(listener, "getPlayerIsPlaying");
    }

    @Override
    public void handleRequest(String data, PluginCallback callback) {
        // The reply carries the player's own state; the request needs no arguments.
        callback.response(new IsPlayingResponse(listener.onCheckPlaying() ? 1 : 0));
    }

    class IsPlayingRequest extends PluginResponse {
        int playing;
    }

    /**
     * Example: onCheckPlaying returning true gives playing = 1.
     */
    class IsPlayingResponse extends PluginResponse {
        int playing;

        IsPlayingResponse(int playing) {
            this.playing = playing;
        }
    }
}
