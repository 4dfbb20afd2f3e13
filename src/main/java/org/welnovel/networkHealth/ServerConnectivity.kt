/*
 * Tests whether a TCP connection to a host and port can be opened within a timeout, running on
 * Dispatchers.IO. testConnection builds a ConnectivityResult stamped with the test start, then
 * fills its mutable fields from the outcome of Socket.connect: on success the latency and remote
 * address, on failure an error message with a latency that depends on the kind of failure. The
 * socket is closed whatever happens, and the filled result is logged and returned.
 */
package org.welnovel.networkHealth

import java.net.InetSocketAddress
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.welnovel.messenger.FileLog

class ServerConnectivity {
    /** The outcome of one connection test; latencyMs is the timeout when the test timed out. */
    data class ConnectivityResult(
        val host: String,
        val port: Int,
        val testTime: Date,
        var isConnected: Boolean = false,
        var latencyMs: Long = 0,
        var remoteAddress: String? = null,
        var errorMessage: String? = null
    )

    /**
     * 测试与指定主机和端口的连接
     *
     * @param host 服务器主机名或IP地址
     * @param port 服务器端口号
     * @param timeout 超时时间(毫秒)
     * @return 连接测试结果
     */
    suspend fun testConnection(host: String, port: Int, timeout: Int = 3000): ConnectivityResult =
        withContext(Dispatchers.IO) {
            val startTime = System.currentTimeMillis()
            /**
             * Created before connecting so each catch branch can fill in the same object; testTime
             * records when the attempt began.
             */
            val result = ConnectivityResult(
                host = host,
                port = port,
                testTime = Date()
            )

            var socket: Socket? = null
            try {
                FileLog.o("Testing connection to $host:$port")

                socket = Socket()
                // timeout is in milliseconds; connect blocks until the connection succeeds, fails
                // or the timeout passes.
                socket.connect(InetSocketAddress(host, port), timeout)

                result.isConnected = socket.isConnected
                // Latency is wall time from before socket creation to a completed connect, so it
                // includes name resolution done by InetSocketAddress.
                result.latencyMs = System.currentTimeMillis() - startTime
                result.remoteAddress = socket.remoteSocketAddress?.toString()
            } catch (e: SocketTimeoutException) {
                FileLog.v("Connection timeout: ${e.message}")
                result.isConnected = false
                result.errorMessage = "connection timeout"
                // A timeout reports the configured limit rather than the measured time, for
                // example 3000 with the default.
                result.latencyMs = timeout.toLong()
            } catch (e: Exception) {
                FileLog.v("Connection error: ${e.message}")
                result.isConnected = false
                result.errorMessage = e.message ?: "unknown error"
                // Other failures, such as refusal or an unresolvable host, report the time
                // actually spent before failing.
                result.latencyMs = System.currentTimeMillis() - startTime
            } finally {
                try {
                    // socket is null here only if Socket() itself threw.
                    socket?.close()
                } catch (e: Exception) {
                    // 关闭失败时仅记录，不影响结果
                    FileLog.v("Server connectivity test Error closing socket: ${e.message}")
                }
            }

            FileLog.o("Server connectivity test result: $result")

            result
        }
}
