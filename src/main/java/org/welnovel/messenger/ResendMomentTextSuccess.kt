/*
 * Handles a successful text resend by posting the moment on momentSend before counting it as
 * finished, so listeners run before the completion check.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal class ResendMomentTextSuccess(private val task: ResumeSendMomentRunnable) : (MomentDM) -> Unit {
    override fun invoke(it: MomentDM) {
        FileLog.d("resend text success")
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentSend, 1, it)
        task.successResendCount.element++
        task.checkComplete()
    }
}
