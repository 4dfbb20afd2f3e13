package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.contact.Contact
import srv.contact.ContactServiceGrpc

/**
 * Builds the request only when apply runs, on the stub passed in.
 */
class ConfirmClearUnReadMapper(private val request: Contact.ClearReq.Builder) :
    Function<ContactServiceGrpc.ContactServiceBlockingStub, Contact.Reply> {
    override fun apply(stub: ContactServiceGrpc.ContactServiceBlockingStub): Contact.Reply {
        return stub.confirmClearUnRead(request.build())
    }

}
