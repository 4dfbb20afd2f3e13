package org.welnovel.ui.myviews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

/**
 * The home screen's ViewPager, whose paging can be switched off with setSwipeEnabled; it starts enabled.
 */
class MainViewPager(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    private var canScroll = true

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {

        return super.dispatchTouchEvent(ev)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // When scrolling is off, never intercept, so child views still get their touches.
        return if (canScroll) super.onInterceptTouchEvent(ev) else false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {

        // Returning true consumes the event without paging, so swipes go nowhere.
        return if (canScroll) super.onTouchEvent(ev) else true
    }

    fun setSwipeEnabled(scroll: Boolean) {
        canScroll = scroll
    }

}
