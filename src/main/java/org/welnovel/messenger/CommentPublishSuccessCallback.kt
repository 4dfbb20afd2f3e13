/*
 * Finishes a successful comment publish: it marks the comment as published, saves it, logs its
 * aid, taskId and mid, and then passes it to the caller's callback.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.DBHelper
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal class CommentPublishSuccessCallback(private val controller: MomentsProtoController, private val moment: MomentDM, private val onPublishSuccess: (CommentDM) -> Unit) : (CommentDM) -> Unit {
    override fun invoke(dm: CommentDM) {
        dm.isPublish = true
        // The comment is saved before onPublishSuccess runs, so the callback sees the stored,
        // published state.
        dm.save()
        FileLog.i(controller.accountId, "add text comment successful: aid=${dm.aid} taskId=${dm.taskId} mid=${dm.mid}")
        DBHelper.getInstance(controller.accountId)
        moment.mid
        onPublishSuccess(dm)
    }
}
