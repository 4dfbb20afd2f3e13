/*
 * Replies to the mini program with the app's version name from the build variables, as the JSON
 * "result" property.
 */
package org.welnovel.ui.miniProgram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.welnovel.messenger.BuildVars

/**
 * 获取当前APP版本号
 */
class GetVersionPlugin: Plugin("getAppVersion") {
    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        val response = JsonObject()
        response.addProperty("result", BuildVars.getVersionName())
        callback?.response(response)
    }
}
