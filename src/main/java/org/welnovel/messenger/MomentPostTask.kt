/*
 * Publishes one moment to the server when run: the controller's operate stub is paired with a
 * token for the moment's taskId, the built MomentInfo is posted through it, and the outcome
 * reaches the success or error callback on the Android main thread.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.Schema

class MomentPostTask (private val controller:MomentsProtoController,
                                         private val localMoment : MomentDM,
                                         private val momentBuilder : Schema.MomentInfo.Builder,
                                         val onPublishSuccess : (MomentDM) -> Unit,
                                         val onError : (Exception) -> Unit):Runnable {
    override fun run() {
        // attachToken gets the moment's taskId, and map performs the post only when the stream
        // built here is subscribed below.
        controller.attachToken(controller.operateStub, localMoment.taskId).map {
            it.momentPost(momentBuilder.build())
        }.observeOn(AndroidSchedulers.mainThread())
                .compose(controller.retry())
                .compose(controller.retry())
                .subscribe({
                    onPublishSuccess(localMoment)
                }, {
                    // A Throwable that is not an Exception is wrapped, because onError accepts
                    // only Exception.
                    onError(it as? Exception ?: Exception(it))
                })
    }

}
