/*
 * Wraps a fixed uid as a function that, given a contact stub, requests that user's contact record
 * and returns the reply.
 */
package org.welnovel.messenger

import srv.contact.grpc.ContactServiceStub
import srv.contact.proto.UserContactRequest
import srv.contact.proto.UserContactResponse

class ContactFetcher(private val uid: Int) : (ContactServiceStub) -> UserContactResponse {
    override fun invoke(it: ContactServiceStub): UserContactResponse {
        return it.getUserContact(UserContactRequest.newBuilder().setUid(uid).build())
    }
}
