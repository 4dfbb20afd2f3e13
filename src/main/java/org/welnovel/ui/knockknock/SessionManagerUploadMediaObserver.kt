/*
 * Passes upload responses, errors and completion from a gRPC stream to an RxJava emitter, logging
 * progress through manager.i.
 */
package org.welnovel.ui.knockknock

import io.grpc.stub.StreamObserver
import io.reactivex.ObservableEmitter
import solvavel.Knockmedia

class SessionManagerUploadMediaObserver(
    private val manager: SessionManager,
    private val subscription: ObservableEmitter<Knockmedia.UploadRes>
) : StreamObserver<Knockmedia.UploadRes> {
    override fun onNext(value: Knockmedia.UploadRes) {
        manager.i("upload next")
        subscription.onNext(value)
    }

    override fun onError(error: Throwable) {
        // tryOnError drops the error silently if the emitter is already disposed or terminated.
        subscription.tryOnError(error)
    }

    override fun onCompleted() {
        manager.i("upload complete")
        subscription.onComplete()
    }
}
