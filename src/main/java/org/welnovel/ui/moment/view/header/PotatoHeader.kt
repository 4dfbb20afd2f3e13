/*
 * Draws a pull-to-refresh header from two stacked icons and connects it to the smart refresh
 * layout through RefreshHeader. One icon spins through an accelerating five-turn lead-in, then
 * loops at a steady 200 ms per turn. When stopAnimator runs, the spinner fades while the other
 * icon rises out of the header. The spin starts at construction and again on window attach, and it
 * is cancelled on detach. Drag progress from the layout reaches callers only through
 * onMovingListener, and the other layout callbacks leave the animation alone.
 */
package org.welnovel.ui.moment.view.header

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import org.welnovel.messenger.R
import org.welnovel.ui.components.LayoutHelper
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class PotatoHeader(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), RefreshHeader {
    override fun getView(): View {
        return this
    }

    private var view: FrameLayout = FrameLayout(context)
    /**
     * The rotating icon; stopAnimator fades its alpha and stop() puts it back to 1.
     */
    private var viewXZ: View = View(context)
    /**
     * The overlaid icon; stopAnimator lifts it by the container's measured height and stop()
     * returns it to 0.
     */
    private var viewHJ: View = View(context)

    /**
     * Set true by the start callback of startAnimator, and cleared by stop() or by the end of
     * stopAnimator.
     */
    var isRunning = false
    var startAnimator: ValueAnimator
    var stopAnimator: ValueAnimator


    init {
        // 2520 degrees is seven full turns, but the update listener hands over at 1800, so the
        // values past that are not used in the first pass.
        startAnimator = ValueAnimator.ofFloat(0f, 2520f)
        stopAnimator = ValueAnimator.ofFloat(0f, 1f)
        background = null

        view = FrameLayout(context)
        addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
        viewXZ.background = context.resources.getDrawable(R.drawable.icon_loading_qq)
        view.addView(viewXZ, LayoutHelper.createFrame(27, 27, Gravity.CENTER))
        viewHJ.background = context.resources.getDrawable(R.drawable.icon_chat_loading_hj_x)
        view.addView(viewHJ, LayoutHelper.createFrame(12, 20, Gravity.CENTER))

        initAnimator()
        // Starting here makes the icon spin as soon as the header is built, before it is attached.
        start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The constructor has already started the spin, so this only restarts it after
        // onDetachedFromWindow cancelled it.
        if (!startAnimator.isStarted) {
            start()
        }
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // With Translate, the header moves along with the content as it is pulled.
        return SpinnerStyle.Translate
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {

    }
    /**
     * The default does nothing, so onMoving can run before setOnMoving is called.
     */
    var onMovingListener: (percent: Float) -> Unit = {

    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        // Only percent is passed on; the dragging flag, offsets and heights are dropped.
        onMovingListener.invoke(percent)
    }

    fun setOnMoving(callback: (percent: Float) -> Unit) {
        this.onMovingListener = callback
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {

    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
    }

    /** This component never opens itself; the layout's own auto refresh drives it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        // No extra delay is requested from the layout when refreshing finishes.
        return 0
    }

    private fun start() {
        // Both animators are cancelled and alpha and translation are reset first, so a new spin
        // never begins on top of a half-run exit.
        stop()
        startAnimator.start()
    }

    private fun stop() {
        startAnimator.cancel()
        stopAnimator.cancel()
        isRunning = false
        viewHJ.translationY = 0f
        viewXZ.alpha = 1f
    }

    private fun initAnimator() {
        //Rotate the loading icon, then switch to a constant spin
        startAnimator.duration = (400 * 7 / 2).toLong()
        startAnimator.interpolator = AccelerateInterpolator()
        startAnimator.repeatCount = ValueAnimator.INFINITE
        startAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // Held by this listener object and never reset, so after one handover every later
            // start() reuses the 200 ms linear loop.
            internal var acc = true
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                viewXZ.rotation = value
                // 1800 is exactly five turns, so restarting from the amount past 1800 keeps the
                // icon at the same visual angle. acc makes this handover happen only once. After it, each
                // 360-degree turn takes 200 ms at constant speed.
                if (acc && value >= 1800) {
                    acc = false
                    // Example: a frame at 1812 gives over = 12, so the loop then runs from 12 to
                    // 372 degrees.
                    val over = value - 1800
                    startAnimator.setFloatValues(over, over + 360f)
                    startAnimator.duration = 200
                    startAnimator.repeatCount = ValueAnimator.INFINITE
                    startAnimator.interpolator = LinearInterpolator()
                    // start() is called again so the new range, duration and interpolator take
                    // effect from the current angle.
                    startAnimator.start()
                }
            }
        })
        //Mark as running once the rotation starts
        startAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                isRunning = true
                super.onAnimationStart(animation)
            }
        })
        // Over 500 ms, at value 0.5 with a 120 px container, the spinner's alpha is 0.5 and the
        // overlaid icon sits 60 px up.
        stopAnimator.duration = 500
        stopAnimator.interpolator = AccelerateInterpolator()
        stopAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                viewXZ.alpha = 1 - value
                viewHJ.translationY = -(view.measuredHeight * value)
            }
        })
        stopAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Cancelling startAnimator ends the spin once the exit is done, and the resets
                // below leave both icons at rest for the next start.
                startAnimator.cancel()
                stopAnimator.cancel()
                isRunning = false

                viewHJ.translationY = 0f
                viewXZ.alpha = 1f
            }
        })
    }

}
