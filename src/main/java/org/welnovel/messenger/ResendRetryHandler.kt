/*
 * Handles a failed resend by incrementing the error and success counters, then calling
 * retryWaitingMoments with the same waiting list and controller.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal class ResendRetryHandler(
        private val errorResendCount: Ref.IntRef,
        private val successResendCount: Ref.IntRef,
        private val waitingForSendList: List<MomentDM>,
        private val controller: MomentsProtoController
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // The counters are shared IntRef boxes, so the caller and the next retry call both see
        // these increments.
        errorResendCount.element += 1;
        successResendCount.element += 1;
        MomentsProtoController.retryWaitingMoments(successResendCount, waitingForSendList, controller, errorResendCount);
    }

}
