/*
 * Starts or joins the download of one file id. The first request for a fid registers a callback
 * wrapper in controller.downloadTask and truncates a file under the moments directory. It then
 * subscribes to a streamed file request. Later requests for that fid only add their callbacks to
 * the wrapper, so one stream serves them all.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import srv.download.Download as Upload

/**
 * Download task to start a file download.
 */
internal class DownloadStartTask(
    val controller: MomentsProtoController,
    val fid: String,
    val onSuccess: (File) -> Unit,
    val onError: (Throwable) -> Unit,
    val onProgressUpdate: (Float) -> Unit,
    val fullFileName: String,
    val isPic: Boolean
) : Runnable {

    override fun run() {
        try {
            // An existing entry means this fid's stream is already set up, so no second request is
            // sent.
            if (controller.downloadTask.any { it.key == fid }) {
                controller.downloadTask[fid]?.apply {
                    this.onSuccess.add(this@DownloadStartTask.onSuccess)
                    this.onError.add(this@DownloadStartTask.onError)
                    this.onProgressUpdate.add(this@DownloadStartTask.onProgressUpdate)
                }
                return
            }

            val wrapper = MomentsProtoController.DownloadCallbackWrapper().apply {
                this.onSuccess.add(this@DownloadStartTask.onSuccess)
                this.onError.add(this@DownloadStartTask.onError)
                this.onProgressUpdate.add(this@DownloadStartTask.onProgressUpdate)
            }

            // Registered before subscribing, so repeat calls for this fid find it.
            controller.downloadTask[fid] = wrapper
            val dir = ApplicationLoader.applicationContext.getExternalFilesDir("moments")
            // A shared holder: the parts consumer receives it, and DownloadCompleteAction reads it
            // when decrypting.
            val password = Ref.ObjectRef<String>()
            password.element = ""
            val file = File(dir, fid + fullFileName)
            // Opening without append clears any existing content of this file before new bytes are written.
            val tmpFileChannel = FileOutputStream(file, false).channel
            val req = Upload.FileReq.newBuilder()
            req.fid = fid
            req.isPic = isPic


            controller
                .attachToken(controller.uploadStub)
                .flatMap(DownloadFileMapper(req))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(controller.retry())
                .subscribe(
                    DownloadPartConsumer(
                        controller,
                        fid,
                        tmpFileChannel,
                        password),
                    DownloadFailureHandler(
                        controller,
                        fid),
                    DownloadCompleteAction(
                        this,
                        tmpFileChannel,
                        file,
                        password)
                )
        } catch (e: Exception) {
            // Dropping the entry lets a later call start over; only this caller's error callback
            // hears of the failure.
            controller.downloadTask.remove(fid)
            onError(e)
        }
    }
}
