/*
 * Loads the comment message list for one cMid. On run it builds a request with the client user id,
 * then takes the token-attached comment stub from the controller. It maps the stub through the
 * blocking call, delivers on the Android main thread with the controller's retry transformers, and
 * routes results to the success and error handlers, which call back this runnable's onSuccess and
 * onError.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import srv.comment.Comment

internal class MomentsProtoControllerLoadMessageListRunnable(private val controller: MomentsProtoController,
                                                             private val cMid: Long,
                                                             val onSuccess: (List<Comment.MsgInfo>, isPulled: Boolean, cid: Long) -> Unit,
                                                             val onError: (Throwable?) -> Unit)
    : Runnable {

    override fun run() {
        val req = Comment.MsgReq.newBuilder()
        // The request always uses the current client user id, read at run time rather than
        // construction.
        req.uid = UserConfig.getClientUserId()
        req.cmid = cMid

        controller.attachToken(controller.commentStub)
                .map(MomentsProtoControllerLoadMessageListMapper(req))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this@MomentsProtoControllerLoadMessageListRunnable.controller.retry<Comment.MsgRes>())
                .compose(controller.retry())
                .subscribe(MomentsProtoControllerLoadMessageListSuccessHandler(this),
                        MomentsProtoControllerLoadMessageListErrorHandler(this))
    }
}
