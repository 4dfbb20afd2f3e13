/*
 * On failure, drops the fid's listener and request entries and logs the error message under the
 * controller's tag.
 */
package org.welnovel.messenger

internal class FailureCleanup(
    private val controller: MomentsProtoController,
    private val fid: String
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        controller.downloadListeners.remove(fid)
        controller.downloadRequests.remove(fid)
        FileLog.logError(controller.tag, it.message)
    }
}
