package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.proto.MomentReply

class MomentCallback(
    private val controller: MomentsProtoController,
    private val onSuccess: (MomentDM) -> Unit
): (MomentReply) -> Unit {
    override fun invoke(resp: MomentReply) {
        onResponse(resp)
    }

    fun onResponse(resp: MomentReply) {
        // Conversion runs on the calling thread; only the success callback is posted to the UI
        // thread.
        val dm = MomentsProtoController.toMomentDM(controller, resp)
        AndroidUtilities.runOnUIThread {
            notifySuccess(onSuccess, dm)
        }
    }

    private fun notifySuccess(onSuccess: (MomentDM) -> Unit, momentDm: MomentDM) {
        onSuccess.invoke(momentDm)
    }

}
