/*
 * Adapts a blocking contact stub into an RxJava mapping function that makes the
 * confirm-clear-unread call and returns its Failure reply.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import service.contact.ContactProto
import service.contact.ContactServiceRpc as ContactServiceGrpc

class ConfirmClearUnReadMapper(private val request: ContactProto.ContactField.Builder) :
    Function<ContactServiceGrpc.ContactServiceBlockingStub, ContactProto.Failure> {
    override fun apply(stub: ContactServiceGrpc.ContactServiceBlockingStub): ContactProto.Failure {
        // The request is rebuilt from the builder on each call.
        return stub.confirmClearUnRead(request.build())
    }

}
