/*
 * Function that, given a comment stub, builds the held request builder and sends it, returning the
 * response.
 */
package org.welnovel.messenger

import srv.comment.grpc.CommentServiceStub
import srv.comment.proto.CommentRequest
import srv.comment.proto.CommentResponse

class RequestSender(private val req: CommentRequest.Builder) : (CommentServiceStub) -> CommentResponse {

    override fun invoke(it: CommentServiceStub): CommentResponse {
        return it.request(req.build())
    }
}
