/*
 * Lets a touch reach the first child until a pull can begin: the layout must be enabled, not
 * refreshing, and the content must be scrolled to its top. A downward move past the touch slop is
 * then intercepted. From that point onTouchEvent moves the content with translationY and decides
 * on release whether the pull triggers. The isRefreshing setter adds the spinner and removes it
 * again, and the listener runs once per triggered pull.
 */
package org.welnovel.ui.moment.view.swiperefresh

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.LayoutHelper

/**
 * Pull-to-refresh container of the moment screens. Pulling its content down from the top past
 * the trigger distance starts a refresh: the rocket spinner (CircleImageView) shows at the top and
 * the listener is called. The screen ends it with setRefreshing(false).
 */
open class SwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    private var listener: OnRefreshListener? = null
    private var spinner: CircleImageView? = null
    /**
     * A downward move farther than this from downY turns the touch into a pull.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Trigger distance in pixels. Because the content moves at half the finger's distance, the
     * finger must travel about 128dp.
     */
    private val triggerDistance = AndroidUtilities.dp(64f)
    private var downY = 0f
    private var dragging = false

    var isRefreshing = false
        set(refreshing) {
            // Setting the same value again does nothing, so repeated true never adds a second
            // spinner.
            if (field == refreshing) {
                return
            }
            field = refreshing
            if (refreshing) {
                // A new spinner starts its spin when it is made; it is dropped when the refresh ends.
                val view = CircleImageView(context, Color.WHITE)
                addView(view, LayoutHelper.createFrame(40, 40f, Gravity.TOP or Gravity.CENTER_HORIZONTAL, 0f, 16f, 0f, 0f))
                spinner = view
            } else {
                spinner?.let { removeView(it) }
                spinner = null
            }
        }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    /**
     * The content is the first child that is not the spinner. The spinner is appended last, after
     * the content.
     */
    private fun target(): View? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child !== spinner) {
                return child
            }
        }
        return null
    }

    private fun canStartPull(): Boolean {
        val target = target()
        // canScrollVertically(-1) is false only when the content is at its top, so a pull never
        // fights the content's own upward scroll.
        return isEnabled && !isRefreshing && target != null && !target.canScrollVertically(-1)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!canStartPull()) {
            // downY keeps following the finger while no pull is possible. If the content reaches
            // its top mid-gesture, the slop is then measured from there.
            downY = ev.y
            return false
        }
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> if (ev.y - downY > touchSlop) {
                dragging = true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        // Returning true takes the rest of the gesture from the child, and later moves arrive in
        // onTouchEvent.
        return dragging
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val target = target() ?: return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                // A down that reaches here was not taken by any child. The gesture is claimed only
                // if a pull could start.
                return canStartPull()
            }
            MotionEvent.ACTION_MOVE -> {
                // The content follows the finger at half its distance.
                target.translationY = maxOf(0f, (ev.y - downY) / 2)
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                val pulled = target.translationY
                target.translationY = 0f
                dragging = false
                // Only a real lift triggers, never a cancel. Example: a finger moved 150dp leaves
                // the content at 75dp, which meets the 64dp trigger.
                if (ev.actionMasked == MotionEvent.ACTION_UP && pulled >= triggerDistance && !isRefreshing) {
                    isRefreshing = true
                    listener?.onRefresh()
                }
            }
        }
        return true
    }
}
