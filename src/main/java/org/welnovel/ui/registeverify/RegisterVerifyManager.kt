/*
 * Runs the captcha and verification-code steps of sign-up and sign-in for an account: it checks
 * captcha answers, downloads captcha images, and asks the server to send a code to a phone number
 * or email address. Server requests go through ConnectionsManager. Code-send replies are moved to
 * the UI thread and broadcast as NotificationCenter.sendCodeResult, carrying either the response
 * or the RpcError. Image downloads run on a private background queue and report to an
 * ImageLoadCallback on the UI thread. One shared instance is reached through getInstance.
 */
package org.welnovel.ui.registeverify

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import org.welnovel.proguard.IKeepMembers
import org.welnovel.logstatistic.LogStatisticManager
import org.welnovel.logstatistic.SignUpErrorInfo
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.DispatchThread
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.okhttp.HttpRequestMethod
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects

class RegisterVerifyManager {

    /**
     * Background thread for image downloads, keeping the blocking HTTP call in downloadImage off
     * the caller's thread.
     */
    private val imageQueue = DispatchThread("loadVerifyImage")

    companion object {
        fun getInstance(): RegisterVerifyManager {
            return SingletonHolder.holderInstance
        }

        // The holder object is created on the first getInstance call, and JVM class initialization
        // makes that creation happen only once.
        private object SingletonHolder {
            val holderInstance = RegisterVerifyManager()
        }
    }

    private fun notifyCallback(callback: (TLObject?, TLRPC.RpcError?) -> Unit, result: TLObject?, err: TLRPC.RpcError?) {
        callback.invoke(result, err)
    }

