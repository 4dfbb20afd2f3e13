/*
 * Starts a payment for a mini program and answers it later through notifications. process stores
 * the callback, closes the dropdown and drawer menus, then posts either a request to bring up the
 * launch activity or a direct open-payment notification. A guard drops repeat calls until a
 * delayed reset. The reply arrives only through didReceivedNotification, so addObserver must be
 * called before paying and removeObserver when done.
 */
package org.welnovel.ui.miniProgram.plugin

import android.content.Context
import android.util.Log
import com.jalvivo.mh.webapps.Plugin
import com.google.gson.JsonObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.miniProgram.MiniProgramUtils

/**
 * 小程序支付
 */
class PaymentPlugin(private val currentAccount: Int, var context: Context?, appId : String) : Plugin("payment"), NotificationCenter.NotificationCenterDelegate {
    val TAG = "PaymentPlugin"
    private var currentAppId = ""
    /**
     * True from the start of a payment until the reset posted with a delay of 1000; calls in that
     * window start no new payment.
     */
    private var paymentProcessing = false
    /**
     * Replaced on every process call, including calls dropped by the guard, so the latest caller
     * receives the reply.
     */
    var pluginCallback: PluginCallback? = null
    init {
        currentAppId = appId
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if(id == NotificationCenter.closePayForMiniProgram){
            // Any close-payment notification is answered with the string "true"; its args are not
            // read.
            callbackToMiniProgram("true")
        } else if(id == NotificationCenter.callUplaunchActivitySuccessfulForPayment){
            //收到启动成功通知后，请求打开支付
            Log.d("MiniProgramActivity ", "callPotatoLaunchActivityForPayment,in PaymentPlugin")
            // Expects the payment args at index 0 and the requesting app id at index 1;
            // notifications for other apps are ignored.
            val param = args[0].toString()
            val calledAppId = args[1].toString()
            if(calledAppId == currentAppId){
                Log.d("MiniProgramActivity ", "callPotatoLaunchActivityForPayment,calledAppId:" + calledAppId)
                Log.d("MiniProgramActivity ", "callPotatoLaunchActivityForPayment,currentAppId:" + currentAppId)
                // Once the launch activity reports it is up, opening the payment is posted with a
                // delay of 70.
                AndroidUtilities.runOnUIThread(Runnable {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.openPayForMiniProgram, param,currentAppId)
                }, 70)
            }
        }
    }

    fun addObserver(){
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.callUplaunchActivitySuccessfulForPayment)
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.closePayForMiniProgram)
    }

    fun removeObserver(){
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.callUplaunchActivitySuccessfulForPayment)
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.closePayForMiniProgram)
    }

    override fun process(args: String?, callback: Plugin.PluginCallback?) {
        pluginCallback = callback
        if(paymentProcessing)
            return
        paymentProcessing = true
        AndroidUtilities.runOnUIThread(Runnable {
            // The dropdown close goes to the global notification center, while the drawer close
            // goes to this account's center.
            NotificationCenter.getGlobalInstance().postNotificationName(NotificationCenter.closeMiniProgramDropdownList)
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.closeDrawerMenu)
        },150)
        AndroidUtilities.runOnUIThread(Runnable {
            FileLog.d(TAG + " launchActivityWasDestroy:" + MiniProgramUtils.launchActivityWasDestroy + ", " + (if(context == null) "context is null" else "context not null") + ", checkPTIfInTask:" + MiniProgramUtils.isPotatoAppRunning(context))
            // If the launch activity was destroyed, or MiniProgramUtils reports the app not
            // running, a bring-up request is posted first and payment continues in
            // didReceivedNotification; otherwise payment opens directly.
            if(MiniProgramUtils.launchActivityWasDestroy || (context != null && !MiniProgramUtils.isPotatoAppRunning(context))){
                FileLog.d(TAG + ", send callUplaunchActivityForPayment")
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.callUplaunchActivityForPayment, args, currentAppId)
            }else {
                FileLog.d(TAG + ", send openPayForMiniProgram")
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.openPayForMiniProgram, args, currentAppId)
                FileLog.d("$TAG args:$args, appId:$currentAppId")
            }
        })
        AndroidUtilities.runOnUIThread(Runnable {
            paymentProcessing = false
        }, 1000)
    }
    private fun callbackToMiniProgram(result: String?) {
        // Replies only while this mini program is the top app; otherwise nothing is sent and the
        // stored callback is kept.
        if(pluginCallback != null && MiniProgramUtils.getTopAppId() == currentAppId) {
            FileLog.d("$TAG callbackToMiniProgram to appId:" + currentAppId + ", result:" + result)
            val response = JsonObject()
            response.addProperty("result", result)
            pluginCallback?.response(response)
        }
    }
}
