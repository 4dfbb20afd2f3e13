/*
 * Resends stored, unpublished comments with one controller call per comment and reports each
 * outcome through shared counters. For each comment it builds a small MomentDM and dispatches on
 * commentType: 1 sends a text comment and 2 sends a vote. successResendCount counts finished
 * comments whether they succeeded or failed, and errorResendCount counts only failures.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class ResumeSendCommentTask(private val controller: MomentsProtoController, private val waitingForSendComments: MutableList<CommentDM>, val successResendCount: Ref.IntRef, val checkComplete: ResumeSendCommentCheck, val errorResendCount: Ref.IntRef) : Runnable {
    override fun run() {
        for (sendingComment in waitingForSendComments) {
            FileLog.d("sending: $sendingComment")
            // The controller receives a MomentDM holding only the comment's mid and mUid, with
            // taskId carried in the text field.
            val momentDM = MomentDM().also {
                it.mid = sendingComment.mid
                it.uid = sendingComment.mUid
                it.text = sendingComment.taskId
            }

            // Any commentType other than 1 or 2 sends nothing and touches no counter.
            when (sendingComment.commentType) {
                1 -> {
                    controller.addTextComment(momentDM, sendingComment.content, sendingComment.toUid, {}, ResendSucceeded(sendingComment, this), ResendFailed(this), true)
                }
                2 -> {
                    controller.vote(momentDM, sendingComment.operation, {}, {
                        // On success the comment is marked published and given the server's aid
                        // and createTime, then saved before momentUpEvent is posted.
                        sendingComment.isPublish = true
                        sendingComment.aid = it.aid
                        sendingComment.createTime = it.createTime
                        sendingComment.save()
                        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentUpEvent, 0, momentDM.mid, sendingComment, true)
                        successResendCount.element++
                        checkComplete()
                    }, {
                        // A failed vote still counts as finished, so the total can be reached even
                        // when errors occur.
                        successResendCount.element++
                        errorResendCount.element++
                        checkComplete()
                    }, true)
                }
            }
        }
    }
}
