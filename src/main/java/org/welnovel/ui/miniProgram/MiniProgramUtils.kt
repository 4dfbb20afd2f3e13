/*
 * Runs the app's mini programs: opening them from links or GameInfo objects, giving each one a
 * host activity class from a small reusable pool, bringing running ones back to the front, and
 * closing them along with their cached data. An open parses the link into a GameInfo and applies a
 * tap debounce. It then either resumes the task recorded in appIdTaskMap, or takes the pool's next
 * class, closes the app that held it, and starts that activity. The stacks, the pool queue and the
 * map are shared state that removeMiniProgramRecord keeps in step. It also stores icons and
 * per-account app lists, sends signed heartbeats, pins shortcuts and routes urls.
 */
package org.welnovel.ui.miniProgram

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import androidx.fragment.app.FragmentActivity
import cn.hutool.core.codec.Base64
import com.jalvivo.mh.webapp_extensions.AppControl
import com.jalvivo.mh.webapp_extensions.WebApplication
import com.jalvivo.mh.webapp_extensions.fragments.MainFragment
import com.jalvivo.mh.webapp_extensions.listener.DOWNLOAD_MODE
import com.jalvivo.mh.webapp_extensions.matisse.engine.impl.GlideEngine
import com.jalvivo.mh.webapps.webEngine.impl.DefaultWebEngine
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import java.security.MessageDigest
import java.util.HashMap
import java.util.LinkedList
import java.util.Stack
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.MediaType
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.ExceptionLogger
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.LogAppender
import org.welnovel.messenger.Report
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.SharedPreferencesUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.config.AccountConfig
import org.welnovel.messenger.config.ConfigPreferences
import org.welnovel.messenger.config.GlobalConfig
import com.google.android.exoplayer2.util.Log
import org.welnovel.messenger.okhttp.builder.PostStringBuilder
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.CheckBoxCell
import org.welnovel.ui.LaunchActivity
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.floating.PixelBitmap
import org.welnovel.ui.miniProgram.activity.MiniProgramActivity
import org.welnovel.ui.miniProgram.activity.MiniProgramFragment
import org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity
import org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity2
import org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity3
import org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity4
import org.welnovel.ui.miniProgram.activity.MiniProgramUIActivity5
import org.welnovel.ui.moment.ApiConfig

/**
 * A Kotlin object, so its stacks, queue and map form one set shared by every caller in the
 * process. They are lost when the process dies, and resumeMiniProgramTask reloads the map from
 * preferences for that case.
 */
object MiniProgramUtils {

    const val TAG = "MiniProgramUtils "
    /**
     * Action set on the shortcut intents that createShortcut builds, so the MiniProgramActivity
     * they start receives it.
     */
    const val ACTION_LAUNCH_MINI_PROGRAM = "org.welnovel.messenger.launch_mini_program"
    const val START_APP_PREFIX = "startapp/"
    /**
     * Keys that parseMiniProgramObject looks for by substring. The trailing = keeps appIcon= from
     * matching inside appIconUrl=.
     */
    const val APP_ID_PARAM = "appid="
    const val APP_NAME_PARAM = "appName="
    const val APP_ICON_PARAM = "appIcon="
    const val CHAT_ID_PARAM = "chatId="
    const val BETA_TYPE_PARAM = "betaType="
    const val APP_ICON_URL_PARAM = "appIconUrl="
    const val APP_RELAUNCH_PARAM = "appRelaunch="
    /**
     * Prefix that buildWebappUrl writes. isMiniProgramUrl accepts it, as well as PT_START_APP_URL
     * and text that starts with appid.
     */
    const val WEBAPP_SCHEME = "webapp://"
    const val PT_START_APP_URL = "pt://startapp"
    /**
     * Action of the broadcast that closeAllMiniProgramActivity sends before it cleans each
     * account's caches.
     */
    const val ACTION_CLOSE_MINIPROGRAM_ACTIVITY = "org.welnovel.action.CLOSE_MINIPROGRAM_ACTIVITY"

    /**
     * Whether the home screen offers the mini programs' pull-down entrance; the recently used list
     * sets it, and the home screen hears of each change.
     */
    var showMiniProgramEntrance = false
        set(value) {
            // The value is stored before posting, so listeners that read the property on
            // miniProgramEntryChanged see the new value. The notice is posted even when the value
            // has not changed.
            field = value
            NotificationCenter.getInstance(UserConfig.selectedAccount)
                .postNotificationName(NotificationCenter.miniProgramEntryChanged)
        }

    /**
     * Set by LaunchActivity: false while it lives, true once it is destroyed. A mini program then
     * calls the app up before asking it for anything.
     */
    @JvmField
    var launchActivityWasDestroy = false

    /** launchActivityWasDestroy under the name the mini-program plugins read it by. */
    fun isWebViewEnabled(): Boolean = launchActivityWasDestroy
    /**
     * Set by openUrlOrBrowserAndFlag. flushPendingRelaunch consumes it, posting
     * miniProgramRelaunch for the top app once and then clearing it.
     */
    var pendingRelaunch = false
    /**
     * App id that checkAndCloseIfChanged compares against 50 ms after each open. Empty means
     * nothing is pending, so nothing is closed.
     */
    var pendingAppId: String = ""
    /**
     * Time of the last tap seen by shouldHandleClick, paired with the minimum gap in milliseconds
     * between accepted taps.
     */
    private var lastClickTime = 0L
    private val clickIntervalMs = 1000
    /**
     * Stops launchMiniProgram from being entered again while it is still running its own steps. It
     * is cleared before that call returns.
     */
    private var launching = false
    var NEED_RETURN_TO_OPENTER = false

    var PROMOTETION_OPENED_APPID = ""
    var WHITE_OTC_MINI_PROGRAM_APP_ID = ""
    var PROMOTETION_MINI_PROGRAM_APP_ID = "YOUR_APP_KEY"

    /**
     * The mini program whose page holds a live player; a tap on its floating player brings it back.
     */
    var HAS_PLAYERVIEW_APP_ID = ""

    /**
     * Pool of host activity class names free for the next launch; the head is taken first. A class
     * leaves the queue when an app takes it and returns at the head when that app is closed.
     */
    private var activityQueue = LinkedList<String>()
    /**
     * Record of which app took which class, newest first. It is only pushed to here and cleared by
     * clearAllRecords.
     */
    private var taskRecordQueue = LinkedList<UsedActivity>()

    /**
     * App ids in the order they were opened. The top is the one treated as current by getTopAppId,
     * sendResult and putMiniProgramInFront.
     */
    private var appIdStack = Stack<String>()
    /**
     * GameInfo entries pushed by pushUsedApp and read from the top by topUsedApp.
     */
    private var usedAppStack = Stack<GameInfo>()

