package org.welnovel.ui.moment.util

import android.content.Context
import android.net.ConnectivityManager
import org.welnovel.messenger.ApplicationLoader

/**
 * Network state for the moments requests, which are sent only while a network is connected.
 */
object RxNetTool {

    @JvmStatic
    fun isConnected(): Boolean = isConnected(ApplicationLoader.applicationContext)

    /** Whether the active network is connected. */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager? ?: return false
        return manager.activeNetworkInfo?.isConnected == true
    }
}
