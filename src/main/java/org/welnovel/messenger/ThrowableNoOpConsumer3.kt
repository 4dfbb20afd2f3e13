/*
 * Throwable callback that ignores the error it receives and does nothing.
 */
package org.welnovel.messenger

internal object ThrowableNoOpConsumer3 : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
