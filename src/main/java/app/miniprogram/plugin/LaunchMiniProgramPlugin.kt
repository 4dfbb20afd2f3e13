package app.miniprogram.plugin

import android.content.Context
import android.net.Uri
import android.util.Log
import com.jalvivo.mh.webapps.Plugin
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.miniProgram.MiniProgramUtils

class LaunchMiniProgramPlugin(context: Context?, appId: String) : Plugin("launchMiniProgram") {

    var context = context
    private var appId = appId

    private fun launchMiniProgramUrl(url: String) {
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.launchMiniProgram, url)
    }

    private fun launchMiniGameUrl(url: String) {
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.launchMiniGame, url)
    }

    override fun process(data: String?, callback: PluginCallback?) {
        if (data != null) {
            // The return-to-opener flag is set before any parsing happens.
            MiniProgramUtils.NEED_RETURN_TO_OPENTER = true
        } else {
            return
        }
        val jsonObj = JSONObject(data)
        // optString gives an empty string for any missing key, so absent fields become empty URL
        // parameters rather than errors.
        val appId = jsonObj.optString("appId")
        MiniProgramUtils.PROMOTETION_OPENED_APPID = appId
        val appName = jsonObj.optString("appName")
        val icon = jsonObj.optString("icon")
        val attach = jsonObj.optString("attach")
        val parentAppId = jsonObj.optString("parentAppId")
        Log.d("launchMiniProgram", "parentAppId:" + parentAppId)
        var appKey: String
        // Whitespace-only values count as empty here: "  " trims to "" and falls back to the top
        // app id.
        if ("" == parentAppId.trim().toString()) { // parentAppId是空的，则取topAppId
            appKey = MiniProgramUtils.getTopAppId();
        } else { // parentAppId不为空，则从父应用打开
            appKey = parentAppId
        }
        MiniProgramUtils.PROMOTETION_MINI_PROGRAM_APP_ID = appKey
        // appId goes in unencoded while name, icon and attach are percent-encoded; for example
        // appName "a b" becomes appName=a%20b.
        var url = StringBuilder()
        url.append("webapp://game?")
        url.append("appid=")
        url.append(appId)
        url.append("&appName=")
        url.append(Uri.encode(appName))
        url.append("&appIcon=")
        url.append(Uri.encode(icon))
        url.append("&attach=")
        url.append(Uri.encode(attach))
        val realUrl = url.toString()
        // The plain mini program event is used when WebView mode is on, or when a context is known
        // and isPotatoAppRunning reports false. Otherwise, including a null context with WebView
        // mode off, the mini game event is posted. Both run on the UI thread after 5 ms.
        if (MiniProgramUtils.isWebViewEnabled() || (context != null && !MiniProgramUtils.isPotatoAppRunning(context!!))) {
            AndroidUtilities.runOnUIThreadDelayed(Runnable { launchMiniProgramUrl(realUrl) }, 5)
        } else {
            AndroidUtilities.runOnUIThreadDelayed(Runnable { launchMiniGameUrl(realUrl) }, 5)
        }
    }

}
