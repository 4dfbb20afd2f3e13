/*
 * Queries the album index for one user. The resulting list or error reaches the task's own
 * listeners on the main thread.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import srv.operating.Operating

/**
 * Starts an album query.
 */
internal class AlbumForContactTask(private val controller: MomentsProtoController, val uid: Int, val onSuccess: MomentsProtoController.OnGetAlbumImage, val onError: MomentsProtoController.OnError) :
    Runnable {
    override fun run() {
        // The request carries both the viewed uid and the current client's id.
        val req = Operating.AlbumReq.newBuilder().setUid(uid).setSelfId(UserConfig.getClientUserId())
            .build()


        // The map step makes the blocking call, and the retry transformer wraps it. observeOn
        // comes last, so both consumers run on the main thread.
        controller
            .attachToken(controller.operateStub)
            .map(AlbumIndexMapper(req))
            .compose(controller.retry())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(AlbumResConsumer(this), AlbumErrorConsumer(this))
    }
}
