/*
 * Holds an already built OperatingRequest and, when applied to a MomentServiceStub, returns that
 * stub's operate reply.
 */
package org.welnovel.messenger

import srv.operating.proto.OperatingReply
import srv.operating.proto.OperatingRequest
import srv.operating.grpc.MomentServiceStub

internal class OperatingRequestInvoker(
        private val request: OperatingRequest
) : (MomentServiceStub) -> OperatingReply {
    override fun invoke(it: MomentServiceStub) = it.operate(request)
}
