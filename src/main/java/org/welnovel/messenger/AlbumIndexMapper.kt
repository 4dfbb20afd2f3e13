/*
 * Turns a token-bearing blocking stub into the album index response by sending one fixed request.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.operating.Operating
import srv.operating.OperatingServiceGrpc

/**
 * Fetches the album index for the request.
 */
internal class AlbumIndexMapper(private val req: Operating.AlbumReq) :
    Function<OperatingServiceGrpc.OperatingServiceBlockingStub, Operating.AlbumRes> {
    override fun apply(
        t: OperatingServiceGrpc.OperatingServiceBlockingStub
    ): Operating.AlbumRes {
        // This is a synchronous gRPC call, so it blocks whatever thread the stream runs on.
        return t.momentAlbumIndex(req)
    }
}
