/*
 * Logs a thrown error's message to FileLog and prints its stack trace.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

object UploadImageQueueErrorConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        FileLog.e(e.message)
        e.printStackTrace()
    }
}
