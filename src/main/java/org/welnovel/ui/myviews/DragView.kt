/*
 * A frame that the user drags with a finger and that, on release, is clamped to the screen width
 * and to a vertical band starting at topHeight, then animated to snap to an edge.
 * onInterceptTouchEvent decides whether a gesture becomes a drag, either once it passes touch slop
 * or at once while a snap animation runs. onTouchEvent then moves the view with raw-coordinate
 * deltas and, on release, picks the edge from weltType. The snap helpers move the view frame by
 * frame, then store the final spot as gravity and margins and report the chosen side to the
 * delegate.
 */
package org.welnovel.ui.myviews

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.animation.BounceInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import kotlin.math.abs

class DragView(context: Context) : FrameLayout(context, null) {

    private val TAG = "DragView-"

    /**
     * Last raw pointer position in pixels, shared by both touch methods; each MOVE in onTouchEvent
     * shifts the view by the difference from here.
     */
    private var lastX = 0
    private var lastY = 0

    /**
     * Result of onInterceptTouchEvent; true takes the gesture away from child views.
     */
    public var drag = false
    /**
     * When true, interception is skipped so children see every touch, though onTouchEvent still
     * drags if no child consumes the events.
     */
    public var ignoreDrag = false
    public var touchDownX = 0f
    public var touchDownY = 0f
    /**
     * The vertical band runs from topHeight down to topHeight + maxHeight; marginSide is the gap
     * left to the edge after a snap.
     */
    public var maxHeight = 0
    public var topHeight = 0
    public var marginSide = 0

    /**
     * True from the start of a snap animation until its end listener runs.
     */
    var onAnimation = false
    public var delegate: Delegate? = null

    /**
     * Chooses the snap rule on release; WELT_HORIZONTAL, WELT_TOP and WELT_BOTTOM all take the
     * else branch and snap to the nearer horizontal side.
     */
    var weltType = WELT_HORIZONTAL

    companion object {
        const val WELT_HORIZONTAL = 0
        const val WELT_LEFT = 1
        const val WELT_RIGHT = 2
        const val WELT_VERTICAL = 3
        const val WELT_TOP = 4
        const val WELT_BOTTOM = 5
    }

    /**
     * Called when a snap animation ends, with true for the left or top side and false for the
     * right or bottom side.
     */
    interface Delegate {
        fun onSideChanged(start: Boolean)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (ignoreDrag) {
            return false
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // A finger landing while the view is still animating is intercepted at once, so it
                // grabs the moving view instead of tapping a child.
                if (onAnimation) {
                    drag = true
                } else {
                    drag = false
                }
                touchDownX = ev.rawX
                touchDownY = ev.rawY
                // Keeps ancestors from stealing the gesture, for example a scrolling parent, until
                // UP or CANCEL releases it.
                parent.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Slop counts in either axis; with a slop of 8 px, a finger that moved 10 px
                // sideways and 0 px down starts a drag.
                if (abs(touchDownX - ev.rawX) >= ViewConfiguration.get(context).scaledTouchSlop || abs(touchDownY - ev.rawY) >= ViewConfiguration.get(context).scaledTouchSlop) {
                    drag = true
                } else {
                    drag = false
                }
                // Gives onTouchEvent a baseline, since after interception it may never see the
                // DOWN event.
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                drag = false
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return drag
    }

