/*
 * On a failed resend, increments the shared error counter and the success counter, then calls
 * resendMoments with the same waiting list to continue.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal class ResendErrorHandler(private val errorResendCount: Ref.IntRef, private val successResendCount: Ref.IntRef, private val waitingForSendList: List<MomentDM>, private val controller: MomentsProtoController) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        errorResendCount.element += 1
        successResendCount.element += 1
        resendMoments(successResendCount, waitingForSendList, controller, errorResendCount)
    }
}
