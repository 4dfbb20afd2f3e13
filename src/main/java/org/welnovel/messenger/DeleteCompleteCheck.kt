/*
 * Batch completion check for comment deletions: it clears the controller's deleting flag and logs
 * the error total once every request has finished.
 */
package org.welnovel.messenger

import android.annotation.SuppressLint
import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDeleteQueue

/**
 * DeleteCompleteCheck - 删除评论结果检查
 * Discription:
 */

@SuppressLint("BinaryOperationInTimber")
class DeleteCompleteCheck(
    private val controller: MomentsProtoController,
    private val successCount: Ref.IntRef,
    private val waitingForDeleteComments: MutableList<CommentDeleteQueue>,
    private val errorCount: Ref.IntRef
) : Function0<Unit> {

    override fun invoke() {
        checkComplete()
    }

    fun checkComplete() {
        // successCount also counts failures, because DeleteFailed increments it. For example, with
        // 3 queued, 2 successes and 1 failure give 3 == 3.
        if (successCount.element == waitingForDeleteComments.size) {
            controller.isDeletingComment = false
            // all complete
            FileLog.d("All comment delete task complete, got ${errorCount.element} errors")
        }
    }
}
