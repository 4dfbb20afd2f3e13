/*
 * Swallows any Throwable passed in, so errors routed here are not logged.
 */
package org.welnovel.messenger

object ThrowableNoOpConsumer : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // no-op
    }
}
