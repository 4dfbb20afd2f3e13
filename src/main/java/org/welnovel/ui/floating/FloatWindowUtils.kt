package org.welnovel.ui.floating

import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AppConfig
import org.welnovel.messenger.R
import org.welnovel.ui.floating.addhandler.MiniProgramAddHandler
import org.welnovel.ui.floating.clickhandler.MiniProgramClickHandler
import org.welnovel.ui.floating.view.FloatWindowConfig
import org.welnovel.ui.miniProgram.MiniProgramObject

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
     * True while a mini program shows full screen: the window stays hidden until show().
     */
    private var disabled = false

    @JvmStatic
    fun getDeleteAreaHeight(): Int = DELETE_AREA_HEIGHT

    @JvmStatic
    fun getRemoveAreaHeight(): Int = DELETE_AREA_HEIGHT

    @JvmStatic
    fun isDisabled(): Boolean = disabled

    @JvmStatic
    fun getFloatingData(): FloatingData.FloatingViewData? = AppConfig.getFloatingData()

    /**
     * A tap on a floating item: the mini program comes back in front.
     */
    @JvmStatic
    fun openMiniProgram(miniProgram: MiniProgramObject?) {
        MiniProgramClickHandler().handlerClick(miniProgram)
    }

    /**
     * Minimizes the mini program into the floating window (made at the screen's top right the
     * first time); a tap on the window opens its items.
     */
    @JvmStatic
    fun floatMiniProgram(context: Context, miniProgram: MiniProgramObject?) {
        miniProgram ?: return
        val window = FloatWindowConfig.getFloatingView() ?: FloatWindowConfig.Builder2(context.applicationContext).apply {
            width = AndroidUtilities.dp(62f)
            height = AndroidUtilities.dp(62f)
            offsetX = AndroidUtilities.getRealScreenSize().x - AndroidUtilities.dpRound(67f)
            offsetY = AndroidUtilities.dpRound(67f)
            contentView = View.inflate(context, R.layout.floating_view_layout, null)
        }.build().also { built -> built.getView()?.setOnClickListener { built.release() } }
        MiniProgramAddHandler().handle(miniProgram)
        show()
    }

    /**
     * Takes every item out of the floating window and hides it, as a drop on its delete area does.
     */
    @JvmStatic
    fun clear() {
        FloatWindowConfig.getFloatingView()?.apply {
            isDragging()
            expand()
            refresh()
        }
    }

    /**
     * Drawing over other apps is allowed.
     */
    @JvmStatic
    fun hasPermission(context: Context?): Boolean {
        return context != null && Settings.canDrawOverlays(context)
    }

    @JvmStatic
    fun getFloatingItemCount(): Int {
        return getFloatingData()?.itemList?.size ?: 0
    }

    @JvmStatic
    fun show() {
        disabled = false
        FloatWindowConfig.getFloatingView()?.collapse()
    }

    /**
     * Hides the window while the activity shows the app full screen.
     */
    @JvmStatic
    fun hidden(activity: Activity?) {
        disabled = true
        FloatWindowConfig.getFloatingView()?.refresh()
    }
}
