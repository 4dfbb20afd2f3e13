/*
 * Calls operate on the MomentServiceStub it is given, using the OperatingRequest held since
 * construction, and returns the response.
 */
package org.welnovel.messenger

import srv.operating.grpc.MomentServiceStub
import srv.operating.proto.OperatingRequest
import srv.operating.proto.OperatingResponse

internal class OperatingRequestMapper2(private val req: OperatingRequest) : (MomentServiceStub) -> OperatingResponse {
    override fun invoke(it: MomentServiceStub): OperatingResponse {
        return it.operate(req)
    }
}
