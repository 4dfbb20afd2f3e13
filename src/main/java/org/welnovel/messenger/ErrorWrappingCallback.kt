/*
 * Turns a Throwable callback into an Exception callback by wrapping the throwable as the cause.
 */
package org.welnovel.messenger

internal class ErrorWrappingCallback(private val onError: (Exception) -> Unit) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        onError(Exception(e))
    }
}
