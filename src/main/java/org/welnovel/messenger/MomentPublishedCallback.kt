/*
 * On publish success, removes the moment's task id from sendingTasks, then hands the moment on.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

class MomentPublishedCallback(
    private val controller: MomentsProtoController,
    private val onPublishSuccess: (MomentDM) -> Unit
) : (MomentDM) -> Unit {
    override fun invoke(moment: MomentDM) {
        // Because the task id is removed first, the success callback already sees the task as no
        // longer sending.
        controller.sendingTasks.remove(moment.taskId)
        onPublishSuccess(moment)
    }
}
