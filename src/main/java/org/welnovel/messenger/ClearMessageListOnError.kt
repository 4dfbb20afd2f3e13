/*
 * Error callback for clearing the message list; it ignores the throwable.
 */
package org.welnovel.messenger

private object ClearMessageListOnError : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
    }

}
