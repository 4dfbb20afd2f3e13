/*
 * Callback that writes an info log line under the controller's tag when the audio send task is
 * saved.
 */
package org.welnovel.messenger

class AudioSaveSuccessLogger(
    private val controller: MomentsProtoController,
) : () -> Unit {
    override fun invoke() {
        FileLog.logInfo(controller.tag, "save audio send task successful")
    }
}
