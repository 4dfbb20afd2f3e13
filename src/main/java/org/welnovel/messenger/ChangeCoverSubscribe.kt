/*
 * On subscription, starts uploadPicture with replies routed through ChangeCoverObserver into the
 * emitter. It stores the returned request stream in the upload's shared reference so UpPart chunks
 * can be sent.
 */
package org.welnovel.messenger

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

class ChangeCoverSubscribe (
    private val upload: ChangeCoverUpload,
    private val stub: UploadServiceGrpc.UploadServiceStub
) : ObservableOnSubscribe<Upload.UpReply> {


    override fun subscribe(subscription: ObservableEmitter<Upload.UpReply>) {
        val streamObserver = ChangeCoverObserver(subscription)
        upload.streamObservable.element = stub.uploadPicture(streamObserver)
    }
}
