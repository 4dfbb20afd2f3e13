package org.welnovel.messenger

import srv.operating.model.OperatingReply
import srv.operating.model.OperatingRequest
import srv.operating.service.MomentServiceStub

/** Sends an [OperatingRequest] through the stub and returns the server reply. */
class OperatingRequestMapper(
    private val request: OperatingRequest
) : (MomentServiceStub) -> OperatingReply {
    override fun invoke(stub: MomentServiceStub): OperatingReply {
        // The same request instance is sent on every invocation, so repeated calls resend it.
        return stub.operate(request)
    }
}
