/*
 * Receives an auth label and uses it to send the built moment. The local moment is flagged as
 * sending and saved, and its task id is registered. Then sendMoment is called with a
 * MomentPublishedCallback, which clears that task id on success.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.model.Moment

class MomentLabelSendHandler(
    private val controller: MomentsProtoController,
    private val momentBuilder: Moment.MomentBuilder,
    private val onPublishSuccess: (MomentDM) -> Unit,
    private val onError: (Exception) -> Unit,
    private val localMoment: MomentDM
) : (String) -> Unit {
    override fun invoke(authLabel: String) {
        // The flag is saved before the send starts, so it is stored even if the send does not
        // succeed.
        localMoment.isSending = true
        localMoment.save()
        controller.sendingTasks.add(localMoment.taskId)
        controller.sendMoment(
            momentBuilder,
            MomentPublishedCallback(
                controller,
                onPublishSuccess
            ),
            onError,
            authLabel,
            localMoment
        )
    }
}
