/*
 * Runs the blocking gRPC cover query on the given stub, building the held request builder anew on
 * each apply call.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.operating.Operating
import srv.operating.OperatingServiceGrpc
import srv.schema.Schema

class CoverQueryCall(private val req: Operating.CoverReq.Builder)
    : Function<OperatingServiceGrpc.OperatingServiceBlockingStub, Schema.CoversInfo> {
    override fun apply(it: OperatingServiceGrpc.OperatingServiceBlockingStub): Schema.CoversInfo =
            it.momentCoverQuery(req.build())
}
