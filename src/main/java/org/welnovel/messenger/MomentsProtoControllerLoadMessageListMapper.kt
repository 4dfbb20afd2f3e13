/*
 * Runs the blocking commentMessageList call on the given stub. The request is built from the
 * builder at apply time, so builder fields set before subscription are sent.
 */
package org.welnovel.messenger

import srv.comment.Comment
import srv.comment.CommentServiceGrpc

internal class MomentsProtoControllerLoadMessageListMapper(private val req: Comment.MsgReq.Builder)
    : io.reactivex.functions.Function<CommentServiceGrpc.CommentServiceBlockingStub, Comment.MsgRes> {

    override fun apply(it: CommentServiceGrpc.CommentServiceBlockingStub): Comment.MsgRes {
        return it.commentMessageList(req.build())
    }
}
