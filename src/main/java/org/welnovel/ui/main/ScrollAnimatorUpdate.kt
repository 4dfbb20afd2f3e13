/*
 * Each frame, maps the animator's progress onto from–to, scrolls the owner's RecyclerView by the
 * difference from the previous frame, then invalidates the owner.
 */
package org.welnovel.ui.main

import android.animation.ValueAnimator
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities

/**
 * Scrolls the list by the change between two animated steps.
 */
internal class ScrollAnimatorUpdate(
    private val from: Float,
    private val to: Float,
    private val owner: MainScroller
) : ValueAnimator.AnimatorUpdateListener {

    var lastScrollOffset = from.toInt()

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = animation.animatedValue as Float

        val scrollTo = AndroidUtilities.lerp(from, to, progress).toInt()
        // For example, from 0 to 100: progress 0.3 gives 30 and dx 30, then progress 0.5 gives 50
        // and dx 20.
        val dx = scrollTo - lastScrollOffset
        lastScrollOffset = scrollTo
        owner.findRecyclerView()?.scrollBy(0, dx)
        owner.invalidate()
    }
}
