/*
 * Base for HTTP download tasks: subclasses implement start and the onStart/onStop/onDataReceived
 * hooks, and report through the SizeCallback and DownloadListener interfaces. For HTTPS
 * connections it offers a socket factory built on TrustAllManager and a hostname verifier, and
 * both defer to the platform defaults. GetContentLengthHttpTask finds a resource's total size on
 * an IO coroutine. It first gets a media token, blocking until one is fetched if needed, then
 * sends a ranged GET with that token as a cookie and passes the Content-Range total to its
 * callback.
 */
package org.welnovel.messenger

import com.google.android.gms.common.util.Base64Utils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.security.KeyStore
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager
import kotlin.coroutines.CoroutineContext
import kotlin.random.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.welnovel.tgnet.TlObjects

abstract class HttpDownloadBase : DownloadCallback {
    companion object {
        /**
         * Caps the number of retry calls; the 401 path restarts without counting toward it.
         */
        const val RETRY_COUNT = 3
        const val SIZE_1_MB = 1048576
        const val SIZE_2_MB = 2097152
        const val SIZE_10_MB = 1048576 * 10
    }

    private val trustManagers = arrayOf<TrustManager>(TrustAllManager())
    protected val hostnameVerifier: HostnameVerifier = AcceptAllHostnameVerifier()
    /**
     * 为连接设置使用系统默认证书校验的SSLSocketFactory，返回连接原来的SSLSocketFactory
     */
    protected fun applyTrustAllSocketFactory(connection: HttpsURLConnection): SSLSocketFactory? {
        var oldfactory = connection.getSSLSocketFactory()
        // A fresh SSLContext is built on each call; if any step throws, the connection keeps its
        // original factory.
        try {
            val sc = SSLContext.getInstance("TLS")
            // 使用系统默认证书校验的TrustManager初始化
            sc.init(null, trustManagers, SecureRandom())
            val newfactory = sc.getSocketFactory()
            connection.setSSLSocketFactory(newfactory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return oldfactory
    }

    /** Opens the files, restores the parts already stored and starts loading. */
    abstract fun start()

    /**
     * Seeking reuses onDataReceived, passing the offset as dataRead.
     */
    override fun seekTo(listener: DataAvailableListener?, offset: Int) = onDataReceived(listener, offset)

    abstract fun onStart(listener: DataAvailableListener?)

    abstract fun onStop()

    abstract fun onDataReceived(listener: DataAvailableListener?, dataRead: Int)


    interface SizeCallback {
        fun onLength(length: Int)
    }


    interface DownloadListener {
        fun onProgress(task: HttpDownloadBase, progress: Int)

        fun onSpeed(task: HttpDownloadBase, bps: Float)

        fun onComplete(task: HttpDownloadBase, file: File?)
    }

    class TrustAllManager : X509TrustManager {
        /**
         * The platform default algorithm with a null KeyStore loads the system trust anchors;
         * first() throws if no X509TrustManager is returned.
         */
        private val delegate: X509TrustManager = run {
            val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
            tmf.init(null as KeyStore?)
            tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
        }

        override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            // 使用系统默认的客户端证书校验
            delegate.checkClientTrusted(chain, authType)
        }

        override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
            // 使用系统默认的服务端证书校验
            delegate.checkServerTrusted(chain, authType)
        }

        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return delegate.acceptedIssuers
        }
    }

    class AcceptAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)
        }

    }


    /**
     * Inner so it can reach applyTrustAllSocketFactory and hostnameVerifier; its context has no
     * Job, so launched coroutines share no parent.
     */
    protected inner class GetContentLengthHttpTask(val currentAccount: Int, val url: String) : CoroutineScope {
        override val coroutineContext: CoroutineContext = Dispatchers.IO
        /**
         * Must be set before start; when it is null, the size is read and then dropped.
         */
        var callback: HttpDownloadBase.SizeCallback? = null
        private val lock = Object()
        /**
         * Counts retry calls over the task's whole lifetime and is never reset.
         */
        private var retryTimes = 0

        private fun openConnection(token: String): HttpURLConnection? {
            try {
                // A random Int, possibly negative, is appended to url, so each attempt requests a
                // different URL string.
                val connection = URL(url+Random.nextInt()).openConnection()
                if (connection !is HttpURLConnection) {
                    return null
                }
                connection.setConnectTimeout(5000)
                connection.setRequestMethod("GET")
                if (connection is HttpsURLConnection) {
                    applyTrustAllSocketFactory(connection)
                    connection.setHostnameVerifier(hostnameVerifier)
                }
                connection.setRequestProperty("Cookie", "token=$token")
                // A range from byte 0 asks for a partial response whose Content-Range header
                // carries the full size.
                connection.setRequestProperty("Range", "bytes=0-")
                return connection
            } catch (e: Exception) {
                return null
            }
        }

        private fun requestContentLength(token: String) {
            // If the connection cannot be opened, the task ends without a retry.
            val connection = openConnection(token) ?: return
            try {
                connection.connect()
                val responseCode = connection.responseCode
                if (responseCode == 401) {
                    // token失效，强制重新获取token
                    start(true)
                } else {
                    // 'bytes 0-1023/5000' yields '5000' and onLength(5000); a missing header, a
                    // '*' total or a value above Int.MAX_VALUE gives no callback.
                    val rangeValue = connection.getHeaderField("Content-Range")
                    if (rangeValue != null && callback != null) {
                        val range: String = rangeValue.substring(rangeValue.indexOf("/") + 1)
                        range.toIntOrNull()?.let { callback!!.onLength(it) }
                    }
                }
            } catch (e: Exception) {
                retry()
            } finally {
                // start(true) and retry only launch a new coroutine, so this connection is still
                // closed here.
                connection.disconnect()
            }
        }

        /**
         * Returns the cached token unless it is null, empty or force is set; in that case it
         * requests one and blocks this IO thread until the callback notifies. A reply that is not
         * a MomentToken still wakes the waiter and leaves the old token in place.
         */
        private fun getToken(force: Boolean): String {
            synchronized(lock) {
                val token = FileLoader.getInstance(currentAccount).mediaToken
                if (token.isNullOrEmpty() || force) {
                    MessagesController.getInstance(currentAccount).requestToken { objects ->
                        if (objects[0] is TlObjects.MomentToken) {
                            FileLoader.getInstance(currentAccount).mediaToken = Base64Utils.encodeUrlSafeNoPadding((objects[0] as TlObjects.MomentToken).token)
                        }
                        // 唤醒等待token的线程
                        synchronized(lock) { lock.notify() }
                    }
                    // wait releases lock so the callback's synchronized block can enter and
                    // notify.
                    lock.wait()
                }
            }
            return FileLoader.getInstance(currentAccount).mediaToken
        }

        private fun retry(force: Boolean = false) {
            // Checks, then increments: counts 0, 1 and 2 pass, so at most three retries run.
            if (retryTimes++ < RETRY_COUNT) {
                start(force)
            }
        }

        /**
         * Returns at once; the result arrives only through callback.
         */
        fun start(force: Boolean = false) {
            launch {
                val token = getToken(force)
                requestContentLength(token)
            }
        }
    }
}
