/*
 * Passes a method/value setting pair from a mini program to the host as a miniProgramSystemConfig
 * notification tagged with this plugin's appId. The notification is posted on the UI thread, and
 * the request is answered with a result flag.
 */
package app.miniprogram.plugin

import android.content.Context
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExceptionLogger
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter

/**
 * 小程序配置插件
 */
class SystemConfigPlugin(currentAccount: Int, context: Context?, appId: String) : Plugin("system_config") {

    private var context = context
    private var appId = appId

    val accountId = currentAccount


    private fun saveConfig(method: String, value: String) {
        NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.miniProgramSystemConfig, method, value, appId)
    }

    private fun sendResult(callback: PluginCallback?, result: Boolean) {
        val resultObj = JsonObject()
        resultObj.addProperty("result", result)
        callback?.response(resultObj)
    }

    override fun process(data: String?, callback: PluginCallback?) {
        FileLog.v("process config " + data + "}")
        // Null data returns with no reply at all.
        if (data == null) return
        var result = false
        try {
            val jsonObj = JSONObject(data)
            val method = jsonObj.getString("method")
            val value = jsonObj.getString("value")
            // An empty method or value skips the notification but still replies true; only a parse
            // error or a missing key, which makes getString throw, replies false.
            if (method.isNotEmpty() && value.isNotEmpty()) {
                AndroidUtilities.runOnUIThread(Runnable { saveConfig(method, value) })
            }
            result = true
        } catch (e: Exception) {
            ExceptionLogger.logError("config error:", e)
        }
        sendResult(callback, result)
    }

}
