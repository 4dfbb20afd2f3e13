/*
 * Declares what a floating window must supply: size, gravity, content, adding and removing itself,
 * adding a FloatSubItem with WindowManager params, and dismissal. The position methods default to
 * doing nothing and returning 0, so a subclass overrides them only when it tracks its own
 * position.
 */
package org.welnovel.ui.floating.view

import android.view.View
import android.view.WindowManager

import kotlin.Pair

abstract class FloatView {
    abstract fun getSize(): Pair<Int, Int>

    abstract fun addView()

    abstract fun removeView()

    abstract fun addSubView(view: FloatSubItem?, wmParams: WindowManager.LayoutParams)

    abstract fun removeSubView()

    abstract fun dismiss()

    abstract fun init()

    open fun updateY(y: Int) {}

    open fun updateX(x: Int) {}

    open fun updateXY(x: Int, y: Int) {}

    open fun getX(): Int = 0

    open fun getY(): Int = 0

    abstract fun setGravity(gravity: Int?, xOffset: Int, yOffset: Int)

    abstract fun setSize(width: Int?, height: Int?)

    abstract fun setView(view: View?)
}