    /**
     * Always returns true so that the rest of the gesture is delivered here.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                // Screen (raw) coordinates are used so the delta does not depend on the view's own
                // movement; lastX 100 and rawX 112 give dx 12, shifting the view 12 px right.
                val dx = ev.rawX - lastX
                val dy = ev.rawY - lastY
                val l = left + dx.toInt()
                val b = top + dy.toInt()
                val r = right + dx.toInt()
                val t = bottom + dy.toInt()
                // layout() moves the view without changing its layout params, so a later parent
                // layout would put it back; the snap animations end by writing params for that
                // reason.
                layout(l, b, r, t)
                lastX = ev.rawX.toInt()
                lastY = ev.rawY.toInt()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // The bottom limit is applied first and the top limit second, so a view taller
                // than maxHeight ends up pinned at topHeight. For example, topHeight 100,
                // maxHeight 800, height 200 and bottom 950 give t 700 and b 900.
                var t = top
                var l = left
                var r = right
                var b = bottom

                if (b > topHeight + maxHeight) {
                    t = topHeight + maxHeight - height
                    b = topHeight + maxHeight
                }
                if (t < topHeight) {
                    t = topHeight
                    b = topHeight + height
                }
                // Horizontal clamp to the range from 0 to the display width.
                if (l < 0) {
                    l = 0
                    r = width
                }
                if (r > screenWidth()) {
                    l = screenWidth() - width
                    r = screenWidth()
                }
                layout(l, t, r, b)
                when (weltType) {
                    WELT_LEFT -> {
                        animSlideHorizontal(this, l, true)
                    }
                    WELT_RIGHT -> {
                        animSlideHorizontal(this, l, false)
                    }
                    WELT_VERTICAL -> {
                        // The midpoint decides the side: with topHeight 100, maxHeight 800 and
                        // height 200 the threshold is 400, so a top of 350 snaps up.
                        if (t < topHeight + (maxHeight - height) / 2) {
                            animSlideVertical(this, t, true)
                        } else {
                            animSlideVertical(this, t, false)
                        }
                    }
                    else -> {
                        // With a screen 1080 px wide and a view 200 px wide the threshold is 440,
                        // so a left of 500 snaps right.
                        if (l < (screenWidth() - width) / 2) {
                            animSlideHorizontal(this, l, true)
                        } else {
                            animSlideHorizontal(this, l, false)
                        }
                    }
                }
            }
        }
        return true
    }

    private fun animSlideVertical(view: View, from: Int, isTopSide: Boolean) {
        // The top target is marginSide below topHeight; the bottom target leaves marginSide above
        // topHeight + maxHeight.
        val target = if (isTopSide) {
            marginSide + topHeight
        } else {
            maxHeight + topHeight - height - marginSide
        }
        val animator = ValueAnimator.ofInt(from, target)
        animator.addUpdateListener {
            val t = it.getAnimatedValue() as Int
            // Each frame keeps the current left and places the top at the animated value.
            layout(left, t, left + view.width, t + height)
        }
        animator.setInterpolator(BounceInterpolator())
        animator.start()
        // A DOWN that arrives while this flag is set is intercepted immediately.
        onAnimation = true
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Converts the end position to params: leftMargin keeps the current left, and the
                // vertical anchor becomes TOP gravity or BOTTOM gravity with the margin computed
                // here.
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.leftMargin = left
                if (isTopSide) {
                    layoutParams.gravity = Gravity.TOP
                    layoutParams.topMargin = marginSide
                } else {
                    layoutParams.gravity = Gravity.BOTTOM
                    layoutParams.bottomMargin = bottom - maxHeight + marginSide
                }
                setLayoutParams(layoutParams)
                delegate?.onSideChanged(isTopSide)
                onAnimation = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * 横向滑动
     */
    private fun animSlideHorizontal(view: View, from: Int, isLeftSide: Boolean) {
        // The left target is marginSide; the right target leaves marginSide before the display's
        // right edge.
        val target = if (isLeftSide) {
            marginSide
        } else {
            screenWidth() - width - marginSide
        }
        Log.d(TAG, "animSlideHorizontal $top  ")
        val animator = ValueAnimator.ofInt(from, target)
        animator.addUpdateListener {
            val t = it.getAnimatedValue() as Int
            // Each frame keeps top and bottom and places the left edge at the animated value.
            layout(t, top, t + view.width, bottom)
        }
        animator.setInterpolator(OvershootInterpolator())
        animator.start()
        onAnimation = true
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                // Keeps the current top as topMargin and anchors to START or END with marginSide,
                // so the snapped spot survives the next layout.
                val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                layoutParams.topMargin = top
                if (isLeftSide) {
                    layoutParams.gravity = Gravity.START
                    layoutParams.marginStart = marginSide
                } else {
                    layoutParams.gravity = Gravity.END
                    layoutParams.marginEnd = marginSide
                }
                setLayoutParams(layoutParams)
                delegate?.onSideChanged(isLeftSide)
                onAnimation = false
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
    }

    /**
     * Returns the top actually applied. It requires FrameLayout params, otherwise the cast throws,
     * and it only edits that params object, which takes effect on the next layout pass. BOTTOM
     * gravity leaves the params untouched. A value above topHeight is clamped to topHeight. With
     * TOP gravity the margin is measured from topHeight, so topHeight 100 and newTop 300 give
     * topMargin 200.
     */
    fun updateVisiblePosition(newTop: Int): Int {
        val layoutParams = layoutParams as FrameLayout.LayoutParams
        if (layoutParams.gravity == Gravity.BOTTOM) {
            return newTop
        }
        Log.d(TAG, "updateVisiblePosition $top  topHeight $topHeight")
        if (newTop < topHeight) {
            layoutParams.topMargin = topHeight
            return topHeight
        } else {
            if (layoutParams.gravity == Gravity.TOP) {
                layoutParams.topMargin = newTop - topHeight
            } else {
                layoutParams.topMargin = newTop
            }
        }
        return newTop
    }

    /**
     * Display width in pixels, used as the right limit even when the parent is narrower.
     */
    private fun screenWidth(): Int {
        return context.resources.displayMetrics.widthPixels
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        Log.d(TAG, "TOP $top")
        super.onLayout(changed, left, top, right, bottom)
    }

}
