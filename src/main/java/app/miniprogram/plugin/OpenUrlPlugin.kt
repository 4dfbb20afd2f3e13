/*
 * Opens a URL requested by a mini program and replies with a result flag. Invite links containing
 * /joinchat/ and pt resolve links first pass through handleFloatingOpen, which limits floating
 * items, may move the current mini program into a floating window and sends the reply itself.
 * Every other URL is opened directly. The answered flag keeps process from replying a second time
 * after handleFloatingOpen has replied.
 */
package app.miniprogram.plugin

import android.content.Context
import android.provider.Settings
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExceptionLogger
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.floating.FloatWindowUtils
import org.welnovel.ui.miniProgram.GameInfo
import org.welnovel.ui.miniProgram.MiniProgramUtils

/**
 * 小程序内打开url
 */
class OpenUrlPlugin(currentAccount: Int, context: Context?, appId: String) : Plugin("openUrl") {

    private var context = context
    private var appId = appId

    val accountId = currentAccount

    private fun sendResult(callback: PluginCallback?, result: Boolean) {
        val resultObj = JsonObject()
        resultObj.addProperty("result", result)
        callback?.response(resultObj)
    }

    private fun openFloatingUrl(gameInfo: GameInfo, url: String) {
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.openFloatingUrl, gameInfo, url)
    }

    private fun openFloatingWindow(gameInfo: GameInfo) {
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.openFloatingWindow, gameInfo)
    }

    /**
     * Returns whether the caller should go on opening the URL, having already replied with that
     * same value. With 5 or more floating items it refuses with a toast; with 4 items the check
     * passes and it continues.
     */
    private fun handleFloatingOpen(url: String, callback: PluginCallback?): Boolean {
        if (FloatWindowUtils.getFloatingItemCount() >= 5) {    // 最大数量为5
            sendResult(callback, false)
            AndroidUtilities.showToast(LocaleController.getString("MaxFloatingItemForMiniProgram", R.string.MaxFloatingItemForMiniProgram))
            return false
        }
        val appInTop = MiniProgramUtils.topUsedApp()
        if (appInTop != null) {
            // The floating window is only arranged when the app on top is the mini program that
            // owns this plugin; otherwise, or when no app is on top, it just replies true.
            if (appInTop.appId.equals(appId)) {
                FileLog.debug("OpenUrlPlugin appIdInTop:" + appInTop.appId)
                // Without overlay permission the URL is handed to openFloatingUrl instead and
                // false is returned, so process stops and opens nothing itself.
                if (context != null && !Settings.canDrawOverlays(context)) { // 有些机型未开启显示在其他应用上层权限
                    AndroidUtilities.runOnUIThread(Runnable { openFloatingUrl(appInTop!!, url) })
                    sendResult(callback, false)
                    return false
                }
                AndroidUtilities.runOnUIThread(Runnable { openFloatingWindow(appInTop!!) })
            }
        } else {
            FileLog.debug("OpenUrlPlugin appInTop is null")
        }
        sendResult(callback, true)
        return true
    }

    override fun process(data: String?, callback: PluginCallback?) {
        var result = false
        var answered = false
        try {
            val jsonObj = JSONObject(data)
            val url = jsonObj.getString("url")
            // Any URL containing /joinchat/ matches, wherever the substring sits.
            if (url.indexOf("/joinchat/") != -1) {
                if (!handleFloatingOpen(url, callback)) {
                    return
                }
                answered = true
                MiniProgramUtils.openUrlOrBrowser(this@OpenUrlPlugin.context, url);
            } else if (url.startsWith("pt:resolve?domain") || url.startsWith("pt://resolve?domain")) {
                if (!handleFloatingOpen(url, callback)) {
                    return
                }
                answered = true
                // Resolve links use the deferred opener, while joinchat links are opened at once.
                MiniProgramUtils.openUrlOrBrowserDeferred(this@OpenUrlPlugin.context, url);
            } else {
                MiniProgramUtils.openUrlOrBrowserAndFlag(this@OpenUrlPlugin.context, url)
            }
            result = true
        } catch (e: Exception) {
            ExceptionLogger.logError("openUrl error:", e)
        }
        // Replies only for the direct-open path or when parsing failed before handleFloatingOpen
        // replied; a failure after that reply is logged without a second answer.
        if (!answered) {
            sendResult(callback, result)
        }
    }


}
