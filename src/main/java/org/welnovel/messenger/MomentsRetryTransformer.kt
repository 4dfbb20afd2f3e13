/*
 * Adds a retry step to any Observable, deciding each error with RetryTokenPredicate, which can
 * clear the controller's token.
 */
package org.welnovel.messenger

import io.reactivex.Observable
import io.reactivex.ObservableTransformer

class MomentsRetryTransformer<T>(
    val controller: MomentsProtoController
):ObservableTransformer<T,T>{
    override fun apply(it: Observable<T>): Observable<T> {
        return it.retry(RetryTokenPredicate(this))
    }

}
