/*
 * Answers each channelConfigInfo request with the same hard-coded channel configuration and
 * ignores the request data.
 */
package com.mh.live_extensions.plugins;

import com.mh.live_extensions.plugins.utils.PluginResponse;

/**
 * 频道配置信息
 */
public class ChannelConfigPlugin extends PlayerPlugin {


    public ChannelConfigPlugin() {
        super("channelConfigInfo");
    }

    /**
     * Overrides process directly, so unlike listener-based plugins the reply is sent on the
     * calling thread and no listener is needed.
     */
    @Override
    public void process(String data, PluginCallback callback) {
        ChannelConfig config = new ChannelConfig();
        config.id = 1;
        config.appId = "YOUR_APP_ID";
        config.secretKey = "YOUR_SECRET_KEY";
        config.apiUrl = "http://192.168.1.100";
        config.liveUrl = "http://192.168.1.100";
        config.playUrl = "http://192.168.1.100";
        config.versionName = "v1";
        callback.response(new ChannelConfigResponse(config));
    }


    /**
     * Wraps the config so it can be returned as a PluginResponse.
     */
    public static class ChannelConfigResponse extends PluginResponse {
        ChannelConfig config;

        ChannelConfigResponse(ChannelConfig config) {
            this.config = config;
        }
    }

    public static class ChannelConfig {
        int id;
        String appId;
        String secretKey;

        String apiUrl;
        String liveUrl;

        String playUrl;

        String versionName;
    }
}
