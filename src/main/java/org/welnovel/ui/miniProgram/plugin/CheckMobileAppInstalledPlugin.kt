/*
 * Reports whether an app with the given package name is installed. It asks the package manager for
 * that package's info and treats any thrown exception as not installed, then sends a boolean
 * "result".
 */
package org.welnovel.ui.miniProgram.plugin

import android.content.Context
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.json.JSONObject

/**
 * 小程序检查某APP是否安装
 */
class CheckMobileAppInstalledPlugin(private val context : Context?) : Plugin("checkMobileAppInstalled") {
    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        var result = false
        try{
            val obj = JSONObject(args)
            // Unparsable args or a missing "packageName" key throw here, so the reply is false.
            val packageName = obj.getString("packageName")
            // getPackageInfo throws when the package is not installed
            context?.let {
                it.packageManager?.let { pm ->
                    pm.getPackageInfo(packageName, 0)
                }
            }
            result = true
        }catch (e : Exception){}
        val response = JsonObject()
        response.addProperty("result", result)
        callback?.response(response)
    }
}
