/*
 * Checks whether moment resending is done. Once the finished count equals the queued list size, it
 * clears isResendingMoment and logs the error count.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal class ResumeSendMomentCheck(private val controller: MomentsProtoController, private val successResendCount: Ref.IntRef, private val waitingForSendList: List<MomentDM>, private val errorResendCount: Ref.IntRef) : () -> Boolean {
    override fun invoke(): Boolean {
        // For example, 3 queued moments complete on the third callback, and an empty list is
        // complete immediately.
        val complete = successResendCount.element == waitingForSendList.size
        if (complete) {
            controller.isResendingMoment = false
            FileLog.d("All resend task complete, got ${errorResendCount.element} errors")
        }
        return complete
    }
}
