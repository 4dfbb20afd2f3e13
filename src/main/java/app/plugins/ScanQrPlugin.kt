/*
 * Bridges the scanQR plugin call to a scanner opened through NotificationCenter. process saves the
 * callback and, on the application handler, subscribes to qrScanResult before posting
 * openQrScanner. A result that arrives while a callback is set is wrapped as JSON and returned,
 * and then the subscription is dropped.
 */
package app.plugins

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter

class ScanQrPlugin : Plugin, NotificationCenter.NotificationCenterDelegate {

    private val accountId: Int
    private var appId = ""
    var callback: Plugin.PluginCallback? = null

    constructor(account: Int, appId: String) : super("scanQR") {
        this.accountId = account
        this.appId = appId
    }

    override fun process(value: String?, callback: Plugin.PluginCallback?) {
        this.callback = callback
        ApplicationLoader.applicationHandler.post { dispatchScanQr(this, value) }
    }

    private fun dispatchScanQr(v: ScanQrPlugin, position: String?) {
        // Subscribing before the open request means a result posted right away is not missed.
        NotificationCenter.getInstance(v.accountId).addObserver(v, NotificationCenter.qrScanResult)
        NotificationCenter.getInstance(v.accountId).postNotificationName(NotificationCenter.openQrScanner, position, v.appId)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.qrScanResult) {
            // With no callback the result is ignored and the observer stays registered.
            if(this.callback != null) {
                val msg = args[0] as String?
                val result = JsonObject().also {
                    // The scanned text goes under the key result, and it is null when the scanner
                    // sent none.
                    it.addProperty("result", msg)
                }

                callback!!.response(result)
                NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.qrScanResult)
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.resumeMiniProgram,appId)
            }
        }
    }
}
