/*
 * Forwards "nativeLogin" to the handler's native login and never uses the parameter or the
 * callback itself.
 */
package com.mh.live_extensions.plugins;

public class NativeLoginPlugin extends BasePlugin {
    public NativeLoginPlugin(FragmentHandler handler) {
        super(handler, "nativeLogin");
    }

    @Override
    public void processOnUiThread(String param, PluginCallback callback) {
        handler.nativeLoginPlugin();
    }
}
