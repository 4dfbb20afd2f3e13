/*
 * Opens the QR scanner for a mini program and returns the scanned text to it. process registers
 * for qrCodeScanned and posts openQRScannerForMiniProgram in the same posted block, so the
 * observer is in place before the scanner opens. The first scan answers the callback with a result
 * field, removes the observer and posts returnToMiniProgram for this appId.
 */
package app.miniprogram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter

class ScanQRPlugin(private val currentAccount: Int, private var appId: String) : Plugin("scanQR"), NotificationCenter.NotificationCenterDelegate {

    var callback: PluginCallback? = null

    override fun process(result: String?, callback: PluginCallback?) {
        this.callback = callback
        ApplicationLoader.applicationHandler.post {
            NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.qrCodeScanned)
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.openQRScannerForMiniProgram, result, appId)
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {

        id.let {
            // With no callback stored the notification is ignored and the observer stays
            // registered.
            if (it == NotificationCenter.qrCodeScanned && callback != null) {
                val scanString = args[0] as String
                val response = JsonObject()
                response.addProperty("result", scanString)
                callback?.response(response)
                NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.qrCodeScanned)
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.returnToMiniProgram, appId)
            }
        }
    }
}
