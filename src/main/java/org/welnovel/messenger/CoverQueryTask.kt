/*
 * Resolves a cover from database rows that are already loaded: it keeps a non-empty list, takes
 * its first row, moves to the main thread, applies the controller's retry transformer and passes
 * the row to CoverFromDbConsumer.
 */
package org.welnovel.messenger

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.welnovel.ui.moment.db.dbmodel.CoverDM

/**
 * CoverQueryTask - 封面查询任务
 * Discription: 本地数据库查询
 */

class CoverQueryTask(
        val controller: MomentsProtoController,
        private val cover: List<CoverDM>,
        val onError: (Throwable) -> Unit,
        val onSuccess: (Any?) -> Unit
) : Runnable {

    override fun run() {
        // An empty list completes the stream without an emission, so neither onSuccess nor onError
        // runs.
        Observable.just(cover)
                .filter(CoverListNotEmpty)
                .map(CoverFirst)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(controller.retry())
                .subscribe(CoverFromDbConsumer(this))
    }
}
