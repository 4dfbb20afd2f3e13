/*
 * Turns a gRPC upload stub into an RxJava Observable of upload replies. On subscription it opens
 * the client-streaming uploadFile call with an observer that forwards each reply, error and
 * completion to the subscriber. It then stores the returned request stream in the shared ref,
 * where the caller can reach it.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

internal class VideoUploadStreamMapper<T, R>(
        private val streamObservable: Ref.ObjectRef<StreamObserver<*>?>
) : Function<UploadServiceGrpc.UploadServiceStub, Observable<Upload.UpReply>> {

    override fun apply(stub: UploadServiceGrpc.UploadServiceStub): Observable<Upload.UpReply> {
        // The call is opened on each subscription rather than in apply, and each new subscription
        // replaces the request stream held in the ref.
        return Observable.create<Upload.UpReply> { subscription ->
            val obr: StreamObserver<Upload.UpReply> = object : StreamObserver<Upload.UpReply> {
                override fun onNext(value: Upload.UpReply) {
                    subscription.onNext(value)
                }

                // An error ends the Observable, and gRPC sends no further callbacks after onError
                // or onCompleted.
                override fun onError(error: Throwable) {
                    subscription.onError(error)
                }

                override fun onCompleted() {
                    subscription.onComplete()
                }
            }
            // keep the request stream so the caller can push file chunks into it
            streamObservable.element = stub.uploadFile(obr)
        }
    }
}
