/*
 * Records a failed moment resend in the shared counters and runs the check for whether the whole
 * resend batch is done.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class MomentResendErrorHandler(
    private val errorResendCount: Ref.IntRef,
    private val successResendCount: Ref.IntRef,
    private val waitingForSendList: List<MomentDM>,
    private val controller: MomentsProtoController
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        onResendError(it)
    }

    private fun onResendError(it: Throwable) {
        // The success counter also grows on failure, so it counts finished attempts and not only
        // successes.
        errorResendCount.element++
        successResendCount.element++

        ResumeSendMomentCheck(controller, successResendCount, waitingForSendList, errorResendCount).invoke()
    }
}
