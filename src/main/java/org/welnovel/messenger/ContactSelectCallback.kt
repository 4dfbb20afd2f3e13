package org.welnovel.messenger

import org.welnovel.ui.components.ActionCallback
import srv.contact.ContactService

private class ContactSelectCallback(
    private val `this$0`: MomentsProtoController,
    private val `$callback`: ActionCallback
) : (ContactService.ContactEntry) -> Unit {
    /**
     * The entry's result is stored before onComplete runs, so completion sees it already set.
     */
    override fun invoke(entry: ContactService.ContactEntry) {
        `this$0`.contactService().setResult(entry.result)
        `$callback`.onComplete()
    }
}
