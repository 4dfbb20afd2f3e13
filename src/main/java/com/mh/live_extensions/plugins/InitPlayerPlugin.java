package com.mh.live_extensions.plugins;

import com.mh.live_extensions.plugins.utils.PluginResponse;

public class InitPlayerPlugin extends BasePlugin {

    public InitPlayerPlugin(FragmentHandler handler) {
        super(handler, "initPlayerAndInsertView");
    }

    @Override
    public void processOnUiThread(String param, PluginCallback callback) {
        // Fills the view position and size from the caller's JSON by field name.
        InitPlayer initPlayer = mGson.fromJson(param, InitPlayer.class);
        handler.initPlayerPlugin();
        // Success is reported as soon as the handler returns.
        callback.response(PluginResponse.success());
    }

    class InitPlayer {
        float playerView_x;
        float playerView_y;
        float playerView_width;
        float playerView_height;
    }
}
