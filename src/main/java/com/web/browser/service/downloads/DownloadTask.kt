package com.web.browser.service.downloads

import com.web.browser.model.DownloadItem
import com.web.browser.singleton.AppDatabase
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * One download, run on a worker thread. The item is stored before the transfer starts. The
 * listener hears onProgress while bytes arrive, then either onStart, once the file is complete
 * and published, or onError, after a failed or cancelled file was removed.
 */
abstract class DownloadTask(val item: DownloadItem, protected val listener: DownloadListener) : Runnable {

    val download: DownloadItem
        get() = item

    interface DownloadListener {
        fun onStart(task: DownloadTask)
        fun onError(task: DownloadTask, code: Int, message: String)
        fun onProgress(task: DownloadTask)
    }

    /**
     * A failure with its code: an HTTP status, or ERROR_IO.
     */
    class DownloadException(val code: Int, message: String) : IOException(message)

    /**
     * Writes the whole content to output.
     */
    @Throws(IOException::class)
    protected abstract fun transfer(output: OutputStream)

    override fun run() {
        val dao = AppDatabase.getInstance().downloadDao()
        if (item.id == 0L) {
            item.id = dao.insert(item)
        }
        try {
            createOutputStream(item).use { transfer(it) }
            item.isCompleted = !item.isCancelled
            finalizeFile(item)
            if (item.isCompleted) listener.onStart(this)
            else listener.onError(this, ERROR_IO, "Cancelled")
        } catch (e: Exception) {
            // A partial file is of no use: it is removed like a cancelled one.
            item.isCancelled = true
            finalizeFile(item)
            val code = (e as? DownloadException)?.code ?: ERROR_IO
            listener.onError(this, code, e.message ?: e.javaClass.simpleName)
        }
    }

    /**
     * Copies input to output, counting the bytes in downloadedSize, until the end or a cancel.
     */
    @Throws(IOException::class)
    protected fun copy(input: InputStream, output: OutputStream) {
        val buffer = ByteArray(BUFFER_SIZE)
        while (!item.isCancelled) {
            val read = input.read(buffer)
            if (read < 0) {
                break
            }
            output.write(buffer, 0, read)
            item.downloadedSize += read
            listener.onProgress(this)
        }
        output.flush()
    }

    companion object {
        const val ERROR_IO = -1

        private const val BUFFER_SIZE = 64 * 1024
    }
}
