/*
 * Makes the blocking commentAdd call on the token-attached comment stub, building the request from
 * the builder that the task filled in.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import srv.comment.CommentServiceGrpc
import srv.schema.Schema

class AddTextCommentBuildRequest(
    private val reqBuilder: Schema.CommentInfo.Builder
):Function<CommentServiceGrpc.CommentServiceBlockingStub, Schema.CommentInfo>{
    override fun apply(it: CommentServiceGrpc.CommentServiceBlockingStub) =
            it.commentAdd(reqBuilder.build())
}
