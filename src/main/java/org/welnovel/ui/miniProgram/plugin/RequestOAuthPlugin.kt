/*
 * Bridges an OAuth request from a mini program to the host app through the account's
 * NotificationCenter and routes the outcome back. addObserver must run before process for results
 * to reach this instance, and removeObserver undoes it. process stores the callback and, on the
 * application handler, posts one of two notifications carrying the raw auth params, unless a close
 * notification for this app id has already set the skip flag. didReceivedNotification answers the
 * stored callback, shows a failure toast, closes or refocuses the mini program, or reports
 * statistics, depending on the result code and on whether the result's app id matches this
 * plugin's id.
 */
package org.welnovel.ui.miniProgram.plugin

import android.content.Context
import android.widget.Toast

import com.jalvivo.mh.webapps.Plugin

import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OauthResult
import org.welnovel.messenger.R
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.miniProgram.NetworkUtils
import org.welnovel.ui.oauth.OauthController

class RequestOAuthPlugin(private val currentAccount: Int, var context: Context?, appId: String) : Plugin("requestOAuth"), NotificationCenter.NotificationCenterDelegate {
    private var currentAppId: String = appId
    private var pluginCallback: PluginCallback? = null
    /**
     * Set to true only when closeOAuthActivityForMiniProgram arrives with this plugin's app id;
     * nothing in this class clears it, so every later process call posts nothing.
     */
    private var noNeedOpenOAuthActivity = false
    fun addObserver() {
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.closeOAuthActivityForMiniProgram)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.oauthResult)
    }

    fun removeObserver() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.closeOAuthActivityForMiniProgram)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.oauthResult)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.oauthResult) {
            val result = args[0] as OauthResult
            // When no second argument is sent, appId is the empty string. The callback and refocus
            // steps accept that as this app, but the close and statistics steps below need appId
            // to equal currentAppId exactly.
            val appId: String = if (args.size > 1) args[1] as String else ""
            if (result.code != OauthController.SOAuthCancle) {
                val forThisApp = appId.isEmpty() || appId == currentAppId
                if (pluginCallback != null && forThisApp) {
                    pluginCallback!!.response(result)
                }
                // This runs for a non-cancel result carrying this app's id or no id.
                if (forThisApp) {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.takeMiniProgramToFront, currentAppId)
                }
                // The failure toast appears for any result that is neither a cancel nor a success,
                // whatever its app id. Only an exact id match also closes the mini program.
                if (result.code != OauthController.OAuthSuccessful) {
                    Toast.makeText(ApplicationLoader.applicationContext, LocaleController.getString("oauthFailure", R.string.oauthFailure), Toast.LENGTH_SHORT).show()
                    if (appId == currentAppId) {
                        MiniProgramUtils.closeMiniProgram(currentAppId)
                    }
                }
                // Statistics are sent only for a success whose id matches exactly, so a success
                // sent without an id answers the callback but is not counted.
                if (result.code == OauthController.OAuthSuccessful && currentAppId == appId) {
                    NetworkUtils.statisticInfo(currentAccount, appId)
                }
            } else if (currentAppId == appId) {
                MiniProgramUtils.closeCurrentMiniProgram()
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.takePotatoToFront)
            }
        } else if (id == NotificationCenter.closeOAuthActivityForMiniProgram) {
            // args[0] is cast to String, so a non-string first argument throws here.
            val appid = args[0] as String
            if (appid == currentAppId) {
                noNeedOpenOAuthActivity = true
            }
        }
    }

    override fun process(authParams: String, pluginCallback: PluginCallback?) {
        try {
            this.pluginCallback = pluginCallback
            // The branch runs later on the handler, so the flag is read then and not at call time.
            // The surrounding try covers only posting the block, not the block's own body.
            ApplicationLoader.applicationHandler.post {
                if (noNeedOpenOAuthActivity) {
                    return@post
                }
                // && binds tighter than ||. The relaunch path is taken if the launch activity was
                // destroyed, or if a non-null context shows the app is not running. With a null
                // context and a live launch activity, the OAuth screen is opened directly.
                if (MiniProgramUtils.launchActivityWasDestroy || context != null && !MiniProgramUtils.isPotatoAppRunning(context!!)) {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.callUplaunchActivitySuccessfulForOAuth, authParams)
                } else {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.openOauthActivityForMiniProgram, authParams)
                }
            }
        } catch (e: Exception) {
            FileLog.d("Oauthtoken" + e.message)
        }
    }

}
