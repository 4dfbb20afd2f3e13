/*
 * On a successful resend, increments the shared success counter, posts momentSendSuccess with 1
 * and the moment, then calls resendMoments again with the same counters and list.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal class ResendSuccessHandler2(private val successResendCount: Ref.IntRef, private val controller: MomentsProtoController, private val waitingForSendList: List<MomentDM>, private val errorResendCount: Ref.IntRef) : (MomentDM) -> Unit {
    override fun invoke(it: MomentDM) {
        successResendCount.element += 1
        controller.getNotificationCenter().postNotificationName(NotificationCenter.momentSendSuccess, 1, it)
        resendMoments(successResendCount, waitingForSendList, controller, errorResendCount)
    }
}
