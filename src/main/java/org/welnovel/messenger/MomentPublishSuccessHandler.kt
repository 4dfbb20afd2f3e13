/*
 * After a successful publish, removes the moment's taskId from the controller's publishingMoments,
 * then forwards the moment.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

class MomentPublishSuccessHandler(
    private val controller: MomentsProtoController,
    private val onPublishSuccess: Function1<MomentDM, Unit>
) : Function1<MomentDM, Unit> {

    override fun invoke(it: MomentDM) {
        onMomentPublished(it)
    }

    private fun onMomentPublished(finalMoment: MomentDM) {
        // Removed before the callback, so the callback no longer sees this task as publishing.
        controller.publishingMoments.remove(finalMoment.taskId)
        onPublishSuccess.invoke(finalMoment)
    }
}
