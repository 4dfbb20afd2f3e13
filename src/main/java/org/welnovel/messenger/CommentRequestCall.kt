/*
 * Turns a comment request builder into a function that sends the request through a given blocking
 * stub and returns the reply.
 */
package org.welnovel.messenger

import srv.comment.CommentProto
import srv.comment.CommentServiceGrpc

class CommentRequestCall(
        private val req: CommentProto.CommentRequest.Builder
) : (CommentServiceGrpc.CommentServiceBlockingStub) -> CommentProto.CommentReply {


    /**
     * The builder is built at each call, so later edits to it reach the next request.
     */
    private val doRequestTask: (CommentServiceGrpc.CommentServiceBlockingStub) -> CommentProto.CommentReply = {

        it.requestComment(req.build())
    }


    override fun invoke(stub: CommentServiceGrpc.CommentServiceBlockingStub) = doRequestTask(stub)
}
