/*
 * A shared error callback that drops every throwable it receives.
 */
package org.welnovel.messenger

internal object IgnoreErrorCallback : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
    }
}
