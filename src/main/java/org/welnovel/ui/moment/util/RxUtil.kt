package org.welnovel.ui.moment.util

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 代表[RxUtil]类是一个RxJava工具类。<br></br>
 *
 */
object RxUtil {

    /**
     * 被观察事件在io线程，观察者在主线程
     */
    @JvmStatic
    fun <T> ioMain(): ObservableTransformer<T, T> {
        // Upstream work subscribes on the io scheduler and results are delivered on the Android
        // main thread.
        return ObservableTransformer { observable ->
            return@ObservableTransformer observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * 重试：失败次数小于3时重试
     */
    @JvmStatic
    fun <T> retry(): ObservableTransformer<T, T> {
        // The retry count starts at 1, so the source is resubscribed after the first and second
        // failures and the third error is passed on.
        return ObservableTransformer { it.retry { times, _ -> times < 3 } }
    }

}
