/*
 * Adapts a MomentServiceStub into a publish call: invoke passes the held moment builder, the stub
 * and authLabel to publishMoment and returns its nullable result.
 */
package org.welnovel.messenger

import srv.operating.model.MomentResult
import srv.operating.service.MomentServiceStub
import srv.schema.model.MomentReply

private class MomentUploadStubCall(
    private val controller: MomentsProtoController,
    private val momentBuilder: MomentReply.MomentBuilder,
    private val authLabel: String
) : (MomentServiceStub) -> MomentResult? {
    override fun invoke(stub: MomentServiceStub): MomentResult? {
        return controller.publishMoment(momentBuilder, stub, authLabel)
    }
}
