/*
 * Resizes an Activity's content so it stays above the soft keyboard. attach registers a global
 * layout listener on the first child of android.R.id.content. On each layout pass, the visible
 * window bottom is compared with the root view height. When more than a quarter of the screen is
 * hidden, the child's height shrinks to the visible bottom; otherwise the child returns to full
 * height.
 */
package app.ui

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.web.browser.App

class SoftKeyboardAdjuster private constructor(activity: Activity) {

    companion object {
        /**
         * The caller keeps no reference, because the registered listener holds the instance.
         */
        fun attach(activity: Activity) {
            SoftKeyboardAdjuster(activity)
        }
    }

    private var contentChild: View?
    private var childLayoutParams: FrameLayout.LayoutParams?
    private var previousVisibleHeight = 0

    init {
        val content = activity.findViewById<View>(android.R.id.content) as FrameLayout
        contentChild = content.getChildAt(0)
        contentChild?.viewTreeObserver?.addOnGlobalLayoutListener { adjustContentHeight() }
        childLayoutParams = contentChild?.layoutParams as FrameLayout.LayoutParams?
    }

    private fun getVisibleBottom(): Int {
        val r = Rect()
        contentChild!!.getWindowVisibleDisplayFrame(r)
        return r.bottom + App.getNavigationBarHeight()
    }

    private fun adjustContentHeight() {
        val bottom = getVisibleBottom()
        // Stores the last bottom so the relayout this triggers does not repeat; its start value of
        // 0 makes the first pass always apply. With screenH 2000 and bottom 1200, the difference
        // of 800 exceeds 500, so the height becomes 1200.
        if (bottom != previousVisibleHeight) {
            val screenH = contentChild!!.rootView.height
            val heightDiff = screenH - bottom
            if (heightDiff > screenH / 4) { // 1/4
                childLayoutParams?.height = screenH - heightDiff
            } else {
                childLayoutParams?.height = screenH
            }
            contentChild!!.requestLayout()
            previousVisibleHeight = bottom
        }
    }

}
