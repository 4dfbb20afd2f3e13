package com.web.browser.service.downloads

import android.util.Base64
import com.web.browser.model.DownloadItem
import java.io.OutputStream

/**
 * Saves base64 content: dataUrl when it has any, else the item's url. A "data:...;base64," prefix
 * is dropped.
 */
class DataUrlTask(
    download: DownloadItem,
    private val dataUrl: String,
    listener: DownloadListener
) : DownloadTask(download, listener) {

    override fun transfer(output: OutputStream) {
        val source = dataUrl.ifEmpty { item.url }
        val bytes = Base64.decode(source.substringAfter(","), Base64.DEFAULT)
        item.totalSize = bytes.size.toLong()
        output.write(bytes)
        item.downloadedSize = item.totalSize
        listener.onProgress(this)
    }
}
