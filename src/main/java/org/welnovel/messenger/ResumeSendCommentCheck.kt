package org.welnovel.messenger

/**
 * The completion check of a comment resend round: ResumeSendCommentTask and its reply handlers run
 * it after each reply, once its counters have moved.
 */
fun interface ResumeSendCommentCheck {
    fun checkComplete()

    operator fun invoke() = checkComplete()
}
