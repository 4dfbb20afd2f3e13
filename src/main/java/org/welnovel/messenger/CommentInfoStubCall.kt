/*
 * Builds the request from the held builder on each call and sends it through commentAdd on the
 * given blocking stub.
 */
package org.welnovel.messenger

import srv.comment.CommentServiceGrpc.CommentServiceBlockingStub
import srv.schema.Schema.CommentInfo

class CommentInfoStubCall(
    private val reqBuilder: CommentInfo.Builder
) : Function1<CommentServiceBlockingStub, CommentInfo> {

    override fun invoke(it: CommentServiceBlockingStub): CommentInfo {
        return it.commentAdd(reqBuilder.build())
    }
}
