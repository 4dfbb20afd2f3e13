/*
 * Wraps an OkHttp WebSocket for subclasses that supply url, forwarding every event to an optional
 * listener and reconnecting after trouble. A failure, or a close with a code other than 1000, goes
 * through retry, which closes the socket and schedules connect one second later on a one-shot
 * Timer, up to five times in a row; any incoming message resets that count. close and
 * scheduleRetry lock the client, and the timer checks it is still current, so close or a newer
 * retry voids a pending reconnect.
 */
package org.welnovel.tgnet

import java.nio.charset.Charset
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.welnovel.messenger.FileLog

abstract class WebSocketClient {

    abstract val url: String
    var listener: WebSocketListener? = null
    private var client: OkHttpClient? = null
    protected var webSocket: WebSocket? = null

    private var retryCount = 0
    private var retryTimer: Timer? = null
    private val maxRetries = 5

    /**
     * Connect, read and write each time out after 3 seconds.
     */
    init {
        client = OkHttpClient.Builder()
            .connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)
            .build()
    }

    @Synchronized
    private fun scheduleRetry() {
        val timer = Timer()
        retryTimer = timer
        timer.schedule(object : TimerTask() {
            override fun run() {
                synchronized(this@WebSocketClient) {
                    // Cancelling from inside the task lets this run finish and then ends the
                    // timer's thread.
                    timer.cancel()
                    // close() clears retryTimer and a later scheduleRetry replaces it, so a stale
                    // timer that still fires does nothing.
                    if (retryTimer !== timer) return
                    retryTimer = null
                    connect()
                }
            }
        }, 1000)
    }

    private fun retry() {
        close()
        // Example: after five failures with no message between them retryCount is 5, and no
        // reconnect is scheduled until a message resets it.
        if (retryCount >= maxRetries) {
            return
        }
        retryCount++
        scheduleRetry()
    }

    @Synchronized
    fun close() {
        retryTimer?.cancel()
        retryTimer = null
        // Code 1000 is a normal closure, which onClosed does not treat as a reason to retry.
        webSocket?.close(1000, null)
        webSocket = null
    }

    /**
     * Returns this so construction and connection can be chained.
     */
    fun connect(): WebSocketClient {
        FileLog.log("WebSocketClient url = $url")
        webSocket = client?.newWebSocket(Request.Builder()
                .url(url)
                .build(), object : WebSocketListener() {

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                listener?.onClosed(webSocket, code, reason)

                if (code != 1000)
                    retry()

                FileLog.log("WebSocketClient on close ")
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                listener?.onClosing(webSocket, code, reason)
                FileLog.log("WebSocketClient on closing ")
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                listener?.onFailure(webSocket, t, response)

                retry()
                FileLog.log("WebSocketClient on failure ")
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // A received message shows the link works, so the retry budget starts over.
                retryCount = 0
                listener?.onMessage(webSocket, text)
                FileLog.log("WebSocketClient on message  ")
                FileLog.log("WebSocketClient on message " + text)
            }

            override fun onOpen(webSocket: WebSocket, response: Response) {
                FileLog.log("WebSocketClient on open ")
                listener?.onOpen(webSocket, response)
            }

            override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
                listener?.onMessage(webSocket, bytes)
                retryCount = 0
                FileLog.log("WebSocketClient on message  ")
                FileLog.log("WebSocketClient on message " + bytes.string(Charset.defaultCharset()))
            }

        })
        return this
    }

    /**
     * Returns null when no socket exists, otherwise OkHttp's result of queuing the text.
     */
    fun send(data: String) = webSocket?.send(data)

}
