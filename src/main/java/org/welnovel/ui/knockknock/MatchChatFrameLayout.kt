/*
 * Lays out the match chat screen: the action bar on top, the input view, popups owned by the input
 * view, and the chat list fitted between them. onMeasure measures the action bar and input first,
 * because their heights are needed later, and records the input height in inputFieldHeight. Then
 * it sizes the other visible children. onLayout places each child by its gravity, then pins popups
 * to the input and shrinks the chat list to the space left. Both passes count the emoji padding
 * only when the keyboard is 20dp or less and the app is not in multi-window.
 */
package org.welnovel.ui.knockknock

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.SizeNotifierFrameLayout

class MatchChatFrameLayout(context: Context, private val activity: MatchActivity) : SizeNotifierFrameLayout(context) {
    /**
     * Measured height of the input view. It is refreshed on each onMeasure pass.
     */
    var inputFieldHeight = 0

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Stops ancestors from intercepting this gesture, so a scrolling parent cannot take
        // touches away from the chat.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.dispatchTouchEvent(ev)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthSize = View.MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = View.MeasureSpec.getSize(heightMeasureSpec)
        // The layout always takes the full size it is offered. heightSize then shrinks to the
        // space that popup sizing can use.
        setMeasuredDimension(widthSize, heightSize)
        heightSize -= paddingTop
        // The action bar is measured here because its height is used below. The child loop skips
        // it.
        measureChildWithMargins(activity.actionBar, widthMeasureSpec, 0, heightMeasureSpec, 0)
        val actionBarHeight = activity.actionBar.measuredHeight
        if (activity.actionBar.visibility == View.VISIBLE) {
            heightSize -= actionBarHeight
        }
        // A keyboard of 20dp or less counts as closed, so outside multi-window the emoji panel's
        // padding takes space. For example, keyboardHeight 0 and emojiPadding 300 cut heightSize
        // by 300.
        if (keyboardHeight <= AndroidUtilities.dp(20f) && !AndroidUtilities.isInMultiwindow) {
            heightSize -= activity.enterView.emojiPadding
        }
        val count = childCount
        measureChildWithMargins(activity.enterView, widthMeasureSpec, 0, heightMeasureSpec, 0)
        inputFieldHeight = activity.enterView.measuredHeight

        for (i in 0 until count) {
            val child = getChildAt(i) ?: continue
            // The input and the action bar were already measured above, so the loop skips them
            // along with gone children.
            if (child.visibility == View.GONE || child === activity.enterView || child === activity.actionBar) {
                continue
            }
            if (activity.enterView.isPopupView(child)) {
                // In multi-window a popup fills the height left above the input, with the action
                // bar and padding added back and the status bar removed. For example, 1000 - 100 +
                // 150 - 60 + 0 = 990. On tablets the height is capped at 320dp.
                if (AndroidUtilities.isInMultiwindow) {
                    if (AndroidUtilities.isTablet()) {
                        child.measure(
                                View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(
                                Math.min(
                                        AndroidUtilities.dp(320f),
                                        heightSize - inputFieldHeight + actionBarHeight - AndroidUtilities.statusBarHeight + paddingTop
                                ), View.MeasureSpec.EXACTLY))
                    } else {
                        child.measure(
                                View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                                View.MeasureSpec.makeMeasureSpec(heightSize - inputFieldHeight + actionBarHeight - AndroidUtilities.statusBarHeight + paddingTop, View.MeasureSpec.EXACTLY)
                        )
                    }
                } else {
                    // Outside multi-window the popup's layout-params height is used as an exact
                    // size.
                    child.measure(
                            View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(child.layoutParams.height, View.MeasureSpec.EXACTLY)
                    )
                }
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val count = childCount
        val keyboardHeight = keyboardHeight
        // Same keyboard-closed test as onMeasure. The emoji padding becomes bottom space that is
        // clipped and kept out of bottom and centered placement.
        val paddingBottom: Int = if (keyboardHeight <= AndroidUtilities.dp(20f) && !AndroidUtilities.isInMultiwindow) {
            activity.enterView.emojiPadding
        } else {
            0
        }
        setBottomClip(paddingBottom)

        (0 until count).map(::getChildAt).forEach { child ->
            val lp = child.layoutParams as FrameLayout.LayoutParams
            val width = child.measuredWidth
            var height = child.measuredHeight
            var childLeft: Int
            var childTop: Int
            var gravity = lp.gravity
            // -1 means no gravity was set, so the child defaults to top-left.
            if (gravity == -1) {
                gravity = Gravity.TOP or Gravity.LEFT
            }
            // Only the low three horizontal gravity bits are kept. The vertical bits are tested
            // separately with 0x70.
            val absoluteGravity = gravity and 7 and 7
            when (gravity and 0x70) {
                // For example, with t 0, b 1000, paddingBottom 200 and height 100, childTop is
                // (1000 - 200 - 0 - 100) / 2 = 350, plus the top margin minus the bottom margin.
                Gravity.CENTER_VERTICAL -> childTop = (b - paddingBottom - t - height) / 2 + lp.topMargin - lp.bottomMargin
                Gravity.BOTTOM -> childTop = b - paddingBottom - t - height - lp.bottomMargin
                Gravity.TOP -> childTop = lp.topMargin + paddingTop
                else -> childTop = lp.topMargin
            }
            when (absoluteGravity) {
                Gravity.CENTER_HORIZONTAL -> childLeft = (r - l - width) / 2 + lp.leftMargin - lp.rightMargin
                Gravity.RIGHT -> childLeft = r - width - lp.rightMargin
                Gravity.LEFT -> childLeft = lp.leftMargin
                else -> childLeft = lp.leftMargin
            }
            // Input popups ignore gravity. In multi-window they sit just above the input,
            // overlapping it by 1dp; otherwise they start at its bottom, inside the padding space.
            if (activity.enterView.isPopupView(child)) {
                if (AndroidUtilities.isInMultiwindow) {
                    childTop = activity.enterView.top - child.measuredHeight + AndroidUtilities.dp(1f)
                } else {
                    childTop = activity.enterView.bottom
                }
            } else if (child === activity.actionBar) {
                // The action bar sits at the very top, which undoes the paddingTop added by TOP
                // gravity.
                childTop -= paddingTop
            } else if (child === activity.chatList) {
                // The chat list starts below the action bar. Its height is cut by the input, the
                // action bar, an open emoji popup, and the visible add-friend container plus 20dp.
                // For example, measured 1000, input 100, bar 150 and nothing else gives 750.
                childTop += activity.actionBar.measuredHeight
                height -= activity.enterView.measuredHeight + activity.actionBar.measuredHeight
                if (activity.enterView.isPopupShowing) {
                    height -= activity.enterView.emojiPadding
                }
                if (activity.addFriendContainer.visibility == View.VISIBLE) {
                    height -= activity.addFriendContainer.measuredHeight + AndroidUtilities.dp(20f)
                }
            }
            child.layout(childLeft, childTop, childLeft + width, childTop + height)
        }

        // Notifies size listeners after every layout pass.
        notifyHeightChanged()
    }

}
