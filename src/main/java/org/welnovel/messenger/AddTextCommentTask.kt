/*
 * Publishes a text comment on a moment and fills in the local CommentDM with the result. run
 * builds a CommentInfo request. If the device is online, it chains four stages: token attachment,
 * the RPC, copying the reply into comment, and retry. The chain ends in AddTextCommentSaved or
 * AddTextCommentFailed, and both receive this task.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.util.RxNetTool
import srv.schema.Schema

class AddTextCommentTask(
        private val controller: MomentsProtoController,
        private val content: String,
        private val moment: MomentDM,
        private val toUid: Int,
        val comment: CommentDM,
        val onPublishSuccess: (CommentDM) -> Unit,
        val onError: (Exception) -> Unit
) : Runnable {

    override fun run() {
        val reqBuilder = Schema.CommentInfo.newBuilder()
        reqBuilder.uid = UserConfig.getClientUserId()
        reqBuilder.commentType = 1
        reqBuilder.content = content
        // The time is in whole seconds: 5,250 ms / 1000 = 5 by integer division.
        reqBuilder.createTime = System.currentTimeMillis() / 1000
        reqBuilder.mid = moment.mid
        reqBuilder.muid = moment.uid
        // A toUid of 0 leaves the field unset, so the comment has no reply target.
        if (toUid != 0) {
            reqBuilder.toUid = toUid
        }
        // No request is made while offline.
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            controller.attachToken(controller.commentStub)
                    .map(AddTextCommentBuildRequest(reqBuilder))
                    .map(AddTextCommentApply(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(controller.retry())
                    .subscribe(AddTextCommentSaved(this), AddTextCommentFailed(this))
        } else {
            // Reports the controller's network error at once, without any server call.
            onError(controller.getNetworkError())
        }
    }
}
