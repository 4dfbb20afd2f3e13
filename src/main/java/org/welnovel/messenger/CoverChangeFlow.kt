/*
 * Changes the cover for one label in a single Rx chain. It saves the task, streams the file
 * through a gRPC upload stub, then calls changeCover through a second stub. The upload's
 * StreamObserver callbacks are bridged into an Observable, and each reply's fid is stored in
 * coverDM.coverKey. Results are handled on the Android main thread: success clears the task's
 * changing flag, applies the cover, uploads the file by key and runs onSuccess, while an error
 * marks the task failed.
 */
package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import org.welnovel.ui.moment.db.dbmodel.CoverChangeTaskDM
import org.welnovel.ui.moment.db.dbmodel.CoverDM
import srv.upload.model.UpdateReply

private class CoverChangeFlow(
    private val controller: MomentsProtoController,
    private val coverChangeTask: CoverChangeTaskDM,
    private val file: File,
    private val allocate: Int,
    private val coverDM: CoverDM,
    private val onSuccess: () -> Unit
) : (String) -> Unit {
    override fun invoke(label: String) {
        // The builder is created here but only built in the map step, after the upload has
        // replied.
        val coverChangeRequest = controller.newCoverChangeRequest(label)
        controller.updateCoverChangeTask(coverChangeTask)
        controller
            .stubObservable(controller.buildCoverUploadRequest())
            .flatMap { stub ->
                Observable.create(
                    ObservableOnSubscribe<UpdateReply> { emitter ->
                        controller.uploadCoverFile(
                            stub,
                            object : StreamObserver<UpdateReply> {
                                // Each callback checks isDisposed, so a disposed subscription gets
                                // no further events from the gRPC stream.
                                override fun onCompleted() {
                                    if (!emitter.isDisposed) {
                                        emitter.onComplete()
                                    }
                                }

                                override fun onError(error: Throwable) {
                                    if (!emitter.isDisposed) {
                                        emitter.onError(error)
                                    }
                                }

                                override fun onNext(value: UpdateReply) {
                                    if (!emitter.isDisposed) {
                                        emitter.onNext(value)
                                    }
                                }
                            },
                            file,
                            allocate,
                            label
                        )
                    }
                )
            }.flatMap { updateReply ->
                coverDM.coverKey = updateReply.fid
                FileLog.logInfo(controller.TAG, "cover uploaded:" + updateReply.fid)
                // Every reply the upload emits repeats this step and the ones after it, so
                // coverKey ends up holding the last fid.
                controller.stubObservable(controller.buildCoverRequest())
            }.map { stub ->
                stub.changeCover(coverChangeRequest.build())
            }.observeOn(AndroidSchedulers.mainThread()).r0(
                controller.coverChangeErrorHandler()
            ).subscribe(
                { updateReply ->
                    val changedTask = coverChangeTask
                    // changedTask is the same object as coverChangeTask, so the captured task
                    // itself is cleared before it is saved.
                    changedTask.changing = false
                    controller.updateCoverChangeTask(changedTask)
                    FileLog.logInfo(controller.TAG, "cover changed")
                    controller.applyCoverChange(
                        coverDM,
                        file,
                        updateReply
                    )
                    // coverKey here holds the fid from the upload reply, and the callback posts
                    // coverFileLoaded with the result path.
                    controller.uploadFile(coverDM.coverKey, file.getName(), { result ->
                        controller.notificationCenter().postNotification(
                            NotificationCenter.coverFileLoaded, result.path
                        )
                    })
                    // onSuccess is called directly here, not from the uploadFile callback.
                    onSuccess()
                },
                { throwable ->
                    controller.failCoverChange(coverChangeTask)
                    FileLog.logError(controller.TAG, throwable.message)
                    throwable.printStackTrace()
                }
            )
    }
}
