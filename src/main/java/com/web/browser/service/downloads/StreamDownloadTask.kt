package com.web.browser.service.downloads

import com.web.browser.model.DownloadItem
import java.io.InputStream
import java.io.OutputStream

/**
 * Saves content that the page already opened as a stream.
 */
class StreamDownloadTask(
    download: DownloadItem,
    private val stream: InputStream,
    listener: DownloadListener
) : DownloadTask(download, listener) {

    override fun transfer(output: OutputStream) {
        stream.use { copy(it, output) }
    }
}
