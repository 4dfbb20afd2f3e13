/*
 * Handles a successful publish reply: it updates the local moment from the reply, releases the
 * controller's publish latch, logs, then passes the local moment to the caller's callback.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.proto.MomentReply

class PublishSuccessHandler(
    private val controller: MomentsProtoController,
    private val localMoment: MomentDM,
    private val onPublishSuccess: (MomentDM) -> Unit
) : (MomentReply) -> Unit {
    override fun invoke(it: MomentReply) {
        onSuccess(it)
    }


    fun onSuccess(it: MomentReply) {
        MomentsProtoController.updateLocalMoment(controller, localMoment, it)
        // Counting down here lets a thread waiting on the latch go on before the callback runs.
        MomentsProtoController.getPublishLatch(controller)
            .countDown()
        FileLog.log(controller.tag, "send moment, ${localMoment.mid}, moment send successful")
        FileLog.log(controller.tag, "thread lock has been release")
        onPublishSuccess(localMoment)
    }
}
