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
    private val `this$0`: MomentsProtoController,
    private val `$coverChangeTask`: CoverChangeTaskDM,
    private val `$file`: File,
    private val `$allocate`: Int,
    private val `$coverDM`: CoverDM,
    private val `$onSuccess`: () -> Unit
) : (String) -> Unit {
    override fun invoke(label: String) {
        // The builder is created now, but build() runs only after the upload's reply has set
        // coverKey.
        val coverChangeRequest = `this$0`.newCoverChangeRequest(label)
        // The task is recorded before any upload starts; the success path records it again with
        // changing cleared.
        `this$0`.updateCoverChangeTask(`$coverChangeTask`)
        `this$0`
            .stubObservable(`this$0`.buildCoverUploadRequest())
            .flatMap { stub ->
                Observable.create(
                    ObservableOnSubscribe<UpdateReply> { emitter ->
                        `this$0`.uploadCoverFile(
                            stub,
                            object : StreamObserver<UpdateReply> {
                                override fun onCompleted() {
                                    // Each callback checks isDisposed so late gRPC callbacks never
                                    // reach a disposed subscriber; onError and onNext follow the
                                    // same rule.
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
                            `$file`,
                            `$allocate`,
                            label
                        )
                    }
                )
            }.flatMap { updateReply ->
                `$coverDM`.coverKey = updateReply.fid
                FileLog.logInfo(`this$0`.TAG, "cover uploaded:" + updateReply.fid)
                // Every upload reply starts its own cover request, so several replies mean several
                // changeCover calls, and the last fid written to coverKey wins.
                `this$0`.stubObservable(`this$0`.buildCoverRequest())
            }.map { stub ->
                stub.changeCover(coverChangeRequest.build())
            }.observeOn(AndroidSchedulers.mainThread()).r0(
                `this$0`.coverChangeErrorHandler()
            ).subscribe(
                { updateReply ->
                    val changedTask = `$coverChangeTask`
                    // The changing flag is cleared before saving, so the stored task no longer
                    // shows as in progress.
                    changedTask.changing = false
                    `this$0`.updateCoverChangeTask(changedTask)
                    FileLog.logInfo(`this$0`.TAG, "cover changed")
                    `this$0`.applyCoverChange(
                        `$coverDM`,
                        `$file`,
                        updateReply
                    )
                    // Runs after applyCoverChange and uses the coverKey taken from the uploaded
                    // fid.
                    `this$0`.uploadFile(`$coverDM`.coverKey, `$file`.getName(), { result ->
                        `this$0`.notificationCenter().postNotification(
                            NotificationCenter.coverFileLoaded, result.path
                        )
                    })
                    // onSuccess runs only on this success path, never after an error.
                    `$onSuccess`()
                },
                { throwable ->
                    `this$0`.failCoverChange(`$coverChangeTask`)
                    // The task is marked failed first; the message may be null and is logged as it
                    // is.
                    FileLog.logError(`this$0`.TAG, throwable.message)
                    throwable.printStackTrace()
                }
            )
    }
}
