package org.welnovel.ui.miniProgram.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import com.jalvivo.mh.webapp_extensions.activities.WebAppActivity
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.miniProgram.GameInfo
import org.welnovel.ui.miniProgram.MiniProgramUtils

/**
 * Runs one mini program in its own task: the fragment named by the extra "FragmentClass"
 * (MiniProgramFragment). MiniProgramUtils hands out its subclasses from a pool on phones and this
 * class on tablets. While it lives, its app is on MiniProgramUtils' stacks; closing that app, or
 * all mini programs, finishes it.
 */
open class MiniProgramActivity : WebAppActivity(), NotificationCenter.NotificationCenterDelegate {
    private var appId = ""
    private val currentAccount = UserConfig.selectedAccount

    private val closeReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appId = intent.getStringExtra("app_id_key_") ?: ""
        MiniProgramUtils.pushAppId(appId)
        MiniProgramUtils.pushUsedApp(
            GameInfo(
                appId,
                intent.getStringExtra("app_name_key_") ?: "",
                intent.getStringExtra("app_icon_url_key_") ?: "",
                intent.getStringExtra("app_icon_key_") ?: "",
                intent.getStringExtra("group_id_key_") ?: "",
                intent.getStringExtra("bate_type_key_") ?: "",
                intent.getBooleanExtra("app_need_relaunch", false)
            )
        )
        NotificationCenter.getInstance(currentAccount).addObserver(this, NotificationCenter.closeMiniProgram)
        val filter = IntentFilter(MiniProgramUtils.ACTION_CLOSE_MINIPROGRAM_ACTIVITY)
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(closeReceiver, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(closeReceiver, filter)
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.closeMiniProgram && args.isNotEmpty() && args[0] == appId) {
            finish()
        }
    }

    /**
     * Tells the app's screens of an event of this mini program.
     */
    open fun postEvent(id: Int, account: Int, vararg args: Any?) {
        NotificationCenter.getInstance(account).postNotificationName(id, *args)
    }

    override fun onDestroy() {
        NotificationCenter.getInstance(currentAccount).removeObserver(this, NotificationCenter.closeMiniProgram)
        unregisterReceiver(closeReceiver)
        // A mini program that the user left is off the stacks, and its activity class is free again.
        if (isFinishing) {
            MiniProgramUtils.removeMiniProgramRecord(appId)
        }
        super.onDestroy()
    }
}
