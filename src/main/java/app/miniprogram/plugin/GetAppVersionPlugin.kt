/*
 * Replies with the version name from BuildVars under the result key, whatever the request data.
 */
package app.miniprogram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.welnovel.messenger.BuildVars

class GetAppVersionPlugin : Plugin("getAppVersion") {

    override fun process(data: String?, callback: PluginCallback?) {
        val resultObj = JsonObject()
        resultObj.addProperty("result", BuildVars.getVersionName())
        callback?.response(resultObj)
    }
}
