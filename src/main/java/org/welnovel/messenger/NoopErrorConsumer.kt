/*
 * Accepts an Exception and does nothing, serving as an empty error callback.
 */
package org.welnovel.messenger

internal object NoopErrorConsumer : (Exception) -> Unit {
    override fun invoke(it: Exception) {
    }
}
