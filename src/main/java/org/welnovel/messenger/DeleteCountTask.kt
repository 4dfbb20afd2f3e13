/*
 * Success step of queued comment deletion: it bumps the shared success counter, then passes the
 * same counters, queue and controller back into deleteCommentQueue to carry on.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDeleteQueue

internal class DeleteCountTask(
    private val successCount: Ref.IntRef,
    private val waitingForDeleteComments: MutableList<CommentDeleteQueue>,
    private val controller: MomentsProtoController,
    private val errorCount: Ref.IntRef
): () -> Unit {
    override fun invoke() {
        successCount.element += 1
        MomentsProtoController.deleteCommentQueue(successCount, waitingForDeleteComments, controller, errorCount)
    }
}
