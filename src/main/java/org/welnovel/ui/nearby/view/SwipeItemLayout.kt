package org.welnovel.ui.nearby.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.OverScroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * A list row whose first child is the content and whose other children form a menu lying past the
 * row's right edge. A left swipe scrolls the menu in; OnSwipeItemTouchListener hands a
 * RecyclerView's horizontal drags to the row under the finger.
 */
class SwipeItemLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : ViewGroup(context, attrs, defStyleAttr) {

    private val scroller = OverScroller(context)
    private var menuWidth = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val content = getChildAt(0)
        if (content == null) {
            setMeasuredDimension(resolveSize(0, widthMeasureSpec), resolveSize(0, heightMeasureSpec))
            return
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec)
        val width = resolveSize(content.measuredWidth, widthMeasureSpec)
        val height = resolveSize(content.measuredHeight, heightMeasureSpec)
        // The content takes the whole row; each menu child keeps its own width at the row's height.
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
        menuWidth = 0
        for (i in 1 until childCount) {
            val child = getChildAt(i)
            val lp = child.layoutParams
            val childWidth = if (lp.width > 0) MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY) else MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            child.measure(childWidth, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
            menuWidth += child.measuredWidth
        }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var left = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(left, 0, left + child.measuredWidth, child.measuredHeight)
            left += child.measuredWidth
        }
        if (scrollX > menuWidth) scrollTo(menuWidth, 0)
    }

    fun isOpen(): Boolean = scrollX > 0

    fun open() {
        smoothScrollTo(menuWidth)
    }

    fun close() {
        smoothScrollTo(0)
    }

    /**
     * Follows the finger: a positive dx moves the menu further in. The offset stays between closed
     * and fully open.
     */
    fun dragBy(dx: Int) {
        scrollTo((scrollX + dx).coerceIn(0, menuWidth), 0)
    }

    /**
     * On release the row opens when more than half the menu shows, otherwise it closes.
     */
    fun settle() {
        if (scrollX > menuWidth / 2) open() else close()
    }

    private fun smoothScrollTo(x: Int) {
        scroller.abortAnimation()
        scroller.startScroll(scrollX, 0, x - scrollX, 0, 250)
        postInvalidateOnAnimation()
    }

    override fun computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.currX, 0)
            postInvalidateOnAnimation()
        }
    }

    /**
     * Gives horizontal drags on a RecyclerView to the SwipeItemLayout row under the finger. A touch
     * that starts on another row first closes the row left open.
     */
    class OnSwipeItemTouchListener(context: Context) : RecyclerView.SimpleOnItemTouchListener() {
        private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        private var target: SwipeItemLayout? = null
        private var openRow: SwipeItemLayout? = null
        private var downX = 0f
        private var downY = 0f
        private var lastX = 0f
        private var dragging = false

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = e.x
                    downY = e.y
                    lastX = e.x
                    dragging = false
                    target = rv.findChildViewUnder(e.x, e.y) as? SwipeItemLayout
                    val open = openRow
                    if (open != null && open !== target && open.isOpen()) {
                        open.close()
                    }
                    if (open !== target) openRow = null
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - downX
                    val dy = e.y - downY
                    if (!dragging && target != null && abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                        dragging = true
                        lastX = e.x
                        rv.parent?.requestDisallowInterceptTouchEvent(true)
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
            }
            return dragging
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            val row = target ?: return
            when (e.actionMasked) {
                MotionEvent.ACTION_MOVE -> {
                    row.dragBy((lastX - e.x).toInt())
                    lastX = e.x
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    row.settle()
                    openRow = row
                    dragging = false
                }
            }
        }
    }
}
