/*
 * Counts a failed comment resend in the shared counters, then asks the controller whether the
 * whole resend queue is done.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDM

class CommentResendErrorHandler(
    private val successResendCount: Ref.IntRef,
    private val errorResendCount: Ref.IntRef,
    private val waitingForSendComments: List<CommentDM>,
    private val controller: MomentsProtoController
) : Function1<Exception, Unit> {

    override fun invoke(it: Exception) {
        onResendFailed(it)
    }

    private fun onResendFailed(it: Exception) {
        // The success counter also grows on failure, so it counts every finished attempt, while
        // the error counter counts only failures.
        successResendCount.element++
        errorResendCount.element++
        MomentsProtoController.checkCommentResendFinished(successResendCount, waitingForSendComments, controller, errorResendCount)
    }
}
