/*
 * Handles a successful image resend by counting it as finished, posting the returned moment on
 * momentSend with argument 1, and then rechecking completion.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 消息image发送成功
 */
internal class ResendMomentImageSuccess(private val task: ResumeSendMomentRunnable) : (MomentDM) -> Unit {
    override fun invoke(it: MomentDM) {
        FileLog.d("resend image success")
        task.successResendCount.element++
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentSend, 1, it)
        task.checkComplete()
    }
}
