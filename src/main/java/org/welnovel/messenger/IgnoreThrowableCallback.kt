/*
 * An error callback that discards every throwable it receives.
 */
package org.welnovel.messenger

object IgnoreThrowableCallback: (Throwable) -> Unit{
    override fun invoke(throwable: Throwable) {

    }
}
