/*
 * Closes the current mini program by posting a close notification to the selected account's
 * notification center.
 */
package org.welnovel.ui.miniProgram.plugin

import com.jalvivo.mh.webapps.Plugin
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig

/**
 * 关闭当前小程序
 */
class ClosePlugin(appId : String) : Plugin("close") {
    private var currentAppId = ""
    init {
        currentAppId = appId
    }

    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        // The notification is deferred through the application handler rather than posted from the
        // calling thread.
        ApplicationLoader.applicationHandler.post {
            NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.closeActivityForMiniProgram)
        }
    }
}
