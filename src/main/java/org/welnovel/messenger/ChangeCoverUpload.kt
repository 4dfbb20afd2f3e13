/*
 * Turns an upload stub into a lazy Observable of upload replies. Nothing is sent until something
 * subscribes, and then ChangeCoverSubscribe opens the stream and fills streamObservable.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.functions.Function
import kotlin.jvm.internal.Ref
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

class ChangeCoverUpload(
        private val step: ChangeCoverTask,
        // shared with the caller; receives the request stream opened by uploadPicture
        val streamObservable: Ref.ObjectRef<StreamObserver<Upload.UpPart>?>
) : Function<UploadServiceGrpc.UploadServiceStub, Observable<Upload.UpReply>> {

    /**
     * This method leaves streamObservable untouched, so upload parts can only be written after the
     * returned Observable is subscribed.
     */
    override fun apply(stub: UploadServiceGrpc.UploadServiceStub) =
            Observable.create<Upload.UpReply>(ChangeCoverSubscribe(this,stub))
}
