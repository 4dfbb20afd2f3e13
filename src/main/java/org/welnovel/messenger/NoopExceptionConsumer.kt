/*
 * Exception callback whose invoke discards its argument with no effect.
 */
package org.welnovel.messenger

internal object NoopExceptionConsumer : (Exception) -> Unit {
    override fun invoke(it: Exception) {
    }
}
