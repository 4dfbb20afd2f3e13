/*
 * Declares the hooks a floating-window host overrides to size, place, show and hide a
 * FloatSubItemView through WindowManager layout params. Offsets default to 0, and the state, move
 * and position callbacks default to doing nothing.
 */
package org.welnovel.ui.floating.view

import android.view.View
import android.view.WindowManager

abstract class FloatWindowAdapter {

    open fun getOffsetX(): Int = 0

    open fun getOffsetY(): Int = 0

    abstract fun setGravityOffset(gravity: Int?, xOffset: Int, yOffset: Int)

    abstract fun setSize(width: Int?, height: Int?)

    abstract fun updateLayoutParams(appFloatView: FloatSubItemView?, params: WindowManager.LayoutParams)

    abstract fun setContentView(appFloatView: View?)

    open fun onStateChanged(state: Int) {}

    open fun onMoved(stopX: Int) {}

    open fun onPositionChanged(x: Int, y: Int) {}

    abstract fun onAttached()

    abstract fun onDismissed()

    abstract fun show()

    abstract fun hide()
}
