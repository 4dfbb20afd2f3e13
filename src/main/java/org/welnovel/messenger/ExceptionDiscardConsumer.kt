package org.welnovel.messenger

/**
 * Accepts an Exception and does nothing, so it is silently dropped.
 */
object ExceptionDiscardConsumer : (Exception) -> Unit {
    override fun invoke(t: Exception) {
        // drop the output event
    }
}
