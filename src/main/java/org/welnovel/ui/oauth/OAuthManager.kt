/*
 * Runs the client side of an OAuth-style grant against the endpoints in ApiConfig: it loads a
 * third-party client's info, asks for authorization for that client, trades the resulting session
 * for a token, and can fetch a client icon. Each public request call returns at once. The blocking
 * OkHttp work runs on the shared taskQueue, or on its own thread for the icon, and the outcome is
 * posted on the UI thread as a NotificationCenter event for the given account. The steps chain
 * through their results: the ThirdPartyClient from oauthClientInfoLoaded feeds
 * requestAuthorization, and the ApplyAuth from oauthApplyAuthLoaded feeds applyAuth together with
 * an open id.
 */
package org.welnovel.ui.oauth

import android.graphics.Bitmap
import java.io.InputStream
import okhttp3.Response
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.DispatchThread
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.okhttp.HttpParams
import org.welnovel.messenger.okhttp.HttpHeaders
import org.welnovel.messenger.okhttp.HttpRequestMethod
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.oauth.model.AuthToken
import org.welnovel.ui.oauth.model.AuthModels as Model

/**
 * The constructor is private, so the only instance is the one held by SingletonHolder and reached
 * through instance.
 */
class OAuthManager private constructor() {
    /**
     * Shared by the client-info, authorization and token paths; downloadBitmap does not use it.
     */
    val taskQueue = DispatchThread("oauth")

    /**
     * Same as the three-argument form with tag set to false; the other two-argument overloads
     * below follow the same pattern.
     */
    fun fetchThirdPartyClient(account: Int, clientId: String) {
        fetchThirdPartyClient(account, clientId, false)
    }

    /**
     * Network work is handed to taskQueue because execute() below blocks; tag is not read here and
     * is passed unchanged to the oauthClientInfoLoaded notification.
     */
    fun fetchThirdPartyClient(account: Int, clientId: String, tag: Boolean) = taskQueue.postNow {
        loadThirdPartyClient(clientId, account, tag)
    }

    fun requestAuthorization(account: Int, thirdPartyClient: Model.ThirdPartyClient?) {
        requestAuthorization(account, thirdPartyClient, false)
    }

    /**
     * tag is echoed back in oauthApplyAuthLoaded so the listener can tell which call produced
     * it.
     */
    fun requestAuthorization(
        account: Int,
        thirdPartyClient: Model.ThirdPartyClient?,
        tag: Boolean
    ) = taskQueue.postNow {
        doRequestAuthorization(thirdPartyClient, account, tag)
    }

