/*
 * Error callback for one resend: it counts the failure, then asks the controller to check whether
 * all resends have finished.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class ResendErrorHandler2(
    private val errorResendCount:Ref.IntRef,
    private val successResendCount: Ref.IntRef,
    private val waitingForSendList: List<MomentDM>,
    private val controller: MomentsProtoController
): (Exception) -> Unit {
    override fun invoke(it: Exception) {
        onError(it)
    }

    fun onError(it: Exception) {
        // Both counters are incremented, so starting from zero, two failures leave each at 2.
        errorResendCount.element++
        successResendCount.element++
        MomentsProtoController.checkResendComplete(
            successResendCount,
            waitingForSendList,
            controller,
            errorResendCount
        )
    }
}
