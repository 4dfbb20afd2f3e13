/*
 * Publishes an audio moment: marks the stored moment as sending, memory-maps the audio file
 * read-only and pushes that buffer with its metadata through the controller's upload stream. On
 * the upload's first emission it hands the moment builder to controller.startUpload; on error it
 * undoes the sending state. The subscription lives in controller.audioTasks under the label until
 * either callback removes it.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.model.MomentReply

class AudioPublishTask(
    private val localMoment: MomentDM
    , private val controller: MomentsProtoController
    , private val file: File
    , private val allocate: Int
    , private val wave: String
    , private val duration: Int
    , private val momentBuilder: MomentReply.MomentBuilder
    , private val onError: (Throwable) -> Unit
    , private val onPublishSuccess: (MomentDM) -> Unit
) {

    fun publishAudio(label: String) {
        localMoment.isSending = true
        localMoment.save()
        FileLog.debug(controller.tag, "send Audio, authLabel:$label")
        val fileInputStream = FileInputStream(file)
        val channel = fileInputStream.channel
        val size = channel.size()
        FileLog.debug(controller.tag, "send Audio, file:${file.path}, size:$size")
        // If mapping fails, the stream is closed and the exception reaches the caller; otherwise
        // the subscriber callbacks close the channel.
        val buffer = try {
            channel.map(FileChannel.MapMode.READ_ONLY, 0, size)
        } catch (e: Throwable) {
            fileInputStream.close()
            throw e
        }
        val uploadStream = controller.uploadStream(controller.uploadService())

        val streamObservable = uploadStream
            .flatMap(
                AudioUploadObservableFactory(
                    controller
                ,localMoment
                ,allocate
                ,size
                ,label
                ,file
                ,wave
                ,duration
                ,buffer
            )
            )

        streamObservable.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(controller.observeScheduler)
            .subscribe({
                FileLog.debug(controller.tag, "send Audio, streamObservable on next")
                channel?.close()
                momentBuilder.setState(5)
                // startUpload gets a success wrapper that removes the moment's taskId from
                // sendingTasks before calling onPublishSuccess.
                controller.startUpload(
                    controller,
                    momentBuilder,
                    { finalMoment -> controller.sendingTasks.remove(finalMoment.taskId); onPublishSuccess(finalMoment) },
                    onError, label, localMoment)
                controller.audioTasks.remove(label)
            }, { it ->
                channel?.close()
                // Undo the sending registration, release one sendLatch count and persist isSending
                // as false.
                controller.sendingTasks.remove(localMoment.taskId)
                controller.sendLatch.countDown()
                localMoment.isSending = false
                localMoment.save()
                FileLog.error(controller.tag, it.message)
                it.printStackTrace()
                controller.audioTasks.remove(label)
            }, {
                FileLog.debug(controller.tag, "send Audio, streamObservable on completed")
            })
            .apply {
                // Stores the Disposable returned by subscribe so the upload can be found by label
                // while it runs.
                controller.audioTasks[label] = this
            }
    }
}
