/*
 * Float callback that discards the value it receives and does nothing.
 */
package org.welnovel.messenger

internal object FloatNoOpConsumer : (Float) -> Unit {
    override fun invoke(t: Float) {}
}
