/*
 * Bridges a gRPC streaming call into an RxJava Observable. On subscribe, the block receives a
 * StreamObserver that forwards each value, the completion, or an error to the emitter.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class ObservableSubscribeAdapter<T : Any>(private val block: (StreamObserver<T>) -> Unit) : ObservableOnSubscribe<T> {
    override fun subscribe(subscription: ObservableEmitter<T>) {
        block.invoke(object : StreamObserver<T> {
            override fun onNext(value: T) {
                // Events are dropped once the subscriber has disposed, so late gRPC callbacks
                // never reach a stream that has already been cancelled.
                if (!subscription.isDisposed) { subscription.onNext(value) }
            }
            override fun onCompleted() {
                if (!subscription.isDisposed) { subscription.onComplete() }
            }
            override fun onError(error: Throwable) {
                if (!subscription.isDisposed) { subscription.onError(error) }
            }
        })
    }
}
