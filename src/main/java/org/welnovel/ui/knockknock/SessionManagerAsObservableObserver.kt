/*
 * Forwards gRPC stream events to an RxJava emitter, dropping each event once the downstream has
 * disposed, so a late server callback never reaches a cancelled subscriber.
 */
package org.welnovel.ui.knockknock

import io.reactivex.ObservableEmitter

class SessionManagerAsObservableObserver<T : Any>(
    private val subscription: ObservableEmitter<T>
) : io.grpc.stub.StreamObserver<T> {

    override fun onNext(value: T) {
        if (!subscription.isDisposed) {
            subscription.onNext(value)
        }
    }

    override fun onError(error: Throwable) {
        if (!subscription.isDisposed) {
            subscription.onError(error)
        }
    }

    override fun onCompleted() {
        if (!subscription.isDisposed) {
            subscription.onComplete()
        }
    }
}
