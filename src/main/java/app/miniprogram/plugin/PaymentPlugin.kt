/*
 * Starts a payment for a mini program and reports its completion back to the page. process
 * schedules three steps: the payment-started and payment-requested events after 150 ms, a post
 * without delay of either openPayForMiniProgram or callUpLaunchActivityForPayment carrying the raw
 * arguments and appId, and the release of the busy flag after 1000 ms. When the activity route is
 * taken, a launchActivityReadyForPayment event with a matching appId posts openPayForMiniProgram
 * 70 ms later. paymentFinished answers the callback with result "true" when this mini program is
 * on top.
 */
package app.miniprogram.plugin

import android.content.Context
import android.util.Log
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.bradarex.apprtc.Logger
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.miniProgram.MiniProgramUtils

class PaymentPlugin(private val currentAccount: Int, context: Context?, private var appId: String) : Plugin("payment"), NotificationCenter.NotificationCenterDelegate {

    /**
     * Guards against repeated calls: set by process and cleared 1000 ms later, so calls made
     * inside that window are dropped.
     */
    private var processing: Boolean = false

    val logTag: String = "PaymentPlugin"

    var context: Context? = context
    var callback: Plugin.PluginCallback? = null


    private fun sendCallbackToMiniProgram(result: String) {

        callback?.let {
            // The answer is sent only while this appId is the top mini program; otherwise the
            // completion is dropped silently.
            if (MiniProgramUtils.getTopAppId() == this.appId) {
                FileLog.d("$logTag callbackToMiniProgram to appId:${this.appId}, result:$result")
                val response = JsonObject()
                response.addProperty("result", result)
                it.response(response)
            }
        }
    }

    fun registerObservers() {
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.launchActivityReadyForPayment)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.paymentFinished)
    }


    fun unregisterObservers() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.launchActivityReadyForPayment)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.paymentFinished)
    }

    override fun process(jsonStringOfArgs: String?, callback: Plugin.PluginCallback?) {
        // The callback is replaced before the guard, so a dropped call still receives the eventual
        // answer in place of the earlier caller.
        this.callback = callback
        if (processing) return

        processing = true
        AndroidUtilities.runOnUIThread({
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.miniProgramPaymentStarted)
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.paymentRequested)
        }, 150)


        AndroidUtilities.runOnUIThread {

            FileLog.d("$logTag launchActivityWasDestroy:${MiniProgramUtils.isWebViewEnabled()}, ${if (context == null) "context is null" else "context not null"}, checkPTIfInTask:${MiniProgramUtils.isPotatoAppRunning(context)}")

            // With the web view enabled, callUpLaunchActivityForPayment is always posted;
            // otherwise a null context or a running app sends openPayForMiniProgram directly.
            if (!MiniProgramUtils.isWebViewEnabled()) {
                val currentContext = context
                if (currentContext == null || MiniProgramUtils.isPotatoAppRunning(currentContext)) {
                    FileLog.d("$logTag, send openPayForMiniProgram")
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.openPayForMiniProgram, jsonStringOfArgs, appId)
                    Logger.i("$logTag args:$jsonStringOfArgs, appId:$appId")
                    return@runOnUIThread
                }
            }
            FileLog.d("$logTag, send callUplaunchActivityForPayment")
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.callUpLaunchActivityForPayment, jsonStringOfArgs, appId)
        }

        AndroidUtilities.runOnUIThread({
            processing = false
        }, 1000)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // paymentFinished carries no appId check here, so the top-app test in
        // sendCallbackToMiniProgram is the only filter.
        if (id == NotificationCenter.paymentFinished) {
            sendCallbackToMiniProgram("true")
        } else if (id == NotificationCenter.launchActivityReadyForPayment) {

            Log.d("MiniProgramActivity ", "callPotatoLaunchActivityForPayment,in PaymentPlugin")

            // Both arguments go through toString, so a null payload becomes the text "null" rather
            // than failing.
            val payInfoArg = args[0].toString()
            val calledAppId = args[1].toString()

            if (calledAppId == this.appId) {
                Log.d("MiniProgramActivity ", "callPotatoLaunchActivityForPayment,calledAppId:${calledAppId}")
                Log.d("MiniProgramActivity ", "callPotatoLaunchActivityForPayment,currentAppId:${this.appId}")

                AndroidUtilities.runOnUIThread({
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.openPayForMiniProgram, payInfoArg, this.appId)
                }, 70)
            }
        }
    }
}
