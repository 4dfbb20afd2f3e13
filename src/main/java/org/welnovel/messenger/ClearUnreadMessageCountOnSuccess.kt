package org.welnovel.messenger

import io.reactivex.functions.Consumer
import srv.contact.Contact

/**
 * Empty consumer: the reply to clearing unread counts is not used.
 */
private object ClearUnreadMessageCountOnSuccess : Consumer<Contact.Reply> {
    override fun accept(it: Contact.Reply) {
    }

}
