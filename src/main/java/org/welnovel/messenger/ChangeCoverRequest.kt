/*
 * Makes the blocking momentCoverChange call with the cover info built from the supplied builder
 * and returns the server's CoversInfo reply.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.operating.OperatingServiceGrpc
import srv.schema.Schema

class ChangeCoverRequest(
        private val req: Schema.CoversInfo.Builder
) : Function<OperatingServiceGrpc.OperatingServiceBlockingStub, Schema.CoversInfo> {

    override fun apply(it: OperatingServiceGrpc.OperatingServiceBlockingStub): Schema.CoversInfo =
            it.momentCoverChange(req.build())

}
