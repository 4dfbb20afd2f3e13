/*
 * Answers "channelConfigInfo" by building a new Config filled with fixed channel, key, token, URL
 * and key-version values on each call. It replies with that Config wrapped in a ChannelConfigInfo
 * response, and the request parameter is never read.
 */
package com.mh.live_extensions.plugins;

import com.mh.live_extensions.plugins.utils.PluginResponse;

public class ChannelConfigInfoPlugin extends BasePlugin {
    public ChannelConfigInfoPlugin() {
        super("channelConfigInfo");
    }

    @Override
    public void process(String param, PluginCallback callback) {
        Config config = new Config();
        config.channel = 1;
        config.appKey = "YOUR_APP_KEY";
        config.ntoken = "YOUR_NTOKEN";
        config.baseUrl = "http://192.168.1.100";
        config.uploadUrl = "http://192.168.1.100";
        config.downloadUrl = "http://192.168.1.100";
        config.secretKeyVersion = "v1";
        callback.response(new ChannelConfigInfo(config));
    }

    /**
     * Fields are package-private and are set only by process in this class.
     */
    public static class Config {
        int channel;
        String appKey;
        String ntoken;
        String baseUrl;
        String uploadUrl;
        String downloadUrl;
        String secretKeyVersion;
    }

    /**
     * Subclasses PluginResponse so the callback accepts it, with the settings nested under the
     * field config.
     */
    public static class ChannelConfigInfo extends PluginResponse {
        Config config;

        ChannelConfigInfo(Config config) {
            this.config = config;
        }
    }
}
