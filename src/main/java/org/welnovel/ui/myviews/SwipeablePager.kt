/*
 * A ViewPager whose swipe paging can be switched off through setSwipeEnabled.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class SwipeablePager(context: Context,
        attrs: AttributeSet? = null
) : ViewPager(context, attrs) {


    private var swipeEnabled = true

    fun setSwipeEnabled(enabled: Boolean) {
        this.swipeEnabled = enabled
    }


    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When disabled it never intercepts, so child views still receive touches.
        return if (swipeEnabled) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // When disabled it reports the touch as handled without passing it to the pager, so no
        // paging happens.
        return if (swipeEnabled) super.onTouchEvent(ev) else true
    }

}
