/*
 * Failure callback that takes an Exception and ignores it entirely.
 */
package org.welnovel.messenger

internal object NoopFailureConsumer : (Exception) -> Unit {
    override fun invoke(it: Exception) {
    }
}
