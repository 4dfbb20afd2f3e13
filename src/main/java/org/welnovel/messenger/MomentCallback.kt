/*
 * Turns a MomentInfo response into a MomentDM through the controller, then hands it to the success
 * callback on the UI thread.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.Schema

class MomentCallback(
    private val controller: MomentsProtoController,
    private val onSuccess: (MomentDM) -> Unit
): (Schema.MomentInfo) -> Unit {
    override fun invoke(resp: Schema.MomentInfo) {
        onResponse(resp)
    }

    fun onResponse(resp: Schema.MomentInfo) {
        // Conversion runs on the calling thread; only the callback is posted.
        val dm = MomentsProtoController.toMomentDM(controller, resp)
        AndroidUtilities.runOnUIThread {
            notifySuccess(onSuccess, dm)
        }
    }

    private fun notifySuccess(onSuccess: (MomentDM) -> Unit, momentDm: MomentDM) {
        onSuccess.invoke(momentDm)
    }

}
