/*
 * Builds the contact request from the held builder on each call and returns the result of
 * getContact on the given stub.
 */
package org.welnovel.messenger

import srv.contact.ContactProto.ContactRequest
import srv.contact.ContactProto.ContactResponse
import srv.contact.ContactServiceGrpc.ContactServiceStub

class ContactStubCall(
    private val request: ContactRequest.Builder
) : Function1<ContactServiceStub, ContactResponse> {

    override fun invoke(stub: ContactServiceStub): ContactResponse {
        return stub.getContact(request.build())
    }
}
