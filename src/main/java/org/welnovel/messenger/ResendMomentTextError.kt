/*
 * Counts a failed text resend as an error and as finished, then rechecks completion.
 */
package org.welnovel.messenger

internal class ResendMomentTextError(private val task: ResumeSendMomentRunnable) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        task.errorResendCount.element++
        task.successResendCount.element++
        task.checkComplete()
    }
}
