/*
 * Expands or collapses its content by writing its own layoutParams.height, either at once or
 * through a 200 ms ValueAnimator that runs toward child 0's measured height or toward zero. show
 * and hide set the hide flag and start an animator whose shared update listener applies each
 * value. onMeasure checks that flag and the animator to decide whether to keep the height it is
 * given or to size itself to the first child.
 */
package org.welnovel.ui.Cells

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

open class TranslationChildLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){
    /**
     * Created once and added to each new animator; each frame's Int becomes the fixed height, and
     * requestLayout makes the next layout pass use it.
     */
    val animatorListener by lazy {
        ValueAnimator.AnimatorUpdateListener { valueAnimator ->
            layoutParams.height = valueAnimator.animatedValue as Int
            requestLayout()
        }
    }

    private var hide = false

    var animator: ValueAnimator? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // When hidden or animating, keep the size from the parent's spec, which follows the
        // layoutParams.height written by hide() or the animator.
        if (hide || animator?.isRunning == true) {
            return
        }
        remeasureChild()
        // Wraps to child 0's height; with no child the height is 0.
        setMeasuredDimension(measuredWidth, getChildAt(0)?.measuredHeight?:0)
    }

    open fun show(animate: Boolean, onEnd: () -> Unit) {
        hide = false
        // Without children, nothing changes and onEnd is never called.
        if (childCount <= 0) {
            return
        }
        remeasureChild()
        if (animate) {
            animator?.let {
                if (it.isRunning) {
                    // Cancelling makes Android call the old animator's onAnimationEnd, so the
                    // earlier caller's onEnd still runs before the new animation starts.
                    it.cancel()
                }
            }
            // Starts from the current measured height, so a show that interrupts a hide continues
            // from wherever the collapse stopped.
            animator = ValueAnimator.ofInt(measuredHeight, getChildAt(0).measuredHeight)
            animator?.addUpdateListener(animatorListener)
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd.invoke()
                }
            })
            animator?.duration = 200
            animator?.start()
        } else {
            layoutParams.height = getChildAt(0).measuredHeight
            requestLayout()
            onEnd.invoke()
        }
    }

    fun hide(animate: Boolean, onEnd: () -> Unit) {
        hide = true
        if (animate) {
            animator?.let {
                if(it.isRunning){
                    it.cancel()
                }
            }
            animator = ValueAnimator.ofInt(measuredHeight, 0)
            animator?.addUpdateListener(animatorListener)
            animator?.duration = 200
            animator?.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd.invoke()
                }
            })
            animator?.start()
        } else {
            layoutParams.height = 0
            requestLayout()
            onEnd.invoke()
        }
    }

    private fun remeasureChild() {
        // Width is forced to this view's width while height is unconstrained, so the child reports
        // its full natural height.
        measureChildren(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED))
    }
}
