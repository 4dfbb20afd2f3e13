/*
 * A shared no-op handler that ignores any exception passed to it.
 */
package org.welnovel.messenger

internal object EmptyExceptionConsumer : (Exception) -> Unit {
    override fun invoke(t: Exception) = Unit
}
