/*
 * No-op download error callback; the throwable is dropped without logging.
 */
package org.welnovel.messenger

object IgnoreDownloadError : (Throwable) -> Unit {
    override fun invoke(thr: Throwable) {
    }
}
