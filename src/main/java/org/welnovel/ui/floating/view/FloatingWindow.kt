/*
 * Shows a single content view as a system overlay window through WindowManager and keeps that
 * window's position in step with movement callbacks. Callers set the content view, size and
 * gravity offset before show(), because those values only reach the window when it is added or
 * later updated. Position callbacks write into the shared layoutParams and are ignored while
 * hidden. A second list of sub-panel windows is filled by updateLayoutParams and emptied by
 * onAttached, which animates and removes every attached panel.
 */
package org.welnovel.ui.floating.view

import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.WindowManager
import android.view.animation.AccelerateDecelerateInterpolator
import org.welnovel.ui.floating.FloatingViewListener

class FloatingWindow(context: Context?) : FloatWindowAdapter() {

    private var contentView: View? = null
    private var xOffset = 0
    private var yOffset = 0
    /**
     * Set by hide() and cleared only after addView in show() succeeds, so a failed show leaves
     * position updates still suppressed.
     */
    private var hidden: Boolean = false
    private var listener: FloatingViewListener? = null
    private val interpolator = AccelerateDecelerateInterpolator()
    private var context: Context? = null
    private var windowManager: WindowManager? = null //窗口
    private var panelWindowManager: WindowManager? = null //子窗口
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Holds each panel at most once; a panel is recorded before its addView, so it stays listed
     * even if that add throws.
     */
    private var panels: ArrayList<FloatSubItemView?>? = null

    init {
        this.context = context
        windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        panelWindowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // NOT_FOCUSABLE keeps key input with the app behind, and NOT_TOUCH_MODAL passes touches
        // outside the window through. LAYOUT_NO_LIMITS lets the overlay extend past screen edges,
        // and windowAnimations = 0 turns off system window animations.
        layoutParams = WindowManager.LayoutParams().apply {
            format = PixelFormat.TRANSPARENT
            flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            windowAnimations = 0
        }
        panels = ArrayList(5)
    }

    /**
     * Adds the panel as its own window with the given params rather than updating an existing one.
     * animateToStop runs only if addView did not throw.
     */
    override fun updateLayoutParams(panel: FloatSubItemView?, wmParams: WindowManager.LayoutParams) {
        try {
            if (panel != null) {
                if (panels == null) {
                    panels = ArrayList(5)
                }
                if (panels?.contains(panel) != true) panels?.add(panel)
                panelWindowManager?.addView(panel, wmParams)
                panel.animateToStop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun show() {
        // Android 8.0 and later require TYPE_APPLICATION_OVERLAY for app overlays; older releases
        // use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            layoutParams?.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            layoutParams?.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        }
        try {
            windowManager?.addView(contentView, layoutParams)
            hidden = false
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun hide() {
        hidden = true
        // Skips removal when the view was never added; removeViewImmediate detaches it
        // synchronously.
        if (contentView != null && contentView!!.isAttachedToWindow) {
            windowManager?.removeViewImmediate(contentView)
        }
    }

    override fun onDismissed() {

    }

    override fun getOffsetX(): Int {
        return xOffset
    }

    override fun getOffsetY(): Int {
        return yOffset
    }

    override fun onAttached() {
        if (panelWindowManager == null || panels == null) return
        // An explicit iterator allows removing entries during traversal. Null entries are dropped,
        // and panels that are not attached stay in the list.
        val iterator = panels!!.iterator()
        while (iterator.hasNext()) {
            val panel = iterator.next()
            if (panel != null && panel.isAttachedToWindow) {
                panel.animateToOpen()
                panelWindowManager?.removeViewImmediate(panel)
                iterator.remove()
            } else if (panel == null) {
                iterator.remove()
            }
        }
    }

    override fun setGravityOffset(gravity: Int?, xOffset: Int, yOffset: Int) {
        // x and y are offsets measured from the gravity edge, and this takes effect only on the
        // next show or position update.
        layoutParams?.gravity = gravity!!
        this.xOffset = xOffset
        layoutParams?.x = xOffset
        this.yOffset = yOffset
        layoutParams?.y = yOffset
    }

    override fun setSize(width: Int?, height: Int?) {
        layoutParams?.width = width!!
        layoutParams?.height = height!!
    }

    override fun setContentView(view: View?) {
        this.contentView = view
    }

    /**
     * Moves only horizontally; e.g. onMoved(120) with yOffset 40 places the window at (120, 40).
     */
    override fun onMoved(x: Int) {
        if (hidden) {
            return
        }
        xOffset = x
        layoutParams?.x = x
        windowManager?.updateViewLayout(contentView, layoutParams)
    }

    override fun onPositionChanged(x: Int, y: Int) {
        if (hidden) {
            return
        }
        xOffset = x
        layoutParams?.x = x
        yOffset = y
        layoutParams?.y = y
        windowManager?.updateViewLayout(contentView, layoutParams)
    }

    /**
     * Changes only y and leaves xOffset as it was.
     */
    override fun onStateChanged(y: Int) {
        if (hidden) {
            return
        }
        yOffset = y
        layoutParams?.y = y
        windowManager?.updateViewLayout(contentView, layoutParams)
    }

    protected fun getLayoutParams(): WindowManager.LayoutParams? {
        return layoutParams
    }

    /**
     * Replacing the params discards gravity, size, flags and type set earlier.
     */
    protected fun setLayoutParams(layoutParams: WindowManager.LayoutParams?) {
        this.layoutParams = layoutParams
    }

    protected fun getWindowManager(): WindowManager? {
        return windowManager
    }

    /**
     * Affects show, hide and position updates, but not panel windows, which use
     * panelWindowManager.
     */
    protected fun setWindowManager(wm: WindowManager?) {
        this.windowManager = wm
    }

    protected fun getPanelWindowManager(): WindowManager? {
        return panelWindowManager
    }

    protected fun setPanelWindowManager(wm: WindowManager?) {
        this.panelWindowManager = wm
    }
}
