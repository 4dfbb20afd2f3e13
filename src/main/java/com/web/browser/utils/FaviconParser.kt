/*
 * Gathers a page's icon candidates and downloads them over HttpURLConnection. parse reads the page
 * through fetch, pulls <link> tags out with regexes rather than an HTML parser, and resolves each
 * icon href against the page address. download sends one chosen entry back through fetch and
 * decodes it. The size caps and the 10-second timeouts live in the companion.
 */
package com.web.browser.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.net.HttpURLConnection
import java.net.URL

/**
 * Finds a page's icons: the <link rel="...icon..."> entries of its HTML, and the site's
 * /favicon.ico. Both calls do network work and belong off the main thread.
 */
class FaviconParser {

    /**
     * One icon of a page; a size the page does not state counts as 16x16.
     */
    class IconEntry(val url: URL, val width: Int, val height: Int)

    fun parse(pageUrl: URL): ArrayList<IconEntry> {
        val icons = ArrayList<IconEntry>()
        /**
         * String(ByteArray) decodes as UTF-8; with the 512 KiB cap, the tail of a long page and
         * any <link> tags in it are cut off.
         */
        val html = String(fetch(pageUrl, MAX_PAGE_BYTES))
        for (tag in LINK_TAG.findAll(html)) {
            val attributes = HashMap<String, String>()
            for (attribute in ATTRIBUTE.findAll(tag.value)) {
                // Names are lower-cased and surrounding quotes stripped; a repeated attribute
                // keeps its last value.
                attributes[attribute.groupValues[1].lowercase()] = attribute.groupValues[2].trim('"', '\'')
            }
            val rel = attributes["rel"]?.lowercase() ?: continue
            val href = attributes["href"] ?: continue
            if (!rel.contains("icon")) {
                continue
            }
            // Only the first WxH pair counts: sizes="32x32 64x64" gives 32x32, while "any" matches
            // nothing and falls back to 16x16.
            val size = SIZE.find(attributes["sizes"] ?: "")
            val width = size?.groupValues?.get(1)?.toInt() ?: DEFAULT_SIZE
            val height = size?.groupValues?.get(2)?.toInt() ?: DEFAULT_SIZE
            // A relative href such as img/a.png resolves against the page address; an href that
            // URL can't parse is skipped.
            val iconUrl = try { URL(pageUrl, href) } catch (e: java.net.MalformedURLException) { continue }
            icons.add(IconEntry(iconUrl, width, height))
        }
        /**
         * The site-root /favicon.ico is always added last, whether or not the page listed it.
         */
        icons.add(IconEntry(URL(pageUrl, "/favicon.ico"), DEFAULT_SIZE, DEFAULT_SIZE))
        return icons
    }

    /**
     * The icon's image, or null when it can't be decoded.
     */
    fun download(icon: IconEntry): Bitmap? {
        val bytes = fetch(icon.url, MAX_ICON_BYTES)
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }

    private fun fetch(url: URL, limit: Int): ByteArray {
        // The cast assumes an http or https URL; getInputStream throws on connection failures and
        // on HTTP error statuses, and that exception leaves fetch.
        val connection = url.openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.inputStream.use { input ->
                val out = java.io.ByteArrayOutputStream()
                val buffer = ByteArray(8192)
                // The cap is checked before each read, so the result can pass limit by up to 8191
                // bytes.
                while (out.size() < limit) {
                    val read = input.read(buffer)
                    if (read < 0) {
                        break
                    }
                    out.write(buffer, 0, read)
                }
                return out.toByteArray()
            }
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val DEFAULT_SIZE = 16
        private const val TIMEOUT_MS = 10_000
        private const val MAX_PAGE_BYTES = 512 * 1024
        private const val MAX_ICON_BYTES = 1024 * 1024

        private val LINK_TAG = Regex("<link\\b[^>]*>", RegexOption.IGNORE_CASE)
        private val ATTRIBUTE = Regex("([a-zA-Z-]+)\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s>]+)")
        private val SIZE = Regex("(\\d+)[xX](\\d+)")
    }
}
