package org.welnovel.messenger

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.miniProgram.MiniProgramUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * The app's Application class, named in the manifest. It keeps the process-wide context, the
 * main-thread handler and the coroutine scope that the rest of the app reaches statically.
 */
class ApplicationLoader : Application() {

    private var currentActivity: WeakReference<Activity>? = null

    /**
     * The application itself, for callers that hold the loader (instance, contextHolder).
     */
    val context: Context
        get() = this

    override fun onCreate() {
        instance = this
        Companion.applicationContext = applicationContext ?: this
        applicationHandler = Handler(Looper.getMainLooper())
        // the display's size and density, as this start finds them
        AndroidUtilities.checkDisplaySize(this, null)
        super.onCreate()
        MiniProgramUtils.init2(this)
    }

    /**
     * Remembers the activity that now shows the app.
     */
    fun attachActivity(activity: Activity?) {
        currentActivity = if (activity == null) null else WeakReference(activity)
    }

    companion object {
        lateinit var applicationContext: Context
        lateinit var applicationHandler: Handler
        lateinit var instance: ApplicationLoader

        @JvmField
        @Volatile
        var mainInterfacePaused = true

        @Volatile
        private var applicationInited = false

        /**
         * Lives as long as the process; its coroutines start on the main thread.
         */
        val appScope: CoroutineScope = MainScope()

        val contextHolder: ApplicationLoader
            get() = instance

        fun applicationScope(): CoroutineScope = appScope

        fun getAppContext(): Context = applicationContext

        fun getContext(): Context = applicationContext

        @JvmStatic
        fun getFilesDirFixed(): File {
            for (a in 0 until 10) {
                val path = applicationContext.filesDir
                if (path != null) {
                    return path
                }
            }
            return File(applicationContext.applicationInfo.dataDir, "files")
        }

        /**
         * Loads the accounts, puts each signed-in account's own user among its controller's users
         * (as the screens look it up there) and starts their connections, once per process.
         */
        @JvmStatic
        fun postInitApplication() {
            if (applicationInited) {
                return
            }
            applicationInited = true
            // the language picked in Mine > Language, over the device's
            GlobalConfig.language?.let { LocaleController.getInstance().applyLanguage(it) }
            UserConfig.loadConfig()
            for (account in UserConfig.getActiveAccounts()) {
                MessagesController.getInstance(account).putUser(UserConfig.getInstance(account).currentUser, true)
                ConnectionsManager.getInstance(account)
            }
        }
    }
}
