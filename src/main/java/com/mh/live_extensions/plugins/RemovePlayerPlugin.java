/*
 * Forwards "removePlayer" to the handler's player removal, ignoring the parameter and never
 * calling the callback.
 */
package com.mh.live_extensions.plugins;

public class RemovePlayerPlugin extends BasePlugin {

    public RemovePlayerPlugin(FragmentHandler handler) {
        super(handler, "removePlayer");
    }

    @Override
    public void processOnUiThread(String param, PluginCallback callback) {
        handler.removePlayerPlugin();
    }
}
