/*
 * Deletes a comment locally first, then records a pending deletion and sends it to the comment
 * service when the device is online. Local CommentDM rows are matched by taskId when aid is 0, and
 * by aid otherwise. If mid, aid or mUid is zero, the task stops after the local delete. A
 * CommentDeleteQueue row keyed by taskId holds the pending deletion and is removed only after the
 * call succeeds, so offline or failed deletions stay queued.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import org.litepal.LitePal
import org.litepal.extension.deleteAll
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.CommentDeleteQueue
import org.welnovel.ui.moment.util.RxNetTool
import srv.comment.Comment

class DeleteCommentTask(
    private val controller: MomentsProtoController,
    private val mid: Long,
    private val delType: Int,
    private val aid: Long,
    private val mUid: Long,
    private val taskId: String,
    private val onSuccess: () -> Unit,
    private val onError: (Exception) -> Unit
) : Runnable {
    override fun run() {
        val req = Comment.DelRequest.newBuilder().apply {
            this.mid = this@DeleteCommentTask.mid
            this.delType = this@DeleteCommentTask.delType
            this.aid = this@DeleteCommentTask.aid
            this.muid = this@DeleteCommentTask.mUid
            this.uid = UserConfig.getClientUserId().toLong()
        }

        /** 先删除本地数据库中的评论记录 */
        if (aid == 0L) {
            // Example: with aid 0 and taskId "t1", rows with taskId t1 are removed, and the check
            // below then returns without queuing or sending.
            FileLog.d("delete aid=$aid taskId=$taskId count ${LitePal.deleteAll<CommentDM>("taskId = ?", taskId)}")
        } else {
            FileLog.d(
                "delete aid=$aid taskId=$taskId count ${LitePal.deleteAll<CommentDM>(
                    "aid = ?",
                    aid.toString()
                )}"
            )
        }


        if (mid == 0L || aid == 0L || mUid == 0L) {
            FileLog.d("The mid or aid or mUid is 0, cancel Request")
            return
        }

        /** 三个值均非0，若队列中尚无该任务则存入删除队列 */
        val commentQueue = LitePal.where("taskId = ?", taskId)
        // The count check keeps one queue row per taskId when the task runs again.
        if (commentQueue.count(CommentDeleteQueue::class.java) == 0) {
            CommentDeleteQueue(taskId, aid, mid, mUid, delType).save()
        }

        /** 之后判断有无网络，如果有，便发出Request */
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            // When offline, nothing is sent and the queue row stays. The success and error
            // callbacks run on the main thread after the retry transformer.
            controller.attachToken(controller.commentStub)
                .map { it.commentDel(req.build()) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(controller.retry<Comment.Response>())
                .subscribe({
                    LitePal.deleteAll(CommentDeleteQueue::class.java, "taskId = ?", taskId)
                    onSuccess.invoke()
                }, {
                    FileLog.e(it.message, it)
                    onError.invoke(Exception(it))
                })
        }
    }
}
