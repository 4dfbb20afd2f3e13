/*
 * Logs at info level, under the controller's tag, that the save-image send task succeeded.
 */
package org.welnovel.messenger

internal class SaveImageSuccessAction(private val controller: MomentsProtoController) : () -> Unit {

    override fun invoke() {
        FileLog.logInfo(controller.tag, "save image send task successful")
    }

}