    /**
     * Maps an app id to the LaunchAppData naming the host class its task started with.
     * registerLaunchApp writes it and saves the whole map to the account config on each write.
     */
    private var appIdTaskMap = HashMap<String, LaunchAppData>()
    /**
     * Class names compared with each running task's base activity, to find either the main app's
     * task or a mini program's task.
     */
    private val launchActivityClassName: String = LaunchActivity::class.java.name
    /**
     * Host classes for the pool: phones use the five UI classes, tablets only MiniProgramActivity,
     * which createShortcut also targets directly.
     */
    private var miniProgramActivityClassName = MiniProgramActivity::class.java.name
    private var miniProgramUiActivityClassName = MiniProgramUIActivity::class.java.name
    private var miniProgramUiActivity2ClassName = MiniProgramUIActivity2::class.java.name
    private var miniProgramUiActivity3ClassName = MiniProgramUIActivity3::class.java.name
    private var miniProgramUiActivity4ClassName = MiniProgramUIActivity4::class.java.name
    private var miniProgramUiActivity5ClassName = MiniProgramUIActivity5::class.java.name
    /**
     * Number of classes in the pool after the last refill: one on tablets, five on phones.
     */
    private var activityPoolSize = 0
    private val signingKey = "YOUR_SIGNING_KEY"
    private val gson = Gson()
    /**
     * Background scope on the IO dispatcher where heartbeat requests run, so network calls stay
     * off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    /**
     * The current repeating heartbeat timer. Each online start replaces it and an offline call
     * cancels it.
     */
    private var heartbeatTimer: Timer? = null
    /**
     * Last state passed to setHeartbeatRunning, so repeated calls with the same value do nothing.
     */
    private var heartbeatRunning = false

    @JvmStatic
    fun closeCurrentMiniProgram() {
        // Closes the app on top of appIdStack, which also drops its records and posts
        // closeMiniProgram, then pops the top of usedAppStack. Each step is skipped when its stack
        // is empty.
        if (appIdStack.isNotEmpty()) {
            val appId = appIdStack.peek()
            closeMiniProgram(appId)
        }
        if (usedAppStack.isNotEmpty()) {
            usedAppStack.pop()
        }
    }


    @JvmStatic
    fun closeTopMiniProgram(activity: FragmentActivity) {
        // Pops the top of usedAppStack. It then pops the top app id and passes it to
        // resumeMiniProgram, which brings that id's recorded task to the front. The id leaves
        // appIdStack, but its appIdTaskMap entry is kept.
        if (usedAppStack.isNotEmpty()) {
            usedAppStack.pop()
        }
        if (appIdStack.isNotEmpty()) {
            val appId = appIdStack.pop()
            resumeMiniProgram(activity, appId)
        }
    }

    /**
     * Converts by density bucket rather than by the display's exact density. With no metrics the
     * factor is 0.56, so 100 gives 56. Up to 200 dpi the factor is the integer quotient dpi / 140,
     * so 160 dpi gives 1 and 100 stays 100. Up to 280 dpi it is 0.5 and up to 320 it is 0.6. Below
     * 480 it is 1.2, so 100 at 420 dpi gives 120. Below 561 it is 1.6, below 640 it is 2.2, and
     * from 640 up it is 2.5.
     */
    @JvmStatic
    fun dpToPx(dpValue: Int): Int {
        val metrics = AndroidUtilities.displayMetrics
        if (metrics == null) return Math.round(0.56f * dpValue)

        val dpi = metrics.densityDpi
        val i = if (dpi <= 200) dpValue * (dpi / 140) else if (dpi <= 280) {
            Math.round(dpValue * (280 / 560.toFloat()))
        } else if (dpi <= 320) {
            Math.round(dpValue * 0.6f)
        } else if (321 <= dpi && dpi < 480) {
            Math.round(dpValue * (480 / 400.toFloat()))
        } else if (480 <= dpi && dpi < 561) {
            Math.round(dpValue * (640 / 400.toFloat()))
        } else if (561 <= dpi && dpi < 640) {
            Math.round(dpValue * (880 / 400.toFloat()))
        } else {
            Math.round(dpValue * (1000 / 400.toFloat()))
        }

        Log.d(TAG, "dpi:" + dpi)
        return i
    }

    @JvmStatic
    fun buildMiniProgramIntent(activity: FragmentActivity, miniProgramObject: GameInfo?): Intent {
        // Picks a pool class through nextActivityClassName, which may close the mini program
        // holding it, and returns the intent without starting it.
        return createLaunchIntent(activity, miniProgramObject, "")
    }

    @JvmStatic
    fun isPotatoAppRunning(context: Context?): Boolean {
        // True when any running task has LaunchActivity as its base activity.
        return isActivityRunning(context, launchActivityClassName)
    }

    @JvmStatic
    fun isPotatoActivityRunning(activity: FragmentActivity): Boolean {
        return isActivityRunningInTask(activity, launchActivityClassName)
    }

    @RequiresApi(29)
    private fun isActivityRunning(context: Context?, className: String): Boolean {
        // Needs a non-null context: with null, the cast of the missing service throws. Otherwise
        // it walks getRunningTasks and matches each task's base activity class name.
        val activityManager = context?.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val taskList = activityManager.getRunningTasks(Integer.MAX_VALUE)
        val isActivityFound = taskList.indices.any { taskList[it].baseActivity?.className.equals(className) }
        if (isActivityFound) {
            return true
        }
        return false
    }

    @RequiresApi(29)
    private fun isActivityRunningInTask(activity: FragmentActivity, className: String): Boolean {
        val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
        val taskList = activityManager.getRunningTasks(Integer.MAX_VALUE)
        val isActivityFound = taskList.indices.any { taskList[it].baseActivity?.className.equals(className) }
        if (isActivityFound) {
            return true
        }
        return false
    }

