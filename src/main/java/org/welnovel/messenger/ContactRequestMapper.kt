/*
 * Maps a blocking contact stub to its getUserPrivateSetting result; build() runs at each
 * invocation, so the message reflects the builder's state at that moment.
 */
package org.welnovel.messenger

import service.contact.ContactProto
import service.contact.ContactServiceRpc

internal class ContactRequestMapper(
    private val request: ContactProto.Level2.Builder
): (ContactServiceRpc.ContactServiceBlockingStub) -> ContactProto.Notice {
    override fun invoke(it: ContactServiceRpc.ContactServiceBlockingStub): ContactProto.Notice =
        it.getUserPrivateSetting(request.build())
}
