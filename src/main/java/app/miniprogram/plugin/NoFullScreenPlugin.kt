/*
 * Asks the host UI to leave full-screen mode for a mini program: the appId from the JSON request
 * is posted as a miniProgramNoFullScreen notification on the UI thread. A missing appId is sent as
 * an empty string, and parse errors are only logged.
 */
package app.miniprogram.plugin

import com.jalvivo.mh.webapps.Plugin
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExceptionLogger
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig

/**
 * 小程序关闭全屏模式的插件
 */
class NoFullScreenPlugin() : Plugin("noFullScreen") {


    override fun process(data: String?, callback: PluginCallback?) {
        try {
            val jsonObj = JSONObject(data)
            val appId = jsonObj.optString("appId")
            AndroidUtilities.runOnUIThread(Runnable { sendNoFullScreen(appId) })
        } catch (e: Exception) {
            ExceptionLogger.logError("noFullScreen error:", e)
        }
        // not need to send result
    }

    private fun sendNoFullScreen(appId: String) {
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.miniProgramNoFullScreen, appId)
    }
}