    @JvmStatic
    @RequiresApi(29)
    fun isMiniProgramTaskRunning(activity: FragmentActivity, appId: String): Boolean {
        // False when no host class is recorded for the id. Otherwise true when a running task's
        // base activity is the recorded class.
        val launchAppData = appIdTaskMap[appId]
        if (launchAppData != null) {
            val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskList = activityManager.getRunningTasks(Integer.MAX_VALUE)
            for (i in taskList.indices) {
                if (taskList[i].baseActivity?.className == launchAppData.className) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun launchPotatoApp(activity: FragmentActivity) {
        // Brings the task based on LaunchActivity to the front, or does nothing when no such task
        // runs.
        bringActivityToFront(activity, launchActivityClassName)
    }

    fun bringActivityToFront(context: Context, activityClassName: String) {
        // Only moves an existing task forward; it never starts an activity, because afterPressHome
        // is false.
        launchOrBringToFront(context, activityClassName, false)
    }


    fun getLaunchAppData(appId: String): LaunchAppData? {
        // Reads only the in-memory map. Unlike resumeMiniProgramTask, it does not reload from
        // preferences.
        return appIdTaskMap[appId]
    }

    private fun moveTaskToQueueHead(appId: String) {
        // Puts the app's host class back at the head of the pool so the next launch reuses it
        // first. A class already in the queue is moved rather than added twice, and an id with no
        // map entry changes nothing.
        val queueName = appIdTaskMap[appId]?.className
        queueName?.let {
            activityQueue.remove(queueName)
            activityQueue.addFirst(queueName)
            LogAppender.appendAndLog(
                StringBuilder().append(appId).append(" closed, "), queueName,
                " put back to header of queue"
            )
        }

    }

    @JvmStatic
    fun removeMiniProgramRecord(appId: String) {
        // remove from mini program stack
        appIdStack.remove(appId)
        // remove from used app stack
        val iterator = usedAppStack.iterator()
        // An explicit iterator allows removal while walking the stack. Removing through the stack
        // inside a for loop would throw ConcurrentModificationException.
        while (iterator.hasNext()) {
            val usedApp = iterator.next()
            if (usedApp.appId == appId) {
                iterator.remove()
            }
        }
        // change activity start position in queue so the same activity will start first next time
        moveTaskToQueueHead(appId)
        // remove from appIdTaskMap
        appIdTaskMap.remove(appId)

    }

    /**
     * Returns an empty name for a null GameInfo without touching the pool. Example on a phone
     * after a fresh fill: the first launch takes MiniProgramUIActivity5. After five launches the
     * queue is empty, so the sixth refills it, takes MiniProgramUIActivity5 again and closes the
     * app that was using it.
     */
    fun nextActivityClassName(gameInfo: GameInfo?): String {
        if (gameInfo == null) return ""

        var result = ""
        if (activityQueue.isNotEmpty()) {
            // normal state
            result = activityQueue.pollFirst()
            // if queue head is used by other app, then close the app
            closeAppUsingTask(result)
            // closing that app put the class back at the head: it is this launch's now
            activityQueue.remove(result)
            // push adds at the head of the LinkedList, so the newest record comes first.
            taskRecordQueue.push(UsedActivity(gameInfo.appId, gameInfo.name, result))
        } else {
            // empty queue: re-build the activity task queue
            initActivityStacks()
            result = activityQueue.pollFirst()
            // close the app that is using current activity
            closeAppUsingTask(result)
            activityQueue.remove(result)
            taskRecordQueue.push(UsedActivity(gameInfo.appId, gameInfo.name, result))
        }
        return result
    }

    // closes the first app whose task uses the given activity class
    private fun closeAppUsingTask(appId: String) {
        val iterator = appIdTaskMap.entries.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.value.className == appId) {
                FileLog.d("$appId was used by ${entry.key}, need close :${entry.value.appId}")
                closeMiniProgram(entry.value.appId)
                return
            }
        }
    }

    private fun createLaunchIntent(activity: Activity, gameInfo: GameInfo?, activityClsName : String): Intent {
        // A non-empty class name is used as given; an empty one draws from the pool through
        // nextActivityClassName. The app id goes in under two keys, and FragmentClass carries
        // MiniProgramFragment's class name.
        val aimActivityClsName =
            if (activityClsName != "") activityClsName else nextActivityClassName(gameInfo)
        val intent = Intent().setClassName(activity, aimActivityClsName)
        // On tablets, NEW_DOCUMENT together with MULTIPLE_TASK makes every start open a separate
        // task, even for the same class.
        if (AndroidUtilities.isTablet()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        }
        // With a null GameInfo, each of these extras is put as null.
        intent.putExtra("app_id_key_", gameInfo?.appId)
        intent.putExtra("app_name_key_", gameInfo?.name)
        intent.putExtra("app_icon_key_", gameInfo?.appIcon)
        intent.putExtra("app_icon_url_key_", gameInfo?.appIconUrl)
        intent.putExtra("group_id_key_", gameInfo?.groupId)
        intent.putExtra("bate_type_key_", gameInfo?.betaType)
        intent.putExtra("app_need_relaunch", gameInfo?.appRelaunch)
        intent.putExtra("appID", gameInfo?.appId)
        intent.putExtra("FragmentClass", MiniProgramFragment::class.java.name)
        return intent
    }

    // brings the main app to front and hands the app id over to it
    @JvmStatic
    fun relaunchFromAppId(appId: String, activity: LaunchActivity) {
        launchPotatoApp(activity)
        // The url comes from ApiConfig.buildReportUrlWithMessage with a Report for this app id. It
        // is posted after the task move, for openUrlInApp listeners.
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(NotificationCenter.openUrlInApp, ApiConfig.getInstance().buildReportUrlWithMessage(Report(appId, 3)))
    }

    // each value encoded, as parseMiniProgramObject decodes each parameter
    private fun buildWebappUrl(data: GameInfo?) =
        "${WEBAPP_SCHEME}game?appid=${Uri.encode(data?.appId)}&appName=${Uri.encode(data?.name)}&appIcon=${Uri.encode(data?.appIcon)}" +
            "&appIconUrl=${Uri.encode(data?.appIconUrl)}&chatId=${Uri.encode(data?.groupId)}&betaType=${Uri.encode(data?.betaType)}"

    private fun scheduleCheckRunning(gameInfo: GameInfo?) {
        // Runs the pending-app check 50 ms later on the UI thread, after the current call's launch
        // steps have finished. A null GameInfo schedules nothing.
        if (gameInfo == null) return
        AndroidUtilities.runOnUIThread({
            checkAndCloseIfChanged(gameInfo)
        }, 50L)
    }

    @JvmStatic
    fun flushPendingRelaunch() {
        // Posts miniProgramRelaunch once per openUrlOrBrowserAndFlag call. It carries the app id
        // on top at flush time, or an empty string when none is open.
        if (pendingRelaunch) {
            NotificationCenter.getInstance(UserConfig.selectedAccount)
                .postNotificationName(NotificationCenter.miniProgramRelaunch, getTopAppId())
            pendingRelaunch = false
        }
    }

    @JvmStatic
    fun getTopAppId(): String {
        // Returns an empty string rather than null for an empty stack; callers such as
        // putMiniProgramInFront test against it.
        if (appIdStack.isNotEmpty()) return appIdStack.peek()
        return ""
    }

    @JvmStatic
    fun closeMiniProgram(appId: String) {
        // Records are dropped before the notice is posted, so listeners that query this object
        // already see the app as gone.
        removeMiniProgramRecord(appId)

        NotificationCenter.getInstance(UserConfig.selectedAccount)
            .postNotificationName(NotificationCenter.closeMiniProgram, appId)
    }

    @JvmStatic
    fun closeMiniProgramAndCleanCache(appId: String) {
        closeMiniProgram(appId)
        // Errors while cleaning the cache are logged and do not undo the close.
        try {
            MainFragment.cleanCacheData(appId)
        } catch (e: Exception) {
            ExceptionLogger.logError("clean MiniProgram CacheData error: ", e)
        }
    }

    @JvmStatic
    fun closeAllMiniProgramAndCleanCache() {
        // Empties usedAppStack, then closes and cleans each id from the top of appIdStack down.
        // The try wraps the whole loop, so one failure leaves the remaining ids on the stack.
        // MainFragment.cleanAll is skipped when Build.CPU_ABI is x86.
        usedAppStack.clear()
        try {
            while (appIdStack.isNotEmpty()) {
                val appId = appIdStack.pop()
                closeMiniProgram(appId)
                MainFragment.cleanCacheData(appId)
            }
        } catch (e: Exception) {
            ExceptionLogger.logError("MiniProgramUtils closeAllMiniProgramAndCleanCache error:", e)
        }
        if (Build.CPU_ABI != "x86") {
            try {
                MainFragment.cleanAll()
            } catch (e: Exception) {
                ExceptionLogger.logError("MiniProgramUtils cleanAll error:", e)
            }
        }
    }

    @JvmStatic
    @RequiresApi(29)
    fun closeAllMiniProgramActivity(activity: FragmentActivity) {
        // Asks the host activities to close through the ACTION_CLOSE_MINIPROGRAM_ACTIVITY
        // broadcast. It then parses each active account's saved launch map and cleans the cache of
        // every app id in it. The in-memory stacks, pool and appIdTaskMap stay unchanged. Any
        // exception ends the walk and is logged.
        try {
            activity.sendBroadcast(Intent(ACTION_CLOSE_MINIPROGRAM_ACTIVITY))
            UserConfig.getActiveAccounts().forEach { account ->
                val launchDataMap = HashMap<String, LaunchAppData>()
                val type: Type = object : TypeToken<HashMap<String, LaunchAppData>>() {}.type
                launchDataMap.putAll(
                    Gson().fromJson<HashMap<String, LaunchAppData>>(
                        AccountConfig.getInstance(account).getMiniProgramLaunchDataMap(),
                        type
                    )
                )
                launchDataMap.forEach { (key, _) ->
                    MainFragment.cleanCacheData(key)
                }
            }
        } catch (e: Exception) {
            ExceptionLogger.logError("MiniProgramUtils closeAllMiniProgramActivity error:", e)
        }
    }

    private fun clearAllRecords() {
        // Empties the pool and the task records without refilling, so the next launch refills
        // through nextActivityClassName. Each open id gets a closeMiniProgram notice, top first.
        activityQueue.clear()
        taskRecordQueue.clear()
        while (appIdStack.isNotEmpty()) {
            NotificationCenter.getInstance(UserConfig.selectedAccount)
                .postNotificationName(NotificationCenter.closeMiniProgram, appIdStack.pop())
        }
        usedAppStack.clear()
        appIdTaskMap.clear()
    }

    @JvmStatic
    fun pushAppId(appId: String) {
        // Duplicates are allowed; removeMiniProgramRecord later removes only the oldest
        // occurrence.
        appIdStack.push(appId)
    }

    @JvmStatic
    fun deleteMiniProgramData(appId: String) {
        // Deletes the app's folder under the web app files directory, then asks AppControl to
        // delete the app. Any exception is logged and skips the steps after it.
        try {
            val path = "${WebApplication.getInstance().application.filesDir}/webapps/$appId"
            val appDir = File(path)
            if (appDir.exists()) {
                deleteRecursively(appDir)
            }
            AppControl(appId).deleteApp()
        } catch (e: Exception) {
            ExceptionLogger.logError("delete mini program data failure:", e)
        }
    }

    @JvmStatic
    fun pushUsedApp(obj: GameInfo) {
        usedAppStack.push(obj)
    }

    @JvmStatic
    fun topUsedApp(): GameInfo? {
        // Null when the stack is empty.
        if (usedAppStack.isNotEmpty()) return usedAppStack.peek()
        return null
    }

    @JvmStatic
    fun openMiniProgram(activity: FragmentActivity, data: GameInfo, from: Int) {
        openMiniProgramWithParams(activity, data, null, from)
    }

    @JvmStatic
    fun openMiniProgramWithParams(
        activity: FragmentActivity,
        data: GameInfo,
        initParam: HashMap<String, String>?,
        from: Int
    ) {
        // The built link carries no appRelaunch parameter. On this path the parsed GameInfo
        // therefore has appRelaunch false, and on phones a running task is resumed instead of
        // restarted.
        val url = buildWebappUrl(data)
        openUrlWithParams(activity, url, initParam, from)
    }

    /**
     * Opens the url as a mini program when it is one; false leaves it to the caller.
     */
    @JvmStatic
    fun openIfMiniProgram(activity: Activity?, url: String, from: Int): Boolean {
        // Non-fragment activities and null are never handled and give false.
        return activity is FragmentActivity && openMiniProgramUrl(activity, url, from)
    }

    /**
     * Brings the mini program on top back in front, after a screen of the app it called up.
     */
    @JvmStatic
    fun putMiniProgramInFront(context: Context?) {
        // Does nothing without a context or with an empty stack.
        if (context != null && getTopAppId() != "") {
            resumeMiniProgram(context, getTopAppId())
        }
    }

    @JvmStatic
    fun openMiniProgramUrl(activity: FragmentActivity, url: String, from: Int): Boolean {
        return openUrlWithParams(activity, url, null as? HashMap<String, String>?, from)
    }

    @JvmStatic
    fun openUrlWithParams(
        activity: FragmentActivity,
        url: String,
        initParam: HashMap<String, String>?,
        from: Int
    ): Boolean {
        // Returns true for any link that isMiniProgramUrl accepts, even when the tap debounce
        // later drops the open, so callers do not handle it as a plain url. parseMiniProgramObject
        // returns null only for an empty string, which this test already rejects.
        if (isMiniProgramUrl(url)) {
            val data = parseMiniProgramObject(url)
            data?.let {
                // The launch is reported before the debounce in openMiniProgramInternal, so a
                // refused rapid tap is still reported.
                MiniProgramApi.reportAppLaunch(it.appId, from)
                openMiniProgramInternal(activity, url, data, false, initParam)
            }
            return true
        }
        return false
    }

    private fun openMiniProgramInternal(
        activity: FragmentActivity,
        url: String,
        gameInfo: GameInfo?,
        skipClickCheck: Boolean,
        initParam: HashMap<String, String>?
    ) {
        // openUrlWithParams, the only caller here, passes false for skipClickCheck, so every open
        // goes through the one-second debounce.
        if (!skipClickCheck && !shouldHandleClick()) return
        if (gameInfo == null) return
        // Only phones reuse or restart an existing task. On tablets each open starts a new task
        // with MiniProgramActivity.
        if (!AndroidUtilities.isTablet()) {
            // appRelaunch closes the app first, which returns its class to the head of the pool.
            // The launch below then starts the app fresh in that same class.
            if (gameInfo.appRelaunch) {
                closeMiniProgram(gameInfo.appId)
            } else if (isMiniProgramTaskRunning(activity, gameInfo.appId)) {
                if (!resumeMiniProgram(activity, gameInfo.appId)) {
                    launchMiniProgram(activity, url, gameInfo, initParam)
                }
                scheduleCheckRunning(gameInfo)
                return
            }
        }
        // A missing cached icon is requested alongside the launch; the launch does not wait for
        // it.
        if (getAppIcon(gameInfo.appId) == null) {
            requestAppIcon(activity, gameInfo)
        }
        launchMiniProgram(activity, url, gameInfo, initParam)
    }

    private fun launchMiniProgram(
        activity: FragmentActivity,
        url: String,
        gameInfo: GameInfo?,
        initParam: HashMap<String, String>?
    ) {
        if (gameInfo == null) return
        // ignore re-entrant launches
        if (launching) return
        launching = true
        // The class is taken once and used for both the intent and the map entry, so the two
        // always name the same class.
        val activityClassName = nextActivityClassName(gameInfo)
        startMiniProgramActivity(activity, gameInfo, activityClassName, url, initParam)
        // The map entry is written 50 ms later on the UI thread and saved to the account config.
        // Until then isMiniProgramTaskRunning and resumeMiniProgram do not know the app.
        AndroidUtilities.runOnUIThread({
            registerLaunchApp(gameInfo.appId, gameInfo.name, activityClassName)
        }, 50L)
        scheduleCheckRunning(gameInfo)
        launching = false
    }

    fun requestAppIcon(context: Context, obj: GameInfo) {
        // A non-empty appIconUrl is downloaded and cached under the app id. Otherwise the icon is
        // fetched by app id alone.
        val iconUrl = obj.appIconUrl
        if (iconUrl != "") {
            MiniProgramApi.downloadAndCacheIcon(context, obj.appId, iconUrl)
        } else if (obj.appIconUrl == "" || obj.appIcon == "") {
            MiniProgramApi.loadMiniProgramIcon(context, obj.appId)
        }
    }

    @JvmStatic
    fun openMiniProgramById(activity: FragmentActivity, appId: String, appName: String) {
        // Opens with only an id and a name: the other GameInfo fields parse as empty strings, and
        // from is -1.
        val url = "${WEBAPP_SCHEME}game?appid=$appId&appName=$appName"
        openMiniProgramUrl(activity, url, -1)
    }

    @JvmStatic
    fun shouldHandleClick(): Boolean {
        // Every call records its time, refused or not, so a steady run of taps less than a second
        // apart keeps being refused. Example: taps at 0, 600 and 1200 ms after a long pause. The
        // first passes. The second comes 600 ms after it and fails. The third comes 600 ms after
        // the second and fails too.
        val currentTime = System.currentTimeMillis()
        val isAllowed = currentTime - lastClickTime >= clickIntervalMs
        lastClickTime = currentTime
        return isAllowed
    }

    @JvmStatic
    fun isMiniProgramUrl(url: String): Boolean {
        return url.startsWith(MiniProgramUtils.WEBAPP_SCHEME) ||
                url.startsWith(MiniProgramUtils.PT_START_APP_URL) || url.startsWith("appid")
    }

    @JvmStatic
    fun startHeartbeat(online: Boolean, uid: Int) {
        // Going offline cancels the timer even when no auth host is configured; only the network
        // calls need the host. Going online creates a new Timer that sends an online beat at once
        // and then every 10 seconds on the timer's thread.
        if (!online) heartbeatTimer?.cancel()
        if (ApiConfig.getInstance().authHost.isNullOrEmpty()) return
        if (online) {
            heartbeatTimer = Timer()
            heartbeatTimer?.schedule(object : TimerTask() {
                override fun run() {
                    FileLog.d("heartbeatTimer sendAliveHeartbeat true")
                    sendHeartbeat(true,uid)
                }
            }, 0, 10000) // 10000ms = 10 seconds
        }else{
            // Offline sends a single beat and schedules nothing.
            FileLog.d("heartbeatTimer sendAliveHeartbeat false")
            sendHeartbeat(false,uid)
        }
    }

    /**
     * Keeps the heartbeat going while the account has mini programs in use; a change of state
     * starts it, or sends the offline beat and stops it.
     */
    @JvmStatic
    fun setHeartbeatRunning(running: Boolean) {
        // Starts only on a real change, so a second call with true does not add a second timer.
        if (running == heartbeatRunning) return
        heartbeatRunning = running
        startHeartbeat(running, UserConfig.getInstance(UserConfig.selectedAccount).clientUserId)
    }

    /**
     * Builds uid and type as JSON, signs it with an MD5 digest of the JSON text followed by the
     * decoded signing key, and posts it with the Base64 digest in OK-ACCESS-SIGN. The request runs
     * synchronously inside the IO coroutine, and failures are only logged.
     */
    fun sendHeartbeat(online: Boolean, uid: Int) {
        if (ApiConfig.getInstance().authHost.isNullOrEmpty()) return

        scope.launch {
            try {
                // 组装 JSON 字符串
                val params = HashMap<String, Any>()
                params["uid"] = uid
                params["type"] = if (online) "online" else "offline"
                // The digest is computed over this exact string, and the same string is sent as
                // the body, so the signature matches the bytes sent.
                val jsonString = gson.toJson(params)

                val md5 = MessageDigest.getInstance("MD5")
                // toByteArray uses UTF-8, and the MD5 digest is 16 bytes before Base64.
                val hash = md5.digest("${jsonString}${Utilities.decodeKey(signingKey)}".toByteArray())

                PostStringBuilder()
                    .url(ApiConfig.getInstance().authHost + "/api/auth/heartbeat")
                    .mediaType(MediaType.parse("application/json"))
                    .content(jsonString)
                    .addHeader("X-Requested-With", "smallapp")
                    .addHeader("OK-ACCESS-HEARTBEAT", "heartbeat")
                    .addHeader("OK-ACCESS-SIGN", Base64.encode(hash))
                    .build()
                    .execute()

            } catch (e: Exception) {
                FileLog.e(e)
            }
        }
    }

    private fun startMiniProgramActivity(
        activity: FragmentActivity,
        miniProgramObject: GameInfo?,
        aimActivityClsName: String,
        url: String,
        initParam: HashMap<String, String>?
    ) {
        // Needs both an object and a class name; if either is missing, nothing starts.
        if (miniProgramObject == null || aimActivityClsName == "") {
            return
        }

        // The class is passed explicitly, so no second class is drawn from the pool.
        val intent = createLaunchIntent(activity, miniProgramObject, aimActivityClsName)

        // Only a capacity hint for the map.
        val mSize = if (initParam != null) 2 + initParam.size else 2
        // initParams holds app_id, app_url, every query parameter of the url, and then each
        // initParam entry, with later writes replacing earlier ones under the same key.
        val params = HashMap<String, String>(mSize)
        params["app_id"] = miniProgramObject.appId
        params["app_url"] = url
        // Errors while reading the query are swallowed, leaving only app_id and app_url.
        runCatching {
            val uri = Uri.parse(url)
            val queryParams = uri.queryParameterNames
            queryParams?.let {
                for (param in it) {
                    uri.getQueryParameter(param)?.let { value ->
                        params[param] = value
                    }
                }
            }
        }
        initParam?.let {
            for ((key, value) in it) {
                // The share-and-floating key becomes a Boolean extra on the intent, true only for
                // the exact text true, and is not copied into initParams.
                when (key) {
                    "app_can_share_and_floating_key_" -> {
                        intent.putExtra(
                            "app_can_share_and_floating_key_",
                            value == "true"
                        )
                    }

                    else -> params[key] = value
                }
            }
        }
        intent.putExtra("initParams", params)
        activity.startActivity(intent)
    }

    /**
     * push adds at the head, so the last class pushed is taken first: MiniProgramUIActivity5 on
     * phones. nextActivityClassName calls this on an empty queue; a call on a non-empty queue adds
     * the classes again.
     */
    private fun initActivityStacks() {
        if (AndroidUtilities.isTablet()) {
            activityQueue.push(miniProgramActivityClassName)
        } else {
            activityQueue.push(miniProgramUiActivityClassName)
            activityQueue.push(miniProgramUiActivity2ClassName)
            activityQueue.push(miniProgramUiActivity3ClassName)
            activityQueue.push(miniProgramUiActivity4ClassName)
            activityQueue.push(miniProgramUiActivity5ClassName)
        }
        activityPoolSize = activityQueue.size
    }

    @JvmStatic
    fun init2(application: Application) {
        // Configures WebApplication, then fills the pool and registers the app directory. A
        // failure skips the steps after it and is logged; an empty pool is still filled later by
        // nextActivityClassName.
        try {
            WebApplication.getInstance()
                .init(application)
                .setDebug(true)
                .setImageEngine(GlideEngine())
                .setWebEngine(DefaultWebEngine())
                .setWebViewDebug(false)

            initActivityStacks()
            AndroidUtilities.registerDirectory("app", getAppsDirectory())
            MainFragment.setWeakUpdate(DOWNLOAD_MODE.NORMAL)

        } catch (e: Exception) {
            FileLog.e(e)
        }
    }

    private fun getAppsDirectory(): String {
        // Internal storage folder that init2 registers with AndroidUtilities under the name app.
        return ApplicationLoader.getAppContext().filesDir.toString() + "/app"
    }

    private fun isTabletMode(): Boolean {
        return AndroidUtilities.isTablet()
    }

    @JvmStatic
    fun resumeMiniProgram(context: Context, appId: String): Boolean {
        // Uses the task-moving path and never starts an activity.
        return resumeMiniProgramTask(context, appId, false)
    }

    @JvmStatic
    fun resumeMiniProgramTask(
        context: Context,
        appId: String,
        afterPressHome: Boolean
    ): Boolean {
        // When the id has no entry, the whole in-memory map is replaced by the one
        // SharedPreferencesUtilities.getMiniProgramMap returns. This covers a process that has
        // restarted and lost its state.
        if (appIdTaskMap[appId] == null) {
            appIdTaskMap = SharedPreferencesUtilities.getMiniProgramMap()
            FileLog.d("MiniProgramUtils , appIdAndTaskIdMap is empty and get from cache")
        }
        try {
            // A still-missing entry makes this throw, which the catch turns into false. True means
            // the move or start was attempted, not that a matching task was found.
            val data = appIdTaskMap[appId]!!
            FileLog.d("MiniProgramUtils , need putInFront ${data.appId}, afterPressHome:$afterPressHome, packageName:${data.className}")
            launchOrBringToFront(context, data.className, afterPressHome)
            return true
        } catch (e: Exception) {
            FileLog.d("MiniProgramUtils , appIdAndTaskIdMap is empty")
            return false
        }
    }

    /**
     * packageName holds an activity class name. Without afterPressHome, the first running task
     * whose base activity is that class is moved to the front without counting as a user action,
     * and nothing happens when no task matches. With afterPressHome, an explicit intent for the
     * class is started.
     */
    private fun launchOrBringToFront(
        context: Context,
        packageName: String,
        afterPressHome: Boolean
    ) {
        if (!afterPressHome) {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskInfo = am.getRunningTasks(Integer.MAX_VALUE)
            for (i in taskInfo.indices) {
                if (taskInfo[i].baseActivity?.className.equals(packageName)) {
                    am.moveTaskToFront(
                        taskInfo[i].id,
                        ActivityManager.MOVE_TASK_NO_USER_ACTION
                    )
                    break
                }
            }
        } else {
            val relaunchIntent = Intent().setClassName(
                context,
                packageName
            )
            context.startActivity(relaunchIntent)
        }
    }

    /**
     * Hint dialog shown after pinning a shortcut. Tapping the check box turns the hint off for the
     * selected account at once and leaves the box checked; tapping again does not undo it.
     * Back-key and outside taps cannot cancel the dialog; only the Back button closes it.
     */
    private fun showCreateShortcutDialog(activity: Activity) {
        val builder = AlertDialog2.AlertDialogBuilder(activity)
        builder.setMessage(LocaleController.getString("CreateSortcutTryHint", R.string.CreateSortcutTryHint))
        builder.setMessageGravity(Gravity.CENTER_VERTICAL)
        builder.setTitle(LocaleController.getString("CreateSortcutTry", R.string.CreateSortcutTry))
        val frameLayout = RelativeLayout(activity)

        val cell = CheckBoxCell(activity, true)
        cell.setText(LocaleController.getString("noLongerRemind", R.string.noLongerRemind), "", false, false)
        cell.setBackgroundDrawable(Theme.getSelectorDrawable(false))
        frameLayout.addView(
            cell,
            LayoutHelper.createRelative(LayoutHelper.WRAP_CONTENT, 48, 0, 0, 0, 0, RelativeLayout.CENTER_IN_PARENT)
        )

        cell.setOnClickListener(View.OnClickListener { view ->
            val checkBoxCell = view as CheckBoxCell
            AccountConfig.getInstance(UserConfig.selectedAccount).setMiniProgramShortCutTipsShow(false)
            checkBoxCell.setChecked(true, true)
        })

        builder.setView(frameLayout)
        builder.setButtonColors(
            Theme.getColor(Theme.key_dialogButtonText),
            activity.getResources().getColor(R.color.color777777)
        )
        builder.setNegativeButton(
            LocaleController.getString(
                "Back",
                R.string.Back
            ),
            DialogInterface.OnClickListener { dialog, which -> dialog.dismiss() })
        val dialogNeutral = builder.create()
        dialogNeutral.setCancelable(false)
        dialogNeutral.setCanceledOnTouchOutside(false)
        dialogNeutral.show()
    }

    // closes the previously pending mini program once another one is opened
    private fun checkAndCloseIfChanged(gameInfo: GameInfo) {
        // Runs 50 ms after each open. Example: pendingAppId is a and b is opened, so a is closed,
        // the field is cleared, and miniProgramRelaunch is posted with b. Opening a itself, or
        // opening with nothing pending, does nothing.
        if (gameInfo.appId != pendingAppId && pendingAppId != "") {
            closeMiniProgram(pendingAppId)
            pendingAppId = ""
            NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(
                NotificationCenter.miniProgramRelaunch,
                gameInfo.appId
            )
        }
    }

    /**
     * The icon map is stored as one JSON string holding every app's PixelBitmap, and each save
     * reads and rewrites it whole. An empty stored string starts a new map. A parse failure or a
     * null result returns false and leaves the stored data as it was.
     */
    fun saveAppIcon(appId: String, icon: Bitmap): Boolean {
        val bitmap = PixelBitmap(icon);

        var appIconMap: HashMap<String, PixelBitmap>? = null
        try {
            val savedApps = GlobalConfig.miniProgramIconMapDataKey
            if (savedApps == "") {
                appIconMap = HashMap()
            } else {
                val type: Type =
                    object : TypeToken<HashMap<String?, PixelBitmap?>?>() {}.type
                appIconMap = Gson().fromJson(savedApps, type)
            }
        } catch (e: Exception) {
        }
        if (appIconMap != null) {
            appIconMap[appId] = bitmap
            val result: String = Gson().toJson(appIconMap)
            GlobalConfig.miniProgramIconMapDataKey = result
            return true
        } else {
            return false
        }
    }

    fun getAppIcon(appId: String): Bitmap? {
        // Parses the whole stored map on each call. Returns null when the id is absent or the
        // stored text cannot be parsed.
        var appIconMap: java.util.HashMap<String, PixelBitmap>? = null
        try {
            val type: Type =
                object : TypeToken<java.util.HashMap<String?, PixelBitmap?>?>() {}.type
            appIconMap = Gson().fromJson(GlobalConfig.miniProgramIconMapDataKey, type)
        } catch (e: Exception) {
        }
        return appIconMap?.get(appId)?.toBitmap()
    }

    fun getUsedApps(currentAccount: Int): List<GameInfo> {
        // The list is kept per account as JSON in AccountConfig.
        var savedApps: List<GameInfo>? = null
        try {
            val type: Type =
                object : TypeToken<java.util.ArrayList<GameInfo?>?>() {}.type
            savedApps = Gson().fromJson(
                AccountConfig.getInstance(currentAccount).getMiniProgramRecentlyUsed(),
                type
            )
        } catch (e: Exception) {
        }
        // An empty list when the stored list is missing or cannot be parsed.
        return savedApps ?: ArrayList()
    }

    fun saveUsedApps(currentAccount: Int, apps: List<GameInfo>) {
        // Replaces the stored list with the given one. Errors are printed and the old list stays.
        try {
            val appStoredConfig: AccountConfig = AccountConfig.getInstance(currentAccount)
            val result: String = Gson().toJson(apps)
            appStoredConfig.setMiniProgramRecentlyUsed(result)
        } catch (eggg: java.lang.Exception) {
            eggg.printStackTrace()
        }
    }

    /**
     * Unlike getUsedApps, this returns null when nothing is stored or parsing fails.
     */
    fun getStoredApps(currentAccount: Int): List<RecommendDataItem>? {
        var savedApps: List<RecommendDataItem>? = null
        try {
            val type: Type =
                object : TypeToken<List<RecommendDataItem?>?>() {}.type
            savedApps =
                Gson().fromJson<List<RecommendDataItem>?>(
                    AccountConfig.getInstance(currentAccount)
                        .getMiniProgramRecommend(), type
                )
        } catch (e: Exception) {
        }
        return savedApps
    }

    fun saveStoredApps(currentAccount: Int, apps: List<RecommendDataItem>) {
        try {
            val appStoredConfig: AccountConfig = AccountConfig.getInstance(currentAccount)
            val result: String = Gson().toJson(apps)
            appStoredConfig.setMiniProgramRecommend(result)
        } catch (eggg: java.lang.Exception) {
            eggg.printStackTrace()
        }
    }

    /**
     * Always writes to the selected account, whichever account the map came from.
     */
    fun saveLaunchApps(apps: HashMap<String, LaunchAppData>) {

        try {
            val appStoredConfig: AccountConfig = AccountConfig.getInstance(UserConfig.selectedAccount)
            val result: String = Gson().toJson(apps)
            appStoredConfig.setMiniProgramLaunchDataMap(result)
        } catch (eggg: java.lang.Exception) {
            eggg.printStackTrace()
        }
    }

    /**
     * appName is not stored: each entry holds only the id and the class. The whole map is saved on
     * every call.
     */
    fun registerLaunchApp(appId: String, appName: String, className: String) {
        appIdTaskMap[appId] = LaunchAppData(appId, className)
        saveLaunchApps(appIdTaskMap)
    }

    @JvmStatic
    fun setupMainFragment(paramsStr: String) {

        // Passes the id with a fixed key to MainFragment.setup, then points MainFragment at the
        // console url from ApiConfig.
        val params = HashMap<String, String>(2)
        params["id"] = paramsStr
        params["key"] = "YOUR_MINI_PROGRAM_KEY"
        MainFragment.setup(params)
        MainFragment.setApiHost(ApiConfig.getInstance().consoleUrl)
    }

    @JvmStatic
    @JvmOverloads
    fun launchMiniProgram(miniProgramObject: GameInfo, map: HashMap<String, String>? = null) {
        // Posts the object and the optional map for miniProgramObjectReceived listeners, exactly
        // as sendMiniProgramObjectWithMap does. @JvmOverloads gives Java callers a one-argument
        // form.
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(
            NotificationCenter.miniProgramObjectReceived,
            miniProgramObject, map
        )
    }

    @JvmStatic
    fun sendMiniProgramObjectWithMap(miniProgramObject: GameInfo, map: HashMap<String, String>?) {
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(
            NotificationCenter.miniProgramObjectReceived,
            miniProgramObject, map
        )
    }

    @JvmStatic
    fun sendResult(result: String) {
        // Sends the result for the app on top of appIdStack, or for an empty id when none is open,
        // as a JSON object with one result property.
        val appId = MiniProgramUtils.getTopAppId()
        val data = JsonObject()
        data.addProperty("result", result)
        NotificationCenter.getInstance(UserConfig.selectedAccount).postNotificationName(
            NotificationCenter.miniProgramResult,
            appId, data
        )
    }

    @JvmStatic
    fun parseMiniProgramObject(url: String): GameInfo? {
        if ("" == url) return null
        var appId = ""
        var appName = ""
        var appIcon = ""
        var appIconUrl = ""
        var groupId = ""
        var betaType = ""
        var appRelaunch = false
        // each value as it was put in the link, which keeps it percent-encoded
        val params = url.split("&").map { Uri.decode(it) }
        params.forEach {
            if (it.indexOf(APP_ID_PARAM) != -1) {
                appId = it.substring(it.indexOf(APP_ID_PARAM) + APP_ID_PARAM.length, it.length)
            }

            if (it.indexOf(APP_NAME_PARAM) != -1) {
                appName = it.substring(it.indexOf(APP_NAME_PARAM) + APP_NAME_PARAM.length, it.length)
            }

            if (it.indexOf(APP_ICON_PARAM) != -1) {
                appIcon = it.substring(it.indexOf(APP_ICON_PARAM) + APP_ICON_PARAM.length, it.length)
            }

            if (it.indexOf(APP_ICON_URL_PARAM) != -1) {
                appIconUrl =
                    it.substring(it.indexOf(APP_ICON_URL_PARAM) + APP_ICON_URL_PARAM.length, it.length)
            }

            if (it.indexOf(CHAT_ID_PARAM) != -1) {
                groupId =
                    it.substring(it.indexOf(CHAT_ID_PARAM) + CHAT_ID_PARAM.length, it.length)
            }

            if (it.indexOf(BETA_TYPE_PARAM) != -1) {
                betaType =
                    it.substring(it.indexOf(BETA_TYPE_PARAM) + BETA_TYPE_PARAM.length, it.length)
            }

            if (it.indexOf(APP_RELAUNCH_PARAM) != -1) {
                appRelaunch = try {
                    it.substring(it.indexOf(APP_RELAUNCH_PARAM) + APP_RELAUNCH_PARAM.length, it.length)
                        .toBoolean()
                } catch (ignore: Exception) {
                    false
                }
            }
        }
        return GameInfo(appId, appName, appIconUrl, appIcon, groupId, betaType, appRelaunch)
    }

    private fun deleteRecursively(dir: File?): Boolean {
        // Deletes files and subfolders depth first, then the folder itself, and returns whether
        // that last delete worked. A folder with an undeletable child stays and returns false.
        // Null, missing or non-folder input returns false.
        if (dir != null && dir.exists() && dir.isDirectory) {
            val files = dir.listFiles()!!
            val count = files.size
            for (index in 0 until count) {
                val file = files[index]
                if (file.isFile) {
                    file.delete()
                } else if (file.isDirectory) {
                    deleteRecursively(file)
                }
            }

            return dir.delete()
        } else {
            return false
        }
    }

    @JvmStatic
    fun setEntryVisible(isOpenMiniProgram: Boolean) {
        // Read from the selected account's main config; an absent setting counts as disabled.
        val enableMiniprogram =
            ConfigPreferences.getInstance(UserConfig.selectedAccount).mainConfig
                .getBoolean("enableMiniprogram", false)
        // The entry is shown only when the caller, the account setting and the recently used list
        // all allow it.
        if (isOpenMiniProgram && enableMiniprogram && showMiniProgramEntrance) {
            NotificationCenter.getInstance(UserConfig.selectedAccount)
                .postNotificationName(NotificationCenter.showMiniProgramEntry)
        } else {
            NotificationCenter.getInstance(UserConfig.selectedAccount)
                .postNotificationName(NotificationCenter.hideMiniProgramEntry)
        }
    }

    /**
     * The home screen's pull-down to the recently used mini programs is allowed or not.
     */
    @JvmStatic
    fun miniRecentListCanPullOrNot(canPull: Boolean) {
        setEntryVisible(canPull)
    }

    @JvmStatic
    fun createShortcut(activity: Activity?, gameInfo: GameInfo?) {
        // Needs both an activity and an object. An empty name shows a hint toast and creates
        // nothing.
        if (activity != null && gameInfo != null) {
            if (AndroidUtilities.isEmptyText(
                    gameInfo.name
                )
            ) {
                AndroidUtilities.showToast(
                    LocaleController.getString(
                        "CreateSortcutHint",
                        R.string.CreateSortcutHint
                    )
                )
            } else {
                // The shortcut takes no class from the pool, which would close the mini program
                // using it: it starts the mini program in MiniProgramActivity.
                val localIntent =
                    createLaunchIntent(activity, gameInfo, miniProgramActivityClassName).setAction(
                        MiniProgramUtils.ACTION_LAUNCH_MINI_PROGRAM
                    ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val appName = gameInfo.name
                // The icon is loaded from the appIcon path. Any failure while loading or drawing
                // is logged, and the shortcut is still created.
                var bitmap: Bitmap? = null
                try {
                    bitmap =
                        if (gameInfo.appIcon != null && gameInfo.appIcon != "") AndroidUtilities.loadBitmap(
                            gameInfo.appIcon
                        ) else null
                    if (bitmap != null) {
                        // The icon is drawn into a 58 dp square. Scaling by width alone maps the
                        // source's width onto that square: a 232 px wide source with w = 116 px
                        // draws at half size.
                        val w = AndroidUtilities.dp(58F)
                        val newBitmap: Bitmap = Bitmap.createBitmap(w, w, Bitmap.Config.ARGB_8888)
                        newBitmap.eraseColor(0)
                        val canvas = Canvas(newBitmap)
                        val bitmapShader =
                            BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                        val roundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                        val rectF = RectF()
                        val scale: Float = (w.toFloat()) / ((bitmap!!.width).toFloat())
                        canvas.save()
                        canvas.scale(scale, scale)
                        roundPaint.setShader(bitmapShader)
                        rectF[0.0f, 0.0f, (bitmap!!.width).toFloat()] =
                            (bitmap!!.height).toFloat()
                        canvas.drawRoundRect(
                            rectF,
                            (bitmap!!.width).toFloat(),
                            (bitmap!!.height).toFloat(),
                            roundPaint
                        )
                        canvas.restore()
                        bitmap = newBitmap
                        // app logo badge in the bottom right corner
                        val potatoLogo =
                            ApplicationLoader.getAppContext().getResources().getDrawable(R.drawable.book_logo)
                        // The badge is 15 dp, placed 2 dp from the right and bottom edges. At
                        // density 2, w = 116, so its bounds run from 82 to 112 on both axes.
                        val logoSize = AndroidUtilities.dp(15F)
                        potatoLogo.setBounds(
                            w - logoSize - AndroidUtilities.dp(2F),
                            w - logoSize - AndroidUtilities.dp(2F),
                            w - AndroidUtilities.dp(2F),
                            w - AndroidUtilities.dp(2F)
                        )
                        potatoLogo.draw(canvas)


                        try {
                            // Detaches the canvas from the icon bitmap once drawing is done.
                            canvas.setBitmap(null)
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                } catch (th: Throwable) {
                    FileLog.e(th)
                }
                // API 26 and later pin through ShortcutManager with the id appid_ followed by the
                // app id, so repeated requests for one app use the same id. Older versions use the
                // launcher install broadcast with duplicate turned off.
                if (Build.VERSION.SDK_INT >= 26) {
                    val app = ApplicationLoader.Companion
                    val shortcutInfo = ShortcutInfo.Builder(
                        app.getAppContext(),
                        "appid_" + gameInfo.appId
                    )
                        .setShortLabel(appName ?: "")
                        .setIntent(localIntent)
                    if (bitmap != null) {
                        shortcutInfo.setIcon(
                            Icon.createWithBitmap(bitmap)
                        )
                    }
                    (app.getAppContext().getSystemService(
                        Context.SHORTCUT_SERVICE
                    ) as ShortcutManager).requestPinShortcut(
                        shortcutInfo.build(),
                        null
                    )
                    // The hint dialog opens 100 ms later, as long as the account setting still
                    // allows it.
                    if (AccountConfig.getInstance(UserConfig.selectedAccount).isMiniProgramShortCutTipsShow()) {
                        AndroidUtilities.runOnUIThread(
                            Runnable {
                                showCreateShortcutDialog(activity)
                            }, 100L
                        )
                    }
                } else {
                    val intent = Intent()
                    if (bitmap != null) {
                        intent.putExtra("android.intent.extra.shortcut.ICON", bitmap)
                    }
                    intent.putExtra("android.intent.extra.shortcut.INTENT", localIntent)
                    intent.putExtra("android.intent.extra.shortcut.NAME", appName)
                    intent.putExtra("duplicate", false)
                    intent.setAction("com.android.launcher.action.INSTALL_SHORTCUT")
                    ApplicationLoader.getAppContext().sendBroadcast(intent)
                    // Older versions always show the hint toast instead of the dialog.
                    AndroidUtilities.showToast(
                        LocaleController.getString(
                            "CreateSortcutHint",
                            R.string.CreateSortcutHint
                        )
                    )
                }

            }

        }
    }

    // opens the url in the system browser when allowed, otherwise lets the main app handle it
    @JvmStatic
    fun openUrlOrBrowser(context: Context?, url: String) {
        // Opens an external viewer when launchActivityWasDestroy is set or the main activity is not running;
        // otherwise the main app handles the URL. If no activity resolves the intent, nothing
        // happens.
        if (context != null && (launchActivityWasDestroy || !isPotatoAppRunning(context))) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // NEW_TASK lets a context that is not an activity start the viewer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val packageManager = context.packageManager
            // Checking for a handler first keeps startActivity from throwing
            // ActivityNotFoundException.
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent)
            }
        } else {
            // Posted on the UI thread, so openUrlInApp listeners run there whatever thread made
            // the call.
            AndroidUtilities.runOnUIThread(Runnable {
                NotificationCenter.getInstance(UserConfig.selectedAccount)
                    .postNotificationName(NotificationCenter.openUrlInApp, url) })
        }
    }

    @JvmStatic
    fun openUrlOrBrowserDeferred(context: Context?, url: String) {
        // Same routing as openUrlOrBrowser, except that the main app receives the url as
        // openUrlInAppDeferred.
        if (context != null && (launchActivityWasDestroy || !isPotatoAppRunning(context))) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val packageManager = context.packageManager
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent)
            }
        } else {
            AndroidUtilities.runOnUIThread(Runnable {
                NotificationCenter.getInstance(UserConfig.selectedAccount)
                    .postNotificationName(NotificationCenter.openUrlInAppDeferred, url) })
        }
    }

    @JvmStatic
    fun openUrlOrBrowserAndFlag(context: Context?, url: String) {
        // Same routing again, with openUrlInAppWithFlag for the main app.
        if (context != null && (launchActivityWasDestroy || !isPotatoAppRunning(context))) {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            val packageManager = context.packageManager
            if (intent.resolveActivity(packageManager) != null) {
                context.startActivity(intent)
            }
        } else {
            AndroidUtilities.runOnUIThread(Runnable {
                NotificationCenter.getInstance(UserConfig.selectedAccount)
                    .postNotificationName(NotificationCenter.openUrlInAppWithFlag, url) })
        }
        // Set on both paths, so the next flushPendingRelaunch posts miniProgramRelaunch for the
        // top app.
        pendingRelaunch = true
    }
}
