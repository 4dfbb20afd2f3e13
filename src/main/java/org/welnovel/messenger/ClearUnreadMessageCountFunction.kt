/*
 * Maps a contact blocking stub to the reply of a blocking confirmClearUnRead call, building the
 * request from the held builder on each apply.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import service.contact.ContactProto
import service.contact.ContactServiceRpc as ContactServiceGrpc

private class ClearUnreadMessageCountFunction(private val req: ContactProto.ContactField.Builder) : Function<ContactServiceGrpc.ContactServiceBlockingStub, ContactProto.Failure> {
    override fun apply(it: ContactServiceGrpc.ContactServiceBlockingStub): ContactProto.Failure {
        return it.confirmClearUnRead(req.build())
    }

}
