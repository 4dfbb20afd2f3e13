/*
 * Replies with the short name of the app's current locale, or an empty string when no locale info
 * is set, ignoring the request data.
 */
package app.miniprogram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.welnovel.messenger.LocaleController

class GetAppLanguagePlugin:Plugin("getAppLanguage"){

    override fun process(data: String?, callback: PluginCallback?) {
        var language = ""
        if (LocaleController.getInstance().currentLocaleInfo != null) {
            language = LocaleController.getInstance().currentLocaleInfo.shortName
        }
        val resultObj = JsonObject()
        resultObj.addProperty("result", language)
        callback?.response(resultObj)
    }
}
