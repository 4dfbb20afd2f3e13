/*
 * Success callback for one resend: marks the local comment published, copies aid and createTime
 * from the returned comment, saves it, then counts it as finished and re-checks completion.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

class ResendSucceeded(
    private val sendingComment: CommentDM,
    private val task: ResumeSendCommentTask
) : Function1<CommentDM, Unit> {

    override operator fun invoke(it: CommentDM) {
        sendingComment.isPublish = true
        sendingComment.aid = it.aid
        sendingComment.createTime = it.createTime
        sendingComment.save()
        task.successResendCount.element++
        task.checkComplete.checkComplete()
    }
}
