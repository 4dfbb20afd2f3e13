package org.welnovel.messenger

/**
 * Accepts an Exception and does nothing, so it is silently dropped.
 */
object ExceptionSkipConsumer : (Exception) -> Unit {
    override fun invoke(t: Exception) {
        // skip the event
    }
}
