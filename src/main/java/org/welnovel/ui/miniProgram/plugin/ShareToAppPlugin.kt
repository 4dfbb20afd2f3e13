/*
 * Handles a mini program's share request and reports the outcome back. process reads shareInfo and
 * isShow from the JSON argument and stores the callback. On the UI thread it records the top app
 * id and starts sharing only if this app is on top. Later notifications answer the callback: true
 * for a friend share or a sent moment, false for a cancelled moment. Each answer is sent only if
 * this app was on top when process ran. addObserver and removeObserver must be called as a pair.
 */
package org.welnovel.ui.miniProgram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject

import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.miniProgram.NetworkUtils

class ShareToAppPlugin(private var currentAppId: String = "", var currentAccount: Int) : Plugin("shareToAppMessage"), NotificationCenter.NotificationCenterDelegate {
    var pluginCallback: Plugin.PluginCallback? = null
    /**
     * Written only in process and read by callbackToMiniProgram to tie later outcomes to the
     * request made while this app was on top.
     */
    private var appIdInTop = ""
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.callUplaunchActivitySuccessfulForShare) {
            // Notifications with fewer than four arguments are ignored, and args[1] is never read.
            if (args.size >= 4) {
                val location = args[0] as String
                val result = args[2] as Int
                val success = args[3] as Boolean
                // This re-posts on the account the notification arrived on, using the id taken
                // from args[2]. For example, args ("loc", x, 42, true) lead to posting id 42 with
                // ("loc", true) after 70 ms.
                ApplicationLoader.applicationHandler.postDelayed(Runnable { NotificationCenter.getInstance(account).postNotificationName(result, location, success) }, 70)
            }
        } else if (id == NotificationCenter.shareToFrendSuccessfulForMiniProgram) {
            callbackToMiniProgram("true")
        } else if (id == NotificationCenter.momentSendThenBackToMiniProgram) {
            callbackToMiniProgram("true")
        } else if (id == NotificationCenter.momentCancelSend) {
            callbackToMiniProgram("false")
        }
    }

    private fun callbackToMiniProgram(result: String) {
        // Before process has run, pluginCallback is null, so nothing is sent.
        if (pluginCallback != null && appIdInTop == currentAppId) {
            val obj = JsonObject()
            obj.addProperty("result", result)
            pluginCallback?.response(obj)
        }
    }

    fun addObserver() {
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.callUplaunchActivitySuccessfulForShare)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.shareToFrendSuccessfulForMiniProgram)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.momentSendThenBackToMiniProgram)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.momentCancelSend)
    }

    fun removeObserver() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.callUplaunchActivitySuccessfulForShare)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.shareToFrendSuccessfulForMiniProgram)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.momentSendThenBackToMiniProgram)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.momentCancelSend)
    }

    override fun process(arg: String?, pluginCallback: PluginCallback?) {
        // A malformed argument makes JSONObject throw here, before the callback is stored. A
        // missing key gives an empty shareInfo and an isShow of false.
        val jsonObject = JSONObject(arg)
        val shareInfo = jsonObject.optString("shareInfo")
        val isShowShare = jsonObject.optBoolean("isShow")
        this.pluginCallback = pluginCallback
        AndroidUtilities.runOnUIThread(Runnable {
            // The top id is recorded even when it differs, which also blocks any later outcome
            // callbacks for this request.
            appIdInTop = MiniProgramUtils.getTopAppId()
            if (appIdInTop != currentAppId) {
                return@Runnable
            }
            NetworkUtils.shareMiniProgram(currentAccount, currentAppId, false, isShowShare)
            NetworkUtils.saveShareInfo(currentAccount, currentAppId, shareInfo)
        })
    }
}
