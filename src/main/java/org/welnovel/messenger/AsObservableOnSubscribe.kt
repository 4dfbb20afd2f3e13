/*
 * Lets a gRPC call run inside Observable.create. On each subscription it wraps the emitter in an
 * AsObservableObserver and passes that to body.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

class AsObservableOnSubscribe<T : Any> (
    private val body: (StreamObserver<T>) -> Unit
): ObservableOnSubscribe<T> {
    override fun subscribe(subscription: ObservableEmitter<T>) {
        val observer = AsObservableObserver(subscription)
        body(observer)
    }
}
