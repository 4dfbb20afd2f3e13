/*
 * Sends a locally stored vote to the server as a comment and updates the local record from the
 * reply. When online, the request goes through the controller's token-attached comment stub, and
 * the returned aid and createTime are copied onto the vote. On the main thread the vote is then
 * marked published, saved and passed to onPublishSuccess. On failure the local vote is deleted and
 * onError receives the wrapped cause.
 */
package org.welnovel.messenger

import android.util.Log

import io.reactivex.android.schedulers.AndroidSchedulers

import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.util.RxNetTool

import srv.schema.Schema

class VotePublishTask(
        private val controller: MomentsProtoController,
        private val voteType: Int,
        private val moment: MomentDM,
        private val vote: CommentDM,
        private val onPublishSuccess: (CommentDM) -> Unit,
        private val onError: (Exception) -> Unit
) : Runnable {
    override fun run() {
        val builder = Schema.CommentInfo.newBuilder().apply {
            uid = UserConfig.getClientUserId()
            commentType = 2
            // Only 1 and 2 are accepted; any other voteType makes run throw before anything is
            // sent.
            if (voteType == 1 || voteType == 2)
                operation = voteType
            else
                throw IllegalArgumentException("Vote type can only be 1 or 2")

            // Seconds, not milliseconds: for example, 5999 ms becomes 5.
            createTime = System.currentTimeMillis() / 1000
            mid = moment.mid
            muid = moment.uid
        }

        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            controller.apply {
                attachToken(commentStub)
                        .map { stub -> stub.commentAdd(builder.build()) }
                        .map {
                            vote.apply {
                                aid = it.aid
                                createTime = it.createTime
                            }
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(retry())
                        .subscribe({ comment ->
                            Log.d("commentOpt", "vote aid=${comment.aid} taskId=${comment.taskId}")
                            // The flag is set only after the server replies, so a saved vote whose
                            // flag is still false has not been accepted.
                            comment.isPublish = true
                            comment.save()
                            onPublishSuccess.invoke(comment)
                        }, { e ->
                            vote.delete()
                            e.printStackTrace()
                            onError.invoke(Exception(e))
                        })
            }
        } else {
            // When offline, nothing is sent and the local vote is kept.
            onError.invoke(controller.getNetworkError())
        }
    }
}
