/*
 * Failure handler for one download fid: it posts the exception to each registered failure callback
 * on the main thread.
 */
package org.welnovel.messenger

internal class DownloadFailure(
    private val controller: MomentsProtoController,
    private val finalFid: String
): (Exception) -> Unit {
    override fun invoke(it: Exception) {
        controller.downloadListeners[finalFid]?.let { listener ->
            AndroidUtilities.post { listener.failureCallbacks.forEach { callback -> callback(it) } }
        }
        // Removal happens after the lookup, so the callbacks were already captured.
        controller.downloadListeners.remove(finalFid)
        controller.downloadRequests.remove(finalFid)
    }
}