    /**
     * Starts a fresh Thread for each call instead of using taskQueue, so icon downloads do not
     * wait behind queued OAuth requests; url may be null and is passed to the builder as is.
     */
    fun downloadBitmap(account: Int, url: String?) {
        Thread {
            var bitmap: Bitmap? = null
            try {
                val builder = HttpRequestBuilder()
                builder.setRequestMethod(HttpRequestMethod.GET)
                builder.setRequestUrl(url)
                var inputStream: InputStream? = null
                // execute() blocks this background thread until the response headers arrive or the
                // call throws, and a throw lands in the outer catch.
                val response = OkHttpUtils.getInstance().okHttpClient
                    .newCall(OkHttpUtils.get(builder).build()).execute()
                if (response.isSuccessful) {
                    try {
                        inputStream = response.body()!!.byteStream()
                        // Reads one block and then always throws, so the stream is closed and no bitmap is delivered
                        inputStream.read(ByteArray(1024))
                            .apply {
                                if (this == -1) throw NullPointerException()
                                throw NullPointerException()
                            }
                    } catch (e: Exception) {
                    } finally {
                        inputStream?.close()
                    }
                } else {
                    // An unsuccessful response is closed here so its connection is released,
                    // because its body is never read.
                    response.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Runs from finally, so oauthClientIconLoaded is posted on the UI thread whether or
                // not the request succeeded.
                AndroidUtilities.runOnUIThread { notifyBitmap(account, bitmap) }
            }
        }.start()
    }

    fun applyAuth(account: Int, applyAuth: Model.ApplyAuth, openId: Int) {
        applyAuth(account, applyAuth, openId, false)
    }

    /**
     * tag is returned with oauthTokenLoaded, next to the client id of applyAuth.
     */
    fun applyAuth(account: Int, applyAuth: Model.ApplyAuth, openId: Int, tag: Boolean) =
        taskQueue.postNow {
            requestAuthToken(applyAuth, openId, account, tag)
        }


    /**
     * Holds the result-type codes, the blocking workers that taskQueue runs, and the helpers that
     * post each result to NotificationCenter.
     */
    companion object {
        private val TYPE_NONE = 0
        private val TYPE_BITMAP = 101
        private val TYPE_TOKEN = 701
        private val TYPE_CLIENT = 702
        private val TYPE_APPLY = 703

        /**
         * Built once, on first access, because SingletonHolder is an object that is initialized
         * lazily.
         */
        val instance: OAuthManager
            get() = SingletonHolder.manager

        /** The manager under the call form the mini-program plugins use. */
        fun instance(): OAuthManager = SingletonHolder.manager

        /** The result codes under the names the mini-program plugins read them by. */
        @get:JvmName("typeNoneCode")
        val typeNone: Int get() = TYPE_NONE

        /**
         * Without the JvmName, the JVM getter for this property would be named getTypeToken and
         * clash with the function of that name below; the same holds for typeNone and typeApply.
         */
        @get:JvmName("typeTokenCode")
        val typeToken: Int get() = TYPE_TOKEN

        @get:JvmName("typeApplyCode")
        val typeApply: Int get() = TYPE_APPLY

        fun getTypeNone(): Int {
            return TYPE_NONE
        }

        fun getTypeBitmap(): Int {
            return TYPE_BITMAP
        }

        fun getTypeToken(): Int {
            return TYPE_TOKEN
        }

        fun getTypeClient(): Int {
            return TYPE_CLIENT
        }

        fun getTypeApply(): Int {
            return TYPE_APPLY
        }

        /**
         * Runs on taskQueue and posts a request to the inner authorize URL with the client's id
         * and redirect uri.
         */
        private fun doRequestAuthorization(
            thirdPartyClient: Model.ThirdPartyClient?,
            account: Int,
            tag: Boolean
        )  {
            // string stays empty when the call throws, fails or its body can't be read. The
            // finally block still parses it and notifies, so each request gets exactly one
            // oauthApplyAuthLoaded.
            var applyAuth = Model.ApplyAuth()
            var string = ""
            try {
                val builder = HttpRequestBuilder()
                builder.setRequestMethod(HttpRequestMethod.POST)
                builder.setRequestUrl(ApiConfig.getInstance().getInnerAuthorizeUrl())

                val p = HttpParams()
                p.put("response_type", "token")
                // thirdPartyClient is nullable but is dereferenced with !!, so a null client
                // throws here, lands in the outer catch, and still reaches the finally block with
                // string left empty.
                p.put("client_id", thirdPartyClient!!.clientId)
                p.put("redirect_uri", thirdPartyClient.redirectUri)
                p.put("state", "1")

                builder.setRequestParams(p)

                var response: Response? = null
                // This inner try means a failed call leaves response null; the else branch then
                // has nothing to close, and the flow still reaches finally.
                try {
                    response = OkHttpUtils.getInstance().okHttpClient
                        .newCall(OkHttpUtils.post(builder).build())
                        .execute()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (response != null && response.isSuccessful) {
                    try {
                        // string() reads the whole body and closes it, so only the unsuccessful
                        // path needs an explicit close.
                        val result = response.body()!!.string()
                        string = result
                    } catch (e: Exception) {

                    }

                } else {
                    response?.close()
                }

            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The cast assumes parse returns an ApplyAuth; whatever it builds from string is
                // what the listener receives.
                applyAuth = applyAuth.parse(string) as Model.ApplyAuth
                AndroidUtilities.runOnUIThread { notifyAuthorization(account, applyAuth, tag) }
            }
        }

        /**
         * Runs on taskQueue after an ApplyAuth has been loaded and sends its sessionId with the
         * open id to the inner token URL. It uses the same empty-string-then-finally pattern as
         * doRequestAuthorization, so each call posts exactly one oauthTokenLoaded.
         */
        private fun requestAuthToken(
            applyAuth: Model.ApplyAuth,
            openId: Int,
            account: Int,
            tag: Boolean
        ) {
            var authToken = AuthToken()
            var string = ""
            try {
                val builder = HttpRequestBuilder()
                builder.setRequestMethod(HttpRequestMethod.POST)
                builder.setRequestUrl(ApiConfig.getInstance().getInnerTokenUrl())
                val p = HttpParams()
                // If applyAuth came from a failed authorization, sessionId is whatever parse left
                // there, and it is sent unchanged.
                p.put("session_id", applyAuth.sessionId)
                p.put("open_id", openId)
                builder.setRequestParams(p)
                var response: Response? = null
                try {
                    response = OkHttpUtils.getInstance().okHttpClient
                        .newCall(OkHttpUtils.post(builder).build())
                        .execute()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (response != null && response.isSuccessful) {
                    try {
                        val result = response.body()!!.string()
                        string = result
                    } catch (e: Exception) {

                    }

                } else {
                    response?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The token model uses parseJson where the other models use parse, and its result
                // is cast to AuthToken.
                authToken = authToken.parseJson(string) as AuthToken
                // applyAuth goes with the token because the listener needs its clientId.
                AndroidUtilities.runOnUIThread { notifyAuthToken(account, authToken, applyAuth, tag) }
            }
        }

        /**
         * Runs on taskQueue and fetches the client description localized to the app's current
         * language, then posts oauthClientInfoLoaded once, even on failure.
         */
        private fun loadThirdPartyClient(clientId: String, account: Int, tag: Boolean) {
            var client = Model.ThirdPartyClient()
            val currentLang = LocaleController.getInstance().currentLocaleInfo
            // When no locale info is set, lang is empty and the query ends in lang= with no value.
            val lang = if (currentLang != null) currentLang.shortName else ""

            var r = ""
            try {
                val builder = HttpRequestBuilder()
                builder.setRequestMethod(HttpRequestMethod.GET)
                // The client id is appended directly to the base path. For example, with clientId
                // abc and lang en, the request goes to the client-info URL followed by
                // abc?lang=en.
                builder.setRequestUrl("${ApiConfig.getInstance().getClientInfoUrl()}$clientId?lang=$lang")
                // No header values are put in; an empty HttpHeaders is attached.
                var params = HttpHeaders()
                builder.setHttpHeaders(params)
                var response: Response? = null
                try {
                    response = OkHttpUtils.getInstance().okHttpClient
                        .newCall(OkHttpUtils.get(builder).build())
                        .execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (response != null && response.isSuccessful) {
                    try {
                        r = response.body()!!.string()
                    } catch (e: Exception) {

                    }

                } else {
                    response?.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {

                client = client.parse(r) as Model.ThirdPartyClient
                // clientId is posted next to the parsed client, so a listener can match the result
                // to its request even when r stayed empty.
                AndroidUtilities.runOnUIThread { notifyThirdPartyClient(account, client, clientId, tag) }
            }
        }

        /**
         * result may be null, and listeners of oauthClientIconLoaded receive it as the first
         * argument.
         */
        private fun notifyBitmap(account: Int, result: Bitmap?) {
            NotificationCenter.getInstance(account)
                .postNotificationName(NotificationCenter.oauthClientIconLoaded, result)
        }

        private fun notifyThirdPartyClient(
            account: Int,
            client: Model.ThirdPartyClient,
            clientId: String,
            tag: Boolean
        ) {
            // Arguments arrive in the order client, clientId, tag, and listeners read them by
            // position.
            NotificationCenter.getInstance(account)
                .postNotificationName(NotificationCenter.oauthClientInfoLoaded, client, clientId, tag)
        }

        private fun notifyAuthorization(
            account: Int,
            result: Model.ApplyAuth?,
            tag: Boolean
        ) {
            NotificationCenter.getInstance(account)
                .postNotificationName(NotificationCenter.oauthApplyAuthLoaded, result, tag)
        }

        /**
         * Posts only applyAuth.clientId rather than the whole ApplyAuth, next to the token and
         * tag.
         */
        private fun notifyAuthToken(
            account: Int,
            token: AuthToken,
            applyAuth: Model.ApplyAuth,
            tag: Boolean
        ) {
            NotificationCenter.getInstance(account)
                .postNotificationName(NotificationCenter.oauthTokenLoaded, token, applyAuth.clientId, tag)
        }
    }

    /**
     * A nested object, so the manager is created on first use of instance rather than when
     * OAuthManager is loaded.
     */
    private object SingletonHolder {
        val manager = OAuthManager()
    }
}
