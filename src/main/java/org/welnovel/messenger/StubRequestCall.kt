package org.welnovel.messenger

import service.operating.MomentServiceGrpc
import srv.operating.Operating

/**
 * 调用运维服务的接口.
 */
class StubRequestCall(
    private val req: Operating.AlbumReq
) : Function1<MomentServiceGrpc.MomentServiceBlockingStub, Operating.AlbumRes>{

    /**
     * Runs momentAlbumIndex on the given stub with the request fixed at construction.
     */
    override fun invoke(stub: MomentServiceGrpc.MomentServiceBlockingStub): Operating.AlbumRes {
        return stub.momentAlbumIndex(req)
    }
}
