/*
 * No-op download progress callback that ignores each reported percent value.
 */
package org.welnovel.messenger

object IgnoreDownloadProgress : (Float) -> Unit {
    override fun invoke(percent: Float) {

    }
}
