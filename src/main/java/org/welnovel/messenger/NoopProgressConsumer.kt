/*
 * Progress callback taking a Float and doing nothing with it.
 */
package org.welnovel.messenger

internal object NoopProgressConsumer : (Float) -> Unit {
    override fun invoke(it: Float) {
    }
}
