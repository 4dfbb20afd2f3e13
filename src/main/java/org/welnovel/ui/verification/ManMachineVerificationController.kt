/*
 * Runs the slider-captcha step of phone login. Captcha images are downloaded and decoded on a
 * background queue. The auth code request carries the phone number, flash-call flags and, once the
 * user has a captcha token, the slider position as JSON. Results always come back on the UI
 * thread: images through DownLoadDelegate, and the request outcome as a loginVerifyResult
 * notification for the given account. Callers reach a shared instance through getInstance.
 */
package org.welnovel.ui.verification

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.Gson
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.DispatchQueue
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.okhttp.HttpRequestMethod
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder
import org.welnovel.proguard.IKeepMembers
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC

class ManMachineVerificationController {

    /**
     * getBitmapFromUrl calls exactly one of these once per download, always on the UI thread.
     */
    interface DownLoadDelegate {
        fun onError()
        fun onSuccess(bitmap: Bitmap)
    }

    /**
     * Downloads run here so the blocking execute() call stays off the caller's thread.
     */
    private val loadQueue: DispatchQueue = DispatchQueue("loadVerifyImage")

    /**
     * Every way a download can fail ends in onError: a null body, bytes BitmapFactory cannot
     * decode, or any exception such as a bad URL or network failure.
     */
    fun getBitmapFromUrl(url: String?, downLoadDelegate: DownLoadDelegate) {
        loadQueue.postRunnable {
            try {
                val httpRequestBuilder = HttpRequestBuilder()
                httpRequestBuilder.setRequestMethod(HttpRequestMethod.GET)
                httpRequestBuilder.setRequestUrl(url)
                val request = OkHttpUtils.get(httpRequestBuilder).build()
                val response = OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute()
                // The body is read fully on the queue thread. Only decoding and the callback move
                // to the UI thread.
                val bytes: ByteArray? = response.body()?.bytes()
                AndroidUtilities.runOnUIThread {
                    bytes?.let {
                        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        if (bitmap != null) {
                            downLoadDelegate.onSuccess(bitmap)
                        } else {
                            downLoadDelegate.onError()
                        }
                    } ?: downLoadDelegate.onError()
                }
            } catch (e: Exception) {
                AndroidUtilities.runOnUIThread {
                    downLoadDelegate.onError()
                }
            }
        }
    }


    /**
     * Sends the same request with a null token, so no captcha_answer is attached and x is ignored.
     */
    fun refreshVerifyCode(currentAccount: Int, activity: Activity, phone: String) {
        sendVerifyReq(currentAccount, activity, phone, null, 0f)
    }

    fun sendVerifyReq(currentAccount: Int, activity: Activity, phone: String, token: String?, x: Float) {
        val telephonyManager = ApplicationLoader.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Calls count as possible only with a SIM present and a phone radio.
        val allowCall = telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT && telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
        // Flash calls are only offered below API 23
        val allowFlashCall = !(Build.VERSION.SDK_INT >= 23 && allowCall)
        val connectionsManager = ConnectionsManager.getInstance(currentAccount)
        connectionsManager.cleanup()

        val req = PTRPC2.PT_auth_sendCode_Captcha()
        req.api_hash = BuildVars.APP_HASH
        req.api_id = BuildVars.APP_ID
        req.phone_number = phone
        req.allow_flashcall = allowCall && allowFlashCall
        if (req.allow_flashcall) {
            try {
                // Reading line1Number can throw, for example without phone-state permission. The
                // catch then turns flash calls off instead of failing the request.
                val number = telephonyManager.line1Number
                if (!TextUtils.isEmpty(number)) {
                    // A match in either direction counts, e.g. phone "15551234567" and SIM
                    // "5551234567" gives current_number true.
                    req.current_number = phone.contains(number) || number.contains(phone)
                    if (!req.current_number) {
                        req.allow_flashcall = false
                    }
                } else {
                    // An empty SIM number keeps allow_flashcall on but marks current_number false.
                    req.current_number = false
                }
            } catch (e: Exception) {
                req.allow_flashcall = false
                FileLog.e(e)
            }
        }
        if (!TextUtils.isEmpty(token)) {
            req.captcha_token = token
            val upSliderData = UpSliderData(x)
            val captchaAnswer = TLRPC.TL_dataJSON()
            captchaAnswer.data = Gson().toJson(upSliderData)
            req.captcha_answer = captchaAnswer
        }
        // Response and error go out under the same notification name, so observers must tell them
        // apart by the object's type.
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, { response, error ->
            AndroidUtilities.runOnUIThread {
                if (error == null) {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.loginVerifyResult, response)
                } else {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.loginVerifyResult, error)
                }
            }
        }, 11)
    }

    /**
     * Gson writes the field name as the key, e.g. UpSliderData(12.5f) becomes {"x":12.5} in
     * captcha_answer.
     */
    data class UpSliderData(val x: Float) : IKeepMembers

    companion object {
        fun getInstance() = SingletonHolder.holder
    }

    /**
     * The holder is created on the first getInstance call. Kotlin object initialization makes that
     * creation thread-safe.
     */
    private object SingletonHolder {
        val holder = ManMachineVerificationController()
    }
}
