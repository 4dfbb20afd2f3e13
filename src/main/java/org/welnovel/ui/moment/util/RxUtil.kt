package org.welnovel.ui.moment.util

import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.welnovel.ui.wallet.model.BaseResponse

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

    /**
     * ioMain with a limit: no reply within WALLET_TIMEOUT_SECONDS ends the chain with a TimeoutException.
     */
    @JvmStatic
    fun <T> ioMainTimeout(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.timeout(WALLET_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    /**
     * A wallet reply with an error number "e" becomes an error whose message is that number, so
     * that callers can tell 100020 (bind a phone first) apart; the server's text stays in cause.
     */
    @JvmStatic
    fun <T> checkWalletResult(): ObservableTransformer<T, T> {
        return ObservableTransformer { observable ->
            observable.map {
                if (it is BaseResponse && it.e != 0) {
                    throw Exception(it.e.toString(), Exception(it.message))
                }
                it
            }
        }
    }

    const val WALLET_TIMEOUT_SECONDS = 30L
}
