/*
 * Passes a configuration change from a mini program to the host app. process parses "method" and
 * "value" from the JSON string. When both are non-empty, it posts miniProgramConfigChanged with
 * the key, the value and this app's id on the UI thread. It then answers the callback with
 * {"result": isOk}.
 */
package org.welnovel.ui.miniProgram.plugin

import android.content.Context

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject

import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter

class SystemConfigPlugin(val currentAccount: Int, private var context: Context?, appId: String) : Plugin("system_config") {
    private var currentAppId: String = appId

    override fun process(jsonStr: String?, pluginCallback: PluginCallback?) {
        FileLog.e("process config " + jsonStr + "}")

        // A null argument returns without calling the callback.
        if (jsonStr == null) {
            return
        }
        var isOk = false
        try {
            val jsonObject = JSONObject(jsonStr)

            // getString throws if the key is missing, which skips isOk = true and reports false.
            val key = jsonObject.getString("method")
            val value = jsonObject.getString("value")

            // An empty method or value still reports success but posts nothing; for example,
            // {"method":"a","value":""} gives result true and no notification.
            if (key.isNotEmpty() && value.isNotEmpty()) {

                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.miniProgramConfigChanged, key, value, currentAppId)
                }
            }
            isOk = true
        } catch (e: Exception) {
            FileLog.e("config error:$e")
        }
        setResult(pluginCallback, isOk)
    }

    private fun setResult(pluginCallback: PluginCallback?, result: Boolean) {
        val obj = JsonObject()
        obj.addProperty("result", result)
        pluginCallback?.response(obj)
    }
}
