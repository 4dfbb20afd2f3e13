/*
 * Keeps one WebSocket push connection for wallet events and hands each incoming message to the
 * subscribers registered under its active type. start() fetches a token over the account's request
 * channel, then connect() opens the socket with that token in its URL. onOpen resets the retry
 * count, starts a heartbeat coroutine and resends every subscriber's activeParam. On failure the
 * socket is dropped and a new attempt is scheduled with a growing delay, fetching a new token only
 * when the server sent a response. The subscribes map outlives sockets, so subscriptions made
 * while disconnected are sent on the next open.
 */
package org.welnovel.ui.wallet.utils

import com.google.gson.Gson
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okio.ByteString
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.TokenData
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.wallet.model.ActiveStatus
import org.welnovel.ui.wallet.model.WalletRequest
import org.welnovel.ui.wallet.model.fullWalletInfo

object WalletPush {

    /**
     * Built fresh by each connect() and cleared on close or disconnect.
     */
    private var client: OkHttpClient? = null
    /**
     * Delay in milliseconds between heartbeat sends, so one send every 3 seconds.
     */
    private const val heartbeatInterval = 3000L
    /**
     * Sent by the heartbeat loop; incoming frames whose active equals this or pingMessage reach no
     * subscriber.
     */
    private const val heartbeatMessage = "heart"
    private const val pingMessage = "ping"
    private var logTag = "WalletPush--"

    private var webSocket: WebSocket? = null
    private var connectJob: Job? = null

    /**
     * Sets the retry delay in scheduleConnect: it rises by one for each scheduled retry and
     * returns to zero when a socket opens.
     */
    private var retryCount = 0
    /**
     * Keyed by Subscription.active. One key may hold several subscribers, and these can share the
     * same activeParam. The socket's threads read it while the screens change it: each read sees
     * the subscribers as they stood, so one added or removed meanwhile neither breaks the read nor
     * makes it miss another.
     */
    private var subscribes = ConcurrentHashMap<String, CopyOnWriteArrayList<Subscription<out Any>>>()

