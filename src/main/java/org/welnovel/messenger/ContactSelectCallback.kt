/*
 * Stores the chosen entry's result in the controller's contact service before calling onComplete
 * on the given ActionCallback.
 */
package org.welnovel.messenger

import org.welnovel.ui.components.ActionCallback
import srv.contact.ContactService

private class ContactSelectCallback(
    private val controller: MomentsProtoController,
    private val callback: ActionCallback
) : (ContactService.ContactEntry) -> Unit {
    override fun invoke(entry: ContactService.ContactEntry) {
        controller.contactService().setResult(entry.result)
        callback.onComplete()
    }
}
