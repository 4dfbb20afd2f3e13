/*
 * Exception callback that ignores the exception it receives and does nothing.
 */
package org.welnovel.messenger

internal object ExceptionNoOpConsumer22 : (Exception) -> Unit {
    override fun invoke(t: Exception) {}
}
