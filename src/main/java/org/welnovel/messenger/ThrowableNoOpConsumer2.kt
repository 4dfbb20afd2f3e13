/*
 * Throwable callback that ignores the error it receives and does nothing.
 */
package org.welnovel.messenger

internal object ThrowableNoOpConsumer2 : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {}
}
