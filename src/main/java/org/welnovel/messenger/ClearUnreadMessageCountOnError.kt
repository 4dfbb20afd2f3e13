/*
 * Error consumer for the unread-count clear; it only prints the stack trace.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

private object ClearUnreadMessageCountOnError : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        it.printStackTrace()
    }

}
