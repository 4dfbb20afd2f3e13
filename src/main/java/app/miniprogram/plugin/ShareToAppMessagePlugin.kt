/*
 * Bridges a mini program's share request to the host's share flow and reports its outcome. process
 * saves the callback and, on the UI thread, stores the share info and show flag if this plugin's
 * app is on top. didReceivedNotification forwards share requests and turns sent, completed and
 * canceled events into "true" or "false" string results. registerListeners must run before any of
 * these events can arrive, and unregisterListeners undoes it.
 */
package app.miniprogram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.json.JSONObject
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.miniProgram.MiniProgramApi
import org.welnovel.ui.miniProgram.MiniProgramUtils

class ShareToAppMessagePlugin(currentAppId: String = "", currentAccount: Int) : Plugin("shareToAppMessage"), NotificationCenter.NotificationCenterDelegate {

    private var appId = currentAppId
    /**
     * Holds the top app id seen by the latest handleShareResult. It starts empty, so before that
     * runs results go out only when appId is also empty, as with the default constructor value.
     */
    private var currentAppId = ""
    var accountId = currentAccount

    var callback: PluginCallback? = null

    /**
     * All four observers go on the NotificationCenter instance of accountId, so events posted for
     * other accounts are not seen.
     */
    fun registerListeners() {
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.shareToAppMessage)
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.shareMessageSent)
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.shareMessageCompleted)
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.shareMessageCanceled)
    }

    fun unregisterListeners() {
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.shareToAppMessage)
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.shareMessageSent)
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.shareMessageCompleted)
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.shareMessageCanceled)
    }

    private fun sendResult(result: String) {
        // Results are dropped unless process has stored a callback and the last check found this
        // plugin's app on top.
        if (callback != null && currentAppId == appId) {
            val resultObj = JsonObject()
            resultObj.addProperty("result", result)
            callback?.response(resultObj)
        }
    }

    override fun process(data: String?, callback: PluginCallback?) {

        // Invalid JSON throws out of process before the callback is stored; missing keys give an
        // empty shareInfo and a false isShow.
        val jsonObj = JSONObject(data)
        val shareInfo = jsonObj.optString("shareInfo")
        val isShow: Boolean = jsonObj.optBoolean("isShow")

        this.callback = callback
        AndroidUtilities.runOnUIThread(Runnable { handleShareResult(isShow, shareInfo) })

    }

    private fun handleShareResult(isShow: Boolean, shareInfo: String) {
        // Read on the UI thread, so the top app is the one showing when the posted runnable runs,
        // not when process was called.
        currentAppId = MiniProgramUtils.getTopAppId()
        if (currentAppId != appId) {
            return
        }

        MiniProgramApi.saveUsedAppsToCache(accountId, appId, false, isShow)
        MiniProgramApi.saveShareInfo(accountId, appId, shareInfo)
    }

    private fun postShareMessage(currentAccount: Int, uid: Int, shareInfo: String, isShow: Boolean) {
        NotificationCenter.getInstance(currentAccount).postNotificationName(uid, shareInfo, isShow)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.shareToAppMessage) {
            // args[0] is the share info, args[2] the notification id to answer with, args[3] the show flag
            if (args.size >= 4) {
                val bundle = args[0] as String
                val dialogId = args[2] as Int
                val isShow = args[3] as Boolean
                // After 70 ms the share info and show flag are reposted on the same account under
                // the notification id taken from args[2]; shorter argument lists are ignored.
                ApplicationLoader.applicationHandler.postDelayed({ postShareMessage(account, dialogId, bundle , isShow) }, 70)
            }
        } else if (id == NotificationCenter.shareMessageSent) {
            sendResult("true")
        } else if (id == NotificationCenter.shareMessageCompleted) {
            sendResult("true")
        } else if (id == NotificationCenter.shareMessageCanceled) {
            sendResult("false")
        }
    }
}
