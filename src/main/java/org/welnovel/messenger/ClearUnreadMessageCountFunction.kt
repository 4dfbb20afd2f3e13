package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.contact.Contact
import srv.contact.ContactServiceGrpc

/**
 * build() runs on every apply, so changes made to the shared builder before each call are
 * included.
 */
private class ClearUnreadMessageCountFunction(private val req: Contact.ClearReq.Builder) : Function<ContactServiceGrpc.ContactServiceBlockingStub, Contact.Reply> {
    override fun apply(it: ContactServiceGrpc.ContactServiceBlockingStub): Contact.Reply {
        return it.confirmClearUnRead(req.build())
    }

}
