/*
 * Logs at info level, under the controller's account id, that the video send task was saved.
 */
package org.welnovel.messenger

internal class VideoSendSavedCallback(private val controller: MomentsProtoController) : () -> Unit {
    override operator fun invoke() {
        FileLog.i(controller.accountId, "save video send task successful")
    }
}