    /**
     * Unlike the code-send methods, this passes the reply to callback as ConnectionsManager
     * delivers it, without moving it to the UI thread.
     */
    fun checkCaptcha(currentAccount: Int, token: String, captchaType: Int, answer: String,
                     callback: (TLObject?, TLRPC.RpcError?) -> Unit) {
        val req = TlObjects.CaptchaCheckRequest()
        req.captcha_token = token
        req.check_type = captchaType
        req.captcha_answer = TLRPC.TL_dataJSON()
        req.captcha_answer.data = answer
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, { response, error ->
            notifyCallback(callback, response, error)
        }, 8)
    }

    /**
     * Runs on imageQueue and blocks on execute(). Every outcome goes to the UI thread: bytes go to
     * deliverBitmap, and any exception, such as a network error, goes to deliverFailure.
     */
    private fun downloadImage(url: String?, downLoadDelegate: ImageLoadCallback) {
        try {
            val requestBuilder = HttpRequestBuilder()
            requestBuilder.setRequestMethod(HttpRequestMethod.GET)
            requestBuilder.setRequestUrl(url)

            val httpRequest = OkHttpUtils.get(requestBuilder).build()
            val response = OkHttpUtils
                    .getInstance()
                    .okHttpClient
                    .newCall(httpRequest)
                    .execute()
            val body = response.body()
            // A missing body leaves responseData null, which deliverBitmap reports as a failure.
            val responseData = body?.bytes()
            AndroidUtilities.runOnUIThread {
                deliverBitmap(responseData, downLoadDelegate)
            }
        } catch (e: Exception) {
            AndroidUtilities.runOnUIThread {
                deliverFailure(downLoadDelegate)
            }
        }
    }

    /**
     * Reports failure both when no bytes arrived and when BitmapFactory cannot decode them (for
     * example an HTML error page), so onSuccess only ever receives a non-null Bitmap.
     */
    private fun deliverBitmap(responseData: ByteArray?, downLoadDelegate: ImageLoadCallback) {
        if (responseData != null) {
            val bitmap = BitmapFactory.decodeByteArray(responseData, 0, responseData.size)
            if (bitmap != null) {
                downLoadDelegate.onSuccess(bitmap)
            } else {
                downLoadDelegate.onFailure()
            }
        } else {
            downLoadDelegate.onFailure()
        }
    }

    private fun deliverFailure(downLoadDelegate: ImageLoadCallback) {
        downLoadDelegate.onFailure()
    }

    fun loadVerifyImage(url: String?, downLoadDelegate: ImageLoadCallback) {
        imageQueue.postNow {
            downloadImage(url, downLoadDelegate)
        }
    }

    fun sendPhoneCode(currentAccount: Int, phone: String) {
        sendPhoneCodeWithCaptcha(currentAccount, phone, null, null)
    }

    /**
     * Always requests in sign-up mode (isSignIn false); the reply handler may switch the request
     * to sign-in.
     */
    fun sendEmailCode(currentAccount: Int, email: String, captchaToken: String?, captchaData: String?) {
        sendEmailCodeWithCaptcha(currentAccount, email, captchaToken, captchaData, false)
    }

    /**
     * Captcha fields are attached only when captchaToken is non-empty. With a null or empty token
     * the request goes without them, and captchaData is ignored.
     */
    fun sendEmailCodeWithCaptcha(currentAccount: Int, email: String, captchaToken: String?, captchaData: String?, isSignIn: Boolean) {
        ConnectionsManager.getInstance(currentAccount).cleanup()
        val req = TlObjects.SendEmailCodeRequest()
        req.email = email
        req.api_hash = BuildVars.APP_HASH
        req.api_id = BuildVars.APP_ID
        req.for_sign_in = isSignIn
        if (!TextUtils.isEmpty(captchaToken)) {
            req.captcha_token = captchaToken
            req.captcha_answer = TLRPC.TL_dataJSON().apply {
                this.data = captchaData
            }
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, { response, error ->
            onEmailCodeResult(isSignIn, currentAccount, email, captchaToken, captchaData, response, error)
        }, 11)
    }

    fun sendPhoneCodeWithCaptcha(currentAccount: Int, phone: String, captchaToken: String?, captchaData: String?) {
        ConnectionsManager.getInstance(currentAccount).cleanup()
        val req = TlObjects.SendCodeRequest2()
        req.api_hash = BuildVars.APP_HASH
        req.api_id = BuildVars.APP_ID
        req.phone_number = phone
        req.allow_flashcall = false
        if (!TextUtils.isEmpty(captchaToken)) {
            req.captcha_token = captchaToken
            req.captcha_answer = TLRPC.TL_dataJSON().apply {
                this.data = captchaData
            }
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, { response, error ->
            onPhoneCodeResult(currentAccount, response, error)
        }, 11)
    }

    private fun onEmailCodeResult(
        isSignIn: Boolean, currentAccount: Int, email: String, captchaToken: String?,
        captchaData: String?, resp: TLObject?, error: TLRPC.RpcError?
    ) {
        AndroidUtilities.runOnUIThread {
            handleEmailCodeResult(resp, isSignIn, currentAccount, email, captchaToken, captchaData, error)
        }
    }

    private fun handleEmailCodeResult(
            resp: TLObject?,
            isSignIn: Boolean,
            currentAccount: Int,
            email: String,
            captchaToken: String?,
            captchaData: String?,
            error: TLRPC.RpcError?
    ) {
        // An Authorization reply posts nothing to NotificationCenter; it only leads to a resend
        // when the mode does not match.
        if (resp is TLRPC.Authorization) {
            val authorization = resp as TLRPC.Authorization
            // Registration state differs from the requested mode: resend in the matching mode
            if (authorization.phone_registered != isSignIn) {
                // For example, with isSignIn false and phone_registered true, the request is
                // resent with isSignIn true; if that reply also reports true, it matches and the
                // chain stops.
                sendEmailCodeWithCaptcha(currentAccount, email, captchaToken, captchaData, authorization.phone_registered)
            }
        } else {
            if (error == null) {
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.sendCodeResult, resp)
            } else {
                // Only sign-up failures are logged, tagged with the request constructor and the
                // server error text, and timestamped with the connection's current time.
                if (!isSignIn) {
                    LogStatisticManager.addLog(SignUpErrorInfo(
                            ConnectionsManager.getInstance(currentAccount).getCurrentTime().toLong(),
                            "${TlObjects.SendEmailCodeRequest.constructor} ${error.text}"
                    ))
                }
                // Success and failure share one notification name, so observers tell them apart by
                // whether the argument is an RpcError.
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.sendCodeResult, error)
            }
        }
    }

    private fun onPhoneCodeResult(currentAccount: Int, resp: TLObject?, error: TLRPC.RpcError?) {
        AndroidUtilities.runOnUIThread {
            handlePhoneCodeResult(error, currentAccount, resp)
        }
    }

    /**
     * Unlike the email path, there is no Authorization check and no error logging; every reply is
     * posted as it arrives.
     */
    private fun handlePhoneCodeResult(
            error: TLRPC.RpcError?,
            currentAccount: Int,
            resp: TLObject?
    ) {
        if (error == null) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.sendCodeResult, resp)
        } else {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.sendCodeResult, error)
        }
    }

    /**
     * Called on the UI thread by the download path behind loadVerifyImage, with one of its two
     * methods per load.
     */
    interface ImageLoadCallback {
        fun onSuccess(bitmap: Bitmap)
        fun onFailure()
    }

    interface CaptchaListener {
        fun onSendCodeRequested(sendcode: TlObjects.SentCodeCaptcha)
        fun onCaptchaInfo(captchaInfo: TlObjects.CaptchaInfo)
        fun onCaptchaAnswered(answer: String, token: String)
        fun onCaptchaFailed(error: TLRPC.RpcError?)
        fun onCodeSent(sentCode: TLRPC.Authorization, account: String, token: String, answer: String)
        fun onCaptchaCancelled()
        fun onCaptchaDismissed()
        fun onAuthorizationChecked(authorization: TLRPC.AuthResult)
        fun onAuthorizationReceived(authorizaiton: TLRPC.AuthResult)
    }

    /**
     * Gives every CaptchaListener method an empty body, so subclasses override only the events
     * they handle.
     */
    open class CaptchaListenerAdapter : CaptchaListener {
        override fun onSendCodeRequested(sendcode: TlObjects.SentCodeCaptcha) {

        }

        override fun onCaptchaInfo(captchaInfo: TlObjects.CaptchaInfo) {

        }

        override fun onCaptchaAnswered(answer: String, token: String) {

        }

        override fun onCaptchaFailed(error: TLRPC.RpcError?) {

        }

        override fun onCodeSent(sentCode: TLRPC.Authorization, account: String, token: String, answer: String) {

        }

        override fun onCaptchaCancelled() {

        }

        override fun onCaptchaDismissed() {

        }

        override fun onAuthorizationChecked(authorization: TLRPC.AuthResult) {

        }

        override fun onAuthorizationReceived(authorizaiton: TLRPC.AuthResult) {

        }

    }

    data class UpSliderData(val x: Float) : IKeepMembers

}
