/*
 * Tells each registered error callback that the downloaded file is missing.
 */
package org.welnovel.messenger

internal class DownloadEmptyFileRunnable(
    private val wrapper: MomentsProtoController.DownloadCallbackWrapper
) : Runnable {
    override fun run() = wrapper.onError.forEach { it(Exception("cover file is empty, cannot read")) }
}
