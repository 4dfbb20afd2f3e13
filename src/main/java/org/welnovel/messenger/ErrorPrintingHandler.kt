/*
 * Prints the stack trace first, then hands the same error to the callback.
 */
package org.welnovel.messenger

internal class ErrorPrintingHandler(
    private val onError: (Throwable) -> Unit,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
        onError(e)
    }
}
