/*
 * On each subscribe, registers the moment's task id as sending and then starts the controller's
 * audio upload, feeding the upload's stream callbacks into the subscriber's emitter.
 */
package org.welnovel.messenger

import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.upload.service.FileUploadStub
import java.io.File
import java.nio.MappedByteBuffer

class AudioUploadEmitter<T : Any>(
    private val controller: MomentsProtoController,
    private val localMoment: MomentDM,
    private val stub: FileUploadStub,
    private val allocate: Int,
    private val size: Long,
    private val label: String,
    private val file: java.io.File,
    private val wave: String,
    private val duration: Int,
    private val mappedByteBuffer: MappedByteBuffer
) : ObservableOnSubscribe<T> {
    @Throws(InterruptedException::class)
    override fun subscribe(subscription: ObservableEmitter<T>) {
        // Wraps the emitter so upload replies, errors and completion reach the subscriber only
        // while it is not disposed.
        val observer = UploadObserverAdapter(subscription)
        // The task id is added before the upload starts, so it is already marked as sending while
        // uploadAudio runs.
        controller.sendingTasks.add(localMoment.taskId)
        controller.uploadAudio(
            stub,
            observer,
            allocate,
            size,
            label,
            file,
            wave,
            duration,
            mappedByteBuffer
        )
    }
}
