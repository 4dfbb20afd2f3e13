/*
 * Passes one download exception to every error callback collected in the wrapper.
 */
package org.welnovel.messenger

/**
 * Error notification runnable for file download.
 */
internal class DownloadErrorRunnable(
    private val wrapper: MomentsProtoController.DownloadCallbackWrapper,
    private val exception: Exception
) : Runnable {
    override fun run() {
        wrapper.onError.forEach { it(exception) }
    }
}
