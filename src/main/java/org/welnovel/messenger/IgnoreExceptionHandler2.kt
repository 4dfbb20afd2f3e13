package org.welnovel.messenger

// Ignores the given exception.
internal object IgnoreExceptionHandler2 : (Exception) -> Unit {
    /**
     * Empty body, so each exception reaching this handler is discarded without logging.
     */
    override fun invoke(error: Exception) {
    }
}
