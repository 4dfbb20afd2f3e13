/*
 * Failure callback for one resend: counts it as both finished and failed, then re-checks
 * completion.
 */
package org.welnovel.messenger

class ResendFailed(
    private val task: ResumeSendCommentTask
) : Function1<Exception, Unit> {

    override fun invoke(it: Exception) {
        task.successResendCount.element++
        task.errorResendCount.element++
        task.checkComplete.checkComplete()
    }
}
