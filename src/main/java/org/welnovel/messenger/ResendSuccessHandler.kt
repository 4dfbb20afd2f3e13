/*
 * Counts one successful resend, posts a momentSent notification carrying the moment, then asks the
 * controller whether the batch is finished.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class ResendSuccessHandler(
        private val successResendCount: Ref.IntRef,
        private val owner: MomentsProtoController,
        private val waitingForSendList: List<MomentDM>,
        private val errorResendCount: Ref.IntRef
) : (MomentDM) -> Unit {


    /**
     * The counters are shared refs, so this increment is visible to every holder, including the
     * check below.
     */
    private val handleResent: (MomentDM) -> Unit = {
        successResendCount.element++

        owner.getNotificationCenter().postNotificationName(org.welnovel.messenger.NotificationCenter.momentSent, 1, it)

        MomentsProtoController.checkResendFinished(successResendCount, waitingForSendList, owner, errorResendCount)

    }

    override fun invoke(moment: MomentDM) = handleResent(moment)



}