    private var socketListener = object : WebSocketListener() {

        override fun onOpen(webSocket: WebSocket, response: Response) {
            super.onOpen(webSocket, response)
            // After a successful open, the next failure retries with no delay.
            retryCount = 0
            launchHeartbeat()
            // Resending every activeParam on each open is what restores subscriptions after a
            // reconnect.
            subscribes.keys.forEach { activeType ->
                subscribes[activeType]?.forEach {
                    this@WalletPush.webSocket?.send(it.activeParam)
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            super.onMessage(webSocket, text)

            // The text is parsed once here only to read active; each matching subscriber then
            // parses the same text again into its own clz.
            val activeStatus = gson.fromJson(text, ActiveStatus::class.java)
            if (activeStatus.active != heartbeatMessage && activeStatus.active != pingMessage) {
                // Only subscribers under the key equal to the message's active receive it, and an
                // empty key never matches: a frame with active "x" reaches every subscriber under
                // "x" and no one else.
                subscribes.keys.forEach { activeType ->
                    if (activeType.isNotEmpty() && activeType == activeStatus.active) {
                        subscribes[activeType]?.forEach {
                            it.onMessage(gson.fromJson(text, it.clz))
                        }
                    }
                }
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            super.onMessage(webSocket, bytes)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosed(webSocket, code, reason)
            connectJob?.cancel()
            // Clears the closed socket so start() can connect again.
            if (this@WalletPush.webSocket === webSocket) {
                this@WalletPush.webSocket = null
                client = null
            }
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            super.onClosing(webSocket, code, reason)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            super.onFailure(webSocket, t, response)
            // Stops the heartbeat loop before the next socket starts its own.
            connectJob?.cancel()
            // Clearing webSocket here lets the scheduled connect() get past its guard.
            disconnect()
            // With a response, the retry fetches a new token first; without one, it reconnects
            // with the token fullWalletInfo already holds.
            scheduleConnect(response != null)
        }
    }

    private fun connect() {
        // A start made while an earlier one waited for its token, or a retry due after a start connected, finds that
        // one's socket: one socket serves.
        if (webSocket != null) return
        // Connect, read and write timeouts are each 3 seconds.
        var builder = OkHttpClient.Builder()
        builder.connectTimeout(3, TimeUnit.SECONDS)
            .readTimeout(3, TimeUnit.SECONDS)
            .writeTimeout(3, TimeUnit.SECONDS)

        client = builder.build()
        // The token is URL-encoded and appended right after walletPushUrl, so that URL has to end
        // where a query parameter can follow.
        var url =
            ApiConfig.getInstance().walletPushUrl + "token=" + URLEncoder.encode(fullWalletInfo.token, "UTF-8")
        var request = Request.Builder().url(url).build()

        // The connection is made asynchronously; the listener's callbacks run on OkHttp's threads,
        // not the caller's.
        webSocket = client?.newWebSocket(request, socketListener)
    }

    /**
     * Delay is min(10000, 100 * retryCount) ms, with retryCount raised after it is read: the first
     * retry waits 0 ms, the second 100 ms, and from the 101st on every retry waits 10 s.
     */
    private fun scheduleConnect(needToken: Boolean) {
        AndroidUtilities.runDelayed(
            { attemptConnect(needToken) },
            Math.min(1000L * 10, 100L * retryCount++)
        )
    }

    private fun attemptConnect(needToken: Boolean) {
        if (needToken) requestToken() else connect()
    }

    /**
     * Sends a fixed header and the WalletRequest JSON; the answer goes to onTokenResponse.
     */
    private fun requestToken() {
        val headerData = TlObjects.HeaderData()
        headerData.header = 21L
        headerData.data = WalletRequest().toJson()
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(
            headerData
        ) { response, error ->
            onTokenResponse(response, error)
        }
    }

    private fun onTokenResponse(response: TLObject?, error: TLRPC.RpcError?) {
        // On an error, a response of another type or empty data, it still connects, using whatever
        // token fullWalletInfo already holds.
        if (response !is TLRPC.TL_dataJSON || response.data.isNullOrEmpty()) {
            connect()
        } else {
            // The token stored here is reused by retries that skip the fetch.
            val tokenData = gson.fromJson(response.data, TokenData::class.java)
            fullWalletInfo.token = tokenData.token
            connect()
        }
    }

    private fun launchHeartbeat() {
        // Each call starts a new IO-scope job and replaces connectJob; the first heartbeat goes
        // out 3 seconds after open.
        connectJob = CoroutineScope(Dispatchers.IO).launch {
            // keeps the socket alive until the job is cancelled on close
            while (isActive) {
                delay(heartbeatInterval)
                webSocket?.send(heartbeatMessage)
            }
        }
    }

    /**
     * Only a missing socket triggers a token fetch; connect()'s guard keeps a second start from
     * opening another socket.
     */
    fun start() {
        if (webSocket == null) {
            requestToken()
        }
    }

    fun disconnect() {
        // Code 1000 is a normal closure. The fields are cleared at once, so when onClosed later
        // arrives for this socket it finds a different or null field and leaves it alone.
        webSocket?.close(1000, null)
        webSocket = null
        client = null
    }

    val gson = Gson()

    //register
    fun subscribe(subscriber: Subscription<out Any>?) {
        // A null subscriber is ignored.
        subscriber ?: return
        var subList = subscribes.get(subscriber.active)
        if (subList == null) {
            subList = CopyOnWriteArrayList()
            subscribes.put(subscriber.active, subList)
        }
        // The same subscriber can be added more than once.
        subList.add(subscriber)

        // Sent right away only if a socket exists; otherwise onOpen sends it.
        webSocket?.send(subscriber.activeParam)
    }

    //unregister
    fun unsubscribe(subscriber: Subscription<out Any>?) {
        subscriber ?: return
        var subList = subscribes.get(subscriber.active)
        subList?.apply {
            // The key stays in the map even when its list becomes empty.
            this.remove(subscriber)
            // cancelActive is sent only when no remaining subscriber under this key has the same
            // activeParam, so others sharing that param keep receiving messages.
            if (subList.firstOrNull { it.active == subscriber.active && it.activeParam == subscriber.activeParam } == null) {
                webSocket?.send(subscriber.cancelActive)
            }
        }
    }

    /**
     * A plain class, so remove() matches by reference: unsubscribe must get the same instance that
     * was subscribed. clz is the type each matching message is parsed into before onMessage
     * receives it.
     */
    class Subscription<T>(
        val active: String,
        val activeParam: String,
        val cancelActive: String,
        val clz: Class<T>,
        val onMessage: (Any?) -> Unit
    )
}
