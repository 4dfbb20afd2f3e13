package com.web.browser.singleton

import android.graphics.Bitmap
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.web.browser.model.HostConfig
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.welnovel.messenger.ApplicationLoader

/**
 * Watches a page that was loaded only for its icon: the icon that the page reports is stored for
 * the host, and the WebView is then destroyed.
 */
class FaviconWebChromeClient(
    private val host: String,
    private val hostConfig: HostConfig?
) : WebChromeClient() {

    override fun onReceivedIcon(view: WebView, icon: Bitmap) {
        view.stopLoading()
        view.destroy()
        ApplicationLoader.applicationScope().launch(Dispatchers.IO) {
            val dir = File(FaviconsPool.cacheDirPath)
            dir.mkdirs()
            val file = File(dir, "$host.png")
            FileOutputStream(file).use { icon.compress(Bitmap.CompressFormat.PNG, 100, it) }
            val hosts = AppDatabase.getInstance().hostsDao()
            if (hostConfig != null) {
                hostConfig.faviconPath = file.absolutePath
                hosts.update(hostConfig)
            } else if (hosts.findByHost(host) == null) {
                hosts.insert(HostConfig(host, file.absolutePath))
            }
        }
    }
}
