/*
 * Logs the message of each error it receives; a null error logs null.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

object AuthErrorConsumer : Consumer<Throwable> {
    override fun accept(it: Throwable?) {
        FileLog.e(it?.message)
    }
}
