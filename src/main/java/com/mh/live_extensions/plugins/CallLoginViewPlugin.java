/*
 * Answers "notLogingAndCallLoginView" by ignoring its parameter and replying with an alert built
 * from getName(), without any handler.
 */
package com.mh.live_extensions.plugins;

import com.mh.live_extensions.plugins.utils.PluginResponse;

public class CallLoginViewPlugin extends BasePlugin {
    public CallLoginViewPlugin() {
        super("notLogingAndCallLoginView");
    }

    @Override
    public void process(String param, PluginCallback callback) {
        callback.response(PluginResponse.alert(getName()));
    }
}
