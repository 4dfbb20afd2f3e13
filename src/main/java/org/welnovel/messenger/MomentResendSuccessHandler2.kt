package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * Success handler inside the resend loop. Posts the success notification,
 * bumps the success counter and re-enters
 * [MomentsProtoController.resendWaitingMoments].
 */
internal class MomentResendSuccessHandler2(
        private val controller: MomentsProtoController,
        private val successResendCount: Ref.IntRef,
        private val waitingForSendList: List<MomentDM>,
        private val errorResendCount: Ref.IntRef) : Function1<MomentDM, Unit> {

    override fun invoke(moment: MomentDM) {
        controller.notificationCenter.postNotification(NotificationCenter.momentSendSuccess, 1, moment)

        // The counters are shared Ref.IntRef holders, so this increment is seen by every handler
        // holding them before the resend loop is re-entered.
        successResendCount.element++
        MomentsProtoController.resendWaitingMoments(successResendCount, waitingForSendList, controller
                , errorResendCount)
    }
}
