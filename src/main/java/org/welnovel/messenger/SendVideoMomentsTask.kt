/*
 * Uploads a video attachment for a local moment over a gRPC client stream, but only while the
 * device reports a network connection. After authentication it marks the moment as sending, opens
 * the upload stream through attachToken and SendVideoMomentsFlatMap, which hands the stream
 * observer back through the shared reference, and subscribes progress and error consumers on the
 * main thread. Files over 5 MB are compressed into a cache file and streamed piece by piece as the
 * converter reports progress. Smaller files are memory-mapped and sent in fixed-size chunks. Every
 * part carries auth, name, user id and duration, with state 1 for middle parts and state 2 for a
 * final part.
 */
package org.welnovel.messenger

import android.annotation.SuppressLint
import com.google.protobuf.ByteString
import io.grpc.stub.StreamObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.messenger.video.VideoCompress
import org.welnovel.ui.moment.util.RxNetTool
import srv.schema.Schema
import srv.upload.Upload

/**
 *
 * class desc: 视频上传附件
 */
internal class SendVideoMomentsTask(
    val controller: MomentsProtoController,
    val fileName: String,
    val file: File,
    val localMoment: MomentDM,
    val momentBuilder: Schema.MomentInfo.Builder,
    val onPublishSuccess: (Any) -> Unit,
    val onError: (Throwable) -> Unit
) : Runnable {

    @SuppressLint("CheckResult")
    override fun run() {
        // Any cache file left from an earlier attempt with the same name is deleted first, so the
        // converter output starts empty and byte positions counted from zero match it.
        val cacheFile = File(FileLoader.getDirectory(4), fileName).apply { if (exists()) delete() }
        // A null info sends the file down the uncompressed branch even when it is larger than 5
        // MB.
        val info = VideoCompress.getInstance().processOpenVideo(file.absolutePath)
        // filled in by the upload stream once the token is attached
        val streamObservable = Ref.ObjectRef<StreamObserver<Upload.UpPart>?>()
        // Without a connection nothing happens: the moment is not marked as sending and neither
        // callback is invoked.
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) controller.initAuthentication { auth ->
            localMoment.isSending = true
            localMoment.save()

            // The subscription is made before any part is built, so the stream observer can
            // already be in place when the first onNext is sent; every send uses ?. and is skipped
            // while the element is still null.
            controller.attachToken(controller.uploadStub)
                .flatMap(SendVideoMomentsFlatMap(this, streamObservable))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(controller.retry())
                .compose(controller.retry())
                .subscribe(SendVideoMomentsProgressConsumer(this, auth), SendVideoMomentsErrorConsumer)

            // 1024 * 1024 * 5 is 5,242,880 bytes; for example, a 12 MB file is compressed first
            // and a 3 MB file is sent as it is.
            if (info != null && file.length() > 1024 * 1024 * 5) {
                info.attachPath = cacheFile.absolutePath
                // position counts the bytes of the cache file already sent and is shared across
                // converter callbacks.
                var position: Long = 0
                val upBuilder = Upload.UpPart.newBuilder()
                upBuilder.authLabel = auth
                upBuilder.fName = file.name
                upBuilder.isContinue = false
                upBuilder.uid = UserConfig.getClientUserId().toLong()
                upBuilder.duration = MomentsUtils.getInstance().getVideoDuration(file.path).toInt()
                VideoCompress.getInstance().scheduleVideoConvert(info, false, object : VideoCompress.VideoConvertListener {
                    override fun onConvert(data: File, complete: Boolean, error: Boolean) {
                        val inputStream = FileInputStream(cacheFile)
                        val fileChannel = inputStream.channel
                        if (!error) {
                            // Each callback sends only the growth since the previous one, for
                            // example, lengths 400000 then 900000 give parts of 400000 and 500000
                            // bytes.
                            val sent = data.length() - position
                            if (!complete) {
                                // The cache file is mapped from position for the new bytes, which
                                // assumes the converter writes its output to that file.
                                val map = fileChannel.map(FileChannel.MapMode.READ_ONLY, position, sent)
                                val buffer = ByteArray(sent.toInt())
                                map.get(buffer)
                                upBuilder.isLast = false
                                upBuilder.state = 1
                                upBuilder.part = ByteString.copyFrom(buffer)
                                streamObservable.element?.onNext(upBuilder.build())
                                position += sent
                            } else {
                                val map = fileChannel.map(FileChannel.MapMode.READ_ONLY, position, sent)
                                val buffer = ByteArray(sent.toInt())
                                map.get(buffer)
                                upBuilder.isLast = true
                                upBuilder.state = 2
                                // Only the final part of the compressed path carries the total
                                // size, since it is unknown until conversion ends.
                                upBuilder.size = data.length().toInt()
                                upBuilder.part = ByteString.copyFrom(buffer)
                                streamObservable.element?.onNext(upBuilder.build())
                                streamObservable.element?.onCompleted()
                            }
                        } else {
                            // A conversion error reports to onError without closing the upload
                            // stream.
                            onError(RuntimeException("Compress Video Error"))
                        }
                        fileChannel.close()
                    }
                })
            } else {
                val inputStream = FileInputStream(file)
                val fileChannel = inputStream.channel
                // 512 * 256 is 131072 bytes per part.
                val bufferSize = 512 * 256
                val total = fileChannel.size()
                val map = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, total)
                val bb = ByteArray(bufferSize)
                // For example, a 300000-byte file gives step 2 and remain 37856, so two full parts
                // of state 1 are followed by one 37856-byte part of state 2.
                val step = (total / bufferSize).toInt()
                val remain = (total % bufferSize).toInt()
                val upBuilder = Upload.UpPart.newBuilder()
                upBuilder.size = total.toInt()
                upBuilder.authLabel = auth
                upBuilder.fName = file.name
                upBuilder.isContinue = false
                upBuilder.uid = UserConfig.getClientUserId().toLong()
                upBuilder.duration = MomentsUtils.getInstance().getVideoDuration(file.path).toInt()
                for (x in 0 until step) {
                    map.get(bb)
                    upBuilder.state = 1
                    upBuilder.part = ByteString.copyFrom(bb)
                    streamObservable.element?.onNext(upBuilder.build())
                }

                // When the size is an exact multiple of 131072, remain is 0 and no state 2 part is
                // sent before onCompleted.
                if (remain > 0) {
                    val last = ByteArray(remain)
                    map.get(last)
                    upBuilder.state = 2
                    upBuilder.part = ByteString.copyFrom(last)
                    streamObservable.element?.onNext(upBuilder.build())
                }

                streamObservable.element?.onCompleted()
                fileChannel.close()
            }
        }
    }
}
