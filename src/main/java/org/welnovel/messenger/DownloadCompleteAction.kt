/*
 * Runs when a download stream completes. It closes the temporary channel and reads the whole
 * downloaded file. It then hands the bytes, with the password gathered during streaming, to the
 * controller's decrypt. On success the encrypted temp file is deleted, the callbacks registered
 * for the fid are notified on the UI thread, and the entry is removed. On a decrypt failure or a
 * missing file, only the error callbacks are told.
 */
package org.welnovel.messenger

import io.reactivex.functions.Action
import java.io.File
import java.io.FileInputStream
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref

/**
 * Completion action for download flowables: decrypts the downloaded file and notifies the callbacks.
 */
internal class DownloadCompleteAction(
    private val task: DownloadStartTask,
    private val tmpFileChannel: FileChannel,
    private val file: File,
    private val password: Ref.ObjectRef<String>
) : Action {
    override fun run() {
        // Closed before the file is read back, so the writer is finished with it first.
        tmpFileChannel.close()
        if (file.exists()) {
            val fi = FileInputStream(file)
            // Reads the whole file into one buffer sized by available().
            val content = fi.use { ByteArray(it.available()).also { buf -> it.read(buf) } }

            // The name given to decrypt is fid plus fullFileName's extension; for example, fid abc
            // with photo.jpg gives abc.jpg.
            task.controller.decrypt(
                content,
                password.element,
                task.fid + task.fullFileName.substring(
                                task.fullFileName.lastIndexOf("."),
                                task.fullFileName.length
                        ),
                { savedFile ->
                    file.delete()
                    val wrapper = task.controller.downloadTask[task.fid]
                    AndroidUtilities.runOnUIThread(DownloadSuccessNotifier(wrapper!!, savedFile))
                    task.controller.downloadTask.remove(task.fid)
                },
                { e ->
                    val wrapper = task.controller.downloadTask[task.fid]
                    if (wrapper != null) {
                        AndroidUtilities.runOnUIThread(DownloadErrorRunnable(wrapper, e))
                    }

                    task.controller.downloadTask.remove(task.fid)
                    FileLog.d("write failed: " + e.message)
                }
            )


        } else {
            // With no file on disk, the entry is dropped and its error callbacks get an empty-file
            // exception.
            val wrapper = task.controller.downloadTask[task.fid]
            task.controller.downloadTask.remove(task.fid)
            if (wrapper != null) {
                AndroidUtilities.runOnUIThread(DownloadEmptyFileRunnable(wrapper))
            }
        }
    }
}
