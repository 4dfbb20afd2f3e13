package org.welnovel.messenger

import srv.comment.CommentServiceGrpc.CommentServiceStub
import srv.schema.SchemaProto.CommentInfoProto

class CommentInfoStubCall(
    private val reqBuilder: CommentInfoProto.Builder
) : Function1<CommentServiceStub, CommentInfoProto> {

    /**
     * Builds the request on each call, so later builder changes are included.
     */
    override fun invoke(it: CommentServiceStub): CommentInfoProto {
        return it.getCommentInfo(reqBuilder.build())
    }
}
