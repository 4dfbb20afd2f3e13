/*
 * Starts a delete request for each queued comment. Each request reports back through
 * DeleteSucceeded or DeleteFailed, which bump the counters and call checkComplete. Completion is
 * reached when the finished count equals the queue size.
 */
package org.welnovel.messenger

import android.annotation.SuppressLint
import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDeleteQueue

class DeleteCommentsRunner(
    val controller: MomentsProtoController,
    val waitingForDeleteComments: MutableList<CommentDeleteQueue>,
    val successCount: Ref.IntRef,
    val checkComplete: DeleteCompleteCheck,
    val errorCount: Ref.IntRef
) : Runnable {

    @SuppressLint("BinaryOperationInTimber")
    override fun run() {
        for (deletingComment in waitingForDeleteComments) {
            FileLog.d("deleting: $deletingComment")

            // Requests are fired without waiting; with an empty queue, checkComplete is never
            // called from here.
            controller.deleteComment(mid = deletingComment.mid,
                aid = deletingComment.aid,
                mUid = deletingComment.mUid,
                delType = deletingComment.delType,
                taskId = deletingComment.taskId,
                onSuccess = DeleteSucceeded(this),
                onError = DeleteFailed(this)
            )
        }
    }
}
