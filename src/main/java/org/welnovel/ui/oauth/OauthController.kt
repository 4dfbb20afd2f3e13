/*
 * Fetches third-party client info, applies for an authorization session and exchanges it for a
 * token over HTTP, and also downloads a client icon, reporting each outcome through
 * NotificationCenter on the UI thread. The three JSON calls run as blocking OkHttp requests posted
 * to the shared httpQueue, while the icon download starts its own thread. Each JSON method leaves
 * the body text empty when the call throws, returns a non-success status or the body can't be
 * read, yet still parses that text and posts its notification from a finally block. The parameter
 * types chain the steps: loadAuth takes the Model.ThirdPartyClient type posted for client info,
 * and loadToken takes the Model.ApplyAuth posted for the session.
 */
package org.welnovel.ui.oauth

import android.graphics.Bitmap
import android.graphics.BitmapFactory

import java.io.ByteArrayOutputStream
import java.io.InputStream

import okhttp3.Response

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.DispatchQueue
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.okhttp.HttpHeaders
import org.welnovel.messenger.okhttp.HttpParams
import org.welnovel.messenger.okhttp.HttpRequestMethod
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.oauth.model.AuthToken
import org.welnovel.ui.oauth.model.Model

/**
 * Private constructor; the one shared instance comes from getInstance.
 */
class OauthController private constructor() {

    /**
     * Shared by loadClientInfo, loadAuth and loadToken; loadClientIcon does not use it.
     */
    val httpQueue = DispatchQueue("oauth")

