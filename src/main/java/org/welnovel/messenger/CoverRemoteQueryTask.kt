/*
 * Fetches the user's cover from the server and downloads it when it differs from the cached one. A
 * token is attached to the operate stub, CoverQueryCall runs the query, and CoversInfoToFile
 * converts and stores the result. Delivery then happens on the main thread to CoverFileConsumer or
 * CoverErrorConsumer.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import org.welnovel.ui.moment.db.dbmodel.CoverDM
import org.welnovel.ui.moment.util.RxNetTool
import srv.operating.Operating

class CoverRemoteQueryTask(
        val controller: MomentsProtoController,
        val uid: Int,
        val cover: List<CoverDM>,
        val onSuccess: (Any?) -> Unit,
        val onError: (Throwable) -> Unit
) : Runnable {
    override fun run() {
        val req = Operating.CoverReq.newBuilder()
        req.uid = uid.toLong()
        // When offline, nothing is requested and neither callback is invoked.
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            controller
                    .attachToken(controller.operateStub)
                    .map(CoverQueryCall(req))
                    .map(CoversInfoToFile(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(controller.retry())
                    .subscribe(CoverFileConsumer(this), CoverErrorConsumer(this))
        }
    }
}
