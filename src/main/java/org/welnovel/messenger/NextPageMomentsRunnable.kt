/*
 * Loads the next page of published moments whose mid is below lastMid from LitePal, at most ten,
 * ordered by postTime. While mapping the page, it updates controller.pullMid. When the local page
 * is empty and isTry is false, it calls controller.loadNextPageMoments with true as the last
 * argument and holds back its own result. An error whose message contains "reload" resubscribes
 * and runs the query again. Any other error is logged, wrapped and passed to onError on the main
 * thread.
 */
package org.welnovel.messenger

import android.util.Log
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.ObservableSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import org.litepal.LitePal
import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 加载下一页的朋友圈任务
 */
internal class NextPageMomentsRunnable(
    private val controller: MomentsProtoController,
    private val lastMid: Long,
    private val isTry: Boolean,
    private val onSuccess: (List<MomentDM>).() -> Unit,
    private val onError: (Exception).() -> Unit
) : Runnable {

    override fun run() {
        /**
         * 创建一个从本地数据库取下一页数据的 Observable
         */
        Observable.create(object : ObservableOnSubscribe<List<MomentDM>> {
            override fun subscribe(it: ObservableEmitter<List<MomentDM>>) {
                try {
                    // 查询 mid 小于 lastMid 的已发布朋友圈
                    val nextPageDataFromDB = LitePal.where("mid < ? and isPublish = ?", "$lastMid", "1")
                        .order("postTime desc")
                        .limit(10)
                        .find(MomentDM::class.java, true)
                    // Exactly one list is emitted, then completion. An empty list still reaches
                    // map, where the fallback decides what happens.
                    it.onNext(nextPageDataFromDB)
                    it.onComplete()
                } catch (e: Exception) {
                    // A query failure becomes an error signal, which retryWhen may turn into a
                    // resubscribe.
                    it.onError(e)
                }
            }
        })
            .map(object : Function<List<MomentDM>, MomentsProtoController.MomentDataWrapper> {
                override fun apply(moments: List<MomentDM>): MomentsProtoController.MomentDataWrapper {
                    /**
                     * 当数据库没数据，就从接口上加载一页
                     */
                    controller.pullMid = 0
                    val pulledMoments = mutableListOf<MomentDM>()
                    moments.forEach {
                        // 置顶的朋友圈
                        if (it.isPull) {
                            pulledMoments.add(it)
                        }
                    }
                    pulledMoments.forEach {
                        controller.pullMid = it.mid
                    }
                    var isNeedResultNow = true
                    // The fallback runs only when isTry is false. It sets pullMid to lastMid and
                    // clears isNeedResultNow, so this run's empty list is never delivered.
                    if (moments.isEmpty() && !isTry) {
                        Log.d("loadMore", "数据库中数据加载完毕, 尝试从接口取下一页数据")
                        controller.pullMid = lastMid
                        isNeedResultNow = false
                        controller.loadNextPageMoments(lastMid, onSuccess, onError, true)

                    }
                    return MomentsProtoController.MomentDataWrapper(
                        isNeedResultNow,
                        moments
                    )
                }
            }).retryWhen(object : Function<Observable<Throwable>, ObservableSource<*>> {
                // A resubscribe reruns the database query and the map from the start. The emitted
                // 1 only serves as the signal.
                override fun apply(it: Observable<Throwable>): Observable<Int> = it.flatMap(object : Function<Throwable, Observable<Int>> {
                    override fun apply(t: Throwable): Observable<Int> = if (t.message?.contains("reload") == true) {
                        Observable.just(1)
                    } else Observable.error(t)
                })
            })
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer {
                // This is skipped when the fallback load was started, so this run then reports
                // nothing to onSuccess.
                if (it.isNeedResultNow) {
                    onSuccess.invoke(it.results)
                }
            }, Consumer {
                FileLog.e(it.message, it)
                // The Throwable is wrapped in a new Exception to match onError's type. It runs on
                // the main thread because of observeOn.
                onError.invoke(Exception(it))
            })
    }
}
