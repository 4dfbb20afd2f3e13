/*
 * Handles two steps of phone sign-in: downloading a verification image and sending the request
 * that asks for a login code. A single shared instance, reached through the companion's instance
 * property, owns one background DispatchThread. That thread fetches image bytes synchronously,
 * then hands them to the UI thread, where they are decoded and passed to an ImageLoadCallback.
 * Code requests are built from device telephony state plus an optional captcha answer and sent
 * through ConnectionsManager. The reply, success or error, is posted on the UI thread as
 * didReceivePhoneCodeResult for the given account.
 */
package org.welnovel.ui.verification

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.telephony.TelephonyManager
import android.text.TextUtils
import com.google.gson.Gson
import model.DataModel
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.DispatchThread
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.okhttp.HttpRequestMethod
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects

class PhoneVerifyHelper {

    private object SingletonHolder {
        val INSTANCE = PhoneVerifyHelper()
    }

    private val verifyImageQueue: DispatchThread
    data class UpSliderData(val x: Float) : DataModel

    companion object {
        private fun fetchVerifyImage(url: String?, downLoadDelegate: PhoneVerifyHelper.ImageLoadCallback) {
            try {
                val requestBuilder = HttpRequestBuilder()
                requestBuilder.setRequestMethod(HttpRequestMethod.GET)
                requestBuilder.setRequestUrl(url)
                val request = OkHttpUtils.get(requestBuilder).build()
                // execute() blocks, so this runs only on verifyImageQueue; a null body leaves
                // responseBytes null, which deliverBitmap reports as a failure.
                val response = OkHttpUtils.getInstance().okHttpClient.newCall(request).execute().body()
                val responseBytes = response?.bytes()
                AndroidUtilities.runOnUIThread { deliverBitmap(responseBytes, downLoadDelegate) }
            } catch (e: Exception) {
                // Any exception from building the request, the network call or reading the body
                // becomes a single onFailure call on the UI thread.
                AndroidUtilities.runOnUIThread { notifyFailure(downLoadDelegate) }
            }
        }

        private fun deliverBitmap(bytes: ByteArray?, downLoadDelegate: PhoneVerifyHelper.ImageLoadCallback) {
            // Null bytes, or bytes BitmapFactory cannot decode, both end in onFailure, so each
            // call reports exactly one result.
            bytes?.let {
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                bitmap?.let {
                    downLoadDelegate.onSuccess(bitmap)
                } ?: downLoadDelegate.onFailure()
            } ?: downLoadDelegate.onFailure()
        }

        private fun notifyFailure(downLoadDelegate: PhoneVerifyHelper.ImageLoadCallback) {
            downLoadDelegate.onFailure()
        }

        private fun handleSendCodeResponse(currentAccount: Int, response: TLObject?, error: TLRPC.RpcError?) {
            AndroidUtilities.runOnUIThread { deliverSendCodeResult(error, currentAccount, response) }
        }

        /**
         * Success and error share one notification name; observers tell them apart by the type of
         * the argument, a response TLObject or an RpcError.
         */
        private fun deliverSendCodeResult(error: TLRPC.RpcError?, currentAccount: Int, response: TLObject?) {
            if (error == null) {
                NotificationCenter.getInstance(currentAccount).postNotificationName(
                    NotificationCenter.didReceivePhoneCodeResult, response)
            } else {
                NotificationCenter.getInstance(currentAccount).postNotificationName(
                    NotificationCenter.didReceivePhoneCodeResult, error)
            }
        }

        val instance: PhoneVerifyHelper
            get() = SingletonHolder.INSTANCE
    }

    init {
        verifyImageQueue = DispatchThread("loadVerifyImage")
    }

    /**
     * The callback is always invoked on the UI thread, whichever thread calls this.
     */
    fun loadVerifyImage(url: String?, downLoadDelegate: PhoneVerifyHelper.ImageLoadCallback) {
        verifyImageQueue.postNow { fetchVerifyImage(url, downLoadDelegate) }
    }

    fun sendVerifyCode(currentAccount: Int, activity: Activity, phone: String) {
        sendVerifyCodeWithCaptcha(currentAccount, activity, phone, null, 0.0f)
    }

    fun sendVerifyCodeWithCaptcha(currentAccount: Int, activity: Activity, phone: String, captchaToken: String?, sliderX: Float) {
        var checkNumber = false
        val tm = ApplicationLoader.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        var allowCall = true
        // Without a SIM or a phone radio, flash calls are never offered.
        if (tm.simState == TelephonyManager.SIM_STATE_ABSENT || tm.phoneType == TelephonyManager.PHONE_TYPE_NONE) {
            allowCall = false
        }
        // checkSelfPermission returns 0 when the permission is granted, so checkNumber is set on
        // debug builds or when READ_PHONE_STATE is missing; either case disables flash calls
        // below.
        if (allowCall && (BuildVars.DEBUG_VERSION || activity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) != 0)) {
            checkNumber = true
        }

        ConnectionsManager.getInstance(currentAccount).resumeNetwork()
        val req = TlObjects.SendCodeRequest2()
        req.api_hash = BuildVars.APP_HASH
        req.api_id = BuildVars.APP_ID
        req.phone_number = phone

        // Flash calls are allowed only with a SIM and radio present, on a non-debug build, with
        // the phone-state permission granted.
        req.allow_flashcall = allowCall && !checkNumber
        if (req.allow_flashcall) {
            try {
                val phoneNumber = tm.line1Number
                if (!TextUtils.isEmpty(phoneNumber)) {
                    // Matching is a substring test in either direction, so "+123456" on the SIM
                    // matches an entered "123456"; a mismatch turns flash calls off, and an empty
                    // SIM number keeps them on but marks the number as not current.
                    if (phone.contains(phoneNumber) || phoneNumber.contains(phone)) {
                        req.current_number = true
                    } else {
                        req.current_number = false
                        req.allow_flashcall = false
                    }
                } else {
                    req.current_number = false
                }
            } catch (e: Exception) {
                req.allow_flashcall = false
                FileLog.logException(e)
            }

        }

        // The captcha answer is attached only with a non-empty token; the slider offset is sent as
        // JSON such as {"x":12.5} built from UpSliderData.
        if (!TextUtils.isEmpty(captchaToken)) {
            req.captcha_token = captchaToken
            val verifyImageData = UpSliderData(sliderX)
            val requestPayload = TLRPC.TL_dataJSON()
            requestPayload.data = Gson().toJson(verifyImageData)
            req.captcha_answer = requestPayload
        }
        ConnectionsManager.getInstance(currentAccount).sendRequest(req, { response, error ->
            handleSendCodeResponse(currentAccount, response, error)
        }, 11)
    }

    interface ImageLoadCallback {
        fun onSuccess(bitmap: Bitmap)

        fun onFailure()
    }
}
