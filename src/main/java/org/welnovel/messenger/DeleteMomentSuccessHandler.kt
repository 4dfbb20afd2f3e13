/*
 * Runs after a moment delete succeeds: it logs the moment id under the controller's tag, then
 * calls the supplied success callback.
 */
package org.welnovel.messenger

import srv.operating.Operating

internal class DeleteMomentSuccessHandler(
        private val controller: MomentsProtoController,
        private val mid: Long,
        private val onSuccess: () -> Unit
) : (Operating.Response) -> Unit {

    override fun invoke(w: Operating.Response) {
        FileLog.logInfo(controller.tag, "delete moment successful, mid:" + mid)
        onSuccess.invoke()
    }

}
