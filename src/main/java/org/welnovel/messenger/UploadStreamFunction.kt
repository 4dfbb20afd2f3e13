/*
 * Uploads one file per subscription over a gRPC client stream and reports the outcome through an
 * Rx Observable. The shared currentIndex box picks which entry of files is sent, and each
 * completed stream advances it. While files remain, the Observable fails with a "continue" error
 * so that a resubscription sends the next file. The last reply reaches onNext only after the final
 * file. streamObservable holds the current request stream, which is handed to
 * controller.uploadStream.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import kotlin.jvm.internal.Ref
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

/**
 * currentIndex and streamObservable are shared boxes that outlive one subscription, so progress
 * carries over between resubscriptions.
 */
internal class UploadStreamFunction(
    val streamObservable: Ref.ObjectRef<StreamObserver<Upload.UpPart>?>,
    val files: List<MomentsProtoController.UploadItem>,
    val currentIndex: Ref.IntRef,
    val controller: MomentsProtoController,
    val label: String
) : Function1<UploadServiceGrpc.UploadServiceStub, ObservableSource<out Upload.UpReply>> {

    // Opens an upload stream for the current file; a "continue" error asks for the next file.
    private fun startUpload(stub: UploadServiceGrpc.UploadServiceStub, subscription: ObservableEmitter<Upload.UpReply>) {
        // Holds the latest reply from onNext; if the server sends none, onCompleted reports an
        // error instead.
        var result: Upload.UpReply? = null
        streamObservable.element =
            stub.uploadFile(object : StreamObserver<Upload.UpReply> {
                override fun onCompleted() {
                    // Thumbnail files are deleted once their stream completes; other files are
                    // left in place.
                    if (files[currentIndex.element].isThumb) {
                        files[currentIndex.element].file.delete()
                    }
                    // Advanced before the size check: with three files, the third completion makes
                    // the index 3 and emits the reply instead of "continue".
                    currentIndex.element += 1
                    result?.let {
                        if (currentIndex.element < files.size) {
                            subscription.onError(Exception("continue"))
                        } else {
                            subscription.onNext(it)
                            subscription.onComplete()
                        }
                    } ?: subscription.onError(Exception("未知错误"))
                }

                override fun onNext(value: Upload.UpReply) {
                    result = value
                }

                // Server or transport errors pass straight to the Observable.
                override fun onError(error: Throwable) {
                    subscription.onError(error)
                }
            })

        // Passes the current file's size, taken from its channel, to controller.uploadStream along
        // with its name, item flags and the stream just opened.
        with(files[currentIndex.element].file) {
            val channel = this.inputStream().channel
            controller.uploadStream(
                channel.size(),
                label,
                this.name,
                files[currentIndex.element].isCompressed,
                channel,
                files[currentIndex.element].type,
                streamObservable.element,
                files[currentIndex.element].isThumb,
                files[currentIndex.element].extra
            )
        }
        FileLog.logInfo(
            controller.tag,
            "sendImage, authLabel:${label} ,uploading ${if (files[currentIndex.element].isThumb) "thumb" else "original image"} ${files[currentIndex.element].type}"
        )
        // Closes the request side after uploadStream returns; the server's reply then arrives
        // through the observer above.
        streamObservable.element?.onCompleted()
    }

    override fun invoke(stub: UploadServiceGrpc.UploadServiceStub): ObservableSource<out Upload.UpReply> {
        // Each subscription runs startUpload again at the current index, so resubscribing moves on
        // to the next unsent file.
        return Observable.create<Upload.UpReply> { subscription -> startUpload(stub, subscription) }
    }
}
