/*
 * Asks the comment service to delete the current user's message records and reports the outcome
 * through the given callbacks on the main thread.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import srv.comment.Comment

/**
 * 清空消息记录任务
 */
private class ClearMessageListTask(private val controller: MomentsProtoController
                                , private val onSuccess:()->Unit
                                , private val onError:(Throwable)->Unit) : Runnable{
    override fun run() {
        val req = Comment.MsgReq.newBuilder()
        req.uid = UserConfig.getClientUserId()
        controller.attachToken(controller.commentStub)
                .map { it.commentMessageDel(req.build()) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(controller.retry<Comment.Response>())
                .compose(controller.retry<Comment.Response>())
                .subscribe({
                    // Only a response code of 200 counts as success; any other code is passed on
                    // as an Exception carrying the response's err text.
                    if (it.code == 200L) {
                        onSuccess()
                    } else {
                        onError(Exception(it.err))
                    }
                }, {
                    onError(Exception(it))
                })
    }

}
