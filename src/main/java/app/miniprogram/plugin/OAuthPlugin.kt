/*
 * Hands an OAuth request from a mini program page to another screen and waits for the outcome.
 * process posts the raw parameters as either openOAuthForMiniProgram or
 * callUpLaunchActivityForOAuth, chosen by the web view setting and whether the app is running. The
 * outcome arrives later on oauthResultReceived, and only results flagged false are handled here,
 * the opposite of OAuthFlowPlugin. An oauthCancelled event for this appId stops later process
 * calls, and the observers must be registered before process for the result to reach the callback.
 */
package app.miniprogram.plugin

import android.content.Context
import com.jalvivo.mh.webapps.Plugin
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.HintController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OauthResult
import org.welnovel.messenger.R
import org.welnovel.ui.miniProgram.MiniProgramApi
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.oauth.OAuthManager

class OAuthPlugin(private val currentAccount: Int, context: Context?, private var appId: String) : Plugin("requestOAuth"), NotificationCenter.NotificationCenterDelegate {

    var context: Context? = context
    private var callback: Plugin.PluginCallback? = null

    /**
     * Set once oauthCancelled names this appId; the class never clears it, so every later process
     * call on this instance returns without posting anything.
     */
    private var cancelled: Boolean = false

    fun registerObservers() {
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.oauthCancelled)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.oauthResultReceived)
    }

    fun unregisterObservers() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.oauthCancelled)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.oauthResultReceived)
    }

    override fun process(authParams: String, callback: Plugin.PluginCallback?) {
        try {
            this.callback = callback
            ApplicationLoader.applicationHandler.post {
                if (cancelled) return@post
                // With the web view enabled, callUpLaunchActivityForOAuth is always posted;
                // otherwise a null context or a running app sends openOAuthForMiniProgram instead.
                if (!MiniProgramUtils.isWebViewEnabled()) {
                    val currentContext = context
                    if (currentContext == null || MiniProgramUtils.isPotatoAppRunning(currentContext)) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.openOAuthForMiniProgram, authParams)
                        return@post
                    }
                }
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.callUpLaunchActivityForOAuth, authParams)
            }
        } catch (e: Exception) {
            FileLog.d("Oauthtoken" + e.message)
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        id.let {
            if (it == NotificationCenter.oauthResultReceived) {
                val response: OauthResult = args[0] as OauthResult
                val appId: String = if (args.size > 1) {
                    args[1] as String
                } else ""
                val skipAuth = args[2] as Boolean

                if (skipAuth) return

                // Every code except typeToken, carrying this appId or no id, answers the page and
                // posts returnToMiniProgram for this appId.
                if (response.code != OAuthManager.typeToken) {
                    if (appId.isEmpty() || appId == this.appId) {
                        callback?.response(response)
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.returnToMiniProgram, this.appId)
                    }
                    // The failure hint appears for any non-typeNone result whatever its id, but
                    // the mini program is closed only when the id matches exactly, not when it is
                    // empty.
                    if (response.code != OAuthManager.typeNone) {
                        HintController.showHint("oauthFailure", R.string.oauthFailure, ApplicationLoader.applicationContext, 0)
                        if (appId == this.appId) {
                            MiniProgramUtils.closeMiniProgram(this.appId)
                        }
                    }
                    if (response.code == OAuthManager.typeNone && this.appId == appId) {
                        MiniProgramApi.reportPhoneAppUsage(currentAccount, appId)
                    }
                } else {
                    // A typeToken result for this appId closes the current mini program and posts
                    // oauthTokenReceived without answering the callback.
                    if (this.appId == appId) {
                        MiniProgramUtils.closeCurrentMiniProgram()
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.oauthTokenReceived)
                    }
                }
            } else if (it == NotificationCenter.oauthCancelled) {
                // Cancellations naming any other appId are ignored.
                val appId = args[0] as String
                if (appId == this.appId)
                    cancelled = true
            }
        }
    }
}
