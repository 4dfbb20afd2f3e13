/*
 * Wraps a stranger request builder as a function that builds it on each call and returns
 * ContactService.stranger's reply.
 */
package org.welnovel.messenger

import srv.contact.proto.ContactResponse
import srv.contact.proto.StrangerRequest
import srv.contact.grpc.ContactService

internal class StrangerRequestInvoker(private val stranger: StrangerRequest.Builder) : (ContactService) -> ContactResponse {
    override fun invoke(it: ContactService) = it.stranger(stranger.build())
}
