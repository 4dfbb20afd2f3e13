/*
 * Parses the request into an action code and stream URL, hands the parsed object to the handler,
 * then echoes the same object back as the reply.
 */
package com.mh.live_extensions.plugins;

import com.mh.live_extensions.plugins.utils.PluginResponse;

public class OperationPlayerPlugin extends BasePlugin {
    public OperationPlayerPlugin(FragmentHandler handler) {
        super(handler, "operationPlayer");
    }

    @Override
    public void processOnUiThread(String param, PluginCallback callback) {
        super.processOnUiThread(param, callback);
        // The handler is called before the null check, so it receives null when Gson parses a null
        // or empty parameter.
        OperationPlayerResponse operationPlayerPluginResp = mGson.fromJson(param, OperationPlayerResponse.class);
        handler.operationPlayerPlugin(operationPlayerPluginResp);

        // On success the reply is the request object itself, with the same action and
        // pullStreamUrl.
        if (operationPlayerPluginResp != null) {
            callback.response(operationPlayerPluginResp);
        } else {
            callback.response(PluginResponse.failure());
        }

    }

    /**
     * 播放器操作 接口
     */
    public static class OperationPlayerResponse extends PluginResponse {
        public int action;
        public String pullStreamUrl;

        /**
         * Codes 1 to 4 map to play, pause, stop and resume; any other value makes all four checks
         * false.
         */
        public boolean isPlay() {
            return action == 1;
        }

        public boolean isPause() {
            return action == 2;
        }

        public boolean isStop() {
            return action == 3;
        }

        public boolean isResume() {
            return action == 4;
        }

    }
}
