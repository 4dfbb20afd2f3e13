package org.welnovel.messenger

import srv.contact.model.ContactResult

/** Callback that ignores the contact result. Empty implementation. */
object ContactNoopCallback : (ContactResult?) -> Unit {
    /**
     * Accepts null results too; nothing is stored or reported for any result.
     */
    override fun invoke(result: ContactResult?) {}
}
