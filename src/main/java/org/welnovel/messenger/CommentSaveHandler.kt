/*
 * Success callback for resending one queued comment: copies the server's aid and createTime onto
 * the local sending comment, marks it published, saves it and posts momentCommentPublished for the
 * moment's mid.
 */
package org.welnovel.messenger

import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class CommentSaveHandler(
    private var sendingComment: CommentDM,
    private var controller: MomentsProtoController,
    private var momentDM: MomentDM,
    private var successResendCount: Ref.IntRef,
    private var waitingForSendComments: List<CommentDM>,
    private var errorResendCount: Ref.IntRef
) : (CommentDM) -> Unit {
    override fun invoke(t: CommentDM) {
        with(sendingComment) {
            publish = true
            aid = t.aid
            createTime = t.createTime
            save()
            controller.notificationCenter.postNotification(NotificationCenter.momentCommentPublished, 0, momentDM.mid, sendingComment, true)
            // The IntRef counters are shared across handlers, so incrementing before
            // resendComments lets the controller count this success when it continues with
            // waitingForSendComments.
            successResendCount.element += 1
            controller.resendComments(
                successResendCount,
                waitingForSendComments,
                controller,
                errorResendCount
            )
        }
    }
}
