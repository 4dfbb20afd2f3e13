/*
 * Replies with the URL given at construction as the JSON "result" property, so every call returns
 * the same value.
 */
package org.welnovel.ui.miniProgram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject

/**
 * 小程序获取当前APP的URL协议
 */
class AppUrlPlugin(url : String) : Plugin("getAppUrl") {
    /**
     * Set once in init and not changed afterwards.
     */
    private var currentUrl = ""
    init {
        currentUrl = url
    }
    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        val response = JsonObject()
        response.addProperty("result", currentUrl)
        callback?.response(response)
    }
}
