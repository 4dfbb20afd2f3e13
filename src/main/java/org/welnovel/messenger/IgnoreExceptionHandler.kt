package org.welnovel.messenger

// Ignores the given exception.
object IgnoreExceptionHandler : (Exception) -> Unit {
    /**
     * Empty body: every exception passed in is dropped with no log or rethrow.
     */
    override fun invoke(e: Exception) {
    }
}
