/*
 * Uploads one picture of a queue per subscription, using currentIndex to choose the file and
 * advancing it when the server completes the stream. The shared stream reference receives the
 * client stream before the parts are written through controller.doUploadParts, and then the client
 * side is completed. While files remain, the Observable fails with "continue", the message
 * UploadImageQueueErrorPredicate accepts, so the next subscription uploads the next file. After
 * the last file, the final reply is emitted and the Observable completes.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.io.FileInputStream
import kotlin.jvm.internal.Ref
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

internal class UploadImageQueueFunction(
    private val controller: MomentsProtoController,
    private val currentIndex: Ref.IntRef,
    private val files: List<MomentsProtoController.ImageWrapper>,
    private val streamObservable: Ref.ObjectRef<StreamObserver<Upload.UpPart>?>,
    private val label: String
) : Function<UploadServiceGrpc.UploadServiceStub, Observable<Upload.UpReply>> {

    override fun apply(stub: UploadServiceGrpc.UploadServiceStub): Observable<Upload.UpReply> {
        return Observable.create<Upload.UpReply> { subscription ->
            var upReply: Upload.UpReply? = null
            // The observer is registered before any bytes are sent, so doUploadParts writes into
            // the stream just opened.
            streamObservable.element = stub.uploadPicture(object : StreamObserver<Upload.UpReply> {
                override fun onNext(value: Upload.UpReply) {
                    // Only the latest reply is kept; the Observable sees it only after the last
                    // file.
                    upReply = value
                }

                override fun onError(error: Throwable) {
                    FileLog.e(error.message)
                    subscription.onError(error)
                }

                override fun onCompleted() {
                    // For example, with 3 files, completions move the index 0 to 1 and 1 to 2,
                    // each failing with "continue"; the third completion reaches 3 and emits the
                    // reply.
                    currentIndex.element++
                    if (upReply != null) {
                        if (currentIndex.element < files.size) {
                            subscription.onError(Exception("continue"))
                        } else {
                            subscription.onNext(upReply!!)
                            subscription.onComplete()
                        }
                    } else {
                        // A completion without any reply fails, even though the index has already
                        // advanced.
                        subscription.onError(Exception("未知错误"))
                    }
                }
            })

            // The index is read after registration but before any completion, so it still points
            // at the file being sent.
            val compressFile = files[currentIndex.element].file
            val channel = FileInputStream(compressFile).channel
            controller.doUploadParts(
                channel.size(),
                label,
                compressFile.name,
                files[currentIndex.element].isLast,
                channel,
                files[currentIndex.element].index,
                streamObservable.element,
                files[currentIndex.element].isThumb
            )
            // Completing the client side tells the server this file's parts are finished, which
            // leads to the server's onCompleted above.
            streamObservable.element?.onCompleted()
        }
    }

}
