package com.mh.live_extensions.plugins;

import com.mh.live_extensions.plugins.utils.PluginResponse;

public class GetPlayerInfoPlugin extends BasePlugin {

    public GetPlayerInfoPlugin(FragmentHandler handler) {
        super(handler, "getPlayerIsPlaying");
    }

    @Override
    public void processOnUiThread(String param, PluginCallback callback) {
        // The handler is notified before the request is parsed and takes no arguments.
        handler.getPlayerInfoPlugin();
        GetPlayerInfoRequest request = mGson.fromJson(param, GetPlayerInfoRequest.class);
        // The reply echoes back the isPlaying value the caller sent.
        callback.response(new GetPlayerInfoResponse(request.isPlaying));
    }

    class GetPlayerInfoRequest extends PluginResponse {
        int isPlaying;
    }

    class GetPlayerInfoResponse extends PluginResponse {
        int isPlaying;

        GetPlayerInfoResponse(int isPlaying) {
            this.isPlaying = isPlaying;
        }
    }
}
