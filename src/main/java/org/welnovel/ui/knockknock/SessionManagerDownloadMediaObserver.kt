/*
 * Forwards untyped gRPC stream events to an RxJava emitter of Any, skipping every event after the
 * subscriber disposes, so values, errors and completion reach only live subscriptions.
 */
package org.welnovel.ui.knockknock

import io.grpc.stub.StreamObserver
import io.reactivex.ObservableEmitter

class SessionManagerDownloadMediaObserver(
    private val subscription: ObservableEmitter<Any>
) : StreamObserver<Any> {
    override fun onNext(value: Any) {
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
