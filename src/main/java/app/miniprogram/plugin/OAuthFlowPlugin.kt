/*
 * Drives an OAuth exchange for one mini program as a chain of NotificationCenter events. process
 * reads the appid from the page's JSON and asks OAuthManager for the third-party client. Each
 * branch of didReceivedNotification reacts to one notification by making the next OAuthManager
 * call, and the token branch turns its result into an OauthResult posted on oauthResultReceived,
 * which this same object answers to the page. Every OAuthManager call here passes true, and each
 * handler returns early unless its flag argument is true, so registerObservers is needed before
 * process and unregisterObservers afterwards.
 */
package app.miniprogram.plugin

import android.content.Context
import com.jalvivo.mh.webapp_extensions.fragments.JsonUtils
import com.jalvivo.mh.webapps.Plugin
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.ArgsAppid
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.HintController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OauthResult
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.miniProgram.MiniProgramApi
import org.welnovel.ui.oauth.OAuthManager
import org.welnovel.ui.oauth.model.AuthToken
import org.welnovel.ui.oauth.model.AuthModels as Model

/**
 * appId is the id this instance answers for; results tagged with a different non-empty id never
 * reach its callback.
 */
class OAuthFlowPlugin(private val currentAccount: Int, context: Context?, private var appId: String) : Plugin("requestOAuth"), NotificationCenter.NotificationCenterDelegate {

    var context: Context? = context
    /**
     * Replaced by every process call, so only the most recent caller receives the final result.
     */
    private var callback: Plugin.PluginCallback? = null

    private var cancelled: Boolean = false

    fun registerObservers() {
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.oauthResultReceived)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.thirdPartyClientReceived)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.applyAuthReceived)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.authTokenReceived)
    }

    fun unregisterObservers() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.oauthResultReceived)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.thirdPartyClientReceived)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.applyAuthReceived)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.authTokenReceived)
    }

    override fun process(authParams: String, callback: Plugin.PluginCallback?) {


        try {
            // The callback is stored before posting so it is in place when the final
            // oauthResultReceived arrives; the outer catch covers only storing and posting, since
            // errors inside the block are caught there.
            this.callback = callback

            ApplicationLoader.applicationHandler.post {

                // An empty string ends here without calling fetchThirdPartyClient, so the callback
                // is never answered.
                if (authParams.isEmpty()) return@post
                // authParams must be JSON carrying appid. A parse error is caught and logged
                // inside the posted block.
                try {
                    val clientId = JsonUtils.fromJson(authParams, ArgsAppid::class.java).appid
                    OAuthManager.instance().fetchThirdPartyClient(currentAccount, clientId, true)
                } catch (e: Exception) {
                    FileLog.d("Oauthtoken" + e.message)
                }
            }
        } catch (e: Exception) {
            FileLog.d("Oauthtoken" + e.message)
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        id.let {
            if (it == NotificationCenter.oauthResultReceived) {
                val response: OauthResult = args[0] as OauthResult
                // A missing second argument becomes an empty id, which the match below accepts for
                // any instance.
                val appId: String = if (args.size > 1) {
                    args[1] as String
                } else ""
                val skipAuth = args[2] as Boolean

                // Only results flagged true are handled here; results flagged false are left to
                // OAuthPlugin, which does the opposite.
                if (!skipAuth) return

                // typeToken results are not answered. For example, a token result with code
                // typeNone and id equal to appId reaches the callback, shows no hint and reports
                // phone-app usage, while a typeApply failure with an empty id reaches the callback
                // and shows the oauthFailure hint.
                if (response.code != OAuthManager.typeToken) {
                    if (appId.isEmpty() || this.appId == appId) {
                        callback?.response(response)
                    }
                    if (response.code != OAuthManager.typeNone) {
                        HintController.showHint("oauthFailure", R.string.oauthFailure, ApplicationLoader.applicationContext, 0)
                    }

                    if (response.code == OAuthManager.typeNone && this.appId == appId) {
                        MiniProgramApi.reportPhoneAppUsage(currentAccount, appId)
                    }
                }
            } else if (it == NotificationCenter.thirdPartyClientReceived) {
                val thirdPartyClient = args[0] as Model.ThirdPartyClient
                // The flag is read from index 2; index 1 is not used in this branch.
                val skipClientInfo = args[2] as Boolean

                if (!skipClientInfo) return

                OAuthManager.instance().requestAuthorization(
                        currentAccount,
                        thirdPartyClient,
                        true
                )
            } else if (it == NotificationCenter.applyAuthReceived) {
                val applyAuth = args[0] as Model.ApplyAuth
                val skipApplyAuth = args[1] as Boolean

                if (!skipApplyAuth) return
                // A failed applyAuth is not sent to the callback directly: it is wrapped as a
                // typeApply result and reposted flagged true, so it passes through the
                // oauthResultReceived branch with clientId as the id to match.
                if (!applyAuth.success) {
                    val response = OauthResult()
                    response.code = OAuthManager.typeApply
                    response.message = "SessionId failed"

                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.oauthResultReceived, response, applyAuth.clientId, true)

                } else {
                    // On success the current account's clientUserId is passed along with the
                    // applyAuth data.
                    OAuthManager.instance().applyAuth(currentAccount,
                            applyAuth,
                            UserConfig.getInstance(currentAccount).clientUserId,
                            true
                    )
                }
            } else if (it == NotificationCenter.authTokenReceived) {
                val authToken: AuthToken = args[0] as AuthToken

                val appId = if (args.size > 1) {
                    args[1] as String
                } else ""

                val skipAuth = args[2] as Boolean

                if (!skipAuth) return
                // Both outcomes are reposted on oauthResultReceived flagged true with the same id;
                // on success the token's own code decides what the result branch does, and the
                // whole token travels in data.
                if (authToken.success.not()) {

                    val response = OauthResult()
                    response.code = OAuthManager.typeApply
                    response.message = "Token failed"

                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.oauthResultReceived, response, appId, true)

                } else {
                    val response = OauthResult()
                    response.code = authToken.code
                    response.message = authToken.message
                    response.data = authToken

                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.oauthResultReceived, response, appId, true)
                }
            }
        }
    }
}
