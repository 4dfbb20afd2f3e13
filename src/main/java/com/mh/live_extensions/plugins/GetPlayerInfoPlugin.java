/*
 * Asks the handler whether its player is playing and replies with that answer as the integer 1 or
 * 0, ignoring the parameter.
 */
package com.mh.live_extensions.plugins;

import com.mh.live_extensions.plugins.utils.PluginResponse;

public class GetPlayerInfoPlugin extends BasePlugin {

    public GetPlayerInfoPlugin(FragmentHandler handler) {
        super(handler, "getPlayerIsPlaying");
    }

    @Override
    public void processOnUiThread(String param, PluginCallback callback) {
        // The reply carries the player's own state; the request needs no arguments.
        boolean playing = handler.getPlayerInfoPlugin();
        callback.response(new GetPlayerInfoResponse(playing ? 1 : 0));
    }

    /**
     * Inner response whose isPlaying is 1 for playing and 0 otherwise, converted from the
     * handler's boolean.
     */
    class GetPlayerInfoResponse extends PluginResponse {
        int isPlaying;

        GetPlayerInfoResponse(int isPlaying) {
            this.isPlaying = isPlaying;
        }
    }
}
