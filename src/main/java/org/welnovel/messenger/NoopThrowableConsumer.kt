/*
 * Throwable callback that swallows its argument, with no logging or rethrow.
 */
package org.welnovel.messenger

internal object NoopThrowableConsumer : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }
}
