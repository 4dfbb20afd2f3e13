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
        listener.onCheckPlaying();
        // The response echoes "playing" from the request, not the player's state. Null data gives
        // a null request here.
        IsPlayingRequest request = gson.fromJson(data, IsPlayingRequest.class);
        callback.response(new IsPlayingResponse(request.playing));
    }

    class IsPlayingRequest extends PluginResponse {
        int playing;
    }

    class IsPlayingResponse extends PluginResponse {
        int playing;

        IsPlayingResponse(int playing) {
            this.playing = playing;
        }
    }
}
