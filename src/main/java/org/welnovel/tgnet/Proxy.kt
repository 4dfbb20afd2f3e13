/*
 * Checks whether outbound connections are intercepted by a proxy by trying a TCP connect to the
 * given address on port 80 and reporting true or false. checkProxy launches the check on the
 * shared scope, detectByInvalidIp does the blocking connect on the IO dispatcher, and the callback
 * gets the result on the main thread. destroy cancels that scope, which stops pending checks.
 */
package org.welnovel.tgnet

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.InetSocketAddress
import java.net.Socket
import org.welnovel.messenger.FileLog

class Proxy {
    companion object {
        private const val DEFAULT_ADDRESS = "240.0.0.1"
        private const val PORT = 80
        private const val CONNECT_TIMEOUT_MS = 2000
    }

    /**
     * SupervisorJob keeps one failing check from cancelling concurrent checks.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // A connection to an invalid address can only succeed through a proxy
    private suspend fun detectByInvalidIp(address: String): Boolean = withContext(Dispatchers.IO) {
        FileLog.o("check proxy start")
        var hasProxy = false
        try {
            Socket().use { socket ->
                val socketAddress = InetSocketAddress(address, PORT)
                // Refusal or the 2000 ms timeout throws, so the result stays false.
                socket.connect(socketAddress, CONNECT_TIMEOUT_MS)
                if (socket.isConnected) {
                    hasProxy = true
                    FileLog.o("has proxy $socketAddress")
                }
            }
        } catch (e: Exception) {
            FileLog.o("not proxy ${e.message}")
        }
        FileLog.o("check proxy end")
        hasProxy
    }

    @JvmOverloads
    fun checkProxy(address: String = DEFAULT_ADDRESS, callback: (Boolean) -> Unit){
        scope.launch(Dispatchers.IO) {
            val hasProxy = detectByInvalidIp(address)
            // Skipped if destroy cancelled the scope first.
            withContext(Dispatchers.Main) {
                callback(hasProxy)
            }
        }
    }

    /**
     * Once cancelled, later checkProxy calls never run their block.
     */
    fun destroy(){
        runCatching { scope.cancel() }.onFailure { FileLog.w("destroy proxyScope failed ",it) }
            .onSuccess { FileLog.o("destroy proxyScope success") } }


}
