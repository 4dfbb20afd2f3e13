/*
 * Adds a comment through a blocking stub: builds the held CommentInfo.Builder on each call and
 * returns the server's CommentInfo reply.
 */
package org.welnovel.messenger

import srv.comment.CommentServiceGrpc.CommentServiceBlockingStub
import srv.schema.Schema.CommentInfo

class CommentReqBuilderMapper(private val req: CommentInfo.Builder) : (CommentServiceBlockingStub) -> CommentInfo {
    override fun invoke(it: CommentServiceBlockingStub): CommentInfo {
        return it.commentAdd(req.build())
    }
}
