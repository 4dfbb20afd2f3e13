/*
 * Parses the JSON parameter into a position and size, builds FrameLayout parameters from it and
 * asks the handler to create the player view with them. It then replies with success.
 */
package com.mh.live_extensions.plugins;

import android.widget.FrameLayout;

import com.mh.live_extensions.plugins.utils.PluginResponse;

public class InitPlayerPlugin extends BasePlugin {

    public InitPlayerPlugin(FragmentHandler handler) {
        super(handler, "initPlayerAndInsertView");
    }

    @Override
    public void processOnUiThread(String param, PluginCallback callback) {
        InitPlayer initPlayer = mGson.fromJson(param, InitPlayer.class);
        // The view is laid at that position and size, in pixels; a size not given fills the page.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        // Gson returns null for a null or empty parameter, and then the view keeps zero margins
        // and fills the parent in both directions.
        if (initPlayer != null) {
            // Floats are truncated by the cast, so x 10.7 gives a left margin of 10. A width of 0
            // or a negative one leaves MATCH_PARENT in place.
            layoutParams.leftMargin = (int) initPlayer.playerView_x;
            layoutParams.topMargin = (int) initPlayer.playerView_y;
            if (initPlayer.playerView_width > 0) layoutParams.width = (int) initPlayer.playerView_width;
            if (initPlayer.playerView_height > 0) layoutParams.height = (int) initPlayer.playerView_height;
        }
        handler.initPlayerPlugin(layoutParams);
        callback.response(PluginResponse.success());
    }

    class InitPlayer {
        float playerView_x;
        float playerView_y;
        float playerView_width;
        float playerView_height;
    }
}
