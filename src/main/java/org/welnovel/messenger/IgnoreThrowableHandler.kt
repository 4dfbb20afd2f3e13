/*
 * Throwable handler whose invoke drops the error without logging or rethrowing.
 */
package org.welnovel.messenger

object IgnoreThrowableHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
    }
}
