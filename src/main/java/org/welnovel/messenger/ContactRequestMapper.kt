package org.welnovel.messenger

import srv.contact.ContactService
import srv.contact.ContactGrpc

/**
 * The request is built at call time, so earlier builder edits apply.
 */
internal class ContactRequestMapper(
    private val request: ContactService.SettingRequest.Builder
): (ContactGrpc.ContactService) -> ContactService.SettingReply {
    override fun invoke(it: ContactGrpc.ContactService): ContactService.SettingReply =
        it.getSetting(request.build())
}
