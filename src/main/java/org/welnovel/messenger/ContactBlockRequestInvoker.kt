/*
 * Wraps a contact block request builder as a function that builds it on each call and returns
 * ContactService.block's reply.
 */
package org.welnovel.messenger

import srv.contact.proto.ContactBlockRequest
import srv.contact.proto.ContactBlockResponse
import srv.contact.grpc.ContactService

internal class ContactBlockRequestInvoker(
        private val block: ContactBlockRequest.Builder
) : (ContactService) -> ContactBlockResponse {
    override fun invoke(it: ContactService): ContactBlockResponse {
        return it.block(block.build())
    }
}
