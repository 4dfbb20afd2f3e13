/*
 * Turns a gRPC call that takes a StreamObserver into an RxJava Observable source, so each
 * subscribe wraps its emitter and runs body.
 */
package org.welnovel.ui.knockknock

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class SessionManagerAsObservable<T : Any>(
    private val body: (io.grpc.stub.StreamObserver<T>) -> Unit
) : ObservableOnSubscribe<T> {
    override fun subscribe(subscription: ObservableEmitter<T>) {
        val o = SessionManagerAsObservableObserver<T>(subscription)
        body(o)
    }
}
