/*
 * Bridges a gRPC StreamObserver to an RxJava ObservableEmitter. It forwards each value, error and
 * completion one-to-one, so gRPC responses arrive as Observable events.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.ObservableEmitter

class AsObservableObserver<T : Any> (
    private val subscription: ObservableEmitter<T>
) : StreamObserver<T> {

    override fun onNext(value: T) {
        subscription.onNext(value)
    }

    override fun onError(error: Throwable) {
        subscription.onError(error)
    }

    override fun onCompleted() {
        subscription.onComplete()
    }
}
