/*
 * A refresh indicator: a round spinner turns around a centred rocket icon. Building the view
 * resets its state and starts the rotation at once. The spin first speeds up through five turns,
 * then the same animator is reconfigured into a fast, steady loop. A separate fade animator, when
 * run, fades the spinner out and lifts the rocket; when it ends, both animators are cancelled and
 * the views are restored. The `loading` flag is set whenever rotation starts and cleared on reset
 * or fade end, and reattaching to a window uses it to resume the spin.
 */
package org.welnovel.ui.moment.view.swiperefresh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

import androidx.core.view.ViewCompat

import android.annotation.SuppressLint

import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

@SuppressLint("ViewConstructor")
class RocketRefreshView(context: Context, color: Int) : FrameLayout(context) {
    /**
     * Receives this view's own start and end callbacks when a view Animation runs on it.
     */
    var listener: Animation.AnimationListener? = null
    /**
     * Padding added to each side in onMeasure, so both dimensions grow by twice this value.
     */
    var extraSize: Int = 0

    private val spinnerView: View = View(context)
    private val rocketView: View = View(context)

    /**
     * After the first five turns this animator is reconfigured in place, not replaced.
     */
    var rotateAnimator: ValueAnimator
    var fadeAnimator: ValueAnimator

    /**
     * Stays true while the view is detached, because cancelling the rotation does not clear it.
     */
    var loading = false

    init {
        // 2520° is seven turns, but the switch at 1800° comes first: with AccelerateInterpolator
        // the fraction is t², so 1800/2520 ≈ 0.714 is reached at t ≈ 0.845, about 1183 ms into the
        // 1400 ms run.
        rotateAnimator = ValueAnimator.ofFloat(0f, 2520f)
        fadeAnimator = ValueAnimator.ofFloat(0f, 1f)
        ViewCompat.setBackground(this, context.resources.getDrawable(R.drawable.refresh_bg))
        spinnerView.background = context.resources.getDrawable(R.drawable.icon_loading_qq)
        addView(spinnerView, LayoutHelper.createFrame(27, 27, Gravity.CENTER))
        val d = context.resources.getDrawable(R.drawable.icon_chat_loading_hj_x)
        d.setColorFilter(Theme.getColor("key_loading_rocket_color"), PorterDuff.Mode.MULTIPLY)
        rocketView.background = d
        addView(rocketView, LayoutHelper.createFrame(11, 18, Gravity.CENTER))
        initAnimators()
        startAnimation()
    }

    private fun initAnimators() {
        rotateAnimator.apply {
            duration = 1400
            interpolator = AccelerateInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
                // This flag is never reset, and resetState does not restore the 0..2520 range, so
                // the speed-up phase runs once per view.
                var firstSpin = true
                override fun onAnimationUpdate(animation: ValueAnimator) {
                    val value = animation.animatedValue as Float
                    spinnerView.rotation = value
                    if (firstSpin && value >= 5 * 360) {
                        firstSpin = false
                        //speed up
                        rotateAnimator.setFloatValues(0f, 360f)
                        rotateAnimator.duration = 200
                        rotateAnimator.repeatCount = ValueAnimator.INFINITE
                        rotateAnimator.interpolator = LinearInterpolator()
                        // Calling start() from inside the update restarts the animator at 0°,
                        // which matches 1800° (five full turns) up to the overshoot of that frame.
                        // The restart also fires onAnimationStart again.
                        rotateAnimator.start()
                    }
                }
            })
            addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    loading = true
                    super.onAnimationStart(animation)
                }

            })
        }
        fadeAnimator.apply {
            duration = 500
            interpolator = AccelerateInterpolator()
            addUpdateListener { updateFadeFrame(it) }
            addListener(object : AnimatorListenerAdapter() {
                // This repeats resetState's cleanup, so the next rotation starts with the spinner
                // visible and the rocket in place.
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    rotateAnimator.cancel()
                    fadeAnimator.cancel()
                    loading = false
                    rocketView.translationY = 0f
                    spinnerView.alpha = 1f
                }
            })
        }
    }

    private fun updateFadeFrame(animation: ValueAnimator) {
        val value = animation.animatedValue as Float
        spinnerView.alpha = 1 - value
        // The rocket moves by the full measured height, which includes extraSize. For example, a
        // height of 100 px at value 0.5 lifts it 50 px and sets the spinner's alpha to 0.5.
        rocketView.translationY = -value * getMeasuredHeight()
    }

    private fun startAnimation() {
        // Cancels any rotation or fade already running and clears their leftover translation and
        // alpha.
        resetState()
        rotateAnimator.start()
    }

    private fun resetState() {
        rotateAnimator.cancel()
        fadeAnimator.cancel()
        loading = false
        rocketView.translationY = 0f
        spinnerView.alpha = 1f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Resumes only a spin that was running when onDetachedFromWindow cancelled it.
        if (loading && !rotateAnimator.isStarted) {
            rotateAnimator.start()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        rotateAnimator.cancel()
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        listener?.onAnimationEnd(animation)

    }

    override fun onAnimationStart() {
        super.onAnimationStart()
        listener?.onAnimationStart(animation)

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // For example, a 80 px measure with extraSize 10 becomes 100 px.
        val width = measuredWidth + 2 * extraSize
        val height = measuredHeight + 2 * extraSize
        setMeasuredDimension(width, height)
    }

    /**
     * Only recolours a ShapeDrawable background. For any other background the colour is ignored.
     */
    override fun setBackgroundColor(color: Int) {
        if (background is ShapeDrawable) {
            (background as ShapeDrawable).paint.color = color
        }
    }
}
