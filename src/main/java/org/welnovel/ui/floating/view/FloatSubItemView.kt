/*
 * Shows one floating item as a 62dp bubble with a round cover icon, which the user can drag inside
 * a RelativeLayout parent and drop on a remove area at the bottom of the screen. Resting position
 * lives in the RelativeLayout margins, cached in params, while the open and stop moves change only
 * translationY. A touch down cancels or ends any running move. A drag then follows the finger and
 * reports through the drag, move and release callbacks. Lifting snaps the view back to the margins
 * saved when the last move ended, and a drop over the remove area also posts a removal
 * notification.
 */
package org.welnovel.ui.floating.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.util.Log
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.RelativeLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.floating.FloatWindowUtils
import org.welnovel.ui.floating.FloatingData
import java.util.ArrayList
import kotlin.math.abs

/**
 * The view must sit in a RelativeLayout, because the first touch and each move end cast
 * layoutParams to RelativeLayout.LayoutParams and all placement goes through leftMargin and
 * topMargin.
 */
class FloatSubItemView(
    context: Context,
    floatingItem: FloatingData.FloatingItem,
    openLocation: Point?,
    stopLocation: Point?
) : FrameLayout(context) {

    /**
     * These hold the last margins given to updateX or updatePosition, and they are stored even
     * while params is still null and the layout itself is unchanged.
     */
    var posX = 0
    var posY = 0
    var openLocation: Point? = null
    var stopLocation: Point? = null

    var floatingItem: FloatingData.FloatingItem? = null
    private var dragCallback: ActionCallback? = null
    private var releaseCallback: ActionCallback? = null
    private var moveCallback: ActionCallback? = null
    val logTag = "FloatSubItem"

    /**
     * A move must go more than this many raw pixels from the down point on either axis before
     * dragCallback hears true; touchSlop decides only the dragging flag at lift.
     */
    private val touchThreshold = 50
    /**
     * Starts at 1, so the first move into the remove area brings it to 0 and vibrates. Later moves
     * push it below zero with no feedback, and leaving the area resets it to 1.
     */
    private var hapticCounter = 1
    /**
     * These margins are recorded when an open or stop move ends, and lift and cancel put the view
     * back here. They stay 0 until such a move ends.
     */
    private var lastX = 0
    private var lastY = 0
    /**
     * Cached on the first ACTION_DOWN or move end. While it is null, updateX and updatePosition
     * change only posX and posY.
     */
    private var params: RelativeLayout.LayoutParams? = null

    // Touch tracking
    private var touchOffsetX = 0f
    private var touchOffsetY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    private var upRawX = 0f
    private var upRawY = 0f
    private var dragging = false
    private var touchSlop = 0

    // Animation
    private var animator: ValueAnimator? = null
    private var animatorSet: AnimatorSet? = null
    private var interpolator: TimeInterpolator? = null
    private var defaultInterpolator: TimeInterpolator? = null

    // Screen metrics
    private var statusBarHeight = 0
    private var screenWidth = 0
    private var screenHeight = 0

    init {
        setLayoutParams(ViewGroup.LayoutParams(AndroidUtilities.dp(62f), AndroidUtilities.dp(62f)))
        bindItem(floatingItem, openLocation, stopLocation)
        screenWidth = AndroidUtilities.getScreenSize().x
        screenHeight = AndroidUtilities.getScreenSize().y
    }

    // Cancel and stop animator if running
    private fun cancelAnimator() {
        animator?.apply {
            if (isRunning) cancel()
        }
        // The open/stop move is ended rather than cancelled, so the item stands at its stop
        // place and its end listener records lastX/lastY before the drag.
        animatorSet?.apply {
            if (isRunning) end()
        }
    }

    // Vibrates only when the counter drops to zero, i.e. once per entry into the bottom area
    private fun vibrateIfCounted(view: View) {
        hapticCounter--
        if (hapticCounter == 0) {
            try {
                view.performHapticFeedback(
                    HapticFeedbackConstants.KEYBOARD_TAP,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            } catch (e: Exception) {}
        }
    }

    private fun bindItem(
        floatingItem: FloatingData.FloatingItem?,
        openLocation: Point?,
        stopLocation: Point?
    ) {
        // A null item returns before any child view or touch listener is added, which leaves an
        // empty frame with no touch handling.
        floatingItem ?: return
        this.floatingItem = floatingItem
        this.openLocation = openLocation
        this.stopLocation = stopLocation

        updateStatusBarHeight()

        // Inflate layout
        val view = inflate(ApplicationLoader.getContext(), R.layout.floating_view_layout_in_subview, null)
        val icon = BackupImageView(ApplicationLoader.getContext())
        icon.setRoundRadius(AndroidUtilities.dp(60f))
        // Without a cover, the 42dp icon is added with no image.
        if (floatingItem.cover != null) {
            icon.setImageBitmap(floatingItem.cover?.getBitmap())
        }
        val layoutMain = view?.findViewById<FrameLayout>(R.id.layoutMain)
        layoutMain?.removeAllViews()
        val layoutParams = FrameLayout.LayoutParams(AndroidUtilities.dp(42f), AndroidUtilities.dp(42f))
        layoutParams.gravity = Gravity.CENTER
        layoutMain?.addView(icon, layoutParams)

        val param = FrameLayout.LayoutParams(AndroidUtilities.dp(62f), AndroidUtilities.dp(62f))
        param.gravity = Gravity.CENTER
        view?.layoutParams = param

        addView(view)

        // Touch slop and touch listener
        touchSlop = ViewConfiguration.get(ApplicationLoader.getContext()).scaledTouchSlop
        setupTouchListener(this@FloatSubItemView)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupTouchListener(view: View) {
        // The listener closure holds these values, so the last computed margins carry over from
        // one event to the next.
        var deltaX = 0
        var deltaY = 0
        view.setOnTouchListener(View.OnTouchListener { v, event ->
            val x = event.rawX
            val y = event.rawY
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    updateStatusBarHeight()
                    downRawX = event.rawX
                    downRawY = event.rawY
                    if (params == null) {
                        params = layoutParams as RelativeLayout.LayoutParams
                    }
                    // This is the offset from the finger to the view's top-left margin. For
                    // example, a down at rawX 300 with leftMargin 250 gives 50, so a later move to
                    // 400 yields a leftMargin of 350 and the view keeps its grip point.
                    params?.let {
                        touchOffsetX = x - it.leftMargin
                        touchOffsetY = y - it.topMargin
                    }
                    cancelAnimator()
                    NotificationCenter.getInstance(UserConfig.selectedAccount)
                        .postNotificationName(NotificationCenter.floatingViewTouchDown)
                }

                MotionEvent.ACTION_MOVE -> {
                    deltaX = (x - touchOffsetX).toInt()
                    deltaY = (y - touchOffsetY).toInt()
                    // The left margin is clamped to the range 0 to screen width minus 67dp; on a
                    // 1080px screen at density 3 that range is 0 to 879. The top margin is not
                    // clamped.
                    if (deltaX <= 0) {
                        deltaX = 0
                    } else if (deltaX >= AndroidUtilities.getScreenSize().x - AndroidUtilities.dp(67f)) {
                        deltaX = AndroidUtilities.getScreenSize().x - AndroidUtilities.dp(67f)
                    }

                    // This is the total travel since ACTION_DOWN, not since the previous move.
                    val moveX = event.rawX - downRawX
                    val moveY = event.rawY - downRawY
                    // The view follows the finger only while its y is at most screen height minus
                    // half the remove area; with a 2000px screen and a 300px area, updates stop
                    // past y 1850. dragCallback hears true on every such move once the travel
                    // passes the threshold.
                    if (v.y <= AndroidUtilities.getScreenSize().y - FloatWindowUtils.getRemoveAreaHeight() / 2) {
                        updatePosition(deltaX, deltaY)
                        dragCallback?.let {
                            if (abs(moveX) > touchThreshold || abs(moveY) > touchThreshold) {
                                it.onResult(true)
                            }
                        }
                    }
                    Log.d(logTag, "v.y:" + v.y)
                    // The bottom-edge test adds view y, height and status bar height and compares
                    // the sum with screen height minus the remove area. With a 2000px screen, a
                    // 300px area, a 60px status bar and a 186px height, it holds once y reaches
                    // 1454. The same test drives the haptic tap and the removal decision at lift.
                    moveCallback?.onResult(v.y + height + statusBarHeight >= AndroidUtilities.getScreenSize().y - FloatWindowUtils.getRemoveAreaHeight())
                    if (v.y + height + statusBarHeight >= AndroidUtilities.getScreenSize().y - FloatWindowUtils.getRemoveAreaHeight()) {
                        vibrateIfCounted(v)
                    } else {
                        hapticCounter = 1
                    }
                }

                MotionEvent.ACTION_UP -> {
                    upRawX = event.rawX
                    upRawY = event.rawY
                    // A lift within touchSlop of the down point on both axes counts as not
                    // dragged.
                    dragging = abs(upRawX - downRawX) > touchSlop || abs(upRawY - downRawY) > touchSlop

                    // The view snaps back to the resting margins saved by the last move end, so a
                    // drop that does not remove the item leaves its place unchanged.
                    updatePosition(lastX, lastY)

                    dragCallback?.onResult(false)
                    releaseCallback?.apply {
                        // v.y still reflects the dragged place, because the margins just set take
                        // effect only on the next layout pass. The removal notification is posted
                        // only inside this block, so nothing is posted when no release callback is
                        // set.
                        if (v.y + height + statusBarHeight >= AndroidUtilities.getScreenSize().y - FloatWindowUtils.getRemoveAreaHeight()) {
                            AndroidUtilities.runOnUIThread {
                                NotificationCenter.getInstance(UserConfig.selectedAccount)
                                    .postNotificationName(NotificationCenter.floatingViewRemove)
                            }
                            onResult(true)
                        } else {
                            onResult(false)
                        }
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    // A cancelled gesture restores the resting margins and reports neither a drag
                    // nor a removal, wherever the view was.
                    updatePosition(lastX, lastY)
                    dragCallback?.onResult(false)
                    releaseCallback?.onResult(false)
                }
            }
            dragging
        })
    }

    private fun updateStatusBarHeight() {
        // Refreshed at bind and on each touch down, so the bottom-edge test follows the status bar
        // as it appears or disappears.
        statusBarHeight = if (AndroidUtilities.hasStatusBar(ApplicationLoader.getContext())) {
            AndroidUtilities.getStatusBarHeight(ApplicationLoader.getContext())
        } else {
            0
        }
    }

    /**
     * Animates translationY between the open and stop locations.
     *
     * @param open true to move from the open location to the stop location, false for the reverse
     */
    private fun animateBetween(open: Boolean) {
        // Both points are required; without either one, nothing moves and lastX and lastY keep
        // their old values.
        openLocation ?: return
        stopLocation ?: return
        val properties: MutableList<Animator> = ArrayList()

        // Only the y of each point is used, and it is applied as translationY on top of the
        // margins.
        val startY = if (open) openLocation!!.y else stopLocation!!.y
        val endY = if (open) stopLocation!!.y else openLocation!!.y

        properties.add(
            ObjectAnimator.ofFloat(
                this@FloatSubItemView,
                "translationY",
                startY.toFloat(),
                endY.toFloat()
            )
        )
        val animatorSet = AnimatorSet()
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (params == null) {
                    params = layoutParams as RelativeLayout.LayoutParams
                }
                // When the move ends, the current margins, not the translation, become the resting
                // place that lift and cancel return to.
                lastX = params!!.leftMargin
                lastY = params!!.topMargin
                updatePosition(lastX, lastY)
            }

            override fun onAnimationCancel(animation: Animator) {
            }
        })
        animatorSet.playTogether(properties)
        animatorSet.duration = 300
        // The set is kept so that a touch down can end it through cancelAnimator.
        this.animatorSet = animatorSet
        animatorSet.start()

    }

    /**
     * Starts the value animator with a decelerating interpolator.
     */
    private fun startAnimator() {
        if (interpolator == null) {
            interpolator = if (defaultInterpolator != null) {
                defaultInterpolator
            } else {
                DecelerateInterpolator().also { defaultInterpolator = it }
            }
        }
        animator ?: return
        animator?.interpolator = interpolator
        animator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animator?.removeAllUpdateListeners()
                animator?.removeAllListeners()
                animator = null
            }
        })
        animator?.also {
            it.duration = 300
        }?.start()
    }

    fun setDragCallback(callback: ActionCallback) {
        dragCallback = callback
    }

    fun setReleaseCallback(callback: ActionCallback) {
        releaseCallback = callback
    }

    fun setMoveCallback(callback: ActionCallback) {
        moveCallback = callback
    }

    /**
     * Passing false runs translationY from the stop y back to the open y; animateToStop runs the
     * reverse.
     */
    fun animateToOpen() {
        animateBetween(false)
    }

    fun animateToStop() {
        animateBetween(true)
    }

    /**
     * Changes only the left margin and leaves the top margin as it was.
     */
    fun updateX(x: Int) {
        this.posX = x
        params?.let {
            it.leftMargin = x
            layoutParams = params
        }
    }

    /**
     * Called for the drag itself and at every lift, cancel and move end, so posX and posY always
     * show the last requested margins.
     */
    fun updatePosition(x: Int, y: Int) {
        posX = x
        posY = y
        params?.let {
            it.leftMargin = x
            it.topMargin = y
            layoutParams = params
        }
        Log.d(logTag,"updateXY,x:"+x+",y:"+y)
    }
}
