/*
 * Empty Exception callback; any exception passed in is dropped silently.
 */
package org.welnovel.messenger

object ExceptionNoOpConsumer : (Exception) -> Unit {
    override fun invoke(t: Exception) {
        // no-op
    }
}
