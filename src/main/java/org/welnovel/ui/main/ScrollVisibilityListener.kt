/*
 * Watches the moment list's scrolling to start an animator and toggle controls when the last item
 * is reached or left. The two Ref holders are shared with the creator. scrollState is written by
 * onScrollStateChanged and read in onScrolled, and isAtEnd records whether the end has already
 * been reached. The animator starts once on each arrival at the end and once on each departure.
 * The adapter controls, shadow and image are hidden at the end and shown elsewhere, but only when
 * the scroll state is idle.
 */
package org.welnovel.ui.main

import android.animation.ValueAnimator
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.shadowlayout.ShadowLayout

class ScrollVisibilityListener(
    private val discoveryView: DiscoveryView,
    private val isAtEnd: Ref.BooleanRef,
    private val scrollState: Ref.IntRef,
    private val animator: ValueAnimator,
    private val shadowLayout: ShadowLayout?,
    private val imageView: ImageView?
) : RecyclerView.OnScrollListener() {
    private fun hideControls(discore:DiscoveryView,shadow: ShadowLayout?,imageView: ImageView?){
        discore.momentAdapter?.setControlsVisible(false)
        discore.momentAdapter?.onControlsHidden()
        shadow?.setVisibility(View.GONE)
        imageView?.setVisibility(View.GONE)
    }

    private fun showControls(discore:DiscoveryView,shadow: ShadowLayout?,imageView: ImageView?){
        discore.momentAdapter?.setControlsVisible(true)
        discore.momentAdapter?.onControlsShown()
        shadow?.setVisibility(View.VISIBLE)
        imageView?.setVisibility(View.VISIBLE)
    }
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Stored so that onScrolled can tell whether a drag or fling is in progress.
        scrollState.element = newState
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // The layout manager is read from discoveryView.momentRecycler, not from the recyclerView
        // argument.
        val layoutManager = discoveryView.momentRecycler?.layoutManager
        if (layoutManager is LinearLayoutManager) {
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            val itemCount = layoutManager.itemCount
            // With an empty list, findLastCompletelyVisibleItemPosition gives -1 and itemCount - 1
            // is also -1, so that case counts as at the end.
            if (lastVisibleItemPosition == itemCount - 1) {
                // The flag check makes the animator start only on the first arrival, and only
                // while the list is moving rather than idle.
                if (!isAtEnd.element && scrollState.element != RecyclerView.SCROLL_STATE_IDLE) {
                    isAtEnd.element = true
                    animator.start()
                }
                if (scrollState.element == 0) { // idle state
                    AndroidUtilities.runOnUIThread {
                        hideControls(discoveryView, shadowLayout, imageView)
                    }

                }
            } else {
                // Leaving the end clears the flag and starts the same animator again, so each
                // arrival and each departure triggers it once.
                if (isAtEnd.element) {
                    isAtEnd.element = false
                    animator.start()
                }
                if (scrollState.element == 0) { // idle state
                    AndroidUtilities.runOnUIThread {
                        showControls(discoveryView, shadowLayout, imageView)

                    }
                }
            }
        }
    }
}
