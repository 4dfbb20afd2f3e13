/*
 * Runs an authorization request in two halves. First, process stores the caller's callback and, on
 * the application handler, posts either requestOauth or requestOauthFallback with the raw
 * parameters. Later, didReceivedNotification reacts to oauthResult and oauthCanceled. That second
 * half works only between registerObservers and unregisterObservers, which act on the same
 * account. authDone links the two halves: a cancellation for this appId stops every later
 * dispatch.
 */
package app.plugins

import android.content.Context
import android.widget.Toast
import com.jalvivo.mh.webapps.Plugin
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OauthResult
import org.welnovel.messenger.R
import org.welnovel.messenger.ToastUtils2
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.miniProgram.MiniProgramApi
import org.welnovel.ui.oauth.OAuthManager

/**
 * Passes the "requestOAuth" plugin call on through NotificationCenter and answers the stored
 * callback when an oauthResult for its appId, or for none, arrives. Failure handling and reporting
 * apply only when the result's appId equals this plugin's appId.
 */
class OAuthRequestPlugin(account: Int, var context: Context?, appId: String) : Plugin("requestOAuth"),
        NotificationCenter.NotificationCenterDelegate {

    private var callback: Plugin.PluginCallback? = null
    /**
     * Only a cancellation for this appId sets this flag, and nothing in this class clears it, so
     * one cancel silences this instance for good.
     */
    private var authDone: Boolean = false
    private val accountId: Int = account
    private var appId = ""

    init {
        this.appId = appId
    }

    override fun process(authParams: String, callback: Plugin.PluginCallback?) {
        try {
            this.callback = callback
            // The dispatch runs later on the handler, so it reads authDone at that moment rather
            // than when process was called.
            ApplicationLoader.applicationHandler.post {
                dispatchAuthParams(this, authParams)
            }
        } catch (e: Exception) {
            FileLog.error("Oauthtoken" + e.message)
        }
    }

    private fun dispatchAuthParams(plugin: OAuthRequestPlugin, authParams: String) {
        if (!plugin.authDone) {
            // For example, with the web view disabled and no context the request takes the
            // requestOauth path, while an enabled web view always takes the fallback.
            if (!MiniProgramUtils.isWebViewEnabled() && (plugin.context == null || MiniProgramUtils.isPotatoAppRunning(plugin.context!!))) {
                NotificationCenter.getInstance(plugin.accountId).postNotificationName(NotificationCenter.requestOauth, authParams)
            } else {
                NotificationCenter.getInstance(plugin.accountId).postNotificationName(NotificationCenter.requestOauthFallback, authParams)
            }
        }
    }


    fun registerObservers() {
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.oauthCanceled)
        NotificationCenter.getInstance(accountId).addObserver(this, NotificationCenter.oauthResult)
    }

    fun unregisterObservers() {
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.oauthCanceled)
        NotificationCenter.getInstance(accountId).removeObserver(this, NotificationCenter.oauthResult)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.oauthResult) {
            val response = args[0] as OauthResult
            var cancelAppId = ""
            // The second argument is optional. Without it cancelAppId stays empty, and the result
            // counts as addressed to any plugin.
            if (args.size > 1) {
                cancelAppId = args[1] as String
            }

            // The callback is answered for a non-typeToken result carrying this appId or no id.
            if (response.code != OAuthManager.typeToken) {
                if (cancelAppId.isEmpty() || cancelAppId == appId) {
                    callback?.response(response)
                    NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.resumeMiniProgram, appId)
                }
                // Any code other than typeNone counts as a failure and shows a toast.
                if (response.code != OAuthManager.typeNone) {
                    ToastUtils2.showToast("oauthFailure", R.string.oauthFailure, ApplicationLoader.applicationContext, Toast.LENGTH_SHORT)
                    if (cancelAppId == appId) {
                        MiniProgramUtils.closeMiniProgram(appId)
                    }
                }
                // For example, a typeNone result whose args[1] equals appId answers the callback,
                // resumes the mini program, skips the toast and reports usage.
                if (response.code == OAuthManager.typeNone && appId == cancelAppId) {
                    MiniProgramApi.reportPhoneAppUsage(accountId, cancelAppId)
                }
            } else if (appId == cancelAppId) {
                MiniProgramUtils.closeCurrentMiniProgram()
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.oauthClientInfo)
            }

        } else if (id == NotificationCenter.oauthCanceled) {
            val cancelAppId = args[0] as String
            if (cancelAppId == appId) {
                authDone = true
            }
        }
    }

}
