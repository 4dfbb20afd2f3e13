/*
 * Error path of a comment resend, which counts the failure and then goes on with the pass through
 * resendComments.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDM

class ResendCounterHandler(
    private val successResendCount: Ref.IntRef,
    private val errorResendCount: Ref.IntRef,
    private val waitingForSendComments: MutableList<CommentDM>,
    private val controller: MomentsProtoController
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        // The success count also rises on error, so it counts every finished attempt. After two
        // successes and one failure it is 3, and the error count is 1.
        successResendCount.element = successResendCount.element + 1
        errorResendCount.element = errorResendCount.element + 1
        MomentsProtoController.resendComments(
            successResendCount,
            waitingForSendComments,
            controller,
            errorResendCount
        )
    }
}
