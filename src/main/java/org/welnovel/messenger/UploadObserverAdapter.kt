/*
 * Bridges a gRPC StreamObserver to an RxJava ObservableEmitter. Each value, error and completion
 * is forwarded only while the emitter is not disposed.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.ObservableEmitter

class UploadObserverAdapter<T : Any>(
    private val subscription: ObservableEmitter<T>
) : StreamObserver<T> {
    override fun onCompleted() {
        if (!subscription.isDisposed) {
            subscription.onComplete()
        }

    }

    /**
     * The disposed check drops events that arrive after the subscriber has gone, instead of
     * passing them to a disposed emitter.
     */
    override fun onError(error: Throwable) {
        if (!subscription.isDisposed) {
            subscription.onError(error)
        }
    }

    override fun onNext(value: T) {
        if (!subscription.isDisposed) {
            subscription.onNext(value)
        }
    }
}
