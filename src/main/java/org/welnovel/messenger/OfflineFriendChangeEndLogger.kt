/*
 * Logs a fixed end message for offline friend-change calls and ignores the Failure reply.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import service.contact.ContactProto

object OfflineFriendChangeEndLogger : Consumer<ContactProto.Failure> {
    override fun accept(reply: ContactProto.Failure?) {
        FileLog.d("offline friend change operate end")
    }
}
