/*
 * Calls sync on the ContactService it is given and returns the response, building a fresh request
 * from the held builder on each call.
 */
package org.welnovel.messenger

import srv.contact.grpc.ContactService
import srv.contact.proto.SyncResponse
import srv.contact.proto.TLRPC

internal class ContactSyncMapper(private val req: TLRPC.Builder) : (ContactService) -> SyncResponse {
    override fun invoke(it: ContactService): SyncResponse {
        return it.sync(req.build())
    }
}
