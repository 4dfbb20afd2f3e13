/*
 * Callback that logs a fixed success info line under the controller's tag.
 */
package org.welnovel.messenger

internal class SaveTextLogger(private val controller: MomentsProtoController): () -> Unit {
    override fun invoke() {
        FileLog.logInfo(controller.tag, "save text send task successful")
    }
}
