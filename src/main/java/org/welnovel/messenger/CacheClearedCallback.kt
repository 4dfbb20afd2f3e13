/*
 * Logs a debug line under the controller's account id when a CacheCleared reply arrives, and
 * ignores what the reply contains.
 */
package org.welnovel.messenger

import srv.contact.proto.CacheCleared

internal class CacheClearedCallback(private val controller: MomentsProtoController) : (CacheCleared) -> Unit {
    override fun invoke(response: CacheCleared) {
        FileLog.d(controller.accountId, "cleared")
    }
}
