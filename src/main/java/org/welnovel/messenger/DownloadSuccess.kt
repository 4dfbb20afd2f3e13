/*
 * Success handler for one download fid: it deletes the held file, posts the saved file to each
 * registered success callback, then drops that fid's request and listener entries.
 */
package org.welnovel.messenger

import java.io.File

internal class DownloadSuccess(
    private val file: File,
    private val controller: MomentsProtoController,
    private val finalFid: String
): (File) -> Unit {
    override fun invoke(savedFile: File) {
        file.delete()
        controller.downloadListeners[finalFid]?.let { listener ->
            AndroidUtilities.post { listener.successCallbacks.forEach { callback -> callback(savedFile) } }
        }
        controller.downloadRequests.remove(finalFid)
        controller.downloadListeners.remove(finalFid)
    }
}
