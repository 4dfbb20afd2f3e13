/*
 * When the server confirms a comment deletion, notifies the caller first, then removes the pending
 * delete-queue entry and the local comment rows for this task.
 */
package org.welnovel.messenger

import org.litepal.LitePal
import org.welnovel.ui.moment.db.DBHelper
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.CommentDeleteQueue
import srv.comment.Comment

class DeleteCommentSuccessHandler(
    private val onSuccess: () -> Unit,
    private val controller: MomentsProtoController,
    private val taskId: String,
    private val mid: Long,
    private val aid: Long
) : Function1<Comment.Response, Unit> {

    override fun invoke(it: Comment.Response) {
        onDeleteSuccess(it)
    }

    private fun onDeleteSuccess(t: Comment.Response) {
        // The callback runs before any local cleanup, so it fires even if a later delete throws.
        onSuccess.invoke()
        FileLog.info(controller.accountId, "MomentsProtoController delete comment successful")
        LitePal.deleteAll(CommentDeleteQueue::class.java, "taskId = ?", taskId)
        DBHelper.getInstance(controller.accountId)
        // With aid 0 no aid-based delete runs; matching rows are still removed by taskId below.
        if (aid != 0L) {
            FileLog.debug(controller.accountId, "delete aid=$aid count ${LitePal.deleteAll(CommentDM::class.java,
                    "aid = ?", aid.toString())}")
        }
        // Also catches rows that have no aid, and logs how many rows were deleted.
        FileLog.debug(controller.accountId, "delete taskId=$taskId count ${LitePal.deleteAll(CommentDM::class.java, "taskId = ?", taskId)}")
    }
}
