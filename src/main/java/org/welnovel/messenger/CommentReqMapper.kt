/*
 * Maps a CommentServiceStub to the MomentCreateReply from createComment, building the held request
 * freshly on every invocation.
 */
package org.welnovel.messenger

import srv.comment.service.CommentServiceStub
import srv.schema.model.MomentCreateReply

class CommentReqMapper(private val reqBuilder: MomentCreateReply.MomentCreateBuilder) : (CommentServiceStub) -> MomentCreateReply {
    override fun invoke(it: CommentServiceStub): MomentCreateReply {
        return it.createComment(reqBuilder.build())
    }
}
