/*
 * Forwards the contact from a block response to an optional publish callback; with a null callback
 * nothing happens.
 */
package org.welnovel.messenger

import srv.contact.proto.ContactBlockResponse

internal class ContactDelegateNotifier(
        private val delegate: MomentsProtoController.PublishCallback?
) : (ContactBlockResponse) -> Unit {

    override fun invoke(l0: ContactBlockResponse) {
        delegate?.onContact(l0.contact)
    }
}
