package org.welnovel.messenger

import service.operating.MomentServiceGrpc
import srv.operating.OperatingProto

/**
 * 调用运维服务的接口.
 */
class StubRequestCall(
    private val req: OperatingProto.AlbumRequest
) : Function1<MomentServiceGrpc.MomentServiceStub, OperatingProto.AlbumResponse>{

    /**
     * Runs getAlbum on the given stub with the request fixed at construction.
     */
    override fun invoke(stub: MomentServiceGrpc.MomentServiceStub): OperatingProto.AlbumResponse {
        return stub.getAlbum(req)
    }
}
