package org.welnovel.messenger

import io.reactivex.functions.Consumer

/**
 * Logs the error and passes it to the error callback.
 */
internal class AlbumErrorConsumer(private val task: AlbumForContactTask) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Runs on the main thread; the error is logged, then forwarded.
        FileLog.e(t)
        task.onError.onError(t)
    }
}
