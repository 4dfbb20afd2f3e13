/*
 * Starts another installed app by package name from a JSON request and replies with a result flag
 * that is true only after startActivity has been called. Parse errors, a missing packageName key
 * and launch failures are logged and give false.
 */
package app.miniprogram.plugin

import android.content.Context
import android.content.Intent
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.json.JSONObject
import org.welnovel.messenger.ExceptionLogger

/**
 * 打开某个移动应用的插件
 */
class LaunchMobileAppPlugin(context: Context?) : Plugin("launchMobileApp") {

    private var context = context

    override fun process(data: String?, callback: PluginCallback?) {
        var result = false
        try {
            val jsonObj = JSONObject(data)
            val packageName = jsonObj.getString("packageName")
            if (packageName != null && packageName != "") {
                if (context != null) {
                    val packageManager = context!!.packageManager
                    // getLaunchIntentForPackage returns null for packages that are not installed
                    // or have no launcher activity, which leaves result false without an
                    // exception.
                    val launchIntent: Intent? = packageManager?.getLaunchIntentForPackage(packageName)
                    if (launchIntent != null) {
                        context!!.startActivity(launchIntent)
                        result = true
                    }
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logError("launchMobileApp error:", e)
        }
        val resultObj = JsonObject()
        resultObj.addProperty("result", result)
        callback?.response(resultObj)
    }

}
