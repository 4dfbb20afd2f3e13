/*
 * Downloads the whole body at a URL as bytes. It returns null for a non-HTTPS URL, a non-200
 * status, a missing stream or any exception, which is logged.
 */
package org.welnovel.messenger.ad

import java.net.HttpURLConnection
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import org.welnovel.messenger.FileLog

class AdUtils {
    companion object AdUtilsCompanion {

        private const val TAG = "AdUtils"

        fun downloadBytes(url: URL): ByteArray? {
            var connection: HttpURLConnection? = null
            try {
                // The safe cast returns null for a plain HTTP URL before anything is sent.
                connection = (url.openConnection() as? HttpsURLConnection) ?: return null
                // Both limits are 5000 ms, so a stalled connect or read throws and ends in the
                // catch block, giving null.
                connection.readTimeout = 5000
                connection.connectTimeout = 5000
                connection.requestMethod = "GET"
                connection.doInput = true
                connection.connect()

                if (connection.responseCode != 200) {
                    FileLog.o("$TAG HTTPS error code: ${connection.responseCode}")
                    return null
                }

                val stream = connection.inputStream ?: return null
                return stream.readBytes()

            } catch (e: Exception) {
                FileLog.x(e)
            } finally {
                // Runs on every exit, including the early returns after a connection was opened.
                connection?.disconnect()
            }
            return null
        }
    }
}
