/*
 * Wraps each Throwable as the cause of a new Exception and passes it to onError.
 */
package org.welnovel.messenger

internal class ExceptionWrapper(private val onError: (Throwable) -> Unit): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        onError(Exception(it))
    }
}
