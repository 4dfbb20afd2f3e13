/*
 * Success consumer for the unread-count clear; it ignores the returned Failure message.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import service.contact.ContactProto

private object ClearUnreadMessageCountOnSuccess : Consumer<ContactProto.Failure> {
    override fun accept(it: ContactProto.Failure) {
    }

}
