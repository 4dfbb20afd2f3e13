/*
 * A FrameLayout that collapses to zero height or expands to its first child's full height, either
 * at once or through a 200 ms ValueAnimator. Both directions write the animated height into the
 * layout params through one shared update listener, which requests a new layout on each frame.
 * onMeasure wraps the first child only while the animating flag is clear, so collapse and a
 * running expand leave height control to the layout params. The caller's onEnd runs once the
 * height is final, or immediately when the change is not animated.
 */
package org.welnovel.ui.Cells

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class CollapsibleFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Holds the latest collapse or expand animation so that a new call can cancel it first.
     */
    var animator: ValueAnimator? = null
    /**
     * Set by collapse and while expand animates, cleared once expanded. While it is set, onMeasure keeps the layout-params
     * height instead of wrapping the first child.
     */
    private var animating = false

    // Applies the animated height to this view's layout params
    val updateListener: ValueAnimator.AnimatorUpdateListener by lazy {
        ValueAnimator.AnimatorUpdateListener { animator ->
            val params = layoutParams
            params.height = animator.animatedValue as Int
            requestLayout()
        }
    }

    /**
     * Width is fixed to this view's own width while height is unspecified, so the first child
     * reports its full natural height even when this view is clipped shorter.
     */
    private fun measureChildrenExactly() {
        measureChildren(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.UNSPECIFIED)
        )
    }

    fun collapse(animated: Boolean, onEnd: () -> Unit) {
        animating = true
        if (animated) {
            // Cancelling a running animator still fires its end listener, so the earlier onEnd
            // runs before this animation starts.
            animator?.takeIf { it.isRunning }?.cancel()
            animating = true
            animator = ValueAnimator.ofInt(measuredHeight, 0)
            animator?.addUpdateListener(updateListener)
            animator?.duration = 200L
            animator?.addListener(CollapseEndListener(onEnd))
            animator?.start()
        } else {
            val params = layoutParams
            params.height = 0
            requestLayout()
            onEnd()
        }
    }

    open fun expand(animated: Boolean, onEnd: () -> Unit) {
        animating = false
        if (childCount <= 0) return

        measureChildrenExactly()
        if (animated) {
            animator?.takeIf { it.isRunning }?.cancel()
            animating = true
            // Animates from the current height to the child's natural height, for example from 0
            // to 120 px.
            animator = ValueAnimator.ofInt(measuredHeight, getChildAt(0).measuredHeight)
            animator?.addUpdateListener(updateListener)
            animator?.addListener(ExpandEndListener { animating = false; onEnd() })
            animator?.duration = 200L
            animator?.start()
        } else {
            val params = layoutParams
            params.height = getChildAt(0).measuredHeight
            requestLayout()
            onEnd()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // While collapsed or animating the height is driven by layout params, otherwise it wraps the first child
        if (!animating) {
            measureChildrenExactly()
            // With no children the measured height falls back to 0.
            setMeasuredDimension(measuredWidth, getChildAt(0)?.measuredHeight ?: 0)
        }
    }

    class CollapseEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd.invoke()
        }
    }

    class ExpandEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd.invoke()
        }
    }
}
