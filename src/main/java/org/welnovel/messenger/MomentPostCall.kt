/*
 * Wraps a moment builder as an RxJava Function that, given a blocking gRPC stub, builds the
 * MomentInfo at each apply and posts it through momentPost, returning the server's reply.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.operating.OperatingServiceGrpc
import srv.schema.Schema

class MomentPostCall(private val momentBuilder: Schema.MomentInfo.Builder) : Function<OperatingServiceGrpc.OperatingServiceBlockingStub,
        Schema.MomentInfo>{
            override fun apply(t: OperatingServiceGrpc.OperatingServiceBlockingStub): Schema.MomentInfo {
                return t.momentPost(momentBuilder.build())
            }
}
