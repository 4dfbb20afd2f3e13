/*
 * Hosts a floating window built from a FloatWindowManager.Builder and wraps its content in a
 * FloatView. Touches drive it: a drag moves it, a short tap goes to the builder's click items, and
 * a release snaps it to a screen edge. The constructor sets up the touch listener, size, location
 * and content in one pass. show, hide and removeView change visibility or detach the view, and
 * report each change to the builder's listener. On release, startMoveAnim usually runs a snap
 * animation; after a click that auto-resizes the content, computeLocation places the resized
 * window at once instead.
 */
package org.welnovel.ui.floating

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.children
import kotlin.math.abs
import kotlin.math.max
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserConfig
import com.google.android.exoplayer2.util.Log
import org.welnovel.ui.floating.view.FloatView
import org.welnovel.ui.floating.view.FloatWindowManager
import org.welnovel.ui.floating.view.FloatWindowView

class GameRobotFloatWindowImpl: FloatWindow {
    /**
     * The offsets must be non-null or the !! calls throw. setupTouchListener goes through getView,
     * which also reads the scaled touch slop from the builder's context, so the slop is known
     * before any touch arrives.
     */
    constructor(build: FloatWindowManager.Builder) {
        builder = build

        windowView = FloatWindowView(build.getContext())

        setupTouchListener()

        windowView?.setSize(
            build.getWidth(),
            build.getHeight()
        )
        windowView?.setLocation(
            build.getGravity(), build.getOffsetX()!!, build.getOffsetY()!!
        )
        windowView?.setView(build.getView())
    }

    companion object {
        const val TAG = "GameRobotFloatWindowImpl"
    }

    private var isShowing = false

    /**
     * Adds the view only on the first call after construction or a detach, so repeated show calls
     * do not add it twice.
     */
    override fun addView() {
        if (!isAttached) {
            windowView?.addView()
        }
        isAttached = true
        Log.d(TAG, "addView")
    }

    /**
     * Detaching clears isAttached, so a later show adds the view again; the listener then gets
     * onDismiss.
     */
    override fun removeView() {
        isAttached = false
        windowView?.removeView()
        isShowing = false

        // Callback
        if (builder?.getListener() != null) {
            builder?.getListener()?.onDismiss();
        }
    }

    override fun onDetach() {
        isAttached = false
        windowView?.onDetach()
    }

    /**
     * Besides returning the content view, this refreshes touchSlop from the builder's context; the
     * tap test in onTouch compares pointer movement against it.
     */
    override fun getView(): View? {
        if (builder != null) {
            touchSlop = ViewConfiguration.get(builder!!.getContext()).scaledTouchSlop
        }
        return builder?.getView()
    }

    override fun getX(): Int {
        return windowView?.getX() ?: 0;
    }

    override fun getY(): Int {
        return windowView?.getY() ?: 0
    }

    override fun show() {
        addView()
        if (!isAttached) {
            return
        }
        getView()?.visibility = View.VISIBLE
        isShowing = true

        // Callback
        if (builder != null && builder!!.getListener() != null) {
            builder!!.getListener()?.onShow()
        }
    }

    /**
     * INVISIBLE hides the content but leaves the view added, so show can restore it without adding
     * it again.
     */
    override fun hide() {
        getView()?.visibility = View.INVISIBLE
        isShowing = false

        // Callback
        if (builder != null && builder!!.getListener() != null) {
            builder!!.getListener()?.onHide()
        }
    }

    override fun canAttachItem(floatingItem: FloatItemHolder.FloatItem): Boolean {
        return true
    }

    override fun isItemVisible(index: Int): Boolean {
        return true
    }

    override fun onResume() {

    }

    override fun getFloatingItems(): ArrayList<FloatItemHolder.FloatItem>? {
        return null
    }

    override fun isShowing(): Boolean {
        return isShowing
    }

    override fun isDraggable(): Boolean {
        return false
    }

    override fun isTouchable(): Boolean {
        return true
    }

    override fun release() {

    }

    private var windowView: FloatView? = null

