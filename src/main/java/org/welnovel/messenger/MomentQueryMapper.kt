/*
 * Turns a MomentServiceStub into a MomentReply by building the held request builder at call time
 * and passing the result to getMoment.
 */
package org.welnovel.messenger

import srv.operating.model.MomentQueryRequest
import srv.operating.service.MomentServiceStub
import srv.schema.model.MomentReply

private class MomentQueryMapper(
    private val req: MomentQueryRequest.MomentQueryRequestBuilder
) : (MomentServiceStub) -> MomentReply {
    override fun invoke(stub: MomentServiceStub): MomentReply {
        return stub.getMoment(req.build())
    }
}
