/*
 * Starts another installed app from its package name, using the package manager's launch intent,
 * and replies whether the activity was started as a boolean "result".
 */
package org.welnovel.ui.miniProgram.plugin

import android.content.Context
import android.content.Intent
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.json.JSONObject
import org.welnovel.messenger.FileLog

/**
 * 小程序启动其他某个APP
 */
class LaunchMobileAppPlugin(private val context : Context?) : Plugin("launchMobileApp") {
    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        var result = false
        try{
            val obj = JSONObject(args)
            val packageName = obj.getString("packageName")
            // An empty name skips the launch and leaves the result false.
            if(null != packageName && packageName != ""){
                context?.let {
                    var intent: Intent? = null
                    intent = it.packageManager?.getLaunchIntentForPackage(packageName)
                    // A null intent means the package has no launchable activity, so nothing
                    // starts and the reply stays false.
                    if(null != intent){
                        this.context?.startActivity(intent)
                        result = true
                    }
                }
            }
        }catch (e : Exception){
            // Parse errors and a throwing startActivity are logged here, and the reply stays
            // false.
            FileLog.e("launchMobileApp error:" + e)
        }
        val response = JsonObject()
        response.addProperty("result", result)
        callback?.response(response)
    }
}
