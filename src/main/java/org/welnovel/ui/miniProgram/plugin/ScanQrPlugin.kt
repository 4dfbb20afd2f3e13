/*
 * Starts a QR scan for a mini program and returns the scanned text. Each process call stores the
 * callback, subscribes to btcScanResult, then asks the host to open the scanner. The first result
 * is wrapped as {"result": text}, and the instance then unsubscribes and refocuses its mini
 * program.
 */
package org.welnovel.ui.miniProgram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject

import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter

class ScanQrPlugin(private val currentAccount: Int, appId: String) : Plugin("scanQR"), NotificationCenter.NotificationCenterDelegate {
    private var currentAppId: String = appId
    var pluginCallback: Plugin.PluginCallback? = null
    override fun process(scanArgs: String?, pluginCallback: PluginCallback?) {
        this.pluginCallback = pluginCallback
        ApplicationLoader.applicationHandler.post {
            // The subscription is made before the scanner is requested, so a result posted in
            // reply cannot arrive before this instance is listening.
            NotificationCenter.getInstance(currentAccount).addObserver(this@ScanQrPlugin, NotificationCenter.btcScanResult)
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.openScanForMiniProgram, scanArgs, currentAppId)
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.btcScanResult) {
            // Only when a callback is stored does this respond, unsubscribe and bring the mini
            // program to the front.
            if (pluginCallback != null) {
                val result = args[0] as String
                val obj = JsonObject()
                obj.addProperty("result", result)
                pluginCallback!!.response(obj)
                NotificationCenter.getInstance(currentAccount).removeObserver(this@ScanQrPlugin, NotificationCenter.btcScanResult)
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.takeMiniProgramToFront, currentAppId)
            }
        }
    }
}
