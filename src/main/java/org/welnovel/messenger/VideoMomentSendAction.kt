/*
 * Uploads a moment's video over a gRPC client stream and publishes the moment under a label once
 * the upload replies. The local MomentDM is marked as sending, and the upload subscription is
 * stored in sendingTasks under the label so that it can be cancelled. The controller's
 * uploadingTaskIds holds the task id while the upload runs. On failure the flag, task id and label
 * are cleared and sendLatch is counted down.
 */
package org.welnovel.messenger

import io.grpc.Status
import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.model.VideoInfo
import srv.schema.proto.MomentReply
import srv.upload.proto.FileUploadReply
import srv.upload.grpc.FileUploadStub
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

internal class VideoMomentSendAction(
        private val localMoment: MomentDM,
        private val controller: MomentsProtoController,
        private val videoInfo: VideoInfo,
        private val file: File,
        private val cacheFile: File,
        private val onError: (Throwable) -> Unit,
        private val momentBuilder: MomentReply.MomentBuilder,
        private val onPublishSuccess: (MomentDM) -> Unit
) : (String) -> Unit {

    /**
     * The sending flag is saved before any upload starts; publishError resets it and saves it
     * again.
     */
    private fun sendVideo(label: String) {
        localMoment.isSending = true
        localMoment.save()
        val uploadSingle = controller.createVideoUploadSingle(controller.videoUploadSource)

        // Builds a cold Observable for each stub, so the stream opens and the upload is submitted
        // only on subscription.
        val videoUploadTask = { stub: FileUploadStub ->
            Observable.create(object : ObservableOnSubscribe<FileUploadReply> {
                override fun subscribe(emitter: ObservableEmitter<FileUploadReply>) {
                    // Completion, error and cancellation each set this flag, so the cancellable
                    // below acts only on a stream that has not ended, and at most once.
                    val finished = AtomicBoolean(false)
                    // Forwards the gRPC responses to the Rx emitter while it is still active
                    val observer = object : StreamObserver<FileUploadReply> {
                        override fun onCompleted() {
                            finished.set(true)
                            if (!emitter.isDisposed) {
                                emitter.onComplete()
                            }
                        }

                        override fun onError(throwable: Throwable) {
                            finished.set(true)
                            if (!emitter.isDisposed) {
                                emitter.onError(throwable)
                            }
                        }

                        override fun onNext(value: FileUploadReply) {
                            if (!emitter.isDisposed) {
                                emitter.onNext(value)
                            }
                        }

                    }
                    // The task id is registered before the stream opens. It is removed on publish
                    // success, on upload failure or when the send is cancelled.
                    controller.uploadingTaskIds.add(localMoment.taskId);
                    val requestObserver = stub.upload(observer)
                    // On dispose, CANCELLED is sent into the request stream and the task id is
                    // dropped.
                    emitter.setCancellable {
                        if (finished.compareAndSet(false, true)) {
                            requestObserver.onError(Status.CANCELLED.asRuntimeException())
                            controller.uploadingTaskIds.remove(localMoment.taskId)
                        }
                    }
                    // Hands the video, both files, the label and the request stream to the
                    // controller, which is also given onError.
                    controller.submitVideoUpload(videoInfo, file, cacheFile, label, requestObserver, onError)
                }

            })
        }
        // Each reply sets send state 3 and drops the label before publishing. The task id is
        // removed only after the publish succeeds.
        val publishHandler: (FileUploadReply) -> Unit = { reply: FileUploadReply ->
            momentBuilder.setSendState(3)
            controller.sendingTasks.remove(label)
            controller.publishMomentWithLabel(momentBuilder, { finalMoment: MomentDM ->
                controller.uploadingTaskIds.remove(finalMoment.taskId);
                onPublishSuccess(finalMoment)
            }, onError, label, localMoment)
        }
        // Undoes the upload setup on failure and logs the error message.
        val publishError: (Throwable) -> Unit = { throwable: Throwable ->
            controller.uploadingTaskIds.remove(localMoment.taskId);
            controller.sendLatch.countDown()
            localMoment.isSending = false
            localMoment.save()
            FileLog.logError(controller.tag, throwable.message)
            controller.sendingTasks.remove(label)
        }
        val disposable = uploadSingle
                .k2(videoUploadTask)
                .a4(AndroidSchedulers.mainThread())
                .r0(controller.errorRetryHandler)
                .subscribe(publishHandler, publishError)
        // Keyed by label, so both handlers above can remove the entry and the send can be looked
        // up and disposed.
        controller.sendingTasks[label] = disposable
    }

    override fun invoke(label: String) {
        sendVideo(label)
    }

}
