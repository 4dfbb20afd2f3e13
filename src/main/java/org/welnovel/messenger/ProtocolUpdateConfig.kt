package org.welnovel.messenger

/**
 * Whether the update check over the messaging connection runs: the global setting
 * "protocol_update", on unless it is turned off.
 */
object ProtocolUpdateConfig {

    @JvmStatic
    fun isEnabled(): Boolean = MessagesController.getGlobalMainSettings().getBoolean("protocol_update", true)
}
