/*
 * Replies to the mini program with the current locale's short name as the JSON "result" property.
 */
package org.welnovel.ui.miniProgram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.welnovel.messenger.LocaleController

/**
 * 小程序获取APP语言
 */
class AppLanguagePlugin : Plugin("getAppLanguage") {
    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        // Falls back to an empty string when the locale controller has no current locale info.
        var language = LocaleController.getInstance().currentLocaleInfo?.let {
            it.shortName
        } ?: ""
        val response = JsonObject()
        response.addProperty("result", language)
        callback?.response(response)
    }
}
