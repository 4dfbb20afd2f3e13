/*
 * Replies with the URL fixed at construction under the result key, whatever the request data.
 */
package app.miniprogram.plugin

import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject

class GetAppUrlPlugin(url: String) : Plugin("getAppUrl") {

    private var url = url

    override fun process(data: String?, callback: PluginCallback?) {
        val resultObj = JsonObject()
        resultObj.addProperty("result", url)
        callback?.response(resultObj)
    }
}
