package org.welnovel.messenger

import io.reactivex.functions.Consumer
import srv.contact.Contact

/**
 * Logs the end of the operation; the reply itself is not read.
 */
object OfflineFriendChangeEndLogger : Consumer<Contact.Reply> {
    override fun accept(reply: Contact.Reply?) {
        FileLog.d("offline friend change operate end")
    }
}
