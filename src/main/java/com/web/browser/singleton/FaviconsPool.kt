/*
 * Finds a bitmap icon for a site and keeps it in memory keyed by host, as a PNG file in the app
 * cache directory and, when the host has a database row, as a path on that row. getFavicon checks
 * memory, then the stored path, then asks the parser for the page's icon links. It downloads the
 * entry closest to 120 by 120 pixels and moves to the next entry when a download fails. Disk and
 * network work runs on the IO dispatcher.
 */
package com.web.browser.singleton

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.LruCache
import android.webkit.WebView
import com.web.browser.App
import com.web.browser.model.HostConfig
import app.ui.AppLog
import com.web.browser.utils.FaviconParser
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object FaviconsPool {
    private val TAG: String = FaviconsPool::class.java.simpleName

    const val FAVICONS_DIR = "favicons"
    const val ICON_SIZE = 120

    private val parser = FaviconParser()
    /**
     * The limit is 10 MiB of bitmap bytes because sizeOf reports getByteCount; a 120 by 120 bitmap
     * at 4 bytes per pixel is 57,600 bytes, so about 180 such icons fit before the least recently
     * used are evicted.
     */
    private val memoryCache =
        object : LruCache<String, Bitmap>(10 * 1024 * 1024) {
            override fun sizeOf(
                key: String,
                value: Bitmap
            ): Int {
                return value.getByteCount()
            }
        }
    val cacheDirPath: String
        get() = App.getContext().cacheDir.absolutePath + File.separator + FAVICONS_DIR

    fun getParser(): FaviconParser {
        return parser
    }

    fun clearMemory() {
        memoryCache.evictAll()
    }

    // Picks the icon whose size is nearest to the requested width and height.
    private fun pickClosestIcon(
        icons: List<FaviconParser.IconEntry>,
        width: Int,
        height: Int
    ): FaviconParser.IconEntry? {
        var closestIcon: FaviconParser.IconEntry? = null
        var minDelta = Int.MAX_VALUE
        for (icon in icons) {
            // Sum of the width and height differences; against 120, a 96x96 entry scores 48 and a
            // 128x128 entry scores 16, so the latter wins.
            val delta = abs(icon.width - width) + abs(icon.height - height)
            // Strict comparison keeps the earlier entry on ties, and an empty list returns null.
            if (delta < minDelta) {
                closestIcon = icon
                minDelta = delta
            }
        }
        return closestIcon
    }

    private suspend fun downloadIcon(iconEntry: FaviconParser.IconEntry): Bitmap? {
        return withContext(Dispatchers.IO) {
            parser.download(iconEntry)
        }
    }

    private suspend fun storeIcon(
        host: String,
        bitmap: Bitmap,
        hostConfig: HostConfig?
    ) {
        withContext(Dispatchers.IO) {
            try {
                val dir = File(cacheDirPath)
                if (!dir.exists()) {
                    dir.mkdirs()
                }
                // The file is named after the host, so a later download for the same host
                // overwrites it.
                val file = File(cacheDirPath, host + ".png")
                val output = FileOutputStream(file)
                output.use {
                    val stream = ByteArrayOutputStream()
                    // PNG is lossless, so the quality argument has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
                    output.write(stream.toByteArray())
                }

                // Without a host row the file is still written but nothing records its path, so
                // later lookups skip it and go to the network unless the memory cache holds the
                // icon.
                if (hostConfig != null) {
                    hostConfig.faviconPath = file.absolutePath
                    AppDatabase.getInstance().hostsDao().update(hostConfig)
                }
            } catch (e: FileNotFoundException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    suspend fun getFavicon(urlOrHost: String): Bitmap? {
        var hostConfig: HostConfig?
        var iconEntry: FaviconParser.IconEntry
        AppLog.debug(TAG, "get: $urlOrHost")
        if (urlOrHost.startsWith("http://", true) ||
                urlOrHost.startsWith("https://", true)) {
            try {
                val url = URL(urlOrHost)
                val host = url.host ?: return null
                // The cache key is the host alone, so the http and https addresses of one site
                // share an entry.
                val cached = memoryCache.get(host)
                if (cached != null) {
                    return cached
                }
                hostConfig = AppDatabase.getInstance().hostsDao().findByHost(host)
                if (hostConfig != null) {
                    val iconPath = hostConfig.faviconPath
                    if (iconPath != null) {
                        AppLog.debug(TAG, "get: favicon found in db for $host")
                        // decodeFile returns null for a missing or unreadable file, and that sends
                        // control on to parsing the page again.
                        val iconBitmap: Bitmap? = withContext(Dispatchers.IO) {
                            try {
                                val iconFile = File(iconPath)
                                return@withContext BitmapFactory.decodeFile(iconFile.absolutePath)
                            } catch (e: Exception) {
                                return@withContext null
                            }
                        }
                        if (iconBitmap != null) {
                            AppLog.debug(TAG, "get: favicon loaded from file for $host")
                            memoryCache.put(host, iconBitmap)
                            return iconBitmap
                        }
                    }
                } else {
                    AppLog.debug(TAG, "get: favicon not found in db for $host")
                }
                // A parse failure becomes an empty list, which skips the download loop and goes
                // straight to the WebView fallback.
                val iconEntries: ArrayList<FaviconParser.IconEntry> = try {
                    withContext(Dispatchers.IO) {
                        parser.parse(url)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    ArrayList()
                }
                AppLog.debug(TAG, "get: favicons found: " + iconEntries.size)
                // Each failed entry is removed, so the loop ends after at most one attempt per
                // entry and the non-null assertion below always holds.
                while (iconEntries.isNotEmpty()) {
                    iconEntry =
                            pickClosestIcon(iconEntries, ICON_SIZE, ICON_SIZE)!!
                    var bitmap: Bitmap?
                    try {
                        bitmap = downloadIcon(iconEntry)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        bitmap = null
                    }
                    if (bitmap != null) {
                        AppLog.debug(TAG, "get: favicon downloaded for $host")
                        memoryCache.put(host, bitmap)
                        storeIcon(host, bitmap, hostConfig)
                        return bitmap
                    } else {
                        AppLog.debug(
                            TAG,
                            "get: favicon download failed for " + iconEntry.url
                        )
                        iconEntries.remove(iconEntry)
                    }
                }
                // No usable icon in the page: let a WebView load it and report the icon itself.
                withContext(Dispatchers.Main) {
                    val webView = WebView(App.getContext())
                    webView.setWebChromeClient(
                        FaviconWebChromeClient(host, hostConfig)
                    )
                    webView.loadUrl(urlOrHost)
                    webView
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return null
            }
            return null
        }
        if (urlOrHost.contains("://")) {
            return null
        }
        val httpsIcon = getFavicon("https://$urlOrHost")
        return httpsIcon
            ?: getFavicon("http://$urlOrHost")
    }
}
