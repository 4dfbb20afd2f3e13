package app.ui

import android.webkit.URLUtil

object FileNameUtils {

    /**
     * The name a download is saved under: from the Content-Disposition header when it gives one,
     * else from the URL's last path segment, with an extension that fits the MIME type.
     */
    @JvmStatic
    fun getFileName(url: String, contentDisposition: String?, mimeType: String?): String {
        return URLUtil.guessFileName(url, contentDisposition, mimeType)
    }
}
