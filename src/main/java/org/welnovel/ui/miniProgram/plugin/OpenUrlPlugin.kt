/*
 * Opens a URL requested by a mini program, choosing one of three MiniProgramUtils openers by the
 * URL's shape. Join-chat and resolve-domain links first try to move the top mini program into a
 * floating window. That helper sends the reply itself, so process tracks whether the callback was
 * already answered and replies only once. Other URLs open directly and are answered by process.
 */
package org.welnovel.ui.miniProgram.plugin

import android.content.Context
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.floating.FloatWindowUtils
import org.welnovel.ui.miniProgram.MiniProgramUtils

class OpenUrlPlugin(val currentAccount: Int, private var context: Context?, appId : String) : Plugin("openUrl") {
    private var currentAppId = ""

    init {
        currentAppId = appId
    }
    override fun process(args: String?, callback: Plugin.PluginCallback?) {

        var result = false
        // Set once the helper has replied, so the fallback reply below is skipped even if opening
        // the URL then throws.
        var answered = false
        try{
            val obj = JSONObject(args)
            val url = obj.getString("url")
            if(url.indexOf("/joinchat/") != -1){
                if(putTopMiniProgramInFloat(url, callback)){
                    answered = true
                    MiniProgramUtils.openUrlOrBrowser(context, url)
                } else {
                    // The helper already replied false, so return without opening the URL.
                    return
                }
            } else if(url.startsWith("pt:resolve?domain") || url.startsWith("pt://resolve?domain")){
                if(putTopMiniProgramInFloat(url, callback)){
                    answered = true
                    MiniProgramUtils.openUrlOrBrowserDeferred(context, url)
                } else {
                    return
                }
            } else {
                MiniProgramUtils.openUrlOrBrowserAndFlag(context, url)
            }
            result = true
        }catch (e : Exception){
            FileLog.e("openUrl error:" + e)
        }

        if (!answered) {
            setResult(callback, result)
        }

    }

    private fun putTopMiniProgramInFloat(url : String, callback: PluginCallback?) : Boolean{
        // With five or more floating items already present (for example, 5), the request is
        // refused with a toast and a false reply.
        if (FloatWindowUtils.getFloatingItemCount() >= 5) {
            setResult(callback, false)
            AndroidUtilities.toastInCenter(LocaleController.getString("MaxFloatingItemForMiniProgram", R.string.MaxFloatingItemForMiniProgram))
            return false
        }
        val appInTop = MiniProgramUtils.topUsedApp()
        if (appInTop != null) {
            // Only the mini program making this call is floated. If another app is on top, nothing
            // is floated, but the reply is still true.
            if (appInTop.app_id == currentAppId) {// 将顶部的小程序放入悬浮窗
                FileLog.d("OpenUrlPlugin appIdInTop:" + appInTop.app_id)
                // Without floating-window permission, a dialog request carrying the app and the
                // URL is posted, and the URL is not opened here.
                if(context != null && !FloatWindowUtils.hasPermission(context)){
                    AndroidUtilities.runOnUIThread(Runnable {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.showFloatingPermissionReqDialog,  appInTop, url)
                    })
                    setResult(callback, false)
                    return false
                }
                AndroidUtilities.runOnUIThread(Runnable {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.floatingMiniProgram,appInTop)
                })
            }
        } else {
            FileLog.d("OpenUrlPlugin appInTop is null")
        }
        setResult(callback, true)
        return true
    }

    private fun setResult(callback: PluginCallback?, status: Boolean){
        var response = JsonObject()
        response.addProperty("result", status)
        callback?.response(response)
    }
}
