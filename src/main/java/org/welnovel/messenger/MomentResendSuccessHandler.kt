/*
 * Records a successful moment resend, posts a momentResent notification carrying the moment, then
 * runs the batch-finished check with the shared counters.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class MomentResendSuccessHandler(
    private val successResendCount: Ref.IntRef,
    private val controller: MomentsProtoController,
    private val waitingForSendList: List<MomentDM>,
    private val errorResendCount: Ref.IntRef
) : Function1<MomentDM, Unit> {

    override fun invoke(it: MomentDM) {
        onResendSuccess(it)
    }

    private fun onResendSuccess(it: MomentDM) {
        // Counted before notifying and checking, so the check already sees this attempt as
        // finished.
        successResendCount.element++
        NotificationCenter.getInstance().postNotification(NotificationCenter.momentResent, 1, it)

        ResumeSendMomentCheck(controller, successResendCount, waitingForSendList, errorResendCount).invoke()
    }
}
