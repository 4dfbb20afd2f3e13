/*
 * Starts a moment upload once a label string is supplied. It flags the local moment as sending,
 * saves it, adds its taskId to the controller's pending collection, and then calls uploadMoment
 * with that label.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.proto.MomentReply

internal class MomentUploadCallback(private val localMoment: MomentDM, private val controller: MomentsProtoController, private val momentBuilder: MomentReply.MomentBuilder, private val onError: (Exception) -> Unit, private val onPublishSuccess: (MomentDM) -> Unit) : (String) -> Unit {
    override fun invoke(label: String) {
        localMoment.isSending = true
        localMoment.save()
        pendingTaskIds(controller).add(localMoment.taskId)
        uploadMoment(controller, momentBuilder, { // 发送成功了，移除正在发送
            // Removal uses the returned moment's taskId, which must match localMoment's for the
            // entry added above to be cleared.
            pendingTaskIds(controller).remove(it.taskId)
            onPublishSuccess(it)
        }, onError, label, localMoment)
    }

}
