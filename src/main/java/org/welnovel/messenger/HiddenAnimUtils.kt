package org.welnovel.messenger

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.view.View

/**
 * Folds a view away or unfolds it to a given height, turning an arrow with it: the arrow points
 * down (180°) while the view shows and sideways (270°) while it is folded.
 */
class HiddenAnimUtils private constructor(
    private val hideView: View?,
    private val arrow: View?,
    private val height: Int
) {

    companion object {
        private const val DURATION = 220L

        @JvmStatic
        fun newInstance(context: Context, hideView: View?, arrow: View?, height: Int): HiddenAnimUtils =
            HiddenAnimUtils(hideView, arrow, height)
    }

    /** Folds the view when it shows, unfolds it otherwise. */
    fun toggle() {
        val view = hideView ?: return
        if (view.visibility == View.VISIBLE) {
            animate(view, view.height, 0)
            arrow?.animate()?.rotation(270f)?.setDuration(DURATION)?.start()
        } else {
            view.visibility = View.VISIBLE
            animate(view, 0, height)
            arrow?.animate()?.rotation(180f)?.setDuration(DURATION)?.start()
        }
    }

    private fun animate(view: View, from: Int, to: Int) {
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = DURATION
        animator.addUpdateListener {
            view.layoutParams.height = it.animatedValue as Int
            view.requestLayout()
        }
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                if (to == 0) {
                    view.visibility = View.GONE
                }
            }
        })
        animator.start()
    }
}
