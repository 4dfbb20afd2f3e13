/*
 * Wraps a comment request builder as a function that builds the request on each call and returns
 * CommentService's reply.
 */
package org.welnovel.messenger

import srv.comment.proto.CommentMsgInfoList
import srv.comment.proto.CommentRequest
import srv.comment.grpc.CommentService

internal class CommentRequestInvoker(
        private val req: CommentRequest.Builder
) : (CommentService) -> CommentMsgInfoList {
    override fun invoke(it: CommentService): CommentMsgInfoList {
        return it.comment(req.build())
    }
}
