/*
 * Registers "playerStatusChange" with a handler and overrides no processing method.
 */
package com.mh.live_extensions.plugins;

public class PlayerStatusChangePlugin extends BasePlugin {
    public PlayerStatusChangePlugin(FragmentHandler handler) {
        super(handler, "playerStatusChange");
    }

}
