package org.welnovel.messenger

/**
 * Accepts an Exception and does nothing, so it is silently dropped.
 */
object ExceptionIgnoreConsumer : (Exception) -> Unit {
    override fun invoke(t: Exception) {
        // ignore the input event
    }
}
