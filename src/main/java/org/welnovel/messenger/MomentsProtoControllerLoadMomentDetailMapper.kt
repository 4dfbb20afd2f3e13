/*
 * Fetches one moment's detail through a blocking momentDetail call on the operating stub. The
 * request is built from the supplied builder when apply runs.
 */
package org.welnovel.messenger

import srv.operating.Operating
import srv.operating.OperatingServiceGrpc
import srv.schema.Schema

internal class MomentsProtoControllerLoadMomentDetailMapper(private val req: Operating.Base.Builder) : io.reactivex.functions.Function<OperatingServiceGrpc.OperatingServiceBlockingStub, Schema.MomentInfo> {

    override fun apply(it: OperatingServiceGrpc.OperatingServiceBlockingStub): Schema.MomentInfo {
        return it.momentDetail(req.build())
    }
}
