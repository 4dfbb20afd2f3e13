/*
 * Removes the moment with the given mid from the local database, then sends the delete request
 * through the token-attached operate stub and reports the outcome on the main thread.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import org.litepal.LitePal
import org.litepal.extension.findFirst
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.operating.Operating

class DeleteMomentTask(
    private val controller: MomentsProtoController,
    private val mid: Long,
    private val baseBuilder: Operating.Base.Builder,
    private val onSuccess: () -> Unit,
    private val onError: (Exception) -> Unit
) : Runnable {
    override fun run() {
        // The local row is deleted before the request, so it is gone even if the server call later
        // fails.
        LitePal.where("mid=?", mid.toString()).findFirst<MomentDM>(true)?.delete()

        /** 最终发送删除朋友圈的请求 */
        controller.attachToken(controller.operateStub)
            .map { it.momentDel(baseBuilder.build()) }
            .observeOn(AndroidSchedulers.mainThread())
            .compose(controller.retry<Operating.Response>())
            .subscribe({
                onSuccess.invoke()
            }, {
                onError.invoke(Exception(it))
                FileLog.e(it.message, it)
            })

    }
}
