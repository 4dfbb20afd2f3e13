/*
 * Passes each gRPC upload reply, error and completion straight to an RxJava emitter, so an upload
 * reply stream becomes an Observable.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.ObservableEmitter
import srv.upload.Upload

class AudioUploadObserver(
    private val subscription: ObservableEmitter<Upload.UpReply>
) : StreamObserver<Upload.UpReply> {
    override fun onNext(value: Upload.UpReply) {
        subscription.onNext(value)
    }

    override fun onError(t: Throwable) {
        subscription.onError(t)
    }

    override fun onCompleted() {
        subscription.onComplete()
    }
}
