/*
 * Answers a JSON request naming a packageName with a result flag telling whether that package is
 * installed, replying through the callback once the check ends.
 */
package app.miniprogram.plugin

import android.content.Context
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * 检查某个应用是否安装的插件
 */
class CheckMobileAppInstalledPlugin(context: Context?) : Plugin("checkMobileAppInstalled") {

    private var context = context

    override fun process(data: String?, callback: PluginCallback?) {
        var result = false
        try {
            val jsonObj = JSONObject(data)
            val packageName = jsonObj.getString("packageName")
            if (context != null) {
                val packageManager = context!!.packageManager
                if (packageManager != null) {
                    // The return value is unused; reaching the next line is the test itself, since
                    // an unknown package makes getPackageInfo throw and skips the assignment.
                    packageManager.getPackageInfo(packageName, 0)
                }
            }
            result = true
        } catch (e: Exception) { }
        val resultObj = JsonObject()
        resultObj.addProperty("result", result)
        callback?.response(resultObj)
    }

}
