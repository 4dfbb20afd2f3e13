/*
 * Uploads a new moments cover image in chunks over a streaming upload call, then sends a
 * cover-change command and stores the result locally. run first gets an auth label, then builds
 * and subscribes an Rx chain. The chain opens the upload stream, takes the returned file id and
 * calls momentCoverChange. On the main thread it then saves a CoverDM, starts a download of the
 * cover and calls onSuccess. Only after subscribing does run map the file and push its bytes into
 * the stream held by streamObserver, then complete it.
 */
package org.welnovel.messenger

import com.google.protobuf.ByteString
import io.grpc.stub.StreamObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.CoverDM
import srv.schema.Schema
import srv.upload.Upload

/**
 * 更换朋友圈背景图的任务
 */
class ChangeCoverTask(private val controller: MomentsProtoController
                              , private val file: File
                              , private val onSuccess:()->Unit
                              , private val allocate:Int// 分段大小
) : Runnable{
    override fun run() {
        val coverDM = CoverDM()
        controller.initAuthentication {
            val req = Schema.CoversInfo.newBuilder()
            req.authLabel = it
            req.uid = UserConfig.getClientUserId()
            // Mutable holder passed to ChangeCoverUpload; the sends below go through whatever
            // stream it holds and are skipped while it is null.
            val streamObserver = Ref.ObjectRef<StreamObserver<Upload.UpPart>?>()
            controller.attachToken(controller.uploadStub)
                    // 打开上传流, 分段数据通过 streamObserver 发送
                    .flatMap(ChangeCoverUpload(this, streamObserver))
                    .flatMap {
                        // The upload reply's fid becomes the cover key used for the saved row and
                        // for the download.
                        coverDM.coverKey = it.fid
                        FileLog.d("change cover success:" + it.fid)
                        controller.attachToken(controller.operateStub)
                    }
                    .map {
                        val reply = it.momentCoverChange(req.build())
                        FileLog.d("cover cmd reply:" + reply.status)
                        reply
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(controller.retry<Schema.CoversInfo>())
                    .subscribe({
                        coverDM.uid = UserConfig.getClientUserId()
                        coverDM.fileName = file.path
                        coverDM.createTime = it.fileTime
                        coverDM.saveOrUpdate("uid = ?", coverDM.uid.toString())
                        // The cache path is derived from the cover key; the !! throws if
                        // momentCacheFile returns null.
                        controller.download(coverDM.coverKey, controller.momentCacheFile(coverDM.coverKey)!!.path)
                        onSuccess()
                    }, Consumer {
                        MomentsProtoController.handleRxError(it)
                    })
            val inputStream = FileInputStream(file)
            try {
            val channel = inputStream.channel
            val mappedByteBuffer = channel.map(FileChannel.MapMode.READ_ONLY, 0, channel.size())
            val array = ByteArray(allocate)
            // Split into full chunks and leftover bytes: a 2500-byte file with allocate 1024 gives
            // two 1024-byte chunks and a 452-byte tail. An allocate of zero throws
            // ArithmeticException here.
            val cycCount = (channel.size() / allocate).toInt()
            val residue = (channel.size() % allocate).toInt()
            // One builder is reused for every chunk, each carrying the total size, auth label,
            // name and uid; index stays 1, and only state and part change between builds.
            val uploadBuilder = Upload.UpPart.newBuilder()
                    .setSize(channel.size().toInt())
                    .setAuthLabel(it)
                    .setFName(file.name)
                    .setIndex(1)
                    .setIsContinue(false)
                    .setUid(UserConfig.getClientUserId())

            for (i in 0 until cycCount) {
                mappedByteBuffer.get(array)
                uploadBuilder.setState(1).part = ByteString.copyFrom(array)
                streamObserver.element?.onNext(uploadBuilder.build())
            }
            // The tail chunk is marked with state 2; when the size divides evenly there is no tail
            // and every chunk has state 1.
            if (residue > 0) {
                val array1 = ByteArray(residue)
                mappedByteBuffer.get(array1)
                uploadBuilder.setState(2).part = ByteString.copyFrom(array1)
                streamObserver.element?.onNext(uploadBuilder.build())
            }
            streamObserver.element?.onCompleted()
            channel.close()
            } finally {
                inputStream.close()
            }
        }
    }}
