/*
 * Throwable callback that prints the stack trace to standard error.
 */
package org.welnovel.messenger

internal object StackTracePrinter : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        e.printStackTrace()
    }
}
