package org.welnovel.ui.floating.view

import android.animation.TimeInterpolator
import android.content.Context
import android.view.Gravity
import android.view.View
import org.welnovel.ui.floating.FloatWindowImpl
import org.welnovel.ui.floating.FloatingView
import org.welnovel.ui.floating.FloatingViewListener

/**
 * The settings of the floating window that holds minimized mini programs, and the window built
 * from them: one at a time.
 */
object FloatWindowConfig {

    private var floatingView: FloatingView? = null

    @JvmStatic
    fun getFloatingView(): FloatingView? = floatingView

    class Builder2(val context: Context) {
        var width: Int? = null
        var height: Int? = null
        var gravity: Int? = Gravity.START or Gravity.TOP
        var offsetX: Int? = null
        var offsetY: Int? = null
        var contentView: View? = null
        var viewStateListener: FloatingViewListener? = null
        var leftMargin = 0
        var rightMargin = 0
        var interpolator: TimeInterpolator? = null
        var duration: Long = 300

        /**
         * Builds the window from these settings; it takes the place of the one before.
         */
        fun build(): FloatingView {
            floatingView?.hide()
            return FloatWindowImpl(this).also { floatingView = it }
        }
    }
}
