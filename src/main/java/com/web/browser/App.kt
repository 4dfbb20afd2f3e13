package com.web.browser

import android.app.Application
import android.content.Context
import org.welnovel.messenger.ApplicationLoader

/**
 * The browser's process-wide state. It runs inside the messenger, so its context is the
 * messenger's application (ApplicationLoader).
 */
object App {

    val instance: Application
        get() = ApplicationLoader.instance

    @get:JvmName("context")
    val context: Context
        get() = ApplicationLoader.applicationContext

    val settings: AppSettings by lazy { AppSettings(getContext()) }

    /**
     * Request codes for runtime permission requests; each request takes the next one.
     */
    var permissionRequestCode = 1

    /**
     * Shared counter of the web bridges' requests.
     */
    var requestId = 0

    fun getContext(): Context = ApplicationLoader.applicationContext

    fun getAppContext(): Context = ApplicationLoader.getAppContext()

    fun getNavigationBarHeight(): Int {
        val resources = getContext().resources
        val id = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    fun getNotificationIcon(): Int = R.drawable.notification
}
