/*
 * Fetches an item's URL into an output stream, resuming with a Range request after a broken
 * connection. transfer loops over fetch: an HTTP error status ends the download at once, while
 * other I/O failures are retried until the attempts run out or the item is cancelled. fetch reads
 * downloadedSize, which the inherited copy advances, so each retry asks only for the bytes after
 * those already written.
 */
package com.web.browser.service.downloads

import com.web.browser.model.DownloadItem
import app.ui.AppLog
import java.io.IOException
import java.io.OutputStream
import java.net.HttpURLConnection
import java.net.URL

/**
 * Downloads over HTTP(S). A broken connection is retried up to DEFAULT_RETRIES times, going on from
 * the bytes already written.
 */
class HttpDownloadTask(
    download: DownloadItem,
    private val url: URL,
    listener: DownloadListener
) : DownloadTask(download, listener) {

    override fun transfer(output: OutputStream) {
        var attempt = 0
        while (true) {
            try {
                fetch(output)
                return
            } catch (e: DownloadException) {
                // DownloadException carries a status that a retry would not change, so it is
                // rethrown at once; it must be caught before IOException, its superclass.
                throw e
            } catch (e: IOException) {
                attempt++
                AppLog.w(TAG, "Attempt $attempt of ${item.url} failed: ${e.message}")
                // The count is checked after the increment, so DEFAULT_RETRIES is the total number
                // of attempts, not extra ones; a cancel stops retrying at once.
                if (attempt >= DEFAULT_RETRIES || item.isCancelled) {
                    throw e
                }
            }
        }
    }

    private fun fetch(output: OutputStream) {
        val connection = url.openConnection() as HttpURLConnection
        try {
            item.userAgent?.let { connection.setRequestProperty("User-Agent", it) }
            item.referer?.takeIf { it.isNotEmpty() }?.let { connection.setRequestProperty("Referer", it) }
            val resumeFrom = item.downloadedSize
            if (resumeFrom > 0) {
                // Example: 1000 bytes already written gives "bytes=1000-", asking for everything
                // from the 1001st byte on.
                connection.setRequestProperty("Range", "bytes=$resumeFrom-")
            }
            val code = connection.responseCode
            if (code !in 200..299) {
                throw DownloadException(code, connection.responseMessage ?: "HTTP $code")
            }
            // The bytes already written can't be taken back, so a server that sends the whole
            // file again can't continue this download.
            if (resumeFrom > 0 && code != HttpURLConnection.HTTP_PARTIAL) {
                throw DownloadException(code, "Server can not resume the download")
            }
            val length = connection.contentLengthLong
            if (length >= 0) {
                // Content-Length of a partial reply counts only the remaining bytes, so the 1000
                // already written are added back; -1 means unknown and leaves totalSize as it was.
                item.totalSize = resumeFrom + length
            }
            if (item.mimeType == null) {
                item.mimeType = connection.contentType
            }
            connection.inputStream.use { copy(it, output) }
        } finally {
            // Runs on success and failure alike, so a failed attempt releases its connection
            // before the next try opens a new one.
            connection.disconnect()
        }
    }

    companion object {
        val TAG: String = HttpDownloadTask::class.java.simpleName
    }
}
