/*
 * Error sink for the remote cover query: it calls onError only when the task has no cached cover,
 * and it always logs the error.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

class CoverErrorConsumer(private val task: CoverRemoteQueryTask) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        task.cover.firstOrNull() ?: task.onError(it)
        FileLog.e(it.message, it)
    }
}
