/*
 * Fills in a vote's fields for a moment, stores it locally unless it is being resent, and then
 * reports it on the UI thread. Each run sets isPublish to false and gives the vote a fresh random
 * taskId. On a first send, the vote is saved and the moment is loaded with its comments. The vote
 * is attached only if this user has no comment with the same operation there.
 */
package org.welnovel.messenger

import java.util.UUID

import org.litepal.LitePal
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class VoteSaveTask(
        private val vote: CommentDM,
        private val moment: MomentDM,
        private val voteType: Int,
        private val isResend: Boolean,
        private val onSuccess: (CommentDM) -> Unit
) : Runnable {
    override fun run() {
        vote.run {
            mUid = moment.uid
            uid = UserConfig.getClientUserId()
            commentType = 2
            operation = voteType
            createTime = System.currentTimeMillis() / 1000
            mid = moment.mid
            isPublish = false
            taskId = UUID.randomUUID().toString()
        }

        //数据库更新
        if (!isResend) {
            vote.save()

            LitePal.where("mid = ?", moment.mid.toString())
                    .findFirst(MomentDM::class.java, true)
                    ?.apply {
                        if (this.comments.none {
                                    it.uid == UserConfig.getClientUserId() && it.operation == voteType
                                }) {
                            this.comments.add(vote)
                            FileLog.d("save to database:${this.save()}")
                        }
                    }
        }

        // This runs even when resending or when no moment with that mid is found.
        AndroidUtilities.runOnUIThread { onSuccess.invoke(vote) }
    }
}
