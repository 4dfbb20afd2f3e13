/*
 * Given an upload label, marks the local moment as sending, subscribes to an upload stream, then
 * writes the audio file into it in chunks. The chunks go through streamObservable, which
 * AudioUploadSubscribe fills on subscription. While it is still null, the ?. calls send nothing. A
 * reply leads SendAudioMomentSuccess to publish the moment.
 */
package org.welnovel.messenger

import com.google.protobuf.ByteString
import io.grpc.stub.StreamObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.FileInputStream
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref
import srv.upload.Upload

class SendAudioMomentLabel(
    val upload: SendAudioMomentTask,
    val streamObservable : Ref.ObjectRef<StreamObserver<Upload.UpPart>?>
) : Function1<String,Unit>{
  override  fun invoke(label: String) {
        upload.localMoment.isSending = true
        // isSending is saved before the upload starts, and the error path below saves it back to
        // false.
        upload.localMoment.save()
        upload.controller.attachToken(upload.controller.uploadStub)
            .flatMap(SendAudioMomentStub(this))
            .observeOn(AndroidSchedulers.mainThread())
            .compose<Upload.UpReply>(upload.controller.retry())
            .compose<Upload.UpReply>(upload.controller.retry())
            .subscribe(SendAudioMomentSuccess(this,label), Consumer {
                // a failed upload leaves the moment to the next resend round, as a failed publish does
                upload.localMoment.isSending = false
                upload.localMoment.save()
                SendAudioMomentFailure.accept(it)
            })

        val fileChannel = FileInputStream(upload.file).channel
        val size = fileChannel.size()
        // The whole file is mapped read-only, and each get below moves the buffer's position
        // forward.
        val mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0.toLong(), size)
        val partBuf = ByteArray(upload.allocate)
        // Example: size 2500 and allocate 1024 give cycle 2 and last 452, so two full parts and
        // one 452-byte part are sent.
        val cycle = (size / upload.allocate).toInt()
        val last = (size % upload.allocate).toInt()
        val partBuilder = Upload.UpPart.newBuilder()
        partBuilder.size = size.toInt()
        partBuilder.authLabel = label
        partBuilder.fName = upload.file.name
        // wave must be set, or !! throws before any part is sent.
        partBuilder.wave = upload.wave!!
        partBuilder.isContinue=false
        partBuilder.uid = UserConfig.getClientUserId()
        partBuilder.duration = upload.duration.toString()

        // full-size chunks are sent with state 1, the trailing partial chunk with state 2
        for (i in 0 until cycle) {
            mappedByteBuffer.get(partBuf)
            partBuilder.state = 1
            // One builder is reused, so size, label, name, wave, uid and duration repeat in every
            // part.
            partBuilder.part = ByteString.copyFrom(partBuf)

            streamObservable.element?.onNext(partBuilder.build())
        }
        // When size is an exact multiple, for example 2048, last is 0 and no part carries state 2.
        if (last > 0) {
            val lastByte = ByteArray(last)
            mappedByteBuffer.get(lastByte)
            partBuilder.state = 2
            partBuilder.part = ByteString.copyFrom(lastByte)
            streamObservable.element?.onNext(partBuilder.build())
        }
        // Closing the request stream tells the server the file is complete.
        streamObservable.element?.onCompleted()
        fileChannel.close()
    }

}
