/*
 * Turns the streaming downloadFile call into an Observable of file parts. Each gRPC callback is
 * forwarded to the emitter, so the call starts only on subscription.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.functions.Function
import srv.download.Download as Upload
import srv.upload.UploadServiceGrpc

class DownloadFileMapper(private val req: Upload.FileReq.Builder) :
    Function<UploadServiceGrpc.UploadServiceStub, Observable<Upload.DownPart>> {
    override fun apply(stub: UploadServiceGrpc.UploadServiceStub): Observable<Upload.DownPart> {
        return Observable.create<Upload.DownPart> { subscription ->
            stub.downloadFile(req.build(), object :
                StreamObserver<Upload.DownPart> {
                override fun onNext(value: Upload.DownPart?) {
                    // A null part throws a NullPointerException here instead of reaching
                    // subscribers.
                    subscription.onNext(value!!)
                }

                // A stream error ends the Observable with that error.
                override fun onError(t: Throwable) {
                    subscription.onError(t)
                }

                override fun onCompleted() {
                    subscription.onComplete()
                }
            })
        }
    }
}
