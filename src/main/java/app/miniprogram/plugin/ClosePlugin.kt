/*
 * Closes the running mini program: each request, whatever its data, posts the closeMiniProgram
 * notification for the selected account on the application handler, and the callback is never
 * answered.
 */
package app.miniprogram.plugin

import com.jalvivo.mh.webapps.Plugin
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig

class ClosePlugin(appId: String) : Plugin("close") {

    private var appId = appId

    override fun process(data: String?, callback: PluginCallback?) {
        ApplicationLoader.applicationHandler.post { closeMiniProgram() }
    }

    private fun closeMiniProgram() {
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.closeMiniProgram)
    }
}
