/*
 * Tells observers, on the UI thread, that the mini program named by the "appId" arg does not need
 * full screen.
 */
package org.welnovel.ui.miniProgram.plugin

import com.jalvivo.mh.webapps.Plugin
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig

/**
 * 通知指定小程序不需要全屏
 */
class NoFullScreenPlugin() : Plugin("noFullScreen") {
    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        try{
            val obj = JSONObject(args)
            // A missing key yields an empty appId, which is still posted.
            val appId = obj.optString("appId")

            AndroidUtilities.runOnUIThread {
                NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.miniProgramNotNeedFullScreen, appId)
            }

        }catch (e : Exception){
            // Unparsable args are logged here and nothing is posted.
            FileLog.e("noFullScreen error:" + e)
        }
    }
}
