/*
 * Counts a failed image resend as an error and also as finished, then rechecks completion.
 */
package org.welnovel.messenger

/**
 * 消息image发送失败
 */
internal class ResendMomentImageError(private val task: ResumeSendMomentRunnable) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        task.errorResendCount.element++
        task.successResendCount.element++
        task.checkComplete()
    }
}