    private var builder: FloatWindowManager.Builder? = null

    /**
     * Fallback interpolator, created once when the builder has none and then stored into the
     * builder.
     */
    private var interpolator: TimeInterpolator? = null

    /**
     * Raw screen coordinates at ACTION_DOWN, compared with lastX/lastY at ACTION_UP to tell a tap
     * from a drag.
     */
    private var downX: Float = 0f
    private var downY: Float = 0f

    private var lastX: Float = 0f
    private var lastY: Float = 0f

    /**
     * The pending or running snap animation; built at ACTION_UP and cleared when it ends.
     */
    private var animator: ValueAnimator? = null

    private var isAttached: Boolean = false

    private var touchSlop: Int = 0

    /**
     * Press time in milliseconds; a release less than 200 ms later can count as a click.
     */
    private var downTime: Long = 0

    /**
     * Space in pixels kept free below the window; Y is capped at screen height minus this and the
     * window height.
     */
    private val locationOffset = AndroidUtilities.dp(110f)

    /**
     * Starts the animator prepared at ACTION_UP, with DecelerateInterpolator when the builder has
     * none. The end listener drops all listeners and the reference, then reports onMoveAnimEnd.
     * The builder's duration is used, or 0 when there is no builder.
     */
    private fun startMoveAnim() {
        if (builder?.getInterpolator() == null) {
            if (this.interpolator == null) {
                interpolator = DecelerateInterpolator()
            }
            builder?.setInterpolator(interpolator)
        }
        animator?.setInterpolator(builder?.getInterpolator())
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator?.removeAllUpdateListeners()
                animator?.removeAllListeners()
                animator = null
                builder?.getListener()?.onMoveAnimEnd()
            }
        })
        animator?.setDuration(builder?.getDuration() ?: 0)?.start()

        if (builder?.getListener() != null) {
            builder?.getListener()?.onMoveAnimStart()
        }
    }

    /**
     * One listener object serves every gesture, and its fields persist between events.
     * lastRawX/lastRawY hold the previous pointer position, so each ACTION_MOVE adds only the step
     * since the last event.
     */
    private fun setupTouchListener() {
        getView()?.setOnTouchListener(object : View.OnTouchListener {

            var x = 0

            var y = 0

            var deltaX = 0f
            var deltaY = 0f

            var lastRawX = 0f
            var lastRawY = 0f

            var moved = false

            var handled = false

            // Returns moved: true after any ACTION_MOVE in the gesture or after a click item was
            // hit, false after a bare press.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {

                    // 按下
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()

                        downX = event.rawX
                        downY = event.rawY

                        lastRawX = event.rawX
                        lastRawY = event.rawY

                        // Stops a snap still in flight, so the drag starts from where the window
                        // is now.
                        cancelAnimator()

                        // Other components learn of every press through NotificationCenter for the
                        // selected account.
                        NotificationCenter.getInstance(UserConfig.selectedAccount)
                            .postNotificationName(NotificationCenter.floatWindowTouchDown)

                        moved = false
                    }

                    // 抬起
                    MotionEvent.ACTION_UP -> {
                        lastX = event.rawX
                        lastY = event.rawY

                        val startX = this@GameRobotFloatWindowImpl.getX()

                        // Target X for the snap. In the nearest-edge case the test compares the
                        // window's center with the screen's. With screen width 1080 and view width
                        // 200, startX 500 gives 1200 > 1080, so the window goes right to 1080 -
                        // 200 - rightMargin (860 with margin 20). startX 400 gives 1000, so it
                        // goes to leftMargin; a null margin becomes 0 below.
                        val left =
                            when (builder?.getMoveType()) {
                                // 保持在左侧
                                1 -> {
                                    (builder?.getLeftMargin() ?: 0) + 0
                                }
                                // 保持在右侧
                                2 -> {
                                    AndroidUtilities.getRealScreenSize().x - v.width - (builder?.getRightMargin() ?: 0)
                                }
                                // 靠哪边机会就靠哪边
                                else -> {
                                    // 离右侧比离左侧更近
                                    if (2 * startX + v.width > AndroidUtilities.getRealScreenSize().x) {
                                        AndroidUtilities.getRealScreenSize().x - v.width - (builder?.getRightMargin() ?: 0)
                                    }
                                    // 离左侧比离右侧更近
                                    else {
                                        builder?.getLeftMargin()
                                    }
                                }
                            }

                        // The animator is only built here. It starts in startMoveAnim unless a
                        // click with auto-resize sets handled.
                        animator = ValueAnimator.ofInt(startX, left ?: 0)
                        // Only X is animated; each frame keeps the window's current Y, and the
                        // listener gets that same Y.
                        animator?.addUpdateListener { animation ->
                            val animatedX = animation.animatedValue as Int
                            windowView?.updatePosition(
                                animatedX, this@GameRobotFloatWindowImpl.getY()
                            )
                            builder?.getListener()?.onPositionUpdate(
                                animatedX,
                                this@GameRobotFloatWindowImpl.getY()
                            )
                        }

                        deltaX = event.rawX - lastRawX
                        deltaY = event.rawY - lastRawY

                        if (windowView != null) {
                            x = this@GameRobotFloatWindowImpl.getX() + deltaX.toInt()
                            y = this@GameRobotFloatWindowImpl.getY() + deltaY.toInt()
                        }

                        // 记录抬起时间
                        val upTime = System.currentTimeMillis()
                        // 判断是否有移动
                        val hasMoved = abs(lastX - downX) > touchSlop || abs(lastY - downY) > touchSlop

                        // 认为是点击事件
                        if (upTime - downTime < 200 && !hasMoved && builder != null) {
                            // A tap counts as a click when released within 200 ms with the pointer
                            // no more than touchSlop from the press on both axes. The first click
                            // item whose view contains the release point gets the click.
                            if (builder?.getClickItems() != null) {
                                builder?.getClickItems()!!.firstOrNull {
                                    AndroidUtilities.isTouchInsideView(it.getView(), lastX.toInt(), lastY.toInt())
                                }?.let { item ->
                                    item.getOnClickListener().onClick(item.getView())
                                    moved = true

                                    // Rebuilds the window size from the content. Every visible
                                    // grandchild of the root is measured with no constraint, and
                                    // the window takes the largest width and the largest height
                                    // found, not their sum. Each visible child of the root is cast
                                    // to ViewGroup, so it must be one.
                                    if (builder?.isAutoResize()!!) {

                                        var layoutWidth: Int = 0
                                        var layoutHeight: Int = 0

                                        (getView() as ViewGroup).children
                                            .toList()
                                            .forEach { linearLayout ->
                                                if (linearLayout.visibility != View.VISIBLE) return@forEach
                                                linearLayout.requestLayout()
                                                linearLayout.invalidate()
                                                (linearLayout as ViewGroup).children
                                                    .toList()
                                                    .forEach { view ->

                                                        if (view.visibility != View.VISIBLE) return@forEach

                                                        view.requestLayout()
                                                        view.invalidate()
                                                        view.measure(
                                                            View.MeasureSpec.makeMeasureSpec(
                                                                0,
                                                                View.MeasureSpec.UNSPECIFIED
                                                            ),
                                                            View.MeasureSpec.makeMeasureSpec(
                                                                0,
                                                                View.MeasureSpec.UNSPECIFIED
                                                            )
                                                        )
                                                        val width = view.measuredWidth
                                                        val height = view.measuredHeight
                                                        layoutWidth = max(layoutWidth, width)
                                                        layoutHeight = max(layoutHeight, height)

                                                    }

                                            }
                                        windowView?.setSize(
                                            layoutWidth,
                                            layoutHeight
                                        )

                                        // handled makes the release below skip the snap animation
                                        // and place the window directly for its new size.
                                        handled = true

                                    }
                                }
                            }
                        }
                        if (!handled) {
                            startMoveAnim()
                        } else {
                            // The position comes from the new size, since the right-edge target
                            // depends on the window width. handled is then reset for the next
                            // gesture.
                            windowView?.getSize()?.run {
                                val location = computeLocation(first, second)
                                windowView?.updatePosition(
                                    location.first,
                                    location.second
                                )
                                builder?.getListener()?.onPositionUpdate(
                                    location.first,
                                    location.second
                                )
                            }
                            handled = false
                        }
                    }

                    // 移动
                    MotionEvent.ACTION_MOVE -> {
                        deltaX = event.rawX - lastRawX
                        deltaY = event.rawY - lastRawY

                        if (windowView != null) {
                            x = this@GameRobotFloatWindowImpl.getX() + deltaX.toInt()
                            y = this@GameRobotFloatWindowImpl.getY() + deltaY.toInt()
                        }

                        // moveY starts at 0, so a proposed y of 0 or less pins the window to the
                        // top. Above the limit, y is capped at screen height minus locationOffset
                        // and the window height.
                        var moveY = 0

                        // 最大偏移量即保持能够显示在屏幕上
                        if (y > 0) {
                            moveY = if (y > AndroidUtilities.getRealScreenSize().y - (locationOffset + v.height)) {
                                AndroidUtilities.getRealScreenSize().y - (locationOffset + v.height)
                            } else {
                                y
                            }
                        }

                        // Only Y is bounded here; X follows the finger freely until the release
                        // snaps it to an edge.
                        windowView?.updatePosition(x, moveY)

                        val offsetX = event.rawX - downX
                        val offsetY = event.rawY - downY

                        builder?.getListener()?.onPositionUpdate(x, y)

                        // Saved after the update, so the next ACTION_MOVE measures only the step
                        // from this event.
                        lastRawX = event.rawX
                        lastRawY = event.rawY
                        moved = true
                    }
                    else -> Log.d(TAG, "ACTION ELSE")
                }
                return moved
            }
        })
    }

    /**
     * Uses the same edge rule as ACTION_UP, but with the given width instead of the view's current
     * width, which matters right after an auto-resize. Y keeps its value, clamped from 0 up to
     * screen height minus height and locationOffset. With screen height 2000, height 300 and
     * offset 330, y = 1500 becomes 1370 and y = -40 becomes 0.
     */
    private fun computeLocation(width: Int, height: Int): Pair<Int, Int> {

        val x = this@GameRobotFloatWindowImpl.getX()

        val finalX =
            when (builder?.getMoveType()) {
                // 保持在左侧
                1 -> {
                    (builder?.getLeftMargin() ?: 0) + 0
                }
                // 保持在右侧
                2 -> {
                    AndroidUtilities.getRealScreenSize().x - width - (builder?.getRightMargin() ?: 0)
                }
                // 靠哪边机会就靠哪边
                else -> {
                    // 离右侧比离左侧更近
                    if (2 * x + width > AndroidUtilities.getRealScreenSize().x) {
                        AndroidUtilities.getRealScreenSize().x - width - (builder?.getRightMargin() ?: 0)
                    }
                    // 离左侧比离右侧更近
                    else {
                        builder?.getLeftMargin()
                    }
                }
            }

        val y = getY()
        // 仅在超出屏幕底部时调整 Y 坐标，否则保持当前位置（负值为 0）
        var finalY: Int = max(y, 0)

        Log.d(TAG, "y:$y")
        Log.d(TAG, "(AndroidUtilities.getRealScreenSize().y - (height + locationOffset)):" + (AndroidUtilities.getRealScreenSize().y - (height + locationOffset)))
        if (y > 0 && y > AndroidUtilities.getRealScreenSize().y - (height + locationOffset)) {
            finalY = AndroidUtilities.getRealScreenSize().y - (height + locationOffset)
        }

        return Pair(finalX ?: 0, finalY)
    }

    /**
     * Only a running animator is cancelled; cancel also fires onAnimationEnd, which clears the
     * reference.
     */
    private fun cancelAnimator() {
        if (animator?.isRunning == true) {
            animator?.cancel()
        }
    }

}
