package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.model.MomentReply

/** Called with the auth label: marks the moment as sending, uploads
 * `waitForUpdateFiles` with `label`, then sets status 4 on the builder and
 * publishes through [MomentsProtoController.publishMoment]. On success the
 * task id is removed from the sending set before `onPublishSuccess` runs. */
internal class MomentAuthLabelHandler(
        private val localMoment: MomentDM,
        private val controller: MomentsProtoController,
        private val waitForUpdateFiles: List<MomentsProtoController.MomentUploadFile>,
        private val momentBuilder: MomentReply.MomentBuilder,
        private val onError: (Throwable) -> Unit,
        private val onPublishSuccess: (MomentDM) -> Unit) : Function1<String, Unit> {

    override fun invoke(label: String) {
        // The sending flag is persisted before the upload starts, so the stored moment is already
        // marked as sending.
        localMoment.isSending = true
        localMoment.save()

        FileLog.A(controller.TAG, "sendImage, authLabel = $label")
        // The task id joins the sending set before any upload and leaves it only in the publish
        // success callback below.
        MomentsProtoController.sendingTaskIds(controller).add(localMoment.taskId)
        MomentsProtoController.uploadFilesWithAuthLabel(controller, waitForUpdateFiles, label) {
            // Status 4 is set only after the upload callback fires, immediately before publishing.
            momentBuilder.setStatus(4)
            MomentsProtoController.publishMoment(controller
                    , momentBuilder
                    , { m ->
                MomentsProtoController.sendingTaskIds(controller).remove(m.taskId)
                onPublishSuccess(m)
            }, onError
                    , label
                    , localMoment)
        }
    }
}
