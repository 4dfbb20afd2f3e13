/*
 * Marks the pending comment as published, copies the server's aid and createTime onto it and saves
 * it. It then bumps the success counter and calls resendComments to go on with the resend pass.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDM

class CommentPublishSuccessHandler(
    private val sendingComment: CommentDM,
    private val successResendCount: Ref.IntRef,
    private val waitingForSendComments: MutableList<CommentDM>,
    private val controller: MomentsProtoController,
    private val errorResendCount: Ref.IntRef
) : (CommentDM) -> Unit {
    override fun invoke(comment: CommentDM) {
        sendingComment.isPublish = true
        sendingComment.aid = comment.aid
        sendingComment.createTime = comment.createTime
        sendingComment.save()
        // The counters are IntRef objects shared with ResendCounterHandler and passed on to
        // resendComments, so both handlers advance the same counts.
        successResendCount.element = successResendCount.element + 1
        MomentsProtoController.resendComments(
            successResendCount,
            waitingForSendComments,
            controller,
            errorResendCount
        )
    }
}
