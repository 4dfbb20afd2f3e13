package org.welnovel.messenger

import srv.comment.model.CommentReply
import srv.comment.model.CommentReq
import srv.comment.service.CommentServiceStub

/**
 * Builds the CommentReq when invoked, then sends it through commentAdd.
 */
class CommentReqBuilderMapper(private val req: CommentReq.CommentReqBuilder) : (CommentServiceStub) -> CommentReply {
    override fun invoke(it: CommentServiceStub): CommentReply {
        return it.commentAdd(req.build())
    }
}
