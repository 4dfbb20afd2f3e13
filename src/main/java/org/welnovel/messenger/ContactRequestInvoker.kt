/*
 * Wraps a contact request builder as a function that runs it against a ContactService stub.
 */
package org.welnovel.messenger

import srv.contact.model.ContactEntry
import srv.contact.model.ContactRequest
import srv.contact.service.ContactService

/** Lambda bridging `stub.requestContact(req.build())`. */
internal class ContactRequestInvoker(
        private val req: ContactRequest.ContactRequestBuilder) : Function1<ContactService, ContactEntry> {

    /**
     * The builder is built on each call, so it reflects its current contents.
     */
    override fun invoke(stub: ContactService): ContactEntry = stub.requestContact(req.build())
}
