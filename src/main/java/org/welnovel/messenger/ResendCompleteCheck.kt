/*
 * Batch completion check for comment resends: it clears the controller's resending flag and logs
 * the error total once every resend has finished.
 */
package org.welnovel.messenger

import android.annotation.SuppressLint
import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDM

/**
 * ResendCompleteCheck - 重发评论结果检查runner
 * Discription:
 */

@SuppressLint("BinaryOperationInTimber")
class ResendCompleteCheck(
    private val controller: MomentsProtoController,
    private val successResendCount: Ref.IntRef,
    private val waitingForSendComments: MutableList<CommentDM>,
    private val errorResendCount: Ref.IntRef
) : Function0<Unit> {

    override fun invoke() {
        checkComplete()
    }

    fun checkComplete() {
        // successResendCount also counts failures through ResendFailed. For example, with 4
        // waiting, 3 successes and 1 failure reach 4 == 4.
        if (successResendCount.element == waitingForSendComments.size) {
            controller.isResendingMoment = false
            // all complete
            FileLog.d("All comment resend task complete, got ${errorResendCount.element} errors")
        }
    }
}
