package org.welnovel.messenger

/**
 * Accepts an Exception and does nothing, so it is silently dropped.
 */
object ExceptionDropConsumer : (Exception) -> Unit {
    override fun invoke(t: Exception) {
        // drop the event
    }
}
