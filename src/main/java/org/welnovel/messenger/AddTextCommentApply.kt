/*
 * Copies the server-assigned aid and createTime from the comment-add reply onto the task's pending
 * CommentDM, then passes that same object downstream.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import srv.schema.Schema

class AddTextCommentApply(
    private val task: AddTextCommentTask
): Function<Schema.CommentInfo, CommentDM> {
    override fun apply(it: Schema.CommentInfo): CommentDM {
        task.comment.aid = it.aid
        task.comment.createTime = it.createTime
        return task.comment
    }

}
