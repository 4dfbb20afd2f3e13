/*
 * Draws a door as a frame rectangle with a door rectangle over it, and animates it with a single
 * ValueAnimator at a time. Every animation goes through animateStep, which first cancels and drops
 * the running animator, then lets each update change one drawing value (alpha, shift, scale or
 * openFraction) and redraw. Only the opening posts knockDoorOpened, on the notification center of
 * SessionManager's current account, and only when that animation ends. The view's measured height
 * is 4/3 of its width, and its double taps are forwarded to the listener set with setOnDoubleTap.
 */
package org.welnovel.ui.knockknock.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View

import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.knockknock.SessionManager

/**
 * The door of the knock-knock screen. It fades in (startInitAnim), shakes on a knock (playKnock), pulses while
 * a match is searched (startMatchAnim) and swings open once one is found (openDoor), which then posts
 * knockDoorOpened. A double tap on it asks for a match.
 */
class MatchDoorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    /** 0 closed (fading in or knocked), 1 searching a match, 2 opening. */
    var currentStep = 0
        private set

    /**
     * The endless match pulse keeps this true until destroy, resetToInitialed or another animation
     * stops it.
     */
    val isDrawing: Boolean
        get() = animator?.isRunning == true

    /**
     * Only one animator exists at a time; animateStep cancels this one before it starts the next.
     */
    private var animator: ValueAnimator? = null
    private var shift = 0f
    private var scale = 1f
    private var openFraction = 0f
    private var onDoubleTap: (() -> Unit)? = null
    private val doorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xff8d5a2b.toInt() }
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xff3e2412.toInt() }

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        // Returning true for onDown lets the detector see the rest of the gesture, including the
        // second tap.
        override fun onDown(e: MotionEvent) = true

        override fun onDoubleTap(e: MotionEvent): Boolean {
            onDoubleTap?.invoke()
            return true
        }
    })

    fun setOnDoubleTap(listener: () -> Unit) {
        onDoubleTap = listener
    }

    fun startInitAnim() {
        currentStep = 0
        // This animates the view's own alpha from 0 to 1, so the door starts out invisible.
        animateStep(600, 0) { alpha = it }
    }

    fun playKnock() {
        currentStep = 0
        // sin(t · 6π) makes three full swings; at width 400 the door moves up to 10 px each way
        // and ends back at 0.
        animateStep(400, 0) { shift = (Math.sin(it * Math.PI * 6) * width / 40).toFloat() }
    }

    fun startMatchAnim() {
        currentStep = 1
        // With an infinite repeat, each 800 ms cycle shrinks the door to 96% at mid-cycle and then
        // back to full size.
        animateStep(800, ValueAnimator.INFINITE) { scale = 1f - 0.04f * Math.sin(it * Math.PI).toFloat() }
    }

    fun openDoor() {
        currentStep = 2
        // The listener is added after start; destroy removes all listeners before it cancels, so
        // an opening that is cut off or replaced never posts the notification.
        animateStep(700, 0) { openFraction = it }.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                NotificationCenter.getInstance(SessionManager.instance.currentAccount).postNotificationName(NotificationCenter.knockDoorOpened)
            }
        })
    }

    /** Back to a closed, still door. */
    fun resetToInitialed() {
        // This cancels first so that a running update can't overwrite the values reset below.
        destroy()
        currentStep = 0
        shift = 0f
        scale = 1f
        openFraction = 0f
        // This restores alpha, which a startInitAnim that was cut off can leave at a fraction.
        alpha = 1f
        invalidate()
    }

    fun destroy() {
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun animateStep(duration: Long, repeat: Int, step: (Float) -> Unit): ValueAnimator {
        // Listeners are removed before cancel because cancel would otherwise run the old
        // animator's onAnimationEnd.
        destroy()
        val anim = ValueAnimator.ofFloat(0f, 1f)
        anim.duration = duration
        anim.repeatCount = repeat
        anim.addUpdateListener {
            step(it.animatedValue as Float)
            invalidate()
        }
        animator = anim
        anim.start()
        return anim
    }

    override fun onTouchEvent(event: MotionEvent): Boolean = detector.onTouchEvent(event)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Height is 4/3 of the width unless the parent's spec limits it; for example, 300 px wide
        // asks for 400 px.
        setMeasuredDimension(width, resolveSize(width * 4 / 3, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The frame and the door share one rectangle, 50% by 70% of the view, scaled around the
        // centre; shift moves them both sideways.
        val doorWidth = width * 0.5f * scale
        val doorHeight = height * 0.7f * scale
        val left = (width - doorWidth) / 2 + shift
        val top = (height - doorHeight) / 2
        canvas.drawRect(left, top, left + doorWidth, top + doorHeight, framePaint)
        // The door's right edge moves left as openFraction rises, uncovering the frame; at 1 the
        // door has no width.
        canvas.drawRect(left, top, left + doorWidth * (1f - openFraction), top + doorHeight, doorPaint)
    }
}
