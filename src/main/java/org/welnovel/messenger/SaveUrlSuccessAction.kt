/*
 * Completion callback that only writes a debug log under the controller's tag.
 */
package org.welnovel.messenger

class SaveUrlSuccessAction(private val controller: MomentsProtoController) : (() -> Unit) {
    override fun invoke() {
        FileLog.debug(controller.tag, "save url send task successful")
    }
}
