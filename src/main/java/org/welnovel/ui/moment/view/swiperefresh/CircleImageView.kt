/*
 * Builds a circular refresh indicator with the same two-icon spin and exit animation as the
 * pull-to-refresh header. It sits on a refresh_bg background, and its overlaid icon is tinted by
 * the theme colour key_loading_rocket_color. The spin starts from the constructor, and no attach
 * or detach handling here cancels it. The measured size grows by mShadowRadius on every side.
 * Start and end callbacks of a view Animation are passed on to an optional listener.
 */
package org.welnovel.ui.moment.view.swiperefresh

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.ShapeDrawable
import androidx.core.view.ViewCompat
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

@SuppressLint("ViewConstructor")
class CircleImageView(context: Context, color: Int) : FrameLayout(context) {


    private var viewXZ: View = View(context)
    private var viewHJ: View = View(context)
    var isRunning = false
    var startAnimator: ValueAnimator
    var stopAnimator: ValueAnimator


    init {
        startAnimator = ValueAnimator.ofFloat(0f, 2520f)
        stopAnimator = ValueAnimator.ofFloat(0f, 1f)

        ViewCompat.setBackground(this, context.resources.getDrawable(R.drawable.refresh_bg))

        viewXZ.background = context.resources.getDrawable(R.drawable.icon_loading_qq)
        addView(viewXZ, LayoutHelper.createFrame(27, 27, Gravity.CENTER))
        viewHJ.background = context.getResources().getDrawable(R.drawable.icon_chat_loading_hj_x).apply {
            // MULTIPLY scales the drawable's pixels by the theme colour while keeping its shape
            // and transparency.
            setColorFilter(Theme.getColor("key_loading_rocket_color"), PorterDuff.Mode.MULTIPLY)
        }
        addView(viewHJ, LayoutHelper.createFrame(11, 18, Gravity.CENTER))

        initAnimator()
        start()
    }

    private fun initAnimator() {
        //Rotate the loading icon, then switch to a constant spin
        startAnimator.duration = (400 * 7 / 2).toLong()
        startAnimator.interpolator = AccelerateInterpolator()
        startAnimator.repeatCount = ValueAnimator.INFINITE
        startAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            internal var acc = true
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                viewXZ.rotation = value
                // Once 1800 is reached, the loop restarts at 0 rather than at the excess past 1800
                // and runs 0 to 360 every 200 ms; acc limits this to one handover per view.
                if (acc && value >= 1800) {
                    acc = false
                    startAnimator.setFloatValues(0f, 360f)
                    startAnimator.duration = 200
                    startAnimator.repeatCount = ValueAnimator.INFINITE
                    startAnimator.interpolator = LinearInterpolator()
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
        // Over 500 ms, at value 0.25 with a 100 px view, the spinner's alpha is 0.75 and the
        // overlaid icon is 25 px up.
        stopAnimator.duration = 500
        stopAnimator.interpolator = AccelerateInterpolator()
        stopAnimator.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val value = animation.animatedValue as Float
                viewXZ.alpha = 1 - value
                // This uses this view's measured height, which includes the shadow padding added
                // in onMeasure.
                viewHJ.translationY = -(measuredHeight * value).toFloat()
            }
        })
        stopAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Cancelling the spin here ends it when the exit finishes, and the resets leave
                // both icons ready for the next start.
                startAnimator.cancel()
                stopAnimator.cancel()
                isRunning = false

                viewHJ.translationY = 0f
                viewXZ.alpha = 1f
            }
        })
    }

    private fun start() {
        // Cancelling and resetting first means a fresh spin never begins on top of a half-run
        // exit.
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

    /**
     * This padding is added on each side in onMeasure; 0 leaves the size unchanged, and 4 turns a
     * 40 px measurement into 48 px.
     */
    var mShadowRadius = 0
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(measuredWidth + mShadowRadius * 2, measuredHeight + mShadowRadius * 2)
    }

    /**
     * Receives the start and end of any Animation run on this view through the two overrides
     * below.
     */
    private var mListener: Animation.AnimationListener? = null

    fun setAnimationListener(listener: Animation.AnimationListener?) {
        mListener = listener
    }

    override fun onAnimationStart() {
        super.onAnimationStart()
        if (mListener != null) {
            // getAnimation() is the Animation currently set on this view.
            mListener?.onAnimationStart(getAnimation())
        }
    }

    override fun onAnimationEnd() {
        super.onAnimationEnd()
        if (mListener != null) {
            mListener?.onAnimationEnd(getAnimation())
        }
    }


    override fun setBackgroundColor(color: Int) {
        // Only a ShapeDrawable background takes the colour, through its paint; any other
        // background is left as it is.
        if (background is ShapeDrawable) {
            (background as ShapeDrawable).paint
                .color = color
        }
    }

}
