/*
 * For each resent moment, it posts momentResendStatus with 1 and the moment, increments the shared
 * success counter, then calls resendMoments again with the same list and both IntRef counters, so
 * every holder sees the count.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

private class MomentResendHandler(
    private val controller: MomentsProtoController,
    private val successResendCount: Ref.IntRef,
    private val waitingForSendList: List<MomentDM>,
    private val errorResendCount: Ref.IntRef
) : (MomentDM) -> Unit {
    override fun invoke(moment: MomentDM) {
        controller.notificationCenter().postNotification(NotificationCenter.momentResendStatus, 1, moment)
        successResendCount.element++
        resendMoments(
            successResendCount,
            waitingForSendList,
            controller,
            errorResendCount
        )
    }
}
