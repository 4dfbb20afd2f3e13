/*
 * Handles callbacks from the Xiaomi push SDK, where only the registration result does any work of
 * its own. When a "register" command comes back, the first command argument is taken as the push
 * token. Then, on the UI thread, push type 6 and the token are stored in UserConfig, application
 * post-init runs, and the token is registered with MessagesController. Every other callback only
 * passes its arguments on to the superclass.
 */
package org.welnovel.push

import android.content.Context
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import org.bradarex.apprtc.DebugLog
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.UserConfig

class XiaomiPushReceiver : PushMessageReceiver() {


    override fun onCommandResult(context: Context?, message: MiPushCommandMessage?) {
        super.onCommandResult(context, message)
    }

    override fun onReceiveRegisterResult(context: Context?, message: MiPushCommandMessage?) {
        super.onReceiveRegisterResult(context, message)
        FileLog.log("PushTag onReceiveRegisterResult.resultCode=" + message?.resultCode)
        try {
            // Kotlin's nullable equals treats a null message or command as unequal to "register",
            // so the token step is skipped.
            if (message?.command.equals("register")) {
                // An empty argument list makes get(0) throw, and the catch below prints that
                // exception; a null message or argument list gives a null token.
                val token = message?.commandArguments?.get(0)
                // This try and catch cover only the command check and the token lookup, because
                // the posted block runs later on the UI thread.
                AndroidUtilities.runOnUIThread {
                    DebugLog.log("PushTag xiaomipush token: ", token)
                    UserConfig.pushType = 6
                    UserConfig.pushToken = token
                    ApplicationLoader.postInitApplication()
                    // Uses the same type 6 that was stored in UserConfig.pushType.
                    MessagesController.registerForPush(token, 6)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onReceiveMessage(context: Context?, message: MiPushMessage?) {
        super.onReceiveMessage(context, message)
    }

    override fun onNotificationMessageArrived(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageArrived(context, message)
    }

    override fun onNotificationMessageClicked(context: Context?, message: MiPushMessage?) {
        super.onNotificationMessageClicked(context, message)
    }

    override fun onReceivePassThroughMessage(context: Context?, message: MiPushMessage?) {
        super.onReceivePassThroughMessage(context, message)

    }

    override fun onRequirePermissions(context: Context?, permissions: Array<out String>?) {
        super.onRequirePermissions(context, permissions)
    }

}