    fun loadClientInfo(currentAccount: Int, clientId: String) {
        httpQueue.postRunnable {
            val thirdPartyClient = Model.ThirdPartyClient()
            // Falls back to an empty language when no locale info is set, so client id "abc" with
            // short name "en" requests clientInfoUrl + "abc?lang=en", and with no locale the URL
            // ends in "?lang=".
            var localeShortName: String = if (LocaleController.getInstance().currentLocaleInfo != null) LocaleController.getInstance().currentLocaleInfo.shortName else ""
            var result: String = ""
            try {
                val use: Response?
                try {
                    val builder = HttpRequestBuilder()
                    builder.setRequestMethod(HttpRequestMethod.GET)
                    builder.setRequestUrl(ApiConfig.getInstance().clientInfoUrl + clientId + "?lang=" + localeShortName)
                    builder.setHttpHeaders(HttpHeaders())
                    // execute() blocks this queue's thread until the response arrives; if it
                    // throws, the return below still runs the outer finally block.
                    use = OkHttpUtils.getInstance().okHttpClient.newCall(OkHttpUtils.get(builder).build()).execute()
                }catch (e: Exception){
                    e.printStackTrace()
                    return@postRunnable
                }
                // A non-success status skips reading, leaving result empty for the parse below.
                if (use.isSuccessful) {
                    try {
                        val success = use.body()!!.string()
                        result = success
                    } catch (e: Exception) {
                    }
                }
                // Closes the response once its body has been read or skipped.
                use.close()
            } finally {
                // 请求失败时也会以空内容解析并通知结果
                val result1 = thirdPartyClient.parseJson(result) as Model.ThirdPartyClient
                // Posts the parsed client together with the clientId that was requested.
                AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.oauthClientInfoResult, result1, clientId) }
            }
        }

    }


    fun loadAuth(currentAccount: Int, thirdPartyClient: Model.ThirdPartyClient?) {
        httpQueue.postRunnable {
            val applyAuth = Model.ApplyAuth()
            var result: String = ""
            try {
                val use: Response?
                try {
                    val builder = HttpRequestBuilder()
                    builder.setRequestMethod(HttpRequestMethod.POST)
                    builder.setRequestUrl(ApiConfig.getInstance().innerAuthorizeUrl)
                    val params = HttpParams()
                    params.put("response_type", "token")
                    // A null client throws here; that exception is caught below and still ends in
                    // an oauthSessionIdResult notification built from empty text.
                    params.put("client_id", thirdPartyClient!!.clientId)
                    params.put("redirect_uri", thirdPartyClient.redirectUuri)
                    params.put("state", "1")
                    builder.setRequestParams(params)
                    use = OkHttpUtils.getInstance().okHttpClient.newCall(OkHttpUtils.post(builder).build()).execute()
                } catch (e: Exception) {
                    e.printStackTrace()
                    return@postRunnable
                }

                if (use.isSuccessful) {
                    try {
                        val success = use.body()!!.string()
                        result = success
                    } catch (e: Exception) {
                    }
                }
                use.close()
            } finally {
                // Parses the body, or empty text after any failure, and posts it as
                // oauthSessionIdResult.
                val result1 = applyAuth.parseJson(result) as Model.ApplyAuth
                AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.oauthSessionIdResult, result1) }
            }
        }
    }

    fun loadToken(currentAccount: Int, applyAuth: Model.ApplyAuth, userId: Int) {
        httpQueue.postRunnable {
            val authToken = AuthToken()
            var result: String = ""
            try {
                val use: Response?

                try {
                    val builder = HttpRequestBuilder()
                    builder.setRequestMethod(HttpRequestMethod.POST)
                    builder.setRequestUrl(ApiConfig.getInstance().innerTokenUrl)
                    val params = HttpParams()
                    // The session id comes from the ApplyAuth passed in, and the user id is sent
                    // as open_id.
                    params.put("session_id", applyAuth.id)
                    params.put("open_id", userId)
                    builder.setRequestParams(params)
                    use = OkHttpUtils.getInstance().okHttpClient.newCall(OkHttpUtils.post(builder).build()).execute()
                }catch (e: Exception){
                    e.printStackTrace()
                    return@postRunnable
                }
                if (use.isSuccessful) {
                    try {
                        val success = use.body()!!.string()
                        result = success
                    } catch (e: Exception) {
                    }
                }
                use.close()
            } finally {
                val result1 = authToken.parseJson(result) as AuthToken
                // The notification carries the token plus the clientId of the ApplyAuth that was
                // used.
                AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.oauthTokenResult, result1, applyAuth.clientId) }
            }
        }
    }

    fun loadClientIcon(currentAccount: Int, url: String) {
        // Runs on a fresh thread instead of httpQueue.
        Thread(Runnable {
            var bitmap: Bitmap? = null
            try {
                val builder = HttpRequestBuilder()
                builder.setRequestMethod(HttpRequestMethod.GET)
                builder.setRequestUrl(url)
                val use = OkHttpUtils.getInstance().okHttpClient.newCall(OkHttpUtils.get(builder).build()).execute()
                if (use.isSuccessful) {
                    var inputStream: InputStream? = null
                    var byte: ByteArrayOutputStream? = null
                    try {
                        inputStream = use.body()!!.byteStream()
                        byte = ByteArrayOutputStream()
                        // Copies the body into memory in 1024-byte chunks; read returns -1 at end
                        // of stream, and only then are the collected bytes decoded.
                        val buffer = ByteArray(1024)
                        while (true) {
                            val l = inputStream!!.read(buffer)
                            if (l == -1) {
                                // decodeByteArray returns null for data it can't decode, and read
                                // errors are swallowed, so bitmap may stay null.
                                bitmap = BitmapFactory.decodeByteArray(byte!!.toByteArray(), 0, byte!!.size())
                                break
                            }
                            byte!!.write(buffer, 0, l)
                            byte!!.flush()
                        }
                    } catch (e: Exception) {
                    } finally {
                        // Closing the body stream releases the response on the success path; the
                        // else branch closes it directly.
                        inputStream?.close()
                        byte?.close()
                    }
                } else {
                    use.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // Always posts thirdClientIconLoaded, with a null bitmap after any failure or
                // non-success status.
                AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.thirdClientIconLoaded, bitmap) }
            }

        }).start()
    }

    /**
     * Kotlin initializes this object on first access, so the controller is created once, the first
     * time getInstance is called.
     */
    private object SingletonHolder {
        val holder = OauthController()
    }

    companion object {

        fun getInstance(): OauthController {
            return SingletonHolder.holder
        }

        val SOAuthCancle = 701
        val SOAuthClientInfoFailed = 702
        val SOAuthSessionidFailed = 703
        val sClientLoginRequestCode = 101

        val OAuthSuccessful = 0

    }

}
