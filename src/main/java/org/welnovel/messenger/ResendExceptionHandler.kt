package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

/** Error-branch resend handler used inside the resend lambdas.
 * On failure bumps both resend counters and re-enters [MomentsProtoController.resendWaitingMoments]. */
internal class ResendExceptionHandler(
        private val errorResendCount: Ref.IntRef,
        private val successResendCount: Ref.IntRef,
        private val waitingForSendList: List<MomentDM>,
        private val controller: MomentsProtoController) : Function1<Exception, Unit> {

    override fun invoke(ex: Exception) {
        // Both counters rise on failure, so successResendCount counts every handled moment; the
        // exception itself is discarded.
        errorResendCount.element++
        successResendCount.element++

        MomentsProtoController.resendWaitingMoments(successResendCount, waitingForSendList, controller
                , errorResendCount)
    }
}
