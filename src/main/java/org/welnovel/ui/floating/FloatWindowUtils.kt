package org.welnovel.ui.floating

import android.app.Activity
import android.content.Context
import android.provider.Settings
import org.welnovel.messenger.AndroidUtilities

/**
 * The app's way to the floating window that holds minimized mini programs.
 */
object FloatWindowUtils {

    /**
     * Height of the delete area that slides in at the bottom while a floating item is dragged.
     */
    @JvmField
    val DELETE_AREA_HEIGHT = AndroidUtilities.dp(100f)

    /**
     * The floating window while one is on screen.
     */
    @JvmStatic
    var floatWindow: IFloatWindow? = null

    /**
     * Drawing over other apps is allowed.
     */
    @JvmStatic
    fun hasPermission(context: Context?): Boolean {
        return context != null && Settings.canDrawOverlays(context)
    }

    @JvmStatic
    fun getFloatingItemCount(): Int {
        return floatWindow?.getFloatingItemList()?.size ?: 0
    }

    @JvmStatic
    fun show() {
        floatWindow?.show()
    }

    /**
     * Hides the window while the activity shows the app full screen.
     */
    @JvmStatic
    fun hidden(activity: Activity?) {
        floatWindow?.hide()
    }
}
