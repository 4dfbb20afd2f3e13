/*
 * Answers the "activeLogin" request. It ignores its parameter and replies with an alert built from
 * getName().
 */
package com.mh.live_extensions.plugins;

import com.mh.live_extensions.plugins.utils.PluginResponse;

public class ActiveLoginPlugin extends BasePlugin {

    public ActiveLoginPlugin() {
        super("activeLogin");
    }

    @Override
    public void process(String param, PluginCallback callback) {
        callback.response(PluginResponse.alert(getName()));
    }
}
