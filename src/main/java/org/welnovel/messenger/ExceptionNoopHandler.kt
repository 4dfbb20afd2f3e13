package org.welnovel.messenger

/** Callback invoked when an error occurs but needs no action. */
object ExceptionNoopHandler : (Exception) -> Unit {
    /**
     * The exception is swallowed: not logged, counted or rethrown.
     */
    override fun invoke(error: Exception) {

    }
}
