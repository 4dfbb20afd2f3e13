/*
 * Keeps touch gestures with the moment list. On ACTION_DOWN it asks that list's parent to stop
 * intercepting, and on ACTION_UP or ACTION_CANCEL it releases that request.
 */
package org.welnovel.ui.main

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class TouchInterceptListener(private val discoveryView: DiscoveryView) : RecyclerView.OnItemTouchListener {
    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {

    }

    override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                discoveryView.listViewMoment?.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                discoveryView.listViewMoment?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Always false, so this listener never takes over the gesture and the empty onTouchEvent
        // is never reached.
        return false
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
    }
}
