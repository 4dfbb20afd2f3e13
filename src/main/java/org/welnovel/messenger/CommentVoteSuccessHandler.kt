/*
 * After a vote on a comment succeeds, logs it, marks the comment published and saves it, then
 * passes it to the publish callback.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.DBHelper
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class CommentVoteSuccessHandler(
    private val controller: MomentsProtoController,
    private val voteType: Int,
    private val moment: MomentDM,
    private val onPublishSuccess: Function1<CommentDM, Unit>
) : Function1<CommentDM, Unit> {

    override fun invoke(it: CommentDM) {
        onVoteSuccess(it)
    }

    private fun onVoteSuccess(dm: CommentDM) {
        // A voteType of 1 is logged as upvote; any other value is logged as downvote.
        FileLog.info(controller.accountId, "${if (voteType == 1) "upvote" else "downvote"} " +
                "success, aid=${dm.aid} taskId=${dm.taskId} mid=${dm.mid}"
        )
        // Set before saving, so the stored row keeps the published state.
        dm.isPublish = true
        dm.save()
        DBHelper.getInstance(controller.accountId)

        onPublishSuccess.invoke(dm)
    }
}
