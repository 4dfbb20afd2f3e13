package org.welnovel.ui.miniProgram.plugin

import android.content.Context
import android.net.Uri
import android.util.Log
import com.jalvivo.mh.webapps.Plugin
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.miniProgram.MiniProgramUtils

/**
 * 小程序打开另一个小程序
 */
class LaunchOtherMiniProgram(context: Context?, appID : String) : Plugin("launchMiniProgram"){
    private var currentAppId = ""
    var context: Context? = null

    init {
        currentAppId = appID
        this.context = context
    }

    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        args?.let{
            // This shared flag is set before parsing, so it stays set even if the args fail to
            // parse.
            MiniProgramUtils.NEED_RETURN_TO_OPENTER = true
            val obj = JSONObject(args)
            val appId = obj.optString("appId")
            MiniProgramUtils.PROMOTETION_OPENED_APPID = appId//推广小程序ID
            val packageName = obj.optString("appName")
            val iconUrl = obj.optString("icon")
            val attach = obj.optString("attach")
            val parentAppId = obj.optString("parentAppId")
            Log.d("launchMiniProgram", "parentAppId:" + parentAppId)
            // A blank parentAppId falls back to the top app's id. This includes a missing key,
            // since optString yields an empty string. For example, "  " trims to "" and uses
            // getTopAppId().
            MiniProgramUtils.PROMOTETION_MINI_PROGRAM_APP_ID = if("" == parentAppId.trim().toString()){
                MiniProgramUtils.getTopAppId()
            } else {
                parentAppId
            }
            // Each value is URI-encoded so that spaces or & in a name cannot break the query.
            val uri = "webapp://game?appid=${Uri.encode(appId)}&appName=${Uri.encode(packageName)}&appIcon=${Uri.encode(iconUrl)}&attach=${Uri.encode(attach)}"

            if(MiniProgramUtils.launchActivityWasDestroy || (context != null && !MiniProgramUtils.isPotatoAppRunning(context))){
                AndroidUtilities.runOnUIThread(Runnable {
                    NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.callUplaunchActivityForLaunchMiniProgram, uri)
                }, 5)
            } else {
                AndroidUtilities.runOnUIThread(Runnable {
                    NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.miniProgramLaunchMiniProgram, uri)
                },5)
            }
        }
    }
}
