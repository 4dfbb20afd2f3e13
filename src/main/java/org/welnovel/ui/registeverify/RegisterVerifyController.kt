/*
 * Loads captcha images and sends phone or email verification-code requests that can carry a
 * slider-captcha answer. Image downloads run on a dedicated DispatchQueue and report back through
 * DownLoadDelegate on the UI thread. Code requests are built as PTRPC2 objects and sent through
 * the account's ConnectionsManager. Their outcome is broadcast on the UI thread as
 * NotificationCenter.loginVerifyResult, carrying either the response or the error object. Callers
 * must therefore observe that notification and check the object's type, since the send methods
 * return nothing.
 */
package org.welnovel.ui.registeverify

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.Gson
import okhttp3.Request
import okhttp3.ResponseBody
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
import org.welnovel.tgnet.TLRPC

class RegisterVerifyController {

    private val loadQueue: DispatchQueue = DispatchQueue("loadVerifyImage")

    companion object {
        fun getInstance(): RegisterVerifyController = SingletonHolder.holder
    }

    /**
     * Kotlin initializes this object on first access, so the single instance is created lazily and
     * thread-safely when getInstance() is first called.
     */
    private object SingletonHolder {
        val holder = RegisterVerifyController()
    }

    /**
     * Performs a blocking GET on loadQueue, so downloads run one after another, then decodes the
     * body into a Bitmap on the UI thread; a missing body, bytes that do not decode, or an
     * exception while fetching each lead to onError on the UI thread.
     */
    fun getBitmapFromUrl(url: String?, downLoadDelegate: DownLoadDelegate) {
        loadQueue.postRunnable {
            try {
                val builder = HttpRequestBuilder()
                builder.setRequestMethod(HttpRequestMethod.GET)
                builder.setRequestUrl(url)
                val request: Request = OkHttpUtils.get(builder).build()
                val call = OkHttpUtils.getInstance().getOkHttpClient().newCall(request)
                val response = call.execute()
                val body: ResponseBody? = response.body()
                val bytes: ByteArray? = body?.bytes()
                AndroidUtilities.runOnUIThread {
                    if (bytes != null) {
                        val bitmap: Bitmap? = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                        if (bitmap != null) {
                            downLoadDelegate.onSuccess(bitmap)
                        } else {
                            downLoadDelegate.onError()
                        }
                    } else {
                        downLoadDelegate.onError()
                    }
                }
            } catch (e: Exception) {
                AndroidUtilities.runOnUIThread {
                    downLoadDelegate.onError()
                }
            }
        }
    }

    interface DownLoadDelegate {
        fun onSuccess(bitmap: Bitmap)
        fun onError()
    }

    /**
     * Re-requests a code without a captcha token; the x value is irrelevant here because the
     * captcha fields are filled only when the token is non-empty.
     */
    fun refreshVerifyCode(
        currentAccount: Int,
        activity: Activity,
        phone: String
    ) {
        sendVerifyReq(currentAccount, activity, phone, null, 0f)
    }

    fun sendVerifyReq(
        currentAccount: Int,
        activity: Activity,
        phone: String,
        token: String?,
        x: Float
    ) {
        val telephonyManager =
            ApplicationLoader.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Worked case: allowCall is true only below API 23 or when there is no SIM, so
        // allow_flashcall can be true only on API 22 or lower with a usable SIM; on API 28 with a
        // SIM it is false.
        val simcardAvailable =
            telephonyManager.simState != TelephonyManager.SIM_STATE_ABSENT && telephonyManager.phoneType != TelephonyManager.PHONE_TYPE_NONE
        val allowCall = Build.VERSION.SDK_INT < 23 || !simcardAvailable
        ConnectionsManager.getInstance(currentAccount).cleanup()

        val req = PTRPC2.PT_auth_sendCode_Captcha().apply {
            api_hash = BuildVars.APP_HASH
            api_id = BuildVars.APP_ID
            phone_number = phone
            allow_flashcall = simcardAvailable && allowCall

            // Flash call stays enabled only if the device line number is readable and one number
            // contains the other, e.g. phone 8612345 and line number 12345. An empty line number
            // sets current_number false but leaves flash call on. A read failure, such as a
            // missing permission, turns it off.
            if (allow_flashcall) {
                try {
                    val phoneNumber = telephonyManager.line1Number
                    if (!TextUtils.isEmpty(phoneNumber)) {
                        current_number = phone.contains(phoneNumber) || phoneNumber.contains(phone)
                        if (!current_number) {
                            allow_flashcall = false
                        }
                    } else {
                        current_number = false
                    }
                } catch (e: Exception) {
                    allow_flashcall = false
                    FileLog.e(e)
                }
            }

            // The slider answer is sent as JSON that Gson builds from UpSliderData, e.g. x = 120.5
            // gives {"x":120.5}.
            if (!TextUtils.isEmpty(token)) {
                captcha_token = token
                val upData = UpSliderData(x)
                val dataJSON = TLRPC.TL_dataJSON().apply {
                    data = Gson().toJson(upData)
                }
                captcha_answer = dataJSON
            }
        }

        ConnectionsManager.getInstance(currentAccount).sendRequest(req, { response, error ->
            AndroidUtilities.runOnUIThread {
                if (error == null) {
                    NotificationCenter.getInstance(currentAccount)
                        .postNotificationName(NotificationCenter.loginVerifyResult, response)
                } else {
                    NotificationCenter.getInstance(currentAccount)
                        .postNotificationName(NotificationCenter.loginVerifyResult, error)
                }
            }
        }, 11)
    }

    /**
     * Same flow as sendVerifyReq but for an email address, with no SIM or flash-call checks; the
     * captcha answer is attached only when token is non-empty.
     */
    fun sendVerifyEmailReq(
        currentAccount: Int,
        email: String,
        token: String?,
        x: Float
    ) {
        ConnectionsManager.getInstance(currentAccount).cleanup()

        val req = PTRPC2.PT_auth_sendEmailCodeCaptcha().apply {
            this.email = email
            api_hash = BuildVars.APP_HASH
            api_id = BuildVars.APP_ID

            if (!TextUtils.isEmpty(token)) {
                captcha_token = token
                val upData = UpSliderData(x)
                val dataJSON = TLRPC.TL_dataJSON().apply {
                    data = Gson().toJson(upData)
                }
                captcha_answer = dataJSON
            }
        }

        ConnectionsManager.getInstance(currentAccount).sendRequest(req, { response, error ->
            AndroidUtilities.runOnUIThread {
                if (error == null) {
                    NotificationCenter.getInstance(currentAccount)
                        .postNotificationName(NotificationCenter.loginVerifyResult, response)
                } else {
                    NotificationCenter.getInstance(currentAccount)
                        .postNotificationName(NotificationCenter.loginVerifyResult, error)
                }
            }
        }, 11)
    }


    /**
     * Gson takes the JSON key from the property name, so renaming x changes the payload the server
     * receives.
     */
    data class UpSliderData(
        val x: Float
    ) : IKeepMembers
}
