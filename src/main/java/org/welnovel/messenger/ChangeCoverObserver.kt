/*
 * Forwards each gRPC upload reply, error and completion to the RxJava emitter unchanged, so the
 * server's response stream drives the Observable that ChangeCoverSubscribe creates.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.ObservableEmitter

class ChangeCoverObserver<T : Any>(
        private val subscription: ObservableEmitter<T>
): StreamObserver<T> {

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
